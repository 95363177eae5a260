/*
 * Resolves data binding for two layouts. getDataBinder looks the layout id up in layoutIndexMap,
 * checks the root view's tag against the expected tag string and builds the matching binding
 * class, while getLayoutId goes the other way, from tag to layout id, through LayoutIdHolder.
 * Layouts it doesn't know give null, and collectDependencies names the base adapters mapper.
 * BrIdHolder turns BR ids into names for convertBrIdToString.
 */
package com.zennetec.torvivex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.BindingIds;
import app.ui.binding.EditorBindingImpl;
import app.ui.binding.SummaryBindingImpl;
import scanqr.LayoutIds;

/**
 * Maps the layout ids of the device registration screens to their binding classes through a local
 * index 1..2. The index, the switch cases and the tag strings must stay in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIndexMap = new SparseIntArray(2);

  static {
    // Local index 0 is reserved: SparseIntArray.get returns 0 for unknown ids.
    layoutIndexMap.put(LayoutIds.activity_register_device, 1);
    layoutIndexMap.put(LayoutIds.activity_scan_qr, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper is listed as a dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in brIds.
    return BrIdHolder.brIds.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Gives 0 for an unlisted layout id, which skips to the null return.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A view without a tag can't be matched to a layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // The tag must match exactly; a view tagged layout/activity_scan_qr_0 but passed with
          // activity_register_device's id throws IllegalArgumentException.
          if ("layout/activity_register_device_0".equals(tag)) {
            return new SummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_device is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_scan_qr_0".equals(tag)) {
            return new EditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qr is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag and an unknown tag both give 0, meaning no layout.
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Neither layout is a merge layout, so a view array never yields a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout an untagged first view
      // throws.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Each holder class builds its map only when it is first used, because class initialisation is
   * lazy.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(3);

    static {
      brIds.put(BindingIds._all, "_all");
      brIds.put(BindingIds.viewModel, "viewModel");
      brIds.put(BindingIds.item, "item");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

    static {
      // These tags must match the strings that getDataBinder compares.
      layoutIdMap.put("layout/activity_register_device_0", LayoutIds.activity_register_device);
      layoutIdMap.put("layout/activity_scan_qr_0", LayoutIds.activity_scan_qr);
    }
  }
}
