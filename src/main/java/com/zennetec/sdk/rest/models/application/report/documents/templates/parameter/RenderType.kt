package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * How an input or its description is drawn. The server writes the lowercase name.
 */
enum class RenderType {
    TEXT,
    HTML,
    LINE,
    DATE,
    INTEGER,
    PERCENTAGE,
    CHECKBOX,
    IMAGE;

    val lowercaseStringValue: String
        get() = name.lowercase()

    companion object {
        /**
         * Ignores case; any other text gives null.
         */
        @JvmStatic
        fun parse(value: String?): RenderType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
