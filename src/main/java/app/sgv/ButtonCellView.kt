/*
 * Renders an SGV button as a text cell, drawing its border, background, text and icon colors from
 * the cell's theme and switching to fixed grey values when the button is disabled.
 * bindActionButtons gathers the action buttons that the context menu items and the main cell point
 * to, and stores them in a list. Each click passes that list to the listener.
 * setOnButtonClickListener checks isEnabled only at the moment it is called, so the enabled state
 * and the cells must be bound before it runs.
 */
package app.sgv

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.image2.CenteredImageSpan
import app.util.ViewUtils
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.sgv.SGVTheme
import com.zennetec.sdk.rest.models.sgv.cells.ButtonCell
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.TextCell
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import ui.common.TextDrawable

/**
 * A text cell view that renders an SGV button.
 */
class ButtonCellView(
    context: Context,
    sgvModel: ButtonSGVModel,
    layoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    id: String?,
    parentId: String?,
    expandedStateTable: String?,
    durationLabels: DurationLabels?,
) : TextCellView(context, sgvModel, layoutParams, parentOrientation, id, parentId, expandedStateTable, durationLabels) {
    /**
     * Cleared and refilled by bindActionButtons; each click hands the listener whatever the latest
     * bind left here.
     */
    private val actionButtons = mutableListOf<ActionButtonModel>()

    /**
     * Returns the theme object from the cell, or null if the cell is null or not a TextCell.
     */
    private val cellTheme: SGVTheme?
        get() = (cell as? TextCell)?.theme
    override fun getModel() = super.getModel() as ButtonSGVModel

    /**
     * A null description leaves the existing content description untouched; otherwise it is
     * wrapped in the string resource named cell_with_button, looked up by name at runtime.
     */
    override fun setContentDescriptionText(description: String?) {
        description ?: return
        val formatText = context.resources.getIdentifier("cell_with_button", "string", context.packageName)
        textView.contentDescription = context.getString(formatText, description)
    }

    /**
     * Applies an icon span to the text view.
     */
    private fun applyIconSpan(textDrawable: TextDrawable) {
        // Prepends two spaces (or one space for empty text), and the span covers only index 0, so
        // the icon replaces the first space and the second keeps it apart from the label: "Pay"
        // becomes icon, space, "Pay".
        val originalText = textView.text
        textView.text = if (originalText.isNotEmpty()) {
            SpannableStringBuilder("  $originalText")
        } else {
            SpannableStringBuilder(" ")
        }.apply {
            // The next step reads the background's state, so a missing background is replaced with
            // a transparent one first.
            textView.background.apply {
                if (this == null) {
                    textView.background = GradientDrawable().apply { setColor(Color.TRANSPARENT) }
                }
            }
            // The icon drawable takes the same drawable state as the background, so both draw in
            // the same state.
            textDrawable.state = textView.background.state
            setSpan(CenteredImageSpan(textDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * If the cell is a ButtonCell and the button ID matches the action button ID, the action button is added to the list of action buttons.
     */
    private fun addMatchingActionButton(cell: Cell?, actionButtons: List<ActionButtonModel>?) {
        actionButtons ?: return
        cell ?: return
        val actionButton = actionButtons.firstOrNull { (cell as? ButtonCell)?.buttonId == it.id } ?: return
        this.actionButtons.add(actionButton)
    }

    private fun addRippleBackground() {
        val outValue = TypedValue()
        // Resolves the theme's selectable-item background to a resource id for the ripple layer.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        // With no background there is nothing to layer under the ripple, so none is added;
        // otherwise the ripple sits above the existing background, which stays visible beneath.
        if (textView.background == null) return
        textView.background = LayerDrawable(
            arrayOf(
                textView.background,
                ContextCompat.getDrawable(context, outValue.resourceId)
            )
        )
    }

    private fun centerText() {
        textView.gravity = Gravity.CENTER
    }

    private fun onButtonClicked(
        listener: OnSGVIewClickListener<ButtonCellView>?,
        view: ButtonCellView,
        _view: View
    ) {
        listener?.onItemClicked(view, view.actionButtons)
    }

    override fun getBorderColor(): String?
        {
            // A disabled button always gets this fixed grey border, whatever its theme says.
            if (!isEnabled) return "#d1d6d8"
            return cellTheme?.borderColor?.takeIf { it.isNotEmpty() } ?: super.borderColor
        }

    override fun bindStyles() {
        super.bindStyles()
        // Mirrors the view's computed enabled state onto the inner TextView.
        textView.isEnabled = isEnabled
    }

    override fun getIconColor(icon: IconModel): Int {
        // Tints the icon with the theme's text color so icon and label match; a missing or empty
        // theme color defers to the superclass.
        return cellTheme?.textColor?.takeIf { it.isNotEmpty() }?.let { ViewUtils.parseColor(it, Color.BLACK) } ?: super.getIconColor(icon)
    }

    override fun applyIconSpan(model: IconModel?, alignment: Int) {
        model ?: return
        // An icon without a value adds no span.
        model.value ?: return
        val iconDrawable = createIconDrawable(model, alignment)
        applyIconSpan(iconDrawable)
    }

    override fun applyTextAlignment() {
        // Buttons without an explicit alignment are centered.
        if (model.textAlignment != null) {
            super.applyTextAlignment()
        } else {
            centerText()
        }
    }

    override fun parseColor(color: String?, default: Int): Int {
        val parsedColor = ViewUtils.parseColor(resolveColor(color), default)
        // The greying applies only to borderless buttons: disabled, no border, "#ff0000" gives
        // #f1f1f1, while a transparent color stays transparent. With a border the superclass
        // result is returned unchanged.
        if (borderColor == null) {
            // Without a border, a disabled button gets a light grey instead of its own color
            return if (!isEnabled && parsedColor != Color.TRANSPARENT) ViewUtils.parseColor("#f1f1f1", Color.TRANSPARENT) else parsedColor
        }
        return super.parseColor(color, default)
    }

    override fun applyBackground() {
        val backgroundColor = cellTheme?.backgroundColor
        if (!backgroundColor.isNullOrEmpty()) {
            // Goes through parseColor so a disabled borderless button still gets the grey fill;
            // white is the fallback.
            setBackgroundWithRadius(parseColor(backgroundColor, Color.WHITE), model.cornerRadius)
        } else {
            super.applyBackground()
        }
    }

    override fun setTextColorValue(defaultColor: Int) {
        // Only an enabled button uses the theme's text color (or defaultColor when there is none);
        // a disabled one uses textColor.
        val color = if (isEnabled) {
            cellTheme?.textColor?.takeIf { it.isNotEmpty() }?.let { parseColor(it, Color.WHITE) } ?: defaultColor
        } else {
            textColor
        }
        textView.setTextColor(color)
    }

    /**
     * When the override style sets isDisabled, that value wins over the model's, even when it
     * re-enables a button the model disables.
     */
    override fun isEnabled() = super.isEnabled() && !(overrideStyle?.overrideProperties?.isDisabled ?: model.isDisabled)
    /**
     * Without a bound cell there is nothing to show, so the text is hidden.
     */
    override fun showText(): Boolean = super.showText() && cell != null

    /**
     * Collects the action buttons referenced by the context menu items and the main cell,
     * and shows the actions only when any were found.
     */
    override fun bindActionButtons(cellMap: Map<String, Cell>?, actionButtons: List<ActionButtonModel>?) {
        // The existing list is not cleared on this path, but the actions are hidden.
        if (actionButtons == null || cellMap == null) {
            setActionsVisible(false)
        } else {
            this.actionButtons.clear()
            // For each context menu item, finds the cell with the same id, then the first action
            // button whose id equals that cell's buttonId. An untitled button borrows the cell's
            // text, which changes the shared ActionButtonModel.
            model.contextMenu?.menuItems?.forEach { item ->
                val cell = cellMap.values.firstOrNull { it.id == item.id }
                actionButtons.firstOrNull { (cell as? ButtonCell)?.buttonId == it.id }?.let { actionButton ->
                    if (actionButton.title.isNullOrEmpty() && cell != null) {
                        val text = (cell as? TextCell)?.value
                        actionButton.title = text
                    }
                    this.actionButtons.add(actionButton)
                }
            }
            // The main cell's button is added after the menu items, so menu entries come first in
            // the list.
            addMatchingActionButton(cellMap[mainCellId], actionButtons)
            setActionsVisible(this.actionButtons.isNotEmpty())
        }
    }

    init {
        // Made clickable and focusable even when disabled or when no listener is set.
        textView.isClickable = true
        textView.isFocusable = true
    }

    fun setOnButtonClickListener(clickListener: OnSGVIewClickListener<ButtonCellView>?) {
        // Checked once at call time: a button enabled later gets neither the ripple nor the
        // listener until this is called again.
        if (isEnabled) {
            addRippleBackground()
            textView.setOnClickListener { onButtonClicked(clickListener, this, it) }
        }
    }
}
