/*
 * Describes one item drawn with one of its template's item views: viewId names the view, cells
 * carry the content and override styles adjust it. An action, button lists and flags decide what a
 * tap or swipe does. Gson fills the fields from the keys named in each @SerializedName. The fields
 * are protected and so open to subclasses. The getters for cells and buttons never give null, and
 * the leading and trailing button getters go through visible, which copies out the shown buttons.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import app.util.Identifiable;

import java.util.ArrayList;
import java.util.List;

/**
 * An item drawn with one of its template's item views, with its action and swipe buttons.
 */
public class SGVItem extends CellsItem implements SGVDecorationItem, Identifiable {

    @SerializedName("ViewId")
    protected String viewId;

    /**
     * Reads 0 when the JSON omits "Ordinal", as Gson leaves the primitive at its default.
     */
    @SerializedName("Ordinal")
    protected int ordinal;

    @SerializedName("DisplayValue")
    protected String displayValue;

    @SerializedName("Action")
    protected ActionModel actionModel;

    @SerializedName("Cells")
    protected List<Cell> cells;

    @SerializedName("OverrideStyles")
    protected List<OverrideStyle> overrideStyles;

    @SerializedName("Buttons")
    protected List<ActionButtonModel> buttons;

    @SerializedName("LeadingButtons")
    protected List<ActionButtonModel> leadingButtons;

    @SerializedName("TrailingButtons")
    protected List<ActionButtonModel> trailingButtons;

    /**
     * This flag and the two below read false when the JSON omits their keys.
     */
    @SerializedName("IsDefault")
    protected boolean isDefault;

    @SerializedName("IsZombie")
    protected boolean isZombie;

    @SerializedName("RestrictedAccess")
    protected boolean restrictedAccess;

    @SerializedName("ClickedSignal")
    protected ClickedSignal clickedSignal;

    public int getOrdinal() {
        return ordinal;
    }

    public String getViewId() {
        return viewId;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public ActionModel getActionModel() {
        return actionModel;
    }

    /**
     * Never null.
     */
    @Override
    public List<Cell> getCells() {
        // When the field is null each call returns a fresh empty list, so items added to it are
        // not kept in the item.
        return cells != null ? cells : new ArrayList<>();
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        // May be null, unlike getCells and getButtons.
        return overrideStyles;
    }

    /**
     * Never null.
     */
    @Override
    public List<ActionButtonModel> getButtons() {
        // Like getCells, a missing list yields a new empty list on each call that is not stored.
        return buttons != null ? buttons : new ArrayList<>();
    }

    public List<ActionButtonModel> getVisibleLeadingButtons() {
        // Builds a new list each call, so the stored leadingButtons list is never changed by the
        // filter.
        return visible(leadingButtons);
    }

    public List<ActionButtonModel> getVisibleTrailingButtons() {
        return visible(trailingButtons);
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * A deleted record still listed until the next refresh; it takes no actions.
     */
    public boolean isZombie() {
        return isZombie;
    }

    public boolean isRestrictedAccess() {
        return restrictedAccess;
    }

    public ClickedSignal getClickedSignal() {
        return clickedSignal;
    }

    /**
     * Keeps the original order and drops null and hidden entries; for example [A, null, hidden B,
     * C] gives [A, C], and a null list gives an empty one.
     */
    private static List<ActionButtonModel> visible(List<ActionButtonModel> buttons) {
        List<ActionButtonModel> result = new ArrayList<>();
        if (buttons != null) {
            for (ActionButtonModel button : buttons) {
                if (button != null && !button.isHidden()) {
                    result.add(button);
                }
            }
        }
        return result;
    }
}
