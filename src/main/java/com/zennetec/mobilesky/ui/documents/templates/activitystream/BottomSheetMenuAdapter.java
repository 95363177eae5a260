/*
 * RecyclerView adapter that shows menu items as rows, each a title with an icon-font glyph drawn
 * at its start. Icon and text sizes are read from resources once in the constructor, then handed
 * with the theme colors and the selection listener to every holder when it is created. Each holder
 * captures the listener at creation, so setSelectionListener has to run before rows are created
 * for clicks to reach it.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;

import app.documents.form.BottomSheetFragment.BottomSheetListener;
import databinding.ItemQuickActionBinding;
import app.theme.ThemeColors2;
import app.util.IconFont;
import app.util.ViewUtils;

import java.util.List;

import ui.common.TextDrawable;

public class BottomSheetMenuAdapter
    extends RecyclerView.Adapter<BottomSheetMenuAdapter.MenuItemViewHolder> {

  private final List<BottomSheetMenuItem> items;
  private final ThemeColors2 colorProvider;

  private final int iconSize;
  private final float textSize;

  private BottomSheetListener selectionListener;

  public BottomSheetMenuAdapter(
      List<BottomSheetMenuItem> items, ThemeColors2 colorProvider, Context context) {
    this.items = items;
    this.colorProvider = colorProvider;
    // Both sizes are pixel values read once here and shared by every holder; the text size is kept
    // as a float for the glyph drawable.
    iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_quick_actions);
    textSize = context.getResources().getDimensionPixelSize(R.dimen.icon_text_size_quick_actions);
  }

  @Override
  public void onBindViewHolder(MenuItemViewHolder holder, int position) {
    BottomSheetMenuItem item = items.get(position);
    // A null entry is skipped, so a recycled holder keeps whatever it showed before.
    if (item != null) {
      holder.bind(item);
    }
  }

  @Override
  public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemQuickActionBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_quick_action,
            parent,
            false);
    binding.setThemeColors(colorProvider);

    // The listener is captured now; a later setSelectionListener call does not reach this holder.
    return new MenuItemViewHolder(
        binding, selectionListener, colorProvider, iconSize, textSize);
  }

  /**
   * Only holders created after this call see the new listener.
   */
  public void setSelectionListener(BottomSheetListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class MenuItemViewHolder extends RecyclerView.ViewHolder {

    private final ItemQuickActionBinding binding;
    private final BottomSheetListener selectionListener;
    private final ThemeColors2 colorProvider;

    private final int iconSize;
    private final float textSize;

    public MenuItemViewHolder(
        ItemQuickActionBinding binding,
        BottomSheetListener selectionListener,
        ThemeColors2 colorProvider,
        int iconSize,
        float textSize) {
      super(binding.getRoot());
      this.binding = binding;
      this.selectionListener = selectionListener;
      this.colorProvider = colorProvider;
      this.iconSize = iconSize;
      this.textSize = textSize;
    }

    private void onItemClick(BottomSheetMenuItem item, View v) {
      // With no listener, clicks are ignored.
      if (selectionListener != null) {
        selectionListener.onSheetItemSelected(item);
      }
    }

    void bind(BottomSheetMenuItem item) {
      int iconColor = colorProvider.getIconColor();

      // getTextSource is used as a string resource id.
      binding.actionTitle.setText(itemView.getContext().getString(item.getTextSource()));

      String presentationCode = item.getIconCode();

      // The hex icon code becomes a code point, drawn in the theme's icon color at the configured
      // text size.
      TextDrawable textDrawable =
          new TextDrawable(ViewUtils.codePointFromHex(presentationCode), iconColor, textSize);
      // setCompoundDrawablesRelative uses the bounds already set on a drawable, so the glyph needs
      // this square iconSize box to appear at the right size.
      textDrawable.setBounds(0, 0, iconSize, iconSize);
      textDrawable.setTypeface(
          IconFont.BOTTOM_SHEET_FORM_ICONS.load(itemView.getContext()), true);

      // The start position follows the layout direction, so the icon flips to the right in
      // right-to-left layouts.
      binding.actionTitle.setCompoundDrawablesRelative(textDrawable, null, null, null);

      // The listener is set again on every bind, so the closure always refers to the item now
      // shown.
      binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
    }
  }
}
