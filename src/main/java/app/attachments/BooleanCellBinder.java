/*
 * Shows a boolean cell as an optional title, a value text and an optional action icon, with text,
 * color and icon resolved through the item view's context.
 */
package app.attachments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.sgv.cells.BooleanCell;

import app.databinding.CellBooleanBinding;
import app.theme.ThemeColors2;

public class BooleanCellBinder extends BaseCellViewHolder<CellBooleanBinding, BooleanCell> {
	BooleanCellBinder(CellBooleanBinding binding, CellListener listener, ThemeColors2 theme) {
		super(binding, listener, theme);
	}

	@Override
	protected void bindCell(final BooleanCell cell, final CellBooleanBinding binding) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if(TextUtils.isEmpty(cell.getTitle()))binding.title.setVisibility(View.GONE);
        else{
            binding.title.setText(cell.getTitle());
            binding.title.setVisibility(View.VISIBLE);
        }

		Context context = itemView.getContext();
		binding.value.setText(cell.getText(context));
        // The color is set again on every bind, so a recycled view does not carry over a color
        // from another cell.
        binding.value.setTextColor(context.getColor(R.color.text_color_default_label));
        if(cell.hasValidAction()){
            binding.icon.setImageDrawable(getActionIcon(cell));
            binding.icon.setContentDescription(context.getString(getActionIconRes(cell)));
            // The icon gets a content description but is itself excluded from accessibility focus.
            binding.icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            binding.icon.setVisibility(View.VISIBLE);
        }else binding.icon.setVisibility(View.INVISIBLE);
	}
}
