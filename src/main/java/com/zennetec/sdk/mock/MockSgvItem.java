/*
 * Holds one mock layout that Gson fills from JSON, with the "Cells" and "RootView" keys mapped
 * onto its fields, and exposes it as an SGVDecorationItem whose id is the file name it came from.
 */
package com.zennetec.sdk.mock;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MockSgvItem implements SGVDecorationItem {
    String fileName;

    @Override
    public String getId() {
        // The id is null until setFileName is called, which the loader does right after parsing
        // each file.
        return fileName;
    }

    @Override
    public List<Cell> getCells() {
        return cells;
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        // No buttons or override styles are supplied, so callers get null here and from
        // getOverrideStyles rather than an empty list.
        return null;
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        return null;
    }

    @SerializedName("Cells")
    List<Cell> cells;

    public String getFileName() {
        return fileName;
    }

    @SerializedName("RootView")
    SGVModel rootView;

    public SGVModel getRootView() {
        return rootView;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
