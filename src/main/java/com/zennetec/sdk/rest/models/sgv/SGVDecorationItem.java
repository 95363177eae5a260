package com.zennetec.sdk.rest.models.sgv;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.List;

/**
 * What an item view is filled from: cells by id, buttons, and style overrides.
 */
public interface SGVDecorationItem {
    /**
     * Declared in Java, so that Kotlin callers read id, cells and buttons as properties and
     * implementers that are also Identifiable implement both with one getId.
     */
    String getId();

    List<Cell> getCells();

    List<ActionButtonModel> getButtons();

    default List<OverrideStyle> getOverrideStyles() {
        return null;
    }
}
