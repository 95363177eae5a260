package com.zennetec.mobilesky;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.FilterReferenceListBinding;
import app.databinding.FilterValueBinding;
import app.databinding.FilterValueListBinding;
import app.databinding.FoldersBinding;
import app.databinding.FormScreenBinding;
import app.databinding.GeneralListDialogBinding;
import app.databinding.GlobalSearchBinding2;
import app.databinding.GlobalSearchAutoCompleteBinding2;
import app.databinding.SearchResultsBinding;
import app.databinding.GlobalSearchSeeAllBinding;
import app.databinding.GlobalSearchSuggestionsBinding;
import app.databinding.ImagePickerOptionsBinding;
import app.databinding.ImpersonateListUsersBinding;
import app.databinding.ImpersonateMenuBinding;
import app.databinding.IndoorMapLorraVelBinding2;
import app.databinding.IndoorMapErrorBinding;
import app.databinding.IndoorMapNoReservableItemsBinding;
import app.databinding.IndoorMapReservationsBinding;
import app.databinding.IndoorMapSettingsBinding;
import app.databinding.SelreVanBinding;
import app.databinding.SignInBinding;
import app.databinding.LinkRoutingBinding;
import app.databinding.ListSegmentBinding2;
import app.databinding.ListTemplateBinding;
import app.databinding.MapScreenBinding;
import app.databinding.MaterialDatePickerBinding;
import app.databinding.MaterialDatePickerLandscapeBinding;
import app.databinding.MaterialTimePickerBinding;
import app.databinding.MaterialTimePickerLandscapeBinding;
import app.databinding.MoreTabBinding;
import app.databinding.NotificationPreferencesBinding;
import app.databinding.OfflineSettingsBinding;
import app.databinding.OutboxBinding;
import app.databinding.OfflineBannerBinding;
import app.databinding.ParamInputListBinding;
import app.databinding.ParamInputSearchListBinding;
import app.databinding.ParamInputSignatureLandscapeBinding;
import app.databinding.ParamInputSignatureBinding;
import app.databinding.ParameterAttachmentModalBinding;
import app.databinding.ParameterChoiceModalBinding;
import app.databinding.CustomMapBinding2;
import app.databinding.ParameterRankingModalBinding;
import app.databinding.ParamsReferenceListBinding;
import app.databinding.ParameterStringModalBinding;
import app.databinding.ParameterFormBinding;
import app.databinding.ParamsBinding;
import app.databinding.ParamsMultiEntryBinding2;
import app.databinding.MultiEntryParamBinding;
import app.databinding.PhoneNumberOptionsBinding;
import app.databinding.PushNotificationsListBinding;
import app.databinding.QuickActionsBinding;
import app.databinding.RedirectionBinding;
import app.databinding.RedirectionListBinding;

/**
 * Maps a layout id and the tag on that layout's root view to the binding class generated for it.
 * Only the ids handled in the switch below are recognized here, and each id accepts only its own
 * tag strings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns a new binding for the view when both the id and the tag match. It returns null when
   * the id has no case, and throws IllegalArgumentException when the id is known but the tag is
   * not. A null tag counts as unknown, so it takes the throwing path and never causes a
   * NullPointerException.
   */
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // The cases cover 101 to 150 with no gaps, so an id of 100 or 151 skips every case and reaches
    // the final return. Every case block ends in a return or a throw, so no case can fall through
    // into the next one.
    switch(layoutId) {
      case  101: {
        // The constant string is the receiver of equals, so a null tag simply fails the
        // comparison. Each tag is compared exactly, including the folder prefix and the numeric
        // suffix; any other spelling of the same layout name is rejected.
        if ("layout/fragment_filter_reference_list_0".equals(tag)) {
          return new FilterReferenceListBinding(bindingComponent, view);
        }
        // Throwing here, instead of returning null, separates a known layout with an unexpected
        // tag from an unknown layout id. The message names the expected layout and echoes the tag
        // it received, which may be "null".
        throw new IllegalArgumentException("The tag for fragment_filter_reference_list is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/fragment_filter_value_0".equals(tag)) {
          return new FilterValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_value is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_filter_value_list_0".equals(tag)) {
          return new FilterValueListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_value_list is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_folders_0".equals(tag)) {
          return new FoldersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_folders is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_form_screen_0".equals(tag)) {
          return new FormScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_screen is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_general_list_dialog_0".equals(tag)) {
          return new GeneralListDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_general_list_dialog is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_global_search_0".equals(tag)) {
          return new GlobalSearchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_global_search_auto_complete_0".equals(tag)) {
          return new GlobalSearchAutoCompleteBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search_auto_complete is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_global_search_results_0".equals(tag)) {
          return new SearchResultsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search_results is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_global_search_see_all_0".equals(tag)) {
          return new GlobalSearchSeeAllBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search_see_all is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_global_search_suggestions_0".equals(tag)) {
          return new GlobalSearchSuggestionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search_suggestions is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/fragment_image_picker_options_0".equals(tag)) {
          return new ImagePickerOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_picker_options is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/fragment_impersonate_list_users_0".equals(tag)) {
          return new ImpersonateListUsersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_impersonate_list_users is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/fragment_impersonate_menu_0".equals(tag)) {
          return new ImpersonateMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_impersonate_menu is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_indoor_map_edit_start_location_0".equals(tag)) {
          return new IndoorMapLorraVelBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indoor_map_edit_start_location is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/fragment_indoor_map_error_0".equals(tag)) {
          return new IndoorMapErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indoor_map_error is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/fragment_indoor_map_no_reservable_items_0".equals(tag)) {
          return new IndoorMapNoReservableItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indoor_map_no_reservable_items is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_indoor_map_reservations_0".equals(tag)) {
          return new IndoorMapReservationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indoor_map_reservations is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/fragment_indoor_map_settings_0".equals(tag)) {
          return new IndoorMapSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indoor_map_settings is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/fragment_item_sections_0".equals(tag)) {
          return new SelreVanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_sections is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/fragment_lightstep_login_0".equals(tag)) {
          return new SignInBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lightstep_login is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/fragment_link_routing_0".equals(tag)) {
          return new LinkRoutingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_routing is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/fragment_list_segment_0".equals(tag)) {
          return new ListSegmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_segment is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/fragment_list_template_0".equals(tag)) {
          return new ListTemplateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_template is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/fragment_map_template_0".equals(tag)) {
          return new MapScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_template is invalid. Received: " + tag);
      }
      // This layout has two accepted tags. The "layout/" tag builds the default binding, and the
      // "layout-land/" tag builds a separate landscape binding class. The same id therefore yields
      // two different binding types depending on which folder the inflated view came from.
      case  126: {
        if ("layout/fragment_material_date_picker_0".equals(tag)) {
          return new MaterialDatePickerBinding(bindingComponent, view);
        }
        // This check runs only after the portrait tag has failed to match. The two tags differ in
        // their prefix, so at most one of them can match and the order has no effect on the
        // result.
        if ("layout-land/fragment_material_date_picker_0".equals(tag)) {
          return new MaterialDatePickerLandscapeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_date_picker is invalid. Received: " + tag);
      }
      // Same two-tag rule as case 126: the portrait tag builds MaterialTimePickerBinding, and the
      // "layout-land/" tag builds MaterialTimePickerLandscapeBinding.
      case  127: {
        if ("layout/fragment_material_time_picker_0".equals(tag)) {
          return new MaterialTimePickerBinding(bindingComponent, view);
        }
        if ("layout-land/fragment_material_time_picker_0".equals(tag)) {
          return new MaterialTimePickerLandscapeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_time_picker is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/fragment_more_tab_0".equals(tag)) {
          return new MoreTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_tab is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/fragment_notification_preferences_0".equals(tag)) {
          return new NotificationPreferencesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_preferences is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/fragment_offline_settings_0".equals(tag)) {
          return new OfflineSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_settings is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/fragment_outbox_0".equals(tag)) {
          return new OutboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_outbox is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/fragment_param_input_edit_text_0".equals(tag)) {
          return new OfflineBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_param_input_edit_text is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/fragment_param_input_list_0".equals(tag)) {
          return new ParamInputListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_param_input_list is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/fragment_param_input_search_list_0".equals(tag)) {
          return new ParamInputSearchListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_param_input_search_list is invalid. Received: " + tag);
      }
      // Here the landscape tag is checked before the portrait one, the reverse of cases 126 and
      // 127. Because the tags are distinct, either order returns the same binding for a given tag.
      case  135: {
        if ("layout-land/fragment_param_input_signature_0".equals(tag)) {
          return new ParamInputSignatureLandscapeBinding(bindingComponent, view);
        }
        if ("layout/fragment_param_input_signature_0".equals(tag)) {
          return new ParamInputSignatureBinding(bindingComponent, view);
        }
        // This exception is reached only when the tag matches neither the "layout-land/" form nor
        // the "layout/" form.
        throw new IllegalArgumentException("The tag for fragment_param_input_signature is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/fragment_parameter_attachment_modal_0".equals(tag)) {
          return new ParameterAttachmentModalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_attachment_modal is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_parameter_choice_modal_0".equals(tag)) {
          return new ParameterChoiceModalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_choice_modal is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_parameter_custom_map_template_0".equals(tag)) {
          return new CustomMapBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_custom_map_template is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_parameter_ranking_modal_0".equals(tag)) {
          return new ParameterRankingModalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_ranking_modal is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_parameter_reference_list_modal_0".equals(tag)) {
          return new ParamsReferenceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_reference_list_modal is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_parameter_string_modal_0".equals(tag)) {
          return new ParameterStringModalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_string_modal is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_parameter_template_0".equals(tag)) {
          return new ParameterFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_template is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_params_0".equals(tag)) {
          return new ParamsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_params is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_params_multi_entry_0".equals(tag)) {
          return new ParamsMultiEntryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_params_multi_entry is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_params_multi_entry_review_0".equals(tag)) {
          return new MultiEntryParamBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_params_multi_entry_review is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_phone_number_options_0".equals(tag)) {
          return new PhoneNumberOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_number_options is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_push_notifications_list_0".equals(tag)) {
          return new PushNotificationsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_notifications_list is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_quick_actions_0".equals(tag)) {
          return new QuickActionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_actions is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_redirection_0".equals(tag)) {
          return new RedirectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redirection is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/fragment_redirection_list_0".equals(tag)) {
          return new RedirectionListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redirection_list is invalid. Received: " + tag);
      }
    }
    // Reached only for ids that no case handles, since every handled id returns or throws inside
    // its block. A caller receives null instead of an exception and must be prepared to handle it.
    // Adding a layout means adding a case here; without one, its id ends up at this line.
    return null;
  }

}
