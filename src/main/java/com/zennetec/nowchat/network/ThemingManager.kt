package com.zennetec.nowchat.network

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.snackbar.Snackbar
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogContactSupportCellBinding
import com.zennetec.nowchat.helpers.ColorHelper
import com.zennetec.nowchat.ui.models.SupportStrings
import com.zennetec.nowchat.ui.models.ThemeColors
import com.zennetec.nowchat.ui.views.BouncingDots
import com.zennetec.nowchat.ui.views.TailLinearLayout
import javax.inject.Provider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Each color lookup resolves custom theme colors first, then server branding, then
 * BrandingSettings defaults. Every themeX method is a no-op for attributes whose color resolves to
 * null.
 */
@NowChatScope
class ThemingManager(
    private val brandingSettingsProvider: Provider<BrandingSettings>,
    private val customThemeColorsProvider: Provider<ThemeColors?>,
    val context: Context,
    private val colorHelper: ColorHelper
) {

    companion object {
        const val TAG = "THEMING"

        /**
         * Each entry maps to the ThemeColors getters for one sender. The themeX methods read the
         * entries lazily through getThemeColorSetting.
         */
        enum class ChatBubbleTheme(
            val backgroundColor: (ThemeColors) -> String?,
            val fontColor: (ThemeColors) -> String?,
            val linkColor: (ThemeColors) -> String?
        ) {
            AGENT_THEME(ThemeColors::agentBackgroundColor, ThemeColors::agentFontColor, ThemeColors::agentLinkColor),
            BOT_THEME(ThemeColors::botBackgroundColor, ThemeColors::botFontColor, ThemeColors::botLinkColor),
            USER_THEME(ThemeColors::userBackgroundColor, ThemeColors::userFontColor, ThemeColors::userLinkColor),
            ERROR_THEME(ThemeColors::errorBackgroundColor, ThemeColors::errorFontColor, ThemeColors::errorLinkColor)
        }

        enum class ButtonTheme(
            val buttonBackgroundColor: (ThemeColors) -> String?,
            val buttonFontColor: (ThemeColors) -> String?
        ) {
            STANDARD(ThemeColors::buttonBackgroundColor, ThemeColors::buttonFontColor)
        }

        enum class ViewBackgroundTheme(val backgroundColor: (ThemeColors) -> String?) {
            STANDARD(ThemeColors::standardBackgroundColor),
            INPUT_BOX(ThemeColors::inputBoxBackgroundColor),
            /**
             * This uses botBackgroundColorForView, a separate entry from the bubble's
             * botBackgroundColor.
             */
            BOT_BACKGROUND(ThemeColors::botBackgroundColorForView)
        }

        enum class TopicHeaderTheme(
            val backgroundColor: (ThemeColors) -> String?,
            val fontColor: (ThemeColors) -> String?,
        ) {
            STANDARD(ThemeColors::topicHeaderBackgroundColor, ThemeColors::topicHeaderFontColor)
        }

        enum class SeperatorTheme(val color: (ThemeColors) -> String?) {
            STANDARD(ThemeColors::separatorColor)
        }

        enum class MenuTheme(
            val headerBackgroundColor: (ThemeColors) -> String?,
            val headerFontColor: (ThemeColors) -> String?,
            val headerLabel: (BrandingSettings) -> String?,
            val subHeaderLabel: (BrandingSettings) -> String?,
            val overflowMenuColor: (ThemeColors) -> String?,
            val menuLogoUrl: (BrandingSettings) -> String?
        ) {
            STANDARD(
                ThemeColors::menuHeaderBackgroundColor,
                ThemeColors::menuHeaderFontColor,
                BrandingSettings::menuHeaderLabel,
                BrandingSettings::menuSubHeaderLabel,
                ThemeColors::menuOverflowColor,
                BrandingSettings::menuLogoUrl
            )
        }
    }

    /**
     * Built from context on first use. It is the last fallback for every lookup.
     */
    private val defaultBranding by lazy { BrandingSettings.default(context) }

    /**
     * Computed once, on first use. Later changes behind brandingSettingsProvider are not seen by
     * this instance.
     */
    private val serverBranding by lazy {
        Single.fromCallable {
            // A null result is logged and replaced by defaultBranding, so serverBranding itself is
            // never null.
            brandingSettingsProvider.get() ?: run {
                NowChatLog.e("$TAG: Unable to get branding settings, will resort to using defaults")
                defaultBranding
            }
        }
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    /**
     * Null when no layer has a value for property. Otherwise the string is handed to
     * colorHelper.parseColor.
     */
    private fun getBrandedColor(property: (ThemeColors) -> String?): Int? {
        return getThemeColorSetting(property)?.let(colorHelper::parseColor)
    }

    /**
     * Sets the view's background color to what's returned from the [property] defined in [ThemeColors].
     *
     * If [property] returns null, nothing happens.
     */
    private fun View.setThemedBackgroundColor(property: (ThemeColors) -> String?) =
        getBrandedColor(property)?.let(::setBackgroundColor)

    /**
     * Sets the view's link text color to what's returned from the [property] defined in [ThemeColors].
     *
     * If [property] returns null, nothing happens.
     */
    private fun TextView.setThemedLinkTextColor(property: (ThemeColors) -> String?) =
        getBrandedColor(property)?.let(::setLinkTextColor)

    /**
     * Sets the view's text color to what's returned from the [property] defined in [ThemeColors].
     *
     * If [property] returns null, nothing happens.
     */
    private fun TextView.setThemedTextColor(property: (ThemeColors) -> String?) =
        getBrandedColor(property)?.let(::setTextColor)

    /**
     * Returns the value retrieved by invoking [property] on this [BrandingSettings] instance
     * fetched from the server.
     * If this [BrandingSettings] instance does not have the necessary property set, the
     * default is used. If the default does not have a value set either (i.e. null) then null is
     * returned.
     */
    fun <T> getBrandingSetting(property: (BrandingSettings) -> T?): T? =
        property(serverBranding) ?: property(defaultBranding)

    /**
     * This compiles only because BrandingSettings is a SupportStrings. Support strings have no
     * custom layer, only server then default.
     */
    fun <T> getSupportStringSetting(property: (SupportStrings) -> T?): T? =
        property(serverBranding) ?: property(defaultBranding)

    /**
     * Returns the value retrieved by invoking [property] on the custom [ThemeColors], if any.
     * If that yields null, the branding fetched from the server is used, and then the
     * default. If the default does not have a value set either (i.e. null) then null is
     * returned.
     */
    fun <T> getThemeColorSetting(property: (ThemeColors) -> T?): T? {
        val customThemeColors = customThemeColorsProvider.get()
        // Custom colors are read on every call rather than stored. The precedence for each lookup
        // is custom, then server, then default, and the first non-null value wins. Passing
        // serverBranding to a ThemeColors getter requires BrandingSettings to be a ThemeColors.
        return customThemeColors?.let(property)
            ?: property(serverBranding)
            ?: property(defaultBranding)
    }

    /**
     * Sets the background color of the alert dialog to the branded alert dialog background color.
     *
     * If the theme color is not defined then this is a no-op.
     */
    fun themeAlertDialogBackground(alertDialog: AlertDialog) {
        // A no-op when the dialog has no window yet.
        getBrandedColor(ThemeColors::alertDialogBackgroundColor)?.let { themeColor ->
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(themeColor))
        }
    }

    fun themeAlertDialogButtons(alertDialog: AlertDialog) {
        // Both buttons are dereferenced without a null check, so call this only once the dialog
        // has been shown. Before that, getButton returns null.
        getBrandedColor(ThemeColors::alertDialogButtonColor)?.let { color ->
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color)
        }
    }

    fun themeAlertDialogTitle(alertDialog: AlertDialog.Builder, titleText: String) {
        // The span covers the whole title, 0 until length. Without a branded color, the plain
        // SpannableString is still set as the title.
        val title = SpannableString(titleText).also { title ->
            getBrandedColor(ThemeColors::alertDialogTitleColor)
                ?.let { color ->
                    title.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        title.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        }
        alertDialog.setTitle(title)
    }

    fun themeBackground(view: View, theme: ViewBackgroundTheme = ViewBackgroundTheme.STANDARD): View {
        view.setThemedBackgroundColor(theme.backgroundColor)
        return view
    }

    fun themeButtonIcon(drawable: Drawable) {
        getBrandedColor(ThemeColors::buttonIconColor)?.let { color ->
            DrawableCompat.setTint(drawable, color)
        }
    }

    /**
     * Applies the secondary button theming to the given [button]: a white background tint and
     * the branded secondary button text color.
     *
     * @return The given [button] but whose appearance has been modified to have a button-like
     *  appearance.
     */
    fun themeButtonSecondary(button: Button): Button {
        button.apply {
            // The white tint is applied regardless of branding. Only the text color depends on a
            // theme setting.
            backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        }
        getBrandedColor(ThemeColors::secondaryButtonTextColor)?.let { color ->
            button.setTextColor(color)
        }
        return button
    }

    /**
     * Applies button theming to the given [button] so that it looks and feels like a clickable
     * button.
     *
     * @return The given [button] but whose appearance has been modified to have a button-like
     *  appearance.
     */
    fun themeButtonTextView(button: TextView, buttonTheme: ButtonTheme = ButtonTheme.STANDARD): TextView {
        button.setThemedBackgroundColor(buttonTheme.buttonBackgroundColor)
        button.setThemedTextColor(buttonTheme.buttonFontColor)
        return button
    }

    /**
     * Each of the three colors is applied independently. An unset one leaves that attribute
     * unchanged.
     */
    fun themeChatBubbleTextView(textView: TextView, theme: ChatBubbleTheme): TextView {
        textView.setThemedBackgroundColor(theme.backgroundColor)
        textView.setThemedTextColor(theme.fontColor)
        textView.setThemedLinkTextColor(theme.linkColor)
        return textView
    }

    fun themeConfirmedChatBubbleText(textView: TextView, theme: ChatBubbleTheme): TextView {
        // Only the font color is applied. The background and link colors stay as they are.
        getBrandedColor(theme.fontColor)?.let(textView::setTextColor)
        return textView
    }

    fun themeDefaultAvatar(drawable: Drawable?) {
        getBrandedColor(ThemeColors::defaultAvatarColor)?.let { color ->
            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Applies the given [theme] ([ChatBubbleTheme.BOT_THEME] by default) to the given [textView]
     * such that the text appears over a cohesive background color and maintains readability.
     */
    fun themeImageLabel(
        textView: TextView,
        theme: ChatBubbleTheme = ChatBubbleTheme.BOT_THEME
    ): TextView {
        textView.setThemedBackgroundColor(theme.backgroundColor)
        textView.setThemedTextColor(theme.fontColor)
        return textView
    }

    fun themeLinkTextView(textView: TextView) {
        getBrandedColor(ThemeColors::linkTextColor)?.let { linkTextColor ->
            textView.setTextColor(linkTextColor)
        }
    }

    fun themeLoadingDotIndicator(loadingIndicator: BouncingDots, theme: ChatBubbleTheme? = null) {
        // When a theme is passed, only its font color is used. loadingDotFontColor is never
        // consulted then, even if that theme's font color resolves to null.
        getBrandedColor(theme?.fontColor ?: ThemeColors::loadingDotFontColor)?.let(loadingIndicator::setDotsColor)
    }

    fun themeNetworkStatusBanner(textView: TextView): Int? {
        // The color is returned so callers can reuse it. It is null when unset, and then the
        // background is left unchanged.
        return getBrandedColor(ThemeColors::networkStatusBannerColor)?.also { color ->
            textView.setBackgroundColor(color)
        }
    }

    /**
     * Applies the given [theme] to the given [textView] in a barely-noticeable way which doesn't
     * make pending messages look out-of-place.
     */
    fun themePendingChatBubbleText(textView: TextView, theme: ChatBubbleTheme): TextView {
        val fontColor = getBrandedColor(theme.fontColor)
        val backgroundColor = getBrandedColor(theme.backgroundColor)

        if (fontColor != null && backgroundColor != null) {
            // With both colors set, the text sits halfway between font and background. For
            // example, font 0xFF000000 over background 0xFFFFFFFF gives 0xFF7F7F7F. If either
            // color is unset, the text color is left unchanged.
            val mixedColor = ColorUtils.blendARGB(fontColor, backgroundColor, 0.5f)
            textView.setTextColor(mixedColor)
        }
        return textView
    }

    fun themeProgressBar(progressBar: ProgressBar): Unit? =
        getBrandedColor(ThemeColors::progressBarColor)?.let { color ->
            progressBar.indeterminateDrawable.setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }

    fun themeResponseSyncError(icon: ImageView) {
        // Returns early when the icon has no drawable. Wrapping may produce a different object, so
        // the tinted drawable is set back on the view.
        val wrappedDrawable = icon.drawable?.let { drawableIcon ->
            DrawableCompat.wrap(drawableIcon)
        } ?: return

        getBrandedColor(ThemeColors::responseSyncErrorColor)?.let { themeColor ->
            DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(themeColor))
            icon.setImageDrawable(wrappedDrawable)
        }
    }

    /**
     * Applies the theming appropriate for an image/video label embedded in the SelectableImageLabel
     * view to the given [label] which makes it both readable and easy to differentiate as a
     * selectable style label.
     */
    fun themeSelectableImageLabel(label: TextView) {
        // The order matters. The button theme sets the text color and a background, then
        // BOT_BACKGROUND replaces that background when it is defined. If BOT_BACKGROUND is unset,
        // the button background stays.
        themeButtonTextView(label)
        themeBackground(label, ViewBackgroundTheme.BOT_BACKGROUND)
    }

    fun themeSeparator(
        divider: View,
        theme: SeperatorTheme = SeperatorTheme.STANDARD
    ) = divider.setThemedBackgroundColor(theme.color)

    fun themeSnackBarForError(snackbar: Snackbar) {
        val errorColor = snackbar.context.getColor(R.color.alert_error_text)
        snackbar.setTextColor(errorColor)
        snackbar.setActionTextColor(errorColor)
        snackbar.view.background = snackbar.context.getDrawable(R.drawable.shape_alert_error_background)
    }

    fun themeSnackbar(snackbar: Snackbar) {
        // Each lookup is separate, so an unset color skips only its own call.
        getBrandedColor(ThemeColors::snackbarBackgroundColor)?.let(snackbar::setBackgroundTint)
        getBrandedColor(ThemeColors::snackbarTextColor)?.let(snackbar::setTextColor)
        getBrandedColor(ThemeColors::snackbarActionColor)?.let(snackbar::setActionTextColor)
    }

    fun themeStatusBar(window: Window) {
        getBrandedColor(ThemeColors::statusBarColor)?.let { color ->
            window.setStatusBarColor(color)
        }
    }

    fun themeSupportOptionCell(
        binding: DialogContactSupportCellBinding,
        highlight: Boolean
    ) {
        if (highlight) {
            getBrandedColor(ThemeColors::supportOptionCellHighlightColor)?.let { color ->
                binding.textView.setTextColor(color)

                FloatArray(3).apply { ColorUtils.colorToHSL(color, this) }.also { hslColor ->
                    hslColor[2] = (hslColor.getOrNull(2) ?: 1.0f) * 0.75f
                    binding.subTextView.setTextColor(ColorUtils.HSLToColor(hslColor))
                }
            }
        } else {
            // Without highlight, both text views share one color. Nothing changes if it is unset.
            getBrandedColor(ThemeColors::supportOptionCellColor)?.let { color ->
                binding.textView.setTextColor(color)
                binding.subTextView.setTextColor(color)
            }
        }
    }

    /**
     * Applies the defined toolbar styling (and theming) to a DataTable's toolbar.
     */
    fun themeTableToolbar(toolbar: Toolbar, theme: MenuTheme = MenuTheme.STANDARD) {
        ToolbarThemer(toolbar).apply {
            setThemedBackgroundColor(theme.headerBackgroundColor)
            setThemedDefaultTitleTextColor(theme.headerFontColor)
            // Unlike themeToolbar, this sets the toolbar's own title color rather than
            // titleTextView. It also leaves the overflow icon and logo untouched.
            setThemedNavigationIconColor(theme.overflowMenuColor)
        }
    }

    /**
     * Applies the defined theming to a [TailLinearLayout] (i.e. chat bubble) based on the
     * given [theme].
     */
    fun themeTailLinearLayout(
        view: TailLinearLayout,
        theme: ViewBackgroundTheme = ViewBackgroundTheme.STANDARD
    ): TailLinearLayout = view.apply {
        // Only the stroke takes the theme color. The layout's background is not changed here.
        getBrandedColor(theme.backgroundColor)?.let { themeColor ->
            view.strokeColor = themeColor
        }
    }

    fun themeTextViewAsButton(
        textView: TextView,
        buttonTheme: ButtonTheme = ButtonTheme.STANDARD
    ): TextView = textView.apply {
        // Only the text color changes. It comes from the button background entry, not the font
        // entry, and the background is left alone.
        setThemedTextColor(buttonTheme.buttonBackgroundColor)
    }

    fun themeTimestampTextView(textView: TextView): TextView {
        textView.setThemedTextColor(ThemeColors::timestampColor)
        return textView
    }

    /**
     * Applies the defined toolbar styling (and theming) to the given [toolbar] and returns
     * an instance of [ToolbarThemer] configured to said [toolbar].
     *
     * The resulting [ToolbarThemer] can be further extended, if necessary, after invoking this
     * function.
     */
    fun themeToolbar(
        toolbar: Toolbar,
        theme: MenuTheme = MenuTheme.STANDARD
    ): ToolbarThemer = ToolbarThemer(toolbar).apply {
        setThemedBackgroundColor(theme.headerBackgroundColor)
        setThemedTitleTextColor(theme.headerFontColor)
        setThemedLogo(theme.menuLogoUrl)
        // One color drives both the overflow and the navigation icons.
        setThemedOverflowIconColor(theme.overflowMenuColor)
        setThemedNavigationIconColor(theme.overflowMenuColor)
    }

    /**
     * Applies the appropriate toolbar theming to the given [drawable] which is expected to
     * represent an icon that appears on the NowChat toolbar.
     */
    fun themeToolbarButtonIcon(drawable: Drawable, theme: MenuTheme = MenuTheme.STANDARD) {
        // The tint list is set on the drawable passed in, without wrapping. Callers must use that
        // same drawable.
        getBrandedColor(theme.headerFontColor)?.let { themeColor ->
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(themeColor))
        }
    }

    /**
     * Applies the defined theming to a [TextView] created to represent the topic header.
     */
    fun themeTopicHeader(
        title: TextView,
        theme: TopicHeaderTheme = TopicHeaderTheme.STANDARD,
    ): TextView = title.apply {
        setThemedBackgroundColor(theme.backgroundColor)
        setThemedTextColor(theme.fontColor)
    }

    /**
     * Applies the defined theming to a the close button's [ImageView] created
     * to represent the topic header.
     */
    fun themeTopicHeaderClose(
        closeTopicButton: ImageView,
        theme: TopicHeaderTheme = TopicHeaderTheme.STANDARD,
    ) {
        // The background is themed before the drawable check, so it still changes when the button
        // has no image.
        closeTopicButton.setThemedBackgroundColor(theme.backgroundColor)
        val wrappedDrawable = closeTopicButton.drawable?.let { drawableIcon ->
            DrawableCompat.wrap(drawableIcon)
        } ?: return

        getBrandedColor(theme.fontColor)?.let { themeColor ->
            DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(themeColor))
            closeTopicButton.setImageDrawable(wrappedDrawable)
        }
    }

    fun themeWaitingForAgentTextView(textView: TextView): TextView {
        textView.setThemedTextColor(ThemeColors::waitingForAgentColor)
        return textView
    }

    /**
     * Applies toolbar-specific themeing to an associated [Toolbar].
     */
    inner class ToolbarThemer(val toolbar: Toolbar) {
        /**
         * findViewById's result is stored as a non-null TextView, so every toolbar passed to
         * ToolbarThemer must contain R.id.title_text_view or construction fails. This applies to
         * themeTableToolbar too, even though it never uses the title view.
         */
        private val titleTextView: TextView =
            toolbar.findViewById<TextView>(R.id.title_text_view)!!

        /**
         * Depending on the given [ThemeColors] extensions, sets the background color for
         * the [toolbar].
         */
        fun setThemedBackgroundColor(color: (ThemeColors) -> String?): Unit? =
            this@ThemingManager.run { toolbar.setThemedBackgroundColor(color) }

        /**
         * Depending on the given [ThemeColors] extensions, sets the default title text color for
         * the [toolbar].
         */
        fun setThemedDefaultTitleTextColor(color: (ThemeColors) -> String?): Unit? =
            getBrandedColor(color)?.let(toolbar::setTitleTextColor)

        /**
         * Looks up the logo URL denoted by [logoUrl]; returns null when none is set.
         */
        fun setThemedLogo(logoUrl: (BrandingSettings) -> String?): Unit? =
            getBrandingSetting(logoUrl)?.let { }

        /**
         * Depending on the given [ThemeColors] extensions, sets the color for the navigation icon
         * (i.e. back/hamburger button) of the [toolbar].
         */
        fun setThemedNavigationIconColor(color: (ThemeColors) -> String?): Unit? =
            getBrandedColor(color)?.let { themeColor ->
                toolbar.navigationIcon?.let { navigationIcon ->
                    DrawableCompat.wrap(navigationIcon).run {
                        // The wrapped and tinted drawable is assigned back because it may not be
                        // the original navigationIcon. When the toolbar has no navigation icon,
                        // nothing happens.
                        DrawableCompat.setTintList(this, ColorStateList.valueOf(themeColor))
                        toolbar.navigationIcon = this
                    }
                }
            }

        /**
         * Depending on the given [ThemeColors] extensions, sets the color for the [toolbar]'s
         * overflow icon.
         */
        fun setThemedOverflowIconColor(color: (ThemeColors) -> String?): Unit? =
            getBrandedColor(color)?.let { themeColor ->
                toolbar.overflowIcon?.let { overflowIcon ->
                    DrawableCompat.wrap(overflowIcon).run {
                        // Same as the navigation icon: the tinted wrapper replaces overflowIcon,
                        // and a missing overflow icon is skipped.
                        DrawableCompat.setTintList(this, ColorStateList.valueOf(themeColor))
                        toolbar.overflowIcon = this
                    }
                }
            }

        /**
         * Retrieves the value denoted by [subTitle] from the theming data and sets the toolbar's
         * subTitle to that value.
         */
        fun setThemedSubTitle(subTitle: (ThemeColors) -> String?): Unit? =
            getThemeColorSetting(subTitle)?.let(toolbar::setSubtitle)

        /**
         * Retrieves the value denoted by [title] from the theming data and sets the toolbar's title
         * to that value.
         */
        fun setThemedTitle(title: (ThemeColors) -> String?): Unit? =
            getThemeColorSetting(title)?.let(titleTextView::setText)

        /**
         * Depending on the given [ThemeColors] extensions, sets the text color of the
         * [toolbar]'s title view.
         */
        fun setThemedTitleTextColor(color: (ThemeColors) -> String?): Unit? =
            getBrandedColor(color)?.let(titleTextView::setTextColor)
    }
}
