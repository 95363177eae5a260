package com.zennetec.sdk.rest.models.application.report.documents.templates.cells;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.ArrayList;
import java.util.List;

/**
 * A record shown as a column of cells, with an optional footer.
 */
public class CellsTemplateModel extends BaseTemplateModel {

    @SerializedName("Cells")
    List<Cell> cells;

    @SerializedName("Footer")
    Footer footer;

    /**
     * The cells that are not hidden, in order; never null.
     */
    public List<Cell> getVisibleCells() {
        List<Cell> visible = new ArrayList<>();
        if (cells != null) {
            for (Cell cell : cells) {
                if (cell != null && !cell.isHidden()) {
                    visible.add(cell);
                }
            }
        }
        return visible;
    }

    public Footer getFooter() {
        return footer;
    }

    @Override
    public boolean isEmpty() {
        return getVisibleCells().isEmpty();
    }
}
