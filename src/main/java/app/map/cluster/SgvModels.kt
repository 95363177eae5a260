/*
 * Builds a fixed SGV layout model by parsing a JSON literal with the Gson instance provided by the
 * SDK component. The layout is a bordered horizontal container with two vertical columns. One
 * column holds an avatar image bound to the caller_id.avatar cell, and the other holds a
 * right-aligned text of up to two lines bound to the state cell.
 */
package app.map.cluster

import app.data2.SdkManager
import com.google.gson.Gson
import com.zennetec.sdk.rest.models.sgv.views.SGVModel

class SgvModels {

    companion object {
        @JvmStatic
        fun getSgvModel(): SGVModel {
            // The lazy delegate is local to the function, so each call fetches the Gson instance
            // from SdkManager again when the return statement first reads it.
            val gson: Gson by lazy { SdkManager.getInstance().getComponent().provideGson() }
            // A new SGVModel is parsed on every call; no result is kept between calls.
            return gson.fromJson(
                "{\"Id\":\"container_slot_1\",\"Type\":\"ViewGroup\",\"Orientation\":\"Horizontal\",\"Alignment\":\"Stretch\",\"Distribution\":\"Auto\",\"BackgroundColor\":\"#FFFFFF\",\"BorderColor\":\"#F0F1F5\",\"BorderWidth\":2,\"CornerRadius\":5,\"Children\":[{\"Id\":\"container_slot_4\",\"Type\":\"ViewGroup\",\"Orientation\":\"Vertical\",\"Alignment\":\"Stretch\",\"Distribution\":\"Auto\",\"Children\":[{\"Type\":\"ViewGroup\",\"Id\":\"container_slot_5\",\"Orientation\":\"Horizontal\",\"Alignment\":\"Left\",\"Distribution\":\"Auto\",\"Children\":[{\"Type\":\"Image\",\"CornerRadius\":11,\"CellId\":\"caller_id.avatar\",\"Height\":22,\"Width\":22,\"Scaling\":\"Fill\",\"BorderColor\":\"#637274\",\"BorderWidth\":2,\"Id\":\"caller_id.avatar\"}]}]},{\"Type\":\"ViewGroup\",\"Id\":\"container2_slot\",\"Orientation\":\"Vertical\",\"Alignment\":\"Stretch\",\"Distribution\":\"Auto\",\"Children\":[{\"Type\":\"ViewGroup\",\"Id\":\"container_slot_6\",\"Orientation\":\"Horizontal\",\"Alignment\":\"Right\",\"Distribution\":\"Auto\",\"Children\":[{\"Type\":\"Text\",\"Text\":\"\",\"CellId\":\"state\",\"Margin\":{\"Left\":10,\"Top\":5},\"TextColor\":\"#474D5A\",\"TextAlignment\":\"Center\",\"MaxLines\":2,\"Font\":{\"Weight\":\"regular\",\"Size\":10},\"Id\":\"state\"}]}]}],\"studio_card_id\":\"08d93bef0f733300c46f5cbac4767e11\"}",
                SGVModel::class.java
            )
        }
    }
}
