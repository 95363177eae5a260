package com.zennetec.mobilesky;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.FragmentSettingsPreferencesBinding;
import app.databinding.IncludeBottomSheetButtonsBinding;
import app.databinding.ItemEnvironmentTypeBinding;
import app.databinding.ItemAlpNavigationBasicBinding;
import app.databinding.FragmentSgvMockBinding;
import app.databinding.IncludeBottomSheetFromLocationBinding;
import app.databinding.ItemFloorSelectorBinding;
import app.databinding.ItemAlpNavigationIconHorizontalBinding;
import app.databinding.FragmentSgvMockListBinding;
import app.databinding.IncludeErrorStateBinding;
import app.databinding.ItemFolderBinding;
import app.databinding.ItemAlpNavigationIconTilesBinding;
import app.databinding.FragmentUnavailableOfflineBinding;
import app.databinding.ItemHeaderFailedUploadBinding2;
import app.databinding.IncludeGenericListDialogToolbarBinding;
import app.databinding.ItemAlpNavigationIconVerticalBinding;
import app.databinding.FragmentUrlTemplateBinding;
import app.databinding.ItemIndoorMapCarouselReservationBinding;
import app.databinding.IncludeIndoorMapBannerBinding;
import app.databinding.ItemAlpNavigationImageBinding;
import app.databinding.ReportBinding;
import app.databinding.GridItemBinding;
import app.databinding.ItemIndoorMapReservationSelectedPoiBinding;
import app.databinding.ItemAlpNavigationImageVerticalBinding;
import app.databinding.FragmentSearchTemplateBinding;
import app.databinding.HeaderLayoutPaScoreBinding;
import app.databinding.HeaderLayoutPaScoreLandBinding;
import app.databinding.ItemApplicationBinding;
import app.databinding.ReferenceFilterBinding;
import app.databinding.ItemMapCardFixedBinding;
import app.databinding.HeaderLayoutTimeSeriesBinding;
import app.databinding.IncludeReservationAllPoiHeaderBinding;
import app.databinding.ItemBussinessRulesMessageBinding;
import app.databinding.NavigationMenuBinding;
import app.databinding.PreferenceRowBinding;
import app.databinding.ItemMapCardSgvBinding;
import app.databinding.SelectedPoiListBinding;
import app.databinding.ChecklistItemBinding2;
import app.databinding.SettingsMenuBinding;
import app.databinding.HomepageHeaderBinding;
import app.databinding.RouteStepBinding;
import app.databinding.FragmentSettingsDeviceRegistrationBinding;
import app.databinding.HomepageHeaderCollapseBinding;
import app.databinding.ItemEnvironmentAddBinding;
import app.databinding.FragmentSettingsLegalBinding;
import app.databinding.ImageParamThumbnailBinding;
import app.databinding.IncludeFentelinLorraVelToolbarBinding;
import app.databinding.ItemEnvironmentCustomBinding;
import app.databinding.ErrorListBinding;
import app.databinding.ChooseItemBinding;
import app.databinding.ItemEnvironmentPredefinedBinding;
import app.databinding.ItemNameBinding;

/**
 * Turns a layout id and the tag found on the layout's root view into a concrete ViewDataBinding.
 * The id selects the case, and the tag must match one of that case's exact strings before any
 * binding object is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 151 to 200 after checking the view's layout tag.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every tag check is written as literal.equals(tag), so a null tag never throws a
    // NullPointerException. It fails the comparison and ends in the case's
    // IllegalArgumentException, whose message then reads "Received: null". Any id outside 151 to
    // 200 matches no case and falls through to the final return.
    switch(layoutId) {
      // Each case follows the same rule: one id, one or more accepted tag strings, one binding
      // class per accepted tag, and a throw when nothing matches. A new layout in this range needs
      // all of these together, or its views will fail the tag check.
      case 151: {
        // The tag must match character for character. For example, "layout/fragment_report_0"
        // passes. "layout-land/fragment_report_0" or "fragment_report_0" without the directory
        // prefix falls through to the exception, even though it names the same layout.
        if ("layout/fragment_report_0".equals(tag)) {
          return new ReportBinding(component, view);
        }
        // A known id with the wrong tag throws instead of returning null. A view inflated from a
        // different layout, or from a qualifier directory this case does not list, is therefore
        // reported rather than silently left unbound.
        throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/fragment_search_template_0".equals(tag)) {
          return new FragmentSearchTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_template is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/fragment_server_filter_0".equals(tag)) {
          return new ReferenceFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_filter is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/fragment_settings_0".equals(tag)) {
          // The binding class is fixed by the id alone, and its name does not have to follow the
          // layout name. The tag string is only a guard that the view really came from
          // fragment_settings. Renaming the layout means updating the tag literal and the message
          // text, not the class.
          return new NavigationMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/fragment_settings_debug_0".equals(tag)) {
          return new SettingsMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_debug is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/fragment_settings_device_registration_0".equals(tag)) {
          return new FragmentSettingsDeviceRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_device_registration is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/fragment_settings_legal_0".equals(tag)) {
          return new FragmentSettingsLegalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_legal is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/fragment_settings_notifications_0".equals(tag)) {
          // Here, too, the returned class name differs from the layout name in the tag. The
          // id-to-class pairing in this case is what callers receive for
          // fragment_settings_notifications.
          return new ErrorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_notifications is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/fragment_settings_preferences_0".equals(tag)) {
          return new FragmentSettingsPreferencesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_preferences is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/fragment_sgv_mock_0".equals(tag)) {
          return new FragmentSgvMockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sgv_mock is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/fragment_sgv_mock_list_0".equals(tag)) {
          return new FragmentSgvMockListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sgv_mock_list is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/fragment_unavailable_offline_0".equals(tag)) {
          return new FragmentUnavailableOfflineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unavailable_offline is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/fragment_url_template_0".equals(tag)) {
          return new FragmentUrlTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_url_template is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/grid_item_0".equals(tag)) {
          return new GridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item is invalid. Received: " + tag);
      }
      case 165: {
        // This layout accepts two tags, one from the landscape qualifier directory and one from
        // the default directory, and each builds its own binding class. The comparisons are exact
        // equality on different strings, so swapping the two checks would not change which class
        // is returned.
        if ("layout-land/header_layout_pa_score_0".equals(tag)) {
          return new HeaderLayoutPaScoreLandBinding(component, view);
        }
        if ("layout/header_layout_pa_score_0".equals(tag)) {
          return new HeaderLayoutPaScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_pa_score is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/header_layout_time_series_0".equals(tag)) {
          return new HeaderLayoutTimeSeriesBinding(component, view);
        }
        // The landscape tag for header_layout_time_series produces PreferenceRowBinding, while the
        // default tag produces HeaderLayoutTimeSeriesBinding. The two orientations of this layout
        // therefore give callers different binding types. Any code that casts the result has to
        // allow for both.
        if ("layout-land/header_layout_time_series_0".equals(tag)) {
          return new PreferenceRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_time_series is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/homepage_header_0".equals(tag)) {
          return new HomepageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for homepage_header is invalid. Received: " + tag);
      }
      case 168: {
        // This case and the next one both start their tag with include_reservation_selected_poi.
        // Because matching is exact, each accepts only its own full string, and the "_header"
        // suffix alone decides which case a view belongs to.
        if ("layout/homepage_header_collapse_0".equals(tag)) {
          return new HomepageHeaderCollapseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for homepage_header_collapse is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/image_param_thumbnail_0".equals(tag)) {
          return new ImageParamThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_param_thumbnail is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/image_recognition_modal_fragment_0".equals(tag)) {
          return new ChooseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_recognition_modal_fragment is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/include_bottom_sheet_buttons_0".equals(tag)) {
          return new IncludeBottomSheetButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_bottom_sheet_buttons is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/include_bottom_sheet_from_location_0".equals(tag)) {
          return new IncludeBottomSheetFromLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_bottom_sheet_from_location is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/include_error_state_0".equals(tag)) {
          return new IncludeErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_error_state is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/include_generic_list_dialog_toolbar_0".equals(tag)) {
          return new IncludeGenericListDialogToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_generic_list_dialog_toolbar is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/include_indoor_map_banner_0".equals(tag)) {
          return new IncludeIndoorMapBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_indoor_map_banner is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/include_reservation_all_poi_header_0".equals(tag)) {
          return new IncludeReservationAllPoiHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_reservation_all_poi_header is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/include_reservation_selected_poi_0".equals(tag)) {
          return new SelectedPoiListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_reservation_selected_poi is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/include_reservation_selected_poi_header_0".equals(tag)) {
          // The tag names the selected-POI header layout, and the class returned is
          // RouteStepBinding. Code that inflates include_reservation_selected_poi_header gets that
          // type back from this case.
          return new RouteStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_reservation_selected_poi_header is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/include_fentelin_edit_start_location_toolbar_0".equals(tag)) {
          return new IncludeFentelinLorraVelToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_fentelin_edit_start_location_toolbar is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/indoor_map_reservation_floor_selector_item_0".equals(tag)) {
          // The floor selector item layout under indoor_map_reservation resolves to
          // ItemNameBinding. This is separate from item_floor_selector (id 194), which has its own
          // tag and its own ItemFloorSelectorBinding.
          return new ItemNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for indoor_map_reservation_floor_selector_item is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/item_alp_navigation_basic_0".equals(tag)) {
          return new ItemAlpNavigationBasicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alp_navigation_basic is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/item_alp_navigation_icon_horizontal_0".equals(tag)) {
          return new ItemAlpNavigationIconHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alp_navigation_icon_horizontal is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/item_alp_navigation_icon_tiles_0".equals(tag)) {
          return new ItemAlpNavigationIconTilesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alp_navigation_icon_tiles is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/item_alp_navigation_icon_vertical_0".equals(tag)) {
          return new ItemAlpNavigationIconVerticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alp_navigation_icon_vertical is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/item_alp_navigation_image_0".equals(tag)) {
          return new ItemAlpNavigationImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alp_navigation_image is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/item_alp_navigation_image_vertical_0".equals(tag)) {
          return new ItemAlpNavigationImageVerticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alp_navigation_image_vertical is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/item_application_0".equals(tag)) {
          return new ItemApplicationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_application is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/item_bussiness_rules_message_0".equals(tag)) {
          return new ItemBussinessRulesMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bussiness_rules_message is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/item_checklist_0".equals(tag)) {
          return new ChecklistItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checklist is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/item_environment_add_0".equals(tag)) {
          return new ItemEnvironmentAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_environment_add is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/item_environment_custom_0".equals(tag)) {
          return new ItemEnvironmentCustomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_environment_custom is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/item_environment_predefined_0".equals(tag)) {
          return new ItemEnvironmentPredefinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_environment_predefined is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/item_environment_type_0".equals(tag)) {
          return new ItemEnvironmentTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_environment_type is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/item_floor_selector_0".equals(tag)) {
          return new ItemFloorSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_floor_selector is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/item_folder_0".equals(tag)) {
          return new ItemFolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/item_header_failed_upload_0".equals(tag)) {
          return new ItemHeaderFailedUploadBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_failed_upload is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/item_indoor_map_carousel_reservation_0".equals(tag)) {
          return new ItemIndoorMapCarouselReservationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_indoor_map_carousel_reservation is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/item_indoor_map_reservation_selected_poi_0".equals(tag)) {
          return new ItemIndoorMapReservationSelectedPoiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_indoor_map_reservation_selected_poi is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/item_map_card_fixed_0".equals(tag)) {
          return new ItemMapCardFixedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_map_card_fixed is invalid. Received: " + tag);
      }
      case 200: {
        if ("layout/item_map_card_sgv_0".equals(tag)) {
          return new ItemMapCardSgvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_map_card_sgv is invalid. Received: " + tag);
      }
    }
    // Null here means the id is not one this method handles. A tag mismatch for a known id never
    // reaches this line, because each case either returns or throws. Callers can therefore treat
    // null as "not mine" and an exception as a broken id/tag pairing.
    return null;
  }

}
