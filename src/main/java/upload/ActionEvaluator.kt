package upload

import com.google.gson.Gson
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel

/**
 * Builds the JavaScript that runs an action's offline script: the function of the offline scripts
 * named after the action is called with the given arguments, each already JSON text, and its
 * result is returned as a JSON string.
 */
class ActionEvaluator {

    private val gson = Gson()

    /**
     * The action name goes in as a quoted literal, so any name can be looked up. For example, the
     * action "close" with the arguments {"a":1} and [] gives
     * JSON.stringify(this["close"]({"a":1}, [])).
     */
    fun evaluate(actionMetadataModel: ActionMetadataModel, vararg args: String): String {
        val functionName = gson.toJson(actionMetadataModel.name)
        return "JSON.stringify(this[$functionName](${args.joinToString(", ")}))"
    }
}
