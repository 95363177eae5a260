package com.zennetec.mobilesky;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionButtonWithBadgeLayoutBinding;
import app.databinding.ActivityAddWorkNotesBinding;
import app.databinding.ActivityAlertsBinding;
import app.databinding.ActivityAppseePreferencesBinding;
import app.databinding.ActivityAppseeToolbarBinding;
import app.databinding.ActivityDebugDrawerHistoryBinding;
import app.databinding.ActivityDebugDrawerTraceBinding;
import app.databinding.ActivityEnvironmentEditBinding;
import app.databinding.ActivityEnvironmentsBinding;
import app.databinding.ActivityFilterBinding;
import app.databinding.ActivityGeolocationSettingsBinding;
import app.databinding.ImageRecognitionBinding;
import app.databinding.WebViewBinding2;
import app.databinding.ActivityLockScreenBinding;
import app.databinding.ActivityMdtFilterValueBinding;
import app.databinding.ActivityMultiselectBinding;
import app.databinding.ActivityParameterBinding;
import app.databinding.ActivityParamsBinding;
import app.databinding.ActivityPdfViewBinding;
import app.databinding.ActivityPinAuthLandBinding;
import app.databinding.ActivityPinAuthBinding;
import app.databinding.ActivityPinCreateLandBinding;
import app.databinding.ActivityPinCreateBinding;
import app.databinding.ActivityPreviewImageBinding;
import app.databinding.ActivityPushNotificationRouterBinding;
import app.databinding.ActivitySecuritySettingsBinding;
import app.databinding.ActivitySingleTabBinding;
import app.databinding.ActivityStackTraceBinding2;
import app.databinding.ActivityTabBarBinding;
import app.databinding.ActivityWebviewBinding;
import app.databinding.AlertWithBadgeLayoutBinding;
import app.databinding.AttachmentItemFileBinding;
import app.databinding.AttachmentItemImageBinding;
import app.databinding.AttachmentItemVideoBinding;
import app.databinding.CellAttachmentBinding;
import app.databinding.CellBooleanBinding;
import app.databinding.CellChecklistBinding;
import app.databinding.CellImageBinding;
import app.databinding.CellLocationBinding;
import app.databinding.CellMediaHtmlBinding;
import app.databinding.CellMediaImageBinding;
import app.databinding.CellMediaPdfBinding;
import app.databinding.CellMediaVideoBinding;
import app.databinding.CellRatingBinding;
import app.databinding.CellTextBinding;
import app.databinding.CellWorkflowBinding;
import app.databinding.ChartCategoryFilterLandBinding;
import app.databinding.ChartCategoryFilterBinding;
import app.databinding.CheckboxItemBinding;
import app.databinding.CustomMapBottomSheetBinding;
import app.databinding.CustomMapBottomSheetLandBinding;
import app.databinding.DebugDrawerTraceTitleLabelValueLayoutBinding;
import app.databinding.DebugDrawerTransactionDetailAttributeLayoutBinding;
import app.databinding.DebugDrawerTransactionDetailHeaderLayoutBinding;

/**
 * Maps a numeric layout id plus the tag on the inflated root view to the matching generated
 * binding class. A layout with a landscape variant has two binding classes under one id, and the
 * tag decides between them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layouts 1 to 50, checking the root view's tag first.
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View root,
                                               int layoutId, Object tag) {
    // Case numbers run 1 to 50 in alphabetical order of layout name, from
    // action_button_with_badge_layout to debug_drawer_transaction_detail_header_layout. Whatever
    // supplies layoutId must use this numbering, so inserting a layout mid-list shifts every id
    // after it.
    switch (layoutId) {
      case 1: {
        // The literal is on the left of equals, so a null tag gives false rather than a
        // NullPointerException. It then reaches the throw below, with "Received: null" in the
        // message.
        if ("layout/action_button_with_badge_layout_0".equals(tag)) {
          return new ActionButtonWithBadgeLayoutBinding(bindingComponent, root);
        }
        // A wrong tag throws rather than returning null. That keeps a mismatched root view
        // distinct from an unknown id, which falls through to the null return at the end.
        throw new IllegalArgumentException("The tag for action_button_with_badge_layout is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_add_work_notes_0".equals(tag)) {
          return new ActivityAddWorkNotesBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_add_work_notes is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_alerts_0".equals(tag)) {
          return new ActivityAlertsBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_alerts is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_appsee_preferences_0".equals(tag)) {
          return new ActivityAppseePreferencesBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_appsee_preferences is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_appsee_toolbar_0".equals(tag)) {
          return new ActivityAppseeToolbarBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_appsee_toolbar is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_debug_drawer_history_0".equals(tag)) {
          return new ActivityDebugDrawerHistoryBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_debug_drawer_history is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_debug_drawer_trace_0".equals(tag)) {
          return new ActivityDebugDrawerTraceBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_debug_drawer_trace is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_environment_edit_0".equals(tag)) {
          return new ActivityEnvironmentEditBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_environment_edit is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_environments_0".equals(tag)) {
          return new ActivityEnvironmentsBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_environments is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_geolocation_settings_0".equals(tag)) {
          return new ActivityGeolocationSettingsBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_geolocation_settings is invalid. Received: " + tag);
      }
      case 12: {
        // The tag names activity_image_upload but the class is ImageRecognitionBinding. A search
        // that builds the class name from the layout name will miss this case.
        if ("layout/activity_image_upload_0".equals(tag)) {
          return new ImageRecognitionBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_image_upload is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_legal_disclosures_0".equals(tag)) {
          // The layout activity_legal_disclosures binds to WebViewBinding2, another class whose
          // name does not follow its layout name.
          return new WebViewBinding2(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_legal_disclosures is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_lock_screen_0".equals(tag)) {
          return new ActivityLockScreenBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_mdt_filter_value_0".equals(tag)) {
          return new ActivityMdtFilterValueBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_mdt_filter_value is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_multiselect_0".equals(tag)) {
          return new ActivityMultiselectBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_multiselect is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_parameter_0".equals(tag)) {
          return new ActivityParameterBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_parameter is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_params_0".equals(tag)) {
          return new ActivityParamsBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_params is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_pdf_view_0".equals(tag)) {
          return new ActivityPdfViewBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_view is invalid. Received: " + tag);
      }
      case 20: {
        // Two tags share id 20, and each gets its own binding class. The "layout-land/" tag
        // selects ActivityPinAuthLandBinding, the plain "layout/" tag selects
        // ActivityPinAuthBinding, and any other tag throws.
        if ("layout-land/activity_pin_auth_0".equals(tag)) {
          return new ActivityPinAuthLandBinding(bindingComponent, root);
        }
        if ("layout/activity_pin_auth_0".equals(tag)) {
          return new ActivityPinAuthBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_pin_auth is invalid. Received: " + tag);
      }
      case 21: {
        // Same two-variant pattern as id 20. The landscape tag gives ActivityPinCreateLandBinding,
        // the plain tag gives ActivityPinCreateBinding.
        if ("layout-land/activity_pin_create_0".equals(tag)) {
          return new ActivityPinCreateLandBinding(bindingComponent, root);
        }
        if ("layout/activity_pin_create_0".equals(tag)) {
          return new ActivityPinCreateBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_pin_create is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_preview_image_0".equals(tag)) {
          return new ActivityPreviewImageBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_preview_image is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_push_notification_router_0".equals(tag)) {
          return new ActivityPushNotificationRouterBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_push_notification_router is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_security_settings_0".equals(tag)) {
          return new ActivitySecuritySettingsBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_security_settings is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_single_tab_0".equals(tag)) {
          return new ActivitySingleTabBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_single_tab is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_stack_trace_0".equals(tag)) {
          // The class name carries a trailing 2 and the layout name does not, so match on the tag
          // string rather than the class name.
          return new ActivityStackTraceBinding2(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_stack_trace is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_tab_bar_0".equals(tag)) {
          return new ActivityTabBarBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_tab_bar is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/alert_with_badge_layout_0".equals(tag)) {
          return new AlertWithBadgeLayoutBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for alert_with_badge_layout is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/attachment_item_file_0".equals(tag)) {
          return new AttachmentItemFileBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for attachment_item_file is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/attachment_item_image_0".equals(tag)) {
          return new AttachmentItemImageBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for attachment_item_image is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/attachment_item_video_0".equals(tag)) {
          return new AttachmentItemVideoBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for attachment_item_video is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/cell_attachment_0".equals(tag)) {
          return new CellAttachmentBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_attachment is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/cell_boolean_0".equals(tag)) {
          return new CellBooleanBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_boolean is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/cell_checklist_0".equals(tag)) {
          return new CellChecklistBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_checklist is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/cell_image_0".equals(tag)) {
          return new CellImageBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_image is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/cell_location_0".equals(tag)) {
          return new CellLocationBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_location is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/cell_media_html_0".equals(tag)) {
          return new CellMediaHtmlBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_media_html is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/cell_media_image_0".equals(tag)) {
          return new CellMediaImageBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_media_image is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/cell_media_pdf_0".equals(tag)) {
          return new CellMediaPdfBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_media_pdf is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/cell_media_video_0".equals(tag)) {
          return new CellMediaVideoBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_media_video is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/cell_rating_0".equals(tag)) {
          return new CellRatingBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_rating is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/cell_text_0".equals(tag)) {
          return new CellTextBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_text is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/cell_workflow_0".equals(tag)) {
          return new CellWorkflowBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for cell_workflow is invalid. Received: " + tag);
      }
      case 45: {
        // The third layout with a landscape variant, following the pattern of ids 20 and 21.
        if ("layout-land/chart_category_filter_0".equals(tag)) {
          return new ChartCategoryFilterLandBinding(bindingComponent, root);
        }
        if ("layout/chart_category_filter_0".equals(tag)) {
          return new ChartCategoryFilterBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for chart_category_filter is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/checkbox_item_0".equals(tag)) {
          return new CheckboxItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for checkbox_item is invalid. Received: " + tag);
      }
      case 47: {
        // Here the plain tag is tested before the landscape one, unlike ids 20, 21 and 45. The
        // order has no effect, because each equals is an exact match and the two strings can never
        // both match.
        if ("layout/custom_map_bottom_sheet_0".equals(tag)) {
          return new CustomMapBottomSheetBinding(bindingComponent, root);
        }
        // The landscape root view gives CustomMapBottomSheetLandBinding instead of
        // CustomMapBottomSheetBinding. Code that holds the result must not assume the portrait
        // class.
        if ("layout-land/custom_map_bottom_sheet_0".equals(tag)) {
          return new CustomMapBottomSheetLandBinding(bindingComponent, root);
        }
        // The message names the layout without its "layout/" or "layout-land/" prefix. The
        // received tag shows which variant was actually inflated.
        throw new IllegalArgumentException("The tag for custom_map_bottom_sheet is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/debug_drawer_trace_title_label_value_layout_0".equals(tag)) {
          return new DebugDrawerTraceTitleLabelValueLayoutBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for debug_drawer_trace_title_label_value_layout is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/debug_drawer_transaction_detail_attribute_layout_0".equals(tag)) {
          return new DebugDrawerTransactionDetailAttributeLayoutBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for debug_drawer_transaction_detail_attribute_layout is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/debug_drawer_transaction_detail_header_layout_0".equals(tag)) {
          return new DebugDrawerTransactionDetailHeaderLayoutBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for debug_drawer_transaction_detail_header_layout is invalid. Received: " + tag);
      }
    }
    // Only ids outside 1 to 50 reach this point, since every case either returns or throws.
    // Callers therefore have to handle a null binding.
    return null;
  }
}
