package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import java.util.List;

import app.documents.form.BottomSheetFragment.BottomSheetListener;

/**
 * Implemented by views that list bottom sheet menu items and report which one the user picks.
 */
public interface BottomSheetMenuView {
  /**
   * This method shows the given list of menu items.
   *
   * @param items list of menu items.
   */
  void showItems(List<BottomSheetMenuItem> items);

  /**
   * This method receives the listener to notify about item selection events.
   *
   * @param listener listener for selection events.
   */
  void setSelectionListener(BottomSheetListener listener);
}
