package com.zennetec.sdk.rest.models.application.report.params.values.server

import app.util.LogDispatcher
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType

/**
 * Collection of methods for mapping server Json param values into
 * models.
 */
internal object ServerParamValueModelizer {
    /**
     * Extracts the list item ids from a List or SearchList in the Reporting paramater bundle
     *
     * @param `object` The serverParamValue we are converting
     * @return List of item ids as Strings
     */
    private fun extractListItems(`object`: ServerParamValue<*>): List<String>? {

        // Only the first element of a List value is read, and any later ones are ignored; an empty
        // or non-list value gives null.
        val valueList = if(`object`.value is List<*>) `object`.value as List<*> else null
        val nextObject = valueList?.let { if (it.isEmpty()) null else it[0] }

        // The first element must be a Map holding an ItemIds list; anything else gives null.
        val nextListMap: Map<*, *>? = if (nextObject is Map<*, *>) nextObject else null
        return if (nextListMap != null) {
            val obj = nextListMap["ItemIds"]
            // The cast is unchecked, so element types are not verified here.
            if (obj is List<*>) (obj as? List<String>) else null
        } else null
    }

    /**
     * Create a ServerParamValue of subtype `clazz` from a Json Element
     *
     * @param gson the GSON parser to use
     * @param element the JSON Element
     * @param clazz the type of ServerParamValue to create
     * @return a new ServerParamValue of type `clazz`
     */
    private fun fromJsonElement(
        gson: Gson, element: JsonElement,
        clazz: ParamType
    ): ServerParamValue<*>? {
        // Gives null for types with no branch (LIST, SEARCH_LIST, MULTI_ENTRY) or on
        // JsonParseException; other exceptions propagate.
        var output: ServerParamValue<*>? = null
        try {
            when (clazz) {
                ParamType.TEXT, ParamType.RELATIVE_URL -> output =
                    gson.fromJson(element, StringServerParamValue::class.java)

                ParamType.BOOLEAN -> output =
                    gson.fromJson(element, BooleanServerParamValue::class.java)

                ParamType.NUMERIC -> output =
                    gson.fromJson(element, IntegerServerParamValue::class.java)

                ParamType.DECIMAL -> output =
                    gson.fromJson(element, DecimalServerParamValue::class.java)

                ParamType.DATE -> output = gson.fromJson(element, DateServerParamValue::class.java)
                ParamType.LOCATION -> output =
                    gson.fromJson(element, LocationServerParamValue::class.java)

                ParamType.IMAGE -> output =
                    gson.fromJson(element, ImageServerParamValue::class.java)

                else -> {}
            }
        } catch (exception: JsonParseException) {
            LogDispatcher.logError(exception, "Unable to parse ParamValue!")
        }
        return output
    }

    /**
     * Creates subtype of ListServerParamValue and SearchListServerParamValue
     *
     * @param object the serverParamValue we are converting
     * @param listClazz the type of subtype to create
     * @return ListServerParamValue or SearchListServerParamValue, or `object` if it holds no item ids
     */
    private fun modelizeList(
        `object`: ServerParamValue<*>,
        listClazz: ParamType
    ): ServerParamValue<*> {
        // Defaults to the input, so a missing ItemIds list leaves the value unchanged.
        var paramValue: ServerParamValue<*> = `object`
        when (listClazz) {
            ParamType.LIST -> {
                val list = extractListItems(`object`)
                // LinkedHashSet drops duplicates but keeps first-seen order, e.g. [a, b, a]
                // becomes {a, b}.
                paramValue = if (list != null) ListServerParamValue(`object`.id, LinkedHashSet(list)) else `object`
            }

            ParamType.SEARCH_LIST -> {
                val list = extractListItems(`object`)
                // toMutableSet also keeps first-seen order, so both list types dedupe the same
                // way.
                paramValue = if (list != null) SearchListServerParamValue(`object`.id, list.toMutableSet()) else `object`
            }

            else -> {}
        }
        return paramValue
    }

    /**
     * Return the Json Element of a ServerParamValue of subtype `clazz`
     *
     * @param gson the GSON parser to use
     * @param paramValue the ServerParamValue to convert
     * @param clazz the type of ServerParamValue subtype
     * @return the Json Element
     */
    private fun toJsonElement(
        gson: Gson,
        paramValue: ServerParamValue<*>,
        clazz: ParamType
    ): JsonElement? {
        // Any Exception is caught here, unlike in fromJsonElement; a failure or a type with no
        // branch gives null.
        var output: JsonElement? = null
        try {
            when (clazz) {
                // Serializing as the subtype lets fromJsonElement rebuild that same subtype from
                // the tree.
                ParamType.TEXT, ParamType.RELATIVE_URL -> output =
                    gson.toJsonTree(paramValue, StringServerParamValue::class.java)

                ParamType.BOOLEAN -> output =
                    gson.toJsonTree(paramValue, BooleanServerParamValue::class.java)

                ParamType.NUMERIC -> output =
                    gson.toJsonTree(paramValue, IntegerServerParamValue::class.java)

                ParamType.DECIMAL -> output =
                    gson.toJsonTree(paramValue, DecimalServerParamValue::class.java)

                ParamType.DATE -> output = gson.toJsonTree(paramValue, DateServerParamValue::class.java)
                ParamType.LOCATION -> output =
                    gson.toJsonTree(paramValue, LocationServerParamValue::class.java)

                ParamType.IMAGE -> output =
                    gson.toJsonTree(paramValue, ImageServerParamValue::class.java)

                ParamType.MULTI_ENTRY -> output =
                    gson.toJsonTree(paramValue, MultiEntryServerParamValue::class.java)

                else -> {}
            }
        } catch (exception: Exception) {
            LogDispatcher.logError(
                exception,
                "Could not parse ServerParamValue of type $clazz"
            )
        }
        return output
    }

    /**
     * Create a ServerParamValue of subtype `clazz` from another ServerParamValue.
     *
     * @param gson the GSON parser to use
     * @param serverParamValue the base ServerParamValue
     * @return the ServerParamValue of subtype `clazz`
     */
    fun modelize(gson: Gson, serverParamValue: ServerParamValue<*>): ServerParamValue<*> {
        /**
         * Is object a list or search list?
         */
        val clazz = ParamType.parse(serverParamValue.type)
        // Stored on the input, so it carries the parsed type even when returned unchanged.
        serverParamValue.paramType = clazz
        // List types skip the JSON round trip and are rebuilt from their ItemIds.
        if(clazz == ParamType.LIST || clazz == ParamType.SEARCH_LIST){
            return modelizeList(serverParamValue, clazz)
        }

        var paramValue = serverParamValue
        var element = toJsonElement(gson, serverParamValue, clazz)
        // A null or JSON-null tree returns the input as is.
        if (element != null && !element.isJsonNull) {
            val converted = fromJsonElement(gson, element, clazz)
            // Assigned on the converted object too, so it matches the parsed type.
            converted?.paramType = clazz
            if (converted != null) {
                paramValue = converted
            }
        }
        return paramValue
    }
}
