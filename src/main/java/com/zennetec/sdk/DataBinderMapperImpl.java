/*
 * Maps seven layout resources to their binding classes. layoutIndexMap turns a layout resource id
 * into a local index from 1 to 7. getDataBinder switches on that index and checks the view's tag
 * against the expected "layout/<name>_0" string before building the binding. LayoutIdHolder is the
 * reverse table, from tag string to resource id, used by getLayoutId, and BrIdHolder maps BR ids
 * to names. Layouts outside these tables get null or 0, and collectDependencies lists three
 * further mappers.
 */
package com.zennetec.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.databinding.CampaignCardBindingImpl;
import ui.databinding.ImageCardBindingImpl;
import ui.databinding.ListItemBindingImpl;
import ui.databinding.SuperVideoLayoutBinding;
import ui.databinding.ThumbnailBindingImpl;
import ui.databinding.VideoCardBindingImpl;
import databinding.VideoViewControlsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data2.LayoutRes;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values 1–7 are the switch cases in getDataBinder; 0 is left free because SparseIntArray.get
   * returns 0 for unknown keys.
   */
  private static final SparseIntArray layoutIndexMap = new SparseIntArray(7);

  static {
    // Each key added here needs a matching switch case and a tag entry in LayoutIdHolder, or
    // lookups by id and by tag disagree.
    layoutIndexMap.put(LayoutRes.activity_full_screen_video, 1);
    layoutIndexMap.put(LayoutRes.sgv_campaign_image_text_over, 2);
    layoutIndexMap.put(LayoutRes.sgv_campaign_image_text_under, 3);
    layoutIndexMap.put(LayoutRes.sgv_campaign_video_text_under, 4);
    layoutIndexMap.put(LayoutRes.sgv_video, 5);
    layoutIndexMap.put(LayoutRes.sgv_video_preview_image, 6);
    layoutIndexMap.put(LayoutRes.video_view_controls, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three dependencies in a fixed order: base adapters, then torvivex, then nowviews. The
    // capacity matches the entry count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zennetec.torvivex.DataBinderMapperImpl());
    result.add(new com.zennetec.nowviews.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0–4 resolve to names; any other id gives null.
    return BrIdHolder.brIds.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: LayoutRes.sgv_video gives 5 and leads to case 5; an unregistered layout gives 0 and
    // skips to the final return of null.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A registered layout with an untagged root throws at once, before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Calls equals on the literal, so a tag of any type is safe to test; a non-String or
          // different tag fails the match and reaches the throw below.
          if ("layout/activity_full_screen_video_0".equals(tag)) {
            return new SuperVideoLayoutBinding(bindingComponent, view);
          }
          // The message names the expected layout and echoes the tag actually found, which is the
          // clue for a stale or mismatched layout.
          throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/sgv_campaign_image_text_over_0".equals(tag)) {
            return new CampaignCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sgv_campaign_image_text_over is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/sgv_campaign_image_text_under_0".equals(tag)) {
            return new ImageCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sgv_campaign_image_text_under is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/sgv_campaign_video_text_under_0".equals(tag)) {
            return new VideoCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sgv_campaign_video_text_under is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/sgv_video_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sgv_video is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/sgv_video_preview_image_0".equals(tag)) {
            return new ThumbnailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sgv_video_preview_image is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/video_view_controls_0".equals(tag)) {
            return new VideoViewControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_view_controls is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for index 0, because every case 1–7 either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/sgv_video_0" returns LayoutRes.sgv_video; null and unknown tags return 0.
    Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    // Only the first view's tag is checked; after that check this overload returns null for
    // registered layouts as well.
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }


  private static class BrIdHolder {
    /**
     * Capacity 5 matches ids 0 to 4.
     */
    static final SparseArray<String> brIds = new SparseArray<String>(5);

    static {
      brIds.put(0, "_all");
      brIds.put(1, "isAccessibilityEnabled");
      brIds.put(2, "theme");
      brIds.put(3, "themeColors");
      brIds.put(4, "viewModel");
    }
  }

  private static class LayoutIdHolder {
    /**
     * These strings must equal the literals compared in getDataBinder, including the "_0" suffix.
     */
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(7);

    static {
      layoutIdMap.put("layout/activity_full_screen_video_0", LayoutRes.activity_full_screen_video);
      layoutIdMap.put("layout/sgv_campaign_image_text_over_0", LayoutRes.sgv_campaign_image_text_over);
      layoutIdMap.put("layout/sgv_campaign_image_text_under_0", LayoutRes.sgv_campaign_image_text_under);
      layoutIdMap.put("layout/sgv_campaign_video_text_under_0", LayoutRes.sgv_campaign_video_text_under);
      layoutIdMap.put("layout/sgv_video_0", LayoutRes.sgv_video);
      layoutIdMap.put("layout/sgv_video_preview_image_0", LayoutRes.sgv_video_preview_image);
      layoutIdMap.put("layout/video_view_controls_0", LayoutRes.video_view_controls);
    }
  }
}
