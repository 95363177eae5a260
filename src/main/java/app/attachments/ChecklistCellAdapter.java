/*
 * Shows a checklist cell as one checkbox row per item and writes the user's changes back into the
 * cell's item objects. bindCell makes the row count match the item count, inflating a fresh set of
 * rows when the counts differ. bindItems then attaches each item, with a change handler, to the
 * row at the same index. onItemChecked updates the item, the cell's timestamp and its fulfilled
 * flag, reports to the checklist listener, and clears needsBind, so later binds of the same cell
 * object leave the rows alone.
 */
package app.attachments;

import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.CollectionUtils;
import app.databinding.CellChecklistBinding;
import app.databinding.ChecklistItemBinding;
import app.theme.ThemeColors2;

public class ChecklistCellAdapter extends BaseCellViewHolder<CellChecklistBinding, ChecklistCell> {
    /**
     * Holds one binding per item, in item order; it starts empty, so the first bind of a cell with
     * items inflates rows.
     */
    private List<ChecklistItemBinding> rows = Collections.emptyList();
    private final CellsAdapter.ChecklistListener listener4;
    /**
     * Starts true and becomes false after the first checkbox change. From then on bindCell does
     * nothing for the same cell, so the rows keep what the user set.
     */
    private boolean needsBind = true;
    /**
     * Compared by reference in bindCell; a different cell object is always rebound, whatever
     * needsBind says.
     */
    private ChecklistCell boundCell;

    ChecklistCellAdapter(CellChecklistBinding binding, CellsAdapter.ChecklistListener listener4,
                         ThemeColors2 colorProvider) {
        super(binding, null, colorProvider);
        needsBind = true;
        this.listener4 = listener4;
    }


    private void bindItems(List<ChecklistCell.Item> items, ChecklistCell cell) {
        // Indexes items by the row count, which bindCell has made equal to items.size() before
        // calling here.
        for (int i = 0; i < rows.size(); ++i) {
            ChecklistCell.Item item = items.get(i);
            ChecklistItemBinding row = rows.get(i);
            // Detaching the handler first keeps any checkbox change made while binding the new
            // item from reaching onItemChecked.
            row.checkBox.setOnCheckedChangeListener(null);
            row.setChecklistItem(item);
            row.executePendingBindings();
            row.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onItemChecked(item, cell, row, buttonView, isChecked));
        }
    }

    private void inflateRows(List<ChecklistCell.Item> items, CellChecklistBinding binding) {
        binding.itemsContainer.removeAllViews();
        rows = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(binding.itemsContainer.getContext());
        for (ChecklistCell.Item item : items) {
            ChecklistItemBinding checklist_item = DataBindingUtil.inflate(inflater,
                    R.layout.item_checklist, binding.itemsContainer, true);
            rows.add(checklist_item);
        }
    }

    private static boolean isRowChecked(ChecklistItemBinding row) {
        return row.checkBox.isChecked();
    }

    private void onItemChecked(ChecklistCell.Item item, ChecklistCell cell,
                               ChecklistItemBinding row, CompoundButton buttonView, boolean isChecked) {
        if (item.isAllowChangeState()) {
            item.setChecked(isChecked);
            cell.setTimestamp(System.currentTimeMillis());
            // Fulfilled only when every row's checkbox is checked, read from the views rather than
            // from the items.
            cell.setFulfilled(CollectionUtils.allMatch(rows, ChecklistCellAdapter::isRowChecked));
        } else {
            // The listener is still attached, so this call re-enters onItemChecked with the stored
            // value before the outer call reports to the listener below.
            row.checkBox.setChecked(item.isChecked());
        }
        listener4.onChecklistItemChanged(cell, item.getId(), isChecked, item.isAllowChangeState());
        // Any change, allowed or reverted, turns off later binds of the same cell for this holder.
        needsBind = false;
    }

    @Override
    protected void bindCell(ChecklistCell cell, CellChecklistBinding binding) {
        if (!needsBind && cell == boundCell) {
            return;
        }
        boundCell = cell;
        List<ChecklistCell.Item> items = cell.getItems();
        if (rows.size() != items.size()) {
            inflateRows(items, binding);
        }
        bindItems(items, cell);
    }
}
