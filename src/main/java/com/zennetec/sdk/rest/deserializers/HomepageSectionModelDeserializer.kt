/*
 * Gson deserializer that reads an AlpSectionModel generically to find its type, then returns that
 * read or rereads the element as the subclass the type names.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import java.lang.reflect.Type

class HomepageSectionModelDeserializer : JsonDeserializer<AlpSectionModel> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AlpSectionModel {
        val mockData = Gson().fromJson(json, AlpSectionModel::class.java)

        var returnObject: AlpSectionModel
        // When the type names the base class, the first read is reused; any other class goes
        // through the context.
        if (mockData.type.classOf == AlpSectionModel::class) {
            returnObject = mockData
        } else {
            returnObject = context.deserialize(json, mockData.type.classOf.java)
        }

        return returnObject
    }
}
