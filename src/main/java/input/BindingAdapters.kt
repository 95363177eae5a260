/*
 * Data binding adapters that map layout attributes onto view setters: visibility, text, images,
 * tints, margins, text style and a themed button look. Each method is static so generated binding
 * code can call it, and runs whenever the bound expression changes. Null inputs are handled per
 * adapter: some clear the view's value and one leaves it unchanged. Colours come either from
 * resource ids resolved against the view's context or from values passed in directly.
 */
package input

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.card.MaterialCardView
import app.util.DisplayUtil
import app.theme.ThemeColors
import ui.common.ColorIds

object BindingAdapters {
    @JvmStatic
    @BindingAdapter("isHidden")
    fun bindIsHidden(view: View, isHidden: Boolean) {
        // INVISIBLE keeps the view's space in the layout, unlike isVisible, which uses GONE.
        view.visibility = if (isHidden) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("stringRes")
    fun bindStringRes(view: TextView, stringRes: Int?) {
        // A null resource id clears the text instead of leaving the previous string.
        view.text = stringRes?.let {
            view.context.getString(it)
        } ?: ""
    }

    @JvmStatic
    @BindingAdapter("isVisible")
    fun bindIsVisible(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("src")
    fun bindSrc(imageButton: ImageButton, drawable: Drawable?) {
        // A null drawable removes the current image.
        imageButton.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("theme")
    fun bindButtonTheme(button: Button, themeColors: ThemeColors) {
        val accentColor = themeColors.getAccentColor()

        // The disabled look comes from fixed colour resources, while the enabled background comes
        // from the theme accent.
        val color = ContextCompat.getColor(button.context, ColorIds.backgroundColorId)
        val textColor = ContextCompat.getColor(button.context, ColorIds.defaultTextColor)
        val actionTextColor = ContextCompat.getColor(button.context, ColorIds.actionColorId)

        // The first matching state spec wins, so the disabled spec must come before the empty
        // spec, which matches every state; reversed, disabled buttons would show the accent
        // colour.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ), intArrayOf(
                color,
                accentColor
            )
        )

        button.backgroundTintList = colorStateList

        // Text uses the same order: action colour when disabled, default text colour otherwise.
        val textColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ), intArrayOf(
                actionTextColor,
                textColor
            )
        )

        button.setTextColor(textColorStateList)
    }

    @JvmStatic
    @BindingAdapter("cardForegroundColor")
    fun bindCardForegroundColor(materialCardView: MaterialCardView, @ColorRes colorRes: Int) {
        // colorRes is a resource id resolved against the card's context, not a colour value; the
        // card foreground becomes a solid overlay of that colour.
        val foregroundColor =
            ColorDrawable(ContextCompat.getColor(materialCardView.context, colorRes))
        materialCardView.foreground = foregroundColor
    }

    @JvmStatic
    @BindingAdapter("tint")
    fun bindTintColor(imageView: ImageView, @ColorInt tint: Int) {
        // The same tint attribute has two adapters; data binding chooses this one when the
        // expression is a colour int.
        imageView.imageTintList = ColorStateList.valueOf(tint)
    }

    @JvmStatic
    @BindingAdapter("tint")
    fun bindTintString(imageView: ImageView, tint: String?) {
        // A null string leaves the current tint unchanged.
        if (tint == null) {
            return
        }

        // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException for text it cannot parse.
        imageView.imageTintList = ColorStateList.valueOf(Color.parseColor(tint))
    }

    @JvmStatic
    @BindingAdapter("android:layout_margin")
    fun bindLayoutMargin(view: View, marginDp: Float) {
        // If the params are not margin params, nothing changes; reassigning them makes the view
        // request a new layout so the margins take effect.
        val layoutParams = view.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            val marginPx = DisplayUtil.dpToPx(marginDp, view.resources)
            setMargins(marginPx, marginPx, marginPx, marginPx)
        }
        view.layoutParams = layoutParams
    }

    @JvmStatic
    @BindingAdapter("android:textStyle")
    fun bindTextStyle(view: TextView, style: Int) {
        // With a null typeface, TextView derives one from the default typeface in the given style,
        // so any custom font set earlier is replaced.
        view.setTypeface(null, style)
    }
}
