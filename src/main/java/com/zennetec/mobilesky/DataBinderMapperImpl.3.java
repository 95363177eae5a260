package com.zennetec.mobilesky;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.DialogAcknowledgementBottomSheetBinding;
import databinding.DebugDrawerTransactionDetailLegendLayoutBinding;
import databinding.DialogCredentialsBottomSheetBinding;
import databinding.DialogDateTimePickerBinding;
import databinding.DialogDateTimePickerLandBinding;
import databinding.DialogFavoriteTitleBottomSheetBinding;
import databinding.DialogFragmentDetailedErrorBinding;
import databinding.DialogItemDescriptionBinding;
import databinding.DialogItemDescriptionLandBinding;
import databinding.DialogMapClusterBinding;
import databinding.DialogModalTextFieldBinding;
import databinding.DialogNameSignatureBottomSheetBinding;
import databinding.DialogProgressBinding;
import databinding.DialogSignBottomSheetBinding;
import databinding.DialogSignBottomSheetLandBinding;
import databinding.DialogUploadManagerBinding;
import databinding.DialogUploadManagerLandBinding;
import databinding.DialogUploadProcessingBinding;
import databinding.DountCategoryFilterBinding;
import databinding.DownloadDataProgressBinding;
import databinding.DownloadProgressBinding;
import databinding.DragRankingItemBinding;
import databinding.EmptySearchResultBinding;
import databinding.EnableNotificationsSwitchBinding;
import databinding.FooterButtonBinding;
import databinding.FooterButtonParameterBinding;
import databinding.FragmentActionsBottomSheetDialogBinding;
import databinding.FragmentActivityStreamBinding;
import databinding.FragmentAlertsBinding;
import databinding.FragmentAlpBinding;
import databinding.FragmentAppListBinding;
import databinding.FragmentAppseeSettingsBinding;
import databinding.FragmentAppseeToolbarBinding;
import databinding.FragmentAttachmentOptionsBinding;
import databinding.FragmentCabrilloBinding;
import databinding.FragmentCalendarFilterBinding;
import databinding.FragmentCalendarTemplateBinding;
import databinding.FragmentCalendarTemplateLandBinding;
import databinding.FragmentCellsBinding;
import databinding.FragmentChartTemplateBinding;
import databinding.FragmentChartTemplateLandBinding;
import databinding.FragmentCustomMapBinding;
import databinding.FragmentCustomMapEditLocationBinding;
import databinding.FragmentCustomMapErrorBinding;
import databinding.FragmentCustomMapErrorLandBinding;
import databinding.FragmentCustomMapTemplateBinding;
import databinding.FragmentCustomMapTemplateLandBinding;
import databinding.FragmentDebugDrawerExpandedTraceBinding;
import databinding.FragmentDebugDrawerTransactionDetailBinding;
import databinding.FragmentDocumentBinding;
import databinding.FragmentDocumentDummyBinding;
import databinding.FragmentDocumentGridBinding;
import databinding.FragmentDurationPickerBinding;
import databinding.FragmentDurationPickerLandBinding;
import databinding.FragmentEnvironmentAddBinding;
import databinding.FragmentEnvironmentsListBinding;
import databinding.FragmentFavoritesBinding;
import databinding.FragmentFilterBinding;
import databinding.FragmentFilterListBinding;

/**
 * Maps a layout's internal id plus the tag on its root view to the binding class for that layout.
 * This part covers ids 51 through 100; each id stands for exactly one layout name, and some of
 * those layouts also have a landscape variant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Returns a new binding wrapping the given view, built with the given binding component. For an
   * id handled here whose tag matches none of that id's expected strings, it throws
   * IllegalArgumentException. For any id outside 51..100 it returns null, so callers must be ready
   * for a null result as well as an exception.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // The case number alone only picks the layout name. The tag then picks the exact resource
    // folder and so the exact binding class. Both must agree before a binding is made.
    switch (internalId) {
      case  51: {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException here.
        // A null tag simply fails every comparison in its case and ends in that case's exception,
        // whose message then reads "Received: null".
        if ("layout/debug_drawer_transaction_detail_legend_layout_0".equals(tag)) {
          return new DebugDrawerTransactionDetailLegendLayoutBinding(bindingComponent, view);
        }
        // A matched id with a tag that fits none of its variants means the view does not come from
        // the layout that id claims. Failing here stops a binding built for one view tree from
        // being attached to a different one. The message names the expected layout and repeats the
        // received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for debug_drawer_transaction_detail_legend_layout is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/dialog_acknowledgement_bottom_sheet_0".equals(tag)) {
          return new DialogAcknowledgementBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_acknowledgement_bottom_sheet is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/dialog_credentials_bottom_sheet_0".equals(tag)) {
          return new DialogCredentialsBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_credentials_bottom_sheet is invalid. Received: " + tag);
      }
      case  54: {
        // The tag is compared whole, including the "layout-land/" or "layout/" folder prefix and
        // the trailing "_0". So "layout-land/dialog_date_time_picker_0" yields the Land binding
        // and "layout/dialog_date_time_picker_0" the plain one. A tag differing in any character,
        // even only in the prefix, matches neither.
        if ("layout-land/dialog_date_time_picker_0".equals(tag)) {
          return new DialogDateTimePickerLandBinding(bindingComponent, view);
        }
        if ("layout/dialog_date_time_picker_0".equals(tag)) {
          return new DialogDateTimePickerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_time_picker is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/dialog_favorite_title_bottom_sheet_0".equals(tag)) {
          return new DialogFavoriteTitleBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_favorite_title_bottom_sheet is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/dialog_fragment_detailed_error_0".equals(tag)) {
          return new DialogFragmentDetailedErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_detailed_error is invalid. Received: " + tag);
      }
      case  57: {
        // The landscape and portrait forms of dialog_item_description share id 57. The id
        // therefore cannot tell them apart, and only the tag decides which of the two binding
        // classes is built.
        if ("layout-land/dialog_item_description_0".equals(tag)) {
          return new DialogItemDescriptionLandBinding(bindingComponent, view);
        }
        if ("layout/dialog_item_description_0".equals(tag)) {
          return new DialogItemDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_item_description is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/dialog_map_cluster_0".equals(tag)) {
          return new DialogMapClusterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_map_cluster is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/dialog_modal_text_field_0".equals(tag)) {
          return new DialogModalTextFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_modal_text_field is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/dialog_name_signature_bottom_sheet_0".equals(tag)) {
          return new DialogNameSignatureBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_name_signature_bottom_sheet is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/dialog_progress_0".equals(tag)) {
          return new DialogProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      case  62: {
        // Here the portrait tag is tested before the landscape one, while in other cases the
        // landscape tag comes first. The order has no effect, because two distinct exact strings
        // can never both match the same tag.
        if ("layout/dialog_sign_bottom_sheet_0".equals(tag)) {
          return new DialogSignBottomSheetBinding(bindingComponent, view);
        }
        if ("layout-land/dialog_sign_bottom_sheet_0".equals(tag)) {
          return new DialogSignBottomSheetLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_bottom_sheet is invalid. Received: " + tag);
      }
      case  63: {
        // Both upload manager variants live under id 63. A new orientation or other qualifier for
        // this layout would need one more exact tag check in this case, placed before the
        // exception, or its views would be rejected.
        if ("layout-land/dialog_upload_manager_0".equals(tag)) {
          return new DialogUploadManagerLandBinding(bindingComponent, view);
        }
        if ("layout/dialog_upload_manager_0".equals(tag)) {
          return new DialogUploadManagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_manager is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/dialog_upload_processing_0".equals(tag)) {
          return new DialogUploadProcessingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_processing is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/dount_category_filter_0".equals(tag)) {
          return new DountCategoryFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dount_category_filter is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/download_data_progress_0".equals(tag)) {
          return new DownloadDataProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_data_progress is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/download_progress_0".equals(tag)) {
          return new DownloadProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for download_progress is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/drag_ranking_item_0".equals(tag)) {
          return new DragRankingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for drag_ranking_item is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/empty_search_result_0".equals(tag)) {
          return new EmptySearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_search_result is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/enable_notifications_switch_0".equals(tag)) {
          return new EnableNotificationsSwitchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for enable_notifications_switch is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/footer_button_0".equals(tag)) {
          return new FooterButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for footer_button is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/footer_button_parameter_0".equals(tag)) {
          return new FooterButtonParameterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for footer_button_parameter is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_actions_bottom_sheet_dialog_0".equals(tag)) {
          return new FragmentActionsBottomSheetDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_actions_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_activity_stream_0".equals(tag)) {
          return new FragmentActivityStreamBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_stream is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_alerts_0".equals(tag)) {
          return new FragmentAlertsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/fragment_alp_0".equals(tag)) {
          return new FragmentAlpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alp is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/fragment_app_list_0".equals(tag)) {
          return new FragmentAppListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/fragment_appsee_settings_0".equals(tag)) {
          return new FragmentAppseeSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appsee_settings is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_appsee_toolbar_0".equals(tag)) {
          return new FragmentAppseeToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appsee_toolbar is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_attachment_options_0".equals(tag)) {
          return new FragmentAttachmentOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachment_options is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_cabrillo_0".equals(tag)) {
          return new FragmentCabrilloBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cabrillo is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_calendar_filter_0".equals(tag)) {
          return new FragmentCalendarFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar_filter is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_calendar_template_0".equals(tag)) {
          return new FragmentCalendarTemplateBinding(bindingComponent, view);
        }
        if ("layout-land/fragment_calendar_template_0".equals(tag)) {
          return new FragmentCalendarTemplateLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar_template is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/fragment_cells_0".equals(tag)) {
          return new FragmentCellsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cells is invalid. Received: " + tag);
      }
      case  85: {
        // As with the other two-variant cases, a view inflated from the landscape chart template
        // gets the Land binding class and never the portrait one. The two classes are distinct
        // types and are not interchangeable.
        if ("layout-land/fragment_chart_template_0".equals(tag)) {
          return new FragmentChartTemplateLandBinding(bindingComponent, view);
        }
        if ("layout/fragment_chart_template_0".equals(tag)) {
          return new FragmentChartTemplateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chart_template is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_custom_map_0".equals(tag)) {
          return new FragmentCustomMapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_map is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/fragment_custom_map_edit_location_0".equals(tag)) {
          return new FragmentCustomMapEditLocationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_map_edit_location is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout-land/fragment_custom_map_error_0".equals(tag)) {
          return new FragmentCustomMapErrorLandBinding(bindingComponent, view);
        }
        if ("layout/fragment_custom_map_error_0".equals(tag)) {
          return new FragmentCustomMapErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_map_error is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout-land/fragment_custom_map_template_0".equals(tag)) {
          return new FragmentCustomMapTemplateLandBinding(bindingComponent, view);
        }
        if ("layout/fragment_custom_map_template_0".equals(tag)) {
          return new FragmentCustomMapTemplateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_map_template is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/fragment_debug_drawer_expanded_trace_0".equals(tag)) {
          return new FragmentDebugDrawerExpandedTraceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_drawer_expanded_trace is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/fragment_debug_drawer_transaction_detail_0".equals(tag)) {
          return new FragmentDebugDrawerTransactionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_drawer_transaction_detail is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/fragment_document_0".equals(tag)) {
          return new FragmentDocumentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/fragment_document_dummy_0".equals(tag)) {
          return new FragmentDocumentDummyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_dummy is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/fragment_document_grid_0".equals(tag)) {
          return new FragmentDocumentGridBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_grid is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/fragment_duration_picker_0".equals(tag)) {
          return new FragmentDurationPickerBinding(bindingComponent, view);
        }
        if ("layout-land/fragment_duration_picker_0".equals(tag)) {
          return new FragmentDurationPickerLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_duration_picker is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/fragment_environment_add_0".equals(tag)) {
          return new FragmentEnvironmentAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_environment_add is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/fragment_environments_list_0".equals(tag)) {
          return new FragmentEnvironmentsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_environments_list is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/fragment_favorites_0".equals(tag)) {
          return new FragmentFavoritesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/fragment_filter_0".equals(tag)) {
          return new FragmentFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      // This is the highest id handled in this switch. A layout given an id above 100, or below
      // 51, falls past every case to the null return below instead of to an exception.
      case  100: {
        if ("layout/fragment_filter_list_0".equals(tag)) {
          return new FragmentFilterListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matched the id. A matched id never gets here, since every
    // case either returns a binding or throws, so a null result always means the id was outside
    // this switch.
    return null;
  }
}
