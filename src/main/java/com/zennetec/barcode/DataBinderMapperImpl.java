package com.zennetec.barcode;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ActivityBarcodeBinding;
import databinding.ScannerBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import scanner.R;

/**
 * Maps the layout ids of the barcode scanner screens to their binding classes through a local
 * index 1..2. The index, the switch cases and the tag strings must stay in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIndexMap = new SparseIntArray(2);

  static {
    layoutIndexMap.put(R.layout.activity_barcode, 1);
    layoutIndexMap.put(R.layout.fragment_qr_scanner, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Neither binding has variables, so only the adapters' mapper names ids.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/activity_barcode_0".equals(tag)) {
            return new ActivityBarcodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/fragment_qr_scanner_0".equals(tag)) {
            return new ScannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_scanner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Neither layout is a merge layout, so a view array never yields a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = tag == null ? null : LayoutIdHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

    static {
      layoutIdMap.put("layout/activity_barcode_0", R.layout.activity_barcode);
      layoutIdMap.put("layout/fragment_qr_scanner_0", R.layout.fragment_qr_scanner);
    }
  }
}
