/*
 * Interface for handling a tap on a cell, or on one view inside a cell.
 */
package app.attachments;

import android.view.View;

import com.zennetec.sdk.rest.models.sgv.cells.Cell;

public interface CellListener {

    void onCellClick(final Cell cell);

    void onCellViewClick(final Cell cell, final View v);
}
