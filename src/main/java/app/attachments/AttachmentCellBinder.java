/*
 * Binds an attachment cell into a nested list. The cell is passed to an AttachmentAdapter that was
 * built with the action listener, and the item then shows either that list or an empty view.
 */
package app.attachments;

import android.view.View;

import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

import app.databinding.CellAttachmentBinding;
import app.theme.ThemeColors2;

public class AttachmentCellBinder extends BaseCellViewHolder<CellAttachmentBinding, AttachmentCell> {
    private final boolean showAttachments;
    private final AttachmentAdapter adapter;

    AttachmentCellBinder(CellAttachmentBinding binding, CellsAdapter.ActionListener actionListener, ThemeColors2 themeColors, boolean showAttachments) {
        // No cell listener goes to the base class. Item actions reach the caller through the
        // adapter's own listener instead.
        super(binding, null, themeColors);
        this.adapter = new AttachmentAdapter(actionListener);
        this.showAttachments = showAttachments;
    }

    @Override
	protected void bindCell(final AttachmentCell cell, final CellAttachmentBinding binding) {
        adapter.setCell(cell);
        // setCell runs first so that getItemCount reflects this cell. The empty view wins when
        // there are no attachments or when showAttachments is false, and only the visible path
        // attaches the adapter to the list.
        if(adapter.getItemCount() == 0 || !showAttachments){
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        else{
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
