package com.zennetec.mobilesky;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.databinding.RowParamImageBinding;
import app.databinding.RowParamListBinding;
import app.databinding.RowParamListMultipleChoiceBinding;
import app.databinding.RowParamListSingleChoiceBinding;
import app.databinding.RowParamMultiEntryBinding;
import app.databinding.RowParamQrCodeBinding;
import app.databinding.RowParamSignatureBinding;
import app.databinding.RowParamTextBinding;
import app.databinding.RowParamTextInlineBinding;
import app.databinding.RowParameterCustomMapFloorSwitcherBinding;
import app.databinding.RowPreferenceSwitchBinding;
import databinding.RowPushNotificationBinding;
import app.databinding.RowRedirectionListBinding;
import app.databinding.RowSearchTemplateFooterBinding;
import app.databinding.RowSearchTemplateIconBinding;
import app.databinding.RowServerFilterBinding;
import app.databinding.RowSgvCardMockBinding;
import app.databinding.RowSgvHeaderBinding2;
import app.databinding.RowSgvItemBinding2;
import app.databinding.RowSgvItemLandBinding;
import app.databinding.RowSgvLoaderBinding;
import app.databinding.RowSingleScoreHorizontalReportBinding;
import app.databinding.RowSingleScoreReportBinding;
import app.databinding.RowSliderFilterBinding;
import app.databinding.RowSortFilterBinding;
import databinding.RowTabFragmentCellBinding;
import app.databinding.RowTextFilterBinding;
import app.databinding.RowUnknownTypeBinding;
import app.databinding.RowWorkflowBinding;
import databinding.SettingsNavHeaderBinding;
import app.databinding.ToolbarActionBinding;
import app.databinding.ToolbarFavoritesScreenBinding;
import app.databinding.ToolbarFlatWhiteBinding;
import app.databinding.ToolbarParameterBinding2;
import app.databinding.ToolbarParameterCustomMapBinding;
import app.databinding.ToolbarParameterModalBinding;
import app.databinding.ToolbarPostBinding;
import app.databinding.ToolbarReferenceListBinding2;
import databinding.ToolbarSaveBinding;
import app.databinding.ToolbarSearchBinding2;
import app.databinding.ToolbarSimpleBinding2;
import app.databinding.VideoUnavailableViewBinding;
import app.databinding.ViewBottomSheetActionCellBinding;
import app.databinding.ViewBottomSheetFormActionCellBinding;
import app.databinding.ViewDownloadFileBinding;
import app.databinding.ViewFilterModeBinding;
import app.databinding.ViewPlayVideoBinding;
import app.databinding.ViewPreviewVideoBinding;

/**
 * Maps layout resource ids and layout tags to binding classes. Each layout has a local id from 1
 * to 347, and its tag string selects the concrete binding class. Lookups that find nothing return
 * null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, valued by local id. SparseIntArray returns 0 for a missing key,
   * so 0 must never be used as a local id. Both getDataBinder overloads treat it as "not handled
   * here".
   */
  private static final SparseIntArray brLayoutIds = new SparseIntArray(347);

  /**
   * The map sits in a nested holder class so that it is built on first use of getLayoutId, not
   * when the mapper class is loaded. The JVM initializes a nested class only when it is first
   * accessed.
   */
  private static class LayoutIdLookup {
    /**
     * 373 is only the initial capacity of the HashMap, not a limit on how many tags it can hold.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(373);
  }

  // Layouts 301 to 347
  private final ViewDataBinding createGroup7Binding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Every case first checks that the view's tag matches the expected layout tag, then builds the
    // binding. A mismatch throws and reports the received tag. Ids 348 to 350 are routed here too
    // and fall through to default.
    switch (localizedLayoutId) {
      case 301:
        if (!"layout/row_param_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_image is invalid. Received: " + tag);
        }
        return new RowParamImageBinding(bindingComponent, view);
      case 302:
        if (!"layout/row_param_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_list is invalid. Received: " + tag);
        }
        return new RowParamListBinding(bindingComponent, view);
      case 303:
        if (!"layout/row_param_list_multiple_choice_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_list_multiple_choice is invalid. Received: "
              + tag);
        }
        return new RowParamListMultipleChoiceBinding(bindingComponent, view);
      case 304:
        if (!"layout/row_param_list_single_choice_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_list_single_choice is invalid. Received: "
              + tag);
        }
        return new RowParamListSingleChoiceBinding(bindingComponent, view);
      case 305:
        if (!"layout/row_param_multi_entry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_multi_entry is invalid. Received: " + tag);
        }
        return new RowParamMultiEntryBinding(bindingComponent, view);
      case 306:
        if (!"layout/row_param_qr_code_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_qr_code is invalid. Received: " + tag);
        }
        return new RowParamQrCodeBinding(bindingComponent, view);
      case 307:
        if (!"layout/row_param_signature_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_signature is invalid. Received: " + tag);
        }
        return new RowParamSignatureBinding(bindingComponent, view);
      case 308:
        if (!"layout/row_param_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_text is invalid. Received: " + tag);
        }
        return new RowParamTextBinding(bindingComponent, view);
      case 309:
        if (!"layout/row_param_text_inline_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_param_text_inline is invalid. Received: " + tag);
        }
        return new RowParamTextInlineBinding(bindingComponent, view);
      case 310:
        if (!"layout/row_parameter_custom_map_floor_switcher_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_parameter_custom_map_floor_switcher is invalid. Received: "
              + tag);
        }
        return new RowParameterCustomMapFloorSwitcherBinding(bindingComponent, view);
      case 311:
        if (!"layout/row_preference_switch_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_preference_switch is invalid. Received: " + tag);
        }
        return new RowPreferenceSwitchBinding(bindingComponent, view);
      case 312:
        if (!"layout/row_push_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_push_notification is invalid. Received: " + tag);
        }
        return new RowPushNotificationBinding(bindingComponent, view);
      case 313:
        if (!"layout/row_redirection_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_redirection_list is invalid. Received: " + tag);
        }
        return new RowRedirectionListBinding(bindingComponent, view);
      case 314:
        if (!"layout/row_search_template_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_search_template_footer is invalid. Received: "
              + tag);
        }
        return new RowSearchTemplateFooterBinding(bindingComponent, view);
      case 315:
        if (!"layout/row_search_template_icon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_search_template_icon is invalid. Received: " + tag);
        }
        return new RowSearchTemplateIconBinding(bindingComponent, view);
      case 316:
        if (!"layout/row_server_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_server_filter is invalid. Received: " + tag);
        }
        return new RowServerFilterBinding(bindingComponent, view);
      case 317:
        if (!"layout/row_sgv_card_mock_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_sgv_card_mock is invalid. Received: " + tag);
        }
        return new RowSgvCardMockBinding(bindingComponent, view);
      case 318:
        if (!"layout/row_sgv_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_sgv_header is invalid. Received: " + tag);
        }
        return new RowSgvHeaderBinding2(bindingComponent, view);
      case 319:
        // row_sgv_item has a portrait and a landscape variant, and the tag alone picks the binding
        // class. Any other tag for this id throws.
        if ("layout/row_sgv_item_0".equals(tag)) {
          return new RowSgvItemBinding2(bindingComponent, view);
        }
        if (!"layout-land/row_sgv_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_sgv_item is invalid. Received: " + tag);
        }
        return new RowSgvItemLandBinding(bindingComponent, view);
      case 320:
        if (!"layout/row_sgv_loader_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_sgv_loader is invalid. Received: " + tag);
        }
        return new RowSgvLoaderBinding(bindingComponent, view);
      case 321:
        if (!"layout/row_single_score_horizontal_report_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_single_score_horizontal_report is invalid. Received: "
              + tag);
        }
        return new RowSingleScoreHorizontalReportBinding(bindingComponent, view);
      case 322:
        if (!"layout/row_single_score_report_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_single_score_report is invalid. Received: " + tag);
        }
        return new RowSingleScoreReportBinding(bindingComponent, view);
      case 323:
        if (!"layout/row_slider_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_slider_filter is invalid. Received: " + tag);
        }
        return new RowSliderFilterBinding(bindingComponent, view);
      case 324:
        if (!"layout/row_sort_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_sort_filter is invalid. Received: " + tag);
        }
        return new RowSortFilterBinding(bindingComponent, view);
      case 325:
        if (!"layout/row_tab_fragment_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_tab_fragment_cell is invalid. Received: " + tag);
        }
        return new RowTabFragmentCellBinding(bindingComponent, view);
      case 326:
        if (!"layout/row_text_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_text_filter is invalid. Received: " + tag);
        }
        return new RowTextFilterBinding(bindingComponent, view);
      case 327:
        if (!"layout/row_unknown_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_unknown_type is invalid. Received: " + tag);
        }
        return new RowUnknownTypeBinding(bindingComponent, view);
      case 328:
        if (!"layout/row_workflow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_workflow is invalid. Received: " + tag);
        }
        return new RowWorkflowBinding(bindingComponent, view);
      case 329:
        if (!"layout/settings_nav_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for settings_nav_header is invalid. Received: " + tag);
        }
        return new SettingsNavHeaderBinding(bindingComponent, view);
      case 330:
        if (!"layout/toolbar_action_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_action is invalid. Received: " + tag);
        }
        return new ToolbarActionBinding(bindingComponent, view);
      case 331:
        if (!"layout/toolbar_favorites_screen_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_favorites_screen is invalid. Received: " + tag);
        }
        return new ToolbarFavoritesScreenBinding(bindingComponent, view);
      case 332:
        if (!"layout/toolbar_flat_white_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_flat_white is invalid. Received: " + tag);
        }
        return new ToolbarFlatWhiteBinding(bindingComponent, view);
      case 333:
        if (!"layout/toolbar_parameter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_parameter is invalid. Received: " + tag);
        }
        return new ToolbarParameterBinding2(bindingComponent, view);
      case 334:
        if (!"layout/toolbar_parameter_custom_map_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_parameter_custom_map is invalid. Received: "
              + tag);
        }
        return new ToolbarParameterCustomMapBinding(bindingComponent, view);
      case 335:
        if (!"layout/toolbar_parameter_modal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_parameter_modal is invalid. Received: " + tag);
        }
        return new ToolbarParameterModalBinding(bindingComponent, view);
      case 336:
        if (!"layout/toolbar_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_post is invalid. Received: " + tag);
        }
        return new ToolbarPostBinding(bindingComponent, view);
      case 337:
        if (!"layout/toolbar_reference_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_reference_list is invalid. Received: " + tag);
        }
        return new ToolbarReferenceListBinding2(bindingComponent, view);
      case 338:
        if (!"layout/toolbar_save_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_save is invalid. Received: " + tag);
        }
        return new ToolbarSaveBinding(bindingComponent, view);
      case 339:
        if (!"layout/toolbar_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
        }
        return new ToolbarSearchBinding2(bindingComponent, view);
      case 340:
        if (!"layout/toolbar_simple_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_simple is invalid. Received: " + tag);
        }
        return new ToolbarSimpleBinding2(bindingComponent, view);
      case 341:
        if (!"layout/video_unavailable_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_unavailable_view is invalid. Received: " + tag);
        }
        return new VideoUnavailableViewBinding(bindingComponent, view);
      case 342:
        if (!"layout/view_bottom_sheet_action_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_bottom_sheet_action_cell is invalid. Received: "
              + tag);
        }
        return new ViewBottomSheetActionCellBinding(bindingComponent, view);
      case 343:
        if (!"layout/view_bottom_sheet_form_action_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_bottom_sheet_form_action_cell is invalid. Received: "
              + tag);
        }
        return new ViewBottomSheetFormActionCellBinding(bindingComponent, view);
      case 344:
        if (!"layout/view_download_file_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_download_file is invalid. Received: " + tag);
        }
        return new ViewDownloadFileBinding(bindingComponent, view);
      case 345:
        if (!"layout/view_filter_mode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_filter_mode is invalid. Received: " + tag);
        }
        // This binding's constructor takes an array of root views, so the single view is wrapped
        // in a one-element array. The same tag check applies as in the multi-view overload.
        return new ViewFilterModeBinding(bindingComponent, new View[]{view});
      case 346:
        if (!"layout/view_play_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_play_video is invalid. Received: " + tag);
        }
        return new ViewPlayVideoBinding(bindingComponent, view);
      case 347:
        if (!"layout/view_preview_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_preview_video is invalid. Received: " + tag);
        }
        return new ViewPreviewVideoBinding(bindingComponent, view);
      default:
        // A null here means no binding for this id. It is not treated as a bad tag.
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown layout ids read as 0 and skip straight to the final null, so no tag is required for
    // them.
    int localizedLayoutId = brLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry its tag, because the tag check and the row_sgv_item variant
      // choice both depend on it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default: {
          // Layouts are handled in groups of 50
          switch ((localizedLayoutId - 1) / 50) {
            default: {
              // Groups above 6 match no method, so the call ends in the final null.
              break;
            }
            case 0: {
              return createBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            case 1: {
              return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            case 2: {
              return createLayoutBinding2(bindingComponent, view, localizedLayoutId, tag);
            }
            case 3: {
              return createBindingForLayout(bindingComponent, view, localizedLayoutId, tag);
            }
            case 4: {
              return createLayoutBinding3(bindingComponent, view, localizedLayoutId, tag);
            }
            case 5: {
              return createBinding2(bindingComponent, view, localizedLayoutId, tag);
            }
            case 6: {
              return createGroup7Binding(bindingComponent, view, localizedLayoutId, tag);
            }
          }
        }
      }
    }
    // Reached for unknown layout ids and for any group method that returns null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if (views != null && views.length != 0) {
      int localizedLayoutId = brLayoutIds.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first root view's tag is checked. The tags of the other views are never read.
        final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Only view_filter_mode binds to several root views
        if (localizedLayoutId == 345) {
          if (!"layout/view_filter_mode_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_filter_mode is invalid. Received: " + tag);
          }
          return new ViewFilterModeBinding(bindingComponent, views);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here instead of being passed to the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // 0 is the "not found" value, the same one the layout id array uses for missing keys.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The name is returned as looked up, with no fallback applied here.
    String tmpVal = BindingNames.propertyNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Dependency mappers are created fresh on every call. Each one handles the layouts and binding
    // names of its own package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zennetec.torvivex.DataBinderMapperImpl());
    result.add(new com.zennetec.barcode.DataBinderMapperImpl());
    result.add(new com.zennetec.nowviews.DataBinderMapperImpl());
    result.add(new com.zennetec.sdk.DataBinderMapperImpl());
    return result;
  }
}
