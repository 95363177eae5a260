package app.choice

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton

/**
 * One of the All / Selected filter buttons above a choice list. The button inside is exposed for
 * its text, state and clicks; the colour setters tint it.
 */
class SelectionFilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val button: MaterialButton = MaterialButton(context)

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTextColor(color: Int) {
        button.setTextColor(color)
    }

    fun setStrokeColor(color: Int) {
        button.strokeColor = ColorStateList.valueOf(color)
    }

    fun setIconColor(color: Int) {
        button.iconTint = ColorStateList.valueOf(color)
    }
}
