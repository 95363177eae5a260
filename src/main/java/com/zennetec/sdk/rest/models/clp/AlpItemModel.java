/*
 * Adapts one ListTemplateItem to the item and identity interfaces, passing most getters straight
 * through to it. The model holds no data of its own and sees any later change to the item.
 */
package com.zennetec.sdk.rest.models.clp;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.List;

import app.util.Identifiable;

/**
 * An item of an item section, made from a list item of the section's document.
 */
public class AlpItemModel implements Identifiable, SGVDecorationItem {

    /**
     * Must not be null, since each method dereferences it.
     */
    private final ListTemplateItem item;

    public AlpItemModel(ListTemplateItem item) {
        this.item = item;
    }

    public String getId() {
        return item.getId();
    }

    public List<Cell> getCells() {
        return item.getCells();
    }

    public List<ActionButtonModel> getButtons() {
        return item.getButtons();
    }

    public List<OverrideStyle> getOverrideStyles() {
        return item.getOverrideStyles();
    }

    public ActionModel getActionModel() {
        return item.getActionModel();
    }

    public String getViewId() {
        return item.getViewId();
    }

    /**
     * Returns true as soon as one non-null cell reports an offline change. Null cells are skipped,
     * and an item with no cells gives false.
     */
    public boolean isModifiedOffline() {
        for (Cell cell : item.getCells()) {
            if (cell != null && cell.isModifiedOffline()) {
                return true;
            }
        }
        return false;
    }
}
