package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * An icon drawn from an icon font glyph, with its colours and background shape.
 */
class IconModel(
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Type") var type: IconType? = null,
    @SerializedName("Value") var value: String? = null,
    @SerializedName("FontName") var fontName: String? = null,
    @SerializedName("FontColor") var fontColor: String? = null,
    @SerializedName("BackgroundColor") var backgroundColor: String? = null,
    @SerializedName("Shape") var shape: String? = null
) : Cloneable {

    /**
     * Kinds of favorite, told apart by their glyph.
     */
    enum class FavoriteType {
        LIST, FORM, OTHER
    }

    public override fun clone(): IconModel = super.clone() as IconModel

    /**
     * A copy without background and shape.
     */
    fun removeBackground(): IconModel = clone().also {
        it.backgroundColor = null
        it.shape = null
    }

    /**
     * This icon when it has a glyph, else null.
     */
    fun colorfulIcon(): IconModel? = if (value.isNullOrEmpty()) null else this

    companion object {

        private const val DEFAULT_FONT = "now-mobile-icons"
        private const val DEFAULT_GLYPH = "E90F"
        private const val LIST_GLYPH = "E90F"
        private const val FORM_GLYPH = "E91A"

        /**
         * The generic glyph in the app's icon font.
         */
        @JvmStatic
        fun legacyDefaultIcon(): IconModel = IconModel(value = DEFAULT_GLYPH, fontName = DEFAULT_FONT)

        /**
         * A copy without background and shape; the default icon when there is none.
         */
        @JvmStatic
        fun removeBackgroundOrDefault(iconModel: IconModel?): IconModel {
            val copy = iconModel?.clone() ?: return legacyDefaultIcon()
            copy.backgroundColor = null
            copy.shape = null
            return copy
        }

        /**
         * The kind of favorite the glyph stands for, as its name (the applet type of analytics).
         */
        @JvmStatic
        fun getFavoriteType(glyph: String?): String = when {
            glyph.equals(LIST_GLYPH, ignoreCase = true) -> FavoriteType.LIST
            glyph.equals(FORM_GLYPH, ignoreCase = true) -> FavoriteType.FORM
            else -> FavoriteType.OTHER
        }.name
    }
}
