package com.zennetec.mobilesky;

import androidx.databinding.DataBinderMapper;

import com.zennetec.requestor.mam.intune.R;
import java.util.HashMap;

/**
 * Subclass of androidx DataBinderMapper that holds a table from binding layout keys to layout
 * resource ids. The table lives in a nested class, so the JVM builds the 373-entry map the first
 * time LayoutIdLookup is touched rather than when this class loads. Class initialization runs
 * exactly once under the JVM's class-init lock. Any thread that reads layoutIds afterwards
 * therefore sees every entry already in place.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps binding layout keys to their layout resource ids.
  private static class LayoutIdLookup {
    /**
     * The capacity of 373 equals the number of put calls in the static block. HashMap rounds it up
     * to a 512-slot table. At the default 0.75 load factor that table resizes after 384 entries,
     * so all 373 fit without a rehash. A 385th entry would force one resize while the class
     * initializes, so raise this number whenever entries are added. The field is final but the
     * HashMap it holds is mutable. Every put happens in the static block, and a later put anywhere
     * would change lookups for every caller in the process.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(373);

    static {
      // Each key has the form "<directory>/<layout name>_0", where the directory is "layout" or a
      // qualified variant such as "layout-land". Keys are compared with String.equals, so case and
      // spelling must match the resource exactly. HashMap.get returns null for a key not listed
      // here, and that null has to be handled before the Integer is unboxed to an int. Putting a
      // key that is already present silently replaces its earlier value. Apart from that, the
      // order of the puts has no effect on lookups.
      layoutIds.put("layout/action_button_with_badge_layout_0", R.layout.action_button_with_badge_layout);
      layoutIds.put("layout/activity_add_work_notes_0", R.layout.activity_add_work_notes);
      layoutIds.put("layout/activity_alerts_0", R.layout.activity_alerts);
      layoutIds.put("layout/activity_appsee_preferences_0", R.layout.activity_appsee_preferences);
      layoutIds.put("layout/activity_appsee_toolbar_0", R.layout.activity_appsee_toolbar);
      layoutIds.put("layout/activity_debug_drawer_history_0", R.layout.activity_debug_drawer_history);
      layoutIds.put("layout/activity_debug_drawer_trace_0", R.layout.activity_debug_drawer_trace);
      layoutIds.put("layout/activity_environment_edit_0", R.layout.activity_environment_edit);
      layoutIds.put("layout/activity_environments_0", R.layout.activity_environments);
      layoutIds.put("layout/activity_filter_0", R.layout.activity_filter);
      layoutIds.put("layout/activity_geolocation_settings_0", R.layout.activity_geolocation_settings);
      layoutIds.put("layout/activity_image_upload_0", R.layout.activity_image_upload);
      layoutIds.put("layout/activity_legal_disclosures_0", R.layout.activity_legal_disclosures);
      layoutIds.put("layout/activity_lock_screen_0", R.layout.activity_lock_screen);
      layoutIds.put("layout/activity_mdt_filter_value_0", R.layout.activity_mdt_filter_value);
      layoutIds.put("layout/activity_multiselect_0", R.layout.activity_multiselect);
      layoutIds.put("layout/activity_parameter_0", R.layout.activity_parameter);
      layoutIds.put("layout/activity_params_0", R.layout.activity_params);
      layoutIds.put("layout/activity_pdf_view_0", R.layout.activity_pdf_view);
      // The landscape and default variants of one layout are separate keys. Both map to the same
      // R.layout id, because an Android resource id is shared across its qualifier directories. A
      // lookup must use the exact directory prefix: "layout-land/activity_pin_auth_0" and
      // "layout/activity_pin_auth_0" are different strings. Removing either key makes HashMap.get
      // return null for that variant only, while the other still resolves.
      layoutIds.put("layout-land/activity_pin_auth_0", R.layout.activity_pin_auth);
      layoutIds.put("layout/activity_pin_auth_0", R.layout.activity_pin_auth);
      layoutIds.put("layout-land/activity_pin_create_0", R.layout.activity_pin_create);
      layoutIds.put("layout/activity_pin_create_0", R.layout.activity_pin_create);
      layoutIds.put("layout/activity_preview_image_0", R.layout.activity_preview_image);
      layoutIds.put("layout/activity_push_notification_router_0", R.layout.activity_push_notification_router);
      layoutIds.put("layout/activity_security_settings_0", R.layout.activity_security_settings);
      layoutIds.put("layout/activity_single_tab_0", R.layout.activity_single_tab);
      layoutIds.put("layout/activity_stack_trace_0", R.layout.activity_stack_trace);
      layoutIds.put("layout/activity_tab_bar_0", R.layout.activity_tab_bar);
      layoutIds.put("layout/activity_webview_0", R.layout.activity_webview);
      layoutIds.put("layout/alert_with_badge_layout_0", R.layout.alert_with_badge_layout);
      layoutIds.put("layout/attachment_item_file_0", R.layout.attachment_item_file);
      layoutIds.put("layout/attachment_item_image_0", R.layout.attachment_item_image);
      layoutIds.put("layout/attachment_item_video_0", R.layout.attachment_item_video);
      layoutIds.put("layout/cell_attachment_0", R.layout.cell_attachment);
      layoutIds.put("layout/cell_boolean_0", R.layout.cell_boolean);
      layoutIds.put("layout/cell_checklist_0", R.layout.cell_checklist);
      layoutIds.put("layout/cell_image_0", R.layout.cell_image);
      layoutIds.put("layout/cell_location_0", R.layout.cell_location);
      layoutIds.put("layout/cell_media_html_0", R.layout.cell_media_html);
      layoutIds.put("layout/cell_media_image_0", R.layout.cell_media_image);
      layoutIds.put("layout/cell_media_pdf_0", R.layout.cell_media_pdf);
      layoutIds.put("layout/cell_media_video_0", R.layout.cell_media_video);
      layoutIds.put("layout/cell_rating_0", R.layout.cell_rating);
      layoutIds.put("layout/cell_text_0", R.layout.cell_text);
      layoutIds.put("layout/cell_workflow_0", R.layout.cell_workflow);
      layoutIds.put("layout-land/chart_category_filter_0", R.layout.chart_category_filter);
      layoutIds.put("layout/chart_category_filter_0", R.layout.chart_category_filter);
      layoutIds.put("layout/checkbox_item_0", R.layout.checkbox_item);
      // Here the default key comes before the land key, the reverse of the activity_pin_auth pair.
      // HashMap lookups do not depend on insertion order, so either order gives the same result.
      layoutIds.put("layout/custom_map_bottom_sheet_0", R.layout.custom_map_bottom_sheet);
      layoutIds.put("layout-land/custom_map_bottom_sheet_0", R.layout.custom_map_bottom_sheet);
      layoutIds.put("layout/debug_drawer_trace_title_label_value_layout_0", R.layout.debug_drawer_trace_title_label_value_layout);
      layoutIds.put("layout/debug_drawer_transaction_detail_attribute_layout_0", R.layout.debug_drawer_transaction_detail_attribute_layout);
      layoutIds.put("layout/debug_drawer_transaction_detail_header_layout_0", R.layout.debug_drawer_transaction_detail_header_layout);
      layoutIds.put("layout/debug_drawer_transaction_detail_legend_layout_0", R.layout.debug_drawer_transaction_detail_legend_layout);
      layoutIds.put("layout/dialog_acknowledgement_bottom_sheet_0", R.layout.dialog_acknowledgement_bottom_sheet);
      layoutIds.put("layout/dialog_credentials_bottom_sheet_0", R.layout.dialog_credentials_bottom_sheet);
      layoutIds.put("layout-land/dialog_date_time_picker_0", R.layout.dialog_date_time_picker);
      layoutIds.put("layout/dialog_date_time_picker_0", R.layout.dialog_date_time_picker);
      layoutIds.put("layout/dialog_favorite_title_bottom_sheet_0", R.layout.dialog_favorite_title_bottom_sheet);
      layoutIds.put("layout/dialog_fragment_detailed_error_0", R.layout.dialog_fragment_detailed_error);
      layoutIds.put("layout-land/dialog_item_description_0", R.layout.dialog_item_description);
      layoutIds.put("layout/dialog_item_description_0", R.layout.dialog_item_description);
      layoutIds.put("layout/dialog_map_cluster_0", R.layout.dialog_map_cluster);
      layoutIds.put("layout/dialog_modal_text_field_0", R.layout.dialog_modal_text_field);
      layoutIds.put("layout/dialog_name_signature_bottom_sheet_0", R.layout.dialog_name_signature_bottom_sheet);
      layoutIds.put("layout/dialog_progress_0", R.layout.dialog_progress);
      layoutIds.put("layout/dialog_sign_bottom_sheet_0", R.layout.dialog_sign_bottom_sheet);
      layoutIds.put("layout-land/dialog_sign_bottom_sheet_0", R.layout.dialog_sign_bottom_sheet);
      layoutIds.put("layout-land/dialog_upload_manager_0", R.layout.dialog_upload_manager);
      layoutIds.put("layout/dialog_upload_manager_0", R.layout.dialog_upload_manager);
      layoutIds.put("layout/dialog_upload_processing_0", R.layout.dialog_upload_processing);
      // The key keeps the spelling "dount" because it has to equal the resource name used in
      // R.layout.dount_category_filter. Changing one without the other breaks the lookup or the
      // build.
      layoutIds.put("layout/dount_category_filter_0", R.layout.dount_category_filter);
      layoutIds.put("layout/download_data_progress_0", R.layout.download_data_progress);
      layoutIds.put("layout/download_progress_0", R.layout.download_progress);
      layoutIds.put("layout/drag_ranking_item_0", R.layout.drag_ranking_item);
      layoutIds.put("layout/empty_search_result_0", R.layout.empty_search_result);
      layoutIds.put("layout/enable_notifications_switch_0", R.layout.enable_notifications_switch);
      layoutIds.put("layout/footer_button_0", R.layout.footer_button);
      layoutIds.put("layout/footer_button_parameter_0", R.layout.footer_button_parameter);
      layoutIds.put("layout/fragment_actions_bottom_sheet_dialog_0", R.layout.fragment_actions_bottom_sheet_dialog);
      layoutIds.put("layout/fragment_activity_stream_0", R.layout.fragment_activity_stream);
      layoutIds.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
      layoutIds.put("layout/fragment_alp_0", R.layout.fragment_alp);
      layoutIds.put("layout/fragment_app_list_0", R.layout.fragment_app_list);
      layoutIds.put("layout/fragment_appsee_settings_0", R.layout.fragment_appsee_settings);
      layoutIds.put("layout/fragment_appsee_toolbar_0", R.layout.fragment_appsee_toolbar);
      layoutIds.put("layout/fragment_attachment_options_0", R.layout.fragment_attachment_options);
      layoutIds.put("layout/fragment_cabrillo_0", R.layout.fragment_cabrillo);
      layoutIds.put("layout/fragment_calendar_filter_0", R.layout.fragment_calendar_filter);
      layoutIds.put("layout-land/fragment_calendar_template_0", R.layout.fragment_calendar_template);
      layoutIds.put("layout/fragment_calendar_template_0", R.layout.fragment_calendar_template);
      layoutIds.put("layout/fragment_cells_0", R.layout.fragment_cells);
      layoutIds.put("layout-land/fragment_chart_template_0", R.layout.fragment_chart_template);
      layoutIds.put("layout/fragment_chart_template_0", R.layout.fragment_chart_template);
      layoutIds.put("layout/fragment_custom_map_0", R.layout.fragment_custom_map);
      layoutIds.put("layout/fragment_custom_map_edit_location_0", R.layout.fragment_custom_map_edit_location);
      layoutIds.put("layout-land/fragment_custom_map_error_0", R.layout.fragment_custom_map_error);
      layoutIds.put("layout/fragment_custom_map_error_0", R.layout.fragment_custom_map_error);
      layoutIds.put("layout-land/fragment_custom_map_template_0", R.layout.fragment_custom_map_template);
      layoutIds.put("layout/fragment_custom_map_template_0", R.layout.fragment_custom_map_template);
      layoutIds.put("layout/fragment_debug_drawer_expanded_trace_0", R.layout.fragment_debug_drawer_expanded_trace);
      layoutIds.put("layout/fragment_debug_drawer_transaction_detail_0", R.layout.fragment_debug_drawer_transaction_detail);
      layoutIds.put("layout/fragment_document_0", R.layout.fragment_document);
      layoutIds.put("layout/fragment_document_dummy_0", R.layout.fragment_document_dummy);
      layoutIds.put("layout/fragment_document_grid_0", R.layout.fragment_document_grid);
      layoutIds.put("layout/fragment_duration_picker_0", R.layout.fragment_duration_picker);
      layoutIds.put("layout-land/fragment_duration_picker_0", R.layout.fragment_duration_picker);
      layoutIds.put("layout/fragment_environment_add_0", R.layout.fragment_environment_add);
      layoutIds.put("layout/fragment_environments_list_0", R.layout.fragment_environments_list);
      layoutIds.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      layoutIds.put("layout/fragment_filter_0", R.layout.fragment_filter);
      layoutIds.put("layout/fragment_filter_list_0", R.layout.fragment_filter_list);
      layoutIds.put("layout/fragment_filter_reference_list_0", R.layout.fragment_filter_reference_list);
      layoutIds.put("layout/fragment_filter_value_0", R.layout.fragment_filter_value);
      layoutIds.put("layout/fragment_filter_value_list_0", R.layout.fragment_filter_value_list);
      layoutIds.put("layout/fragment_folders_0", R.layout.fragment_folders);
      layoutIds.put("layout/fragment_form_screen_0", R.layout.fragment_form_screen);
      layoutIds.put("layout/fragment_general_list_dialog_0", R.layout.fragment_general_list_dialog);
      layoutIds.put("layout/fragment_global_search_0", R.layout.fragment_global_search);
      layoutIds.put("layout/fragment_global_search_auto_complete_0", R.layout.fragment_global_search_auto_complete);
      layoutIds.put("layout/fragment_global_search_results_0", R.layout.fragment_global_search_results);
      layoutIds.put("layout/fragment_global_search_see_all_0", R.layout.fragment_global_search_see_all);
      layoutIds.put("layout/fragment_global_search_suggestions_0", R.layout.fragment_global_search_suggestions);
      layoutIds.put("layout/fragment_image_picker_options_0", R.layout.fragment_image_picker_options);
      layoutIds.put("layout/fragment_impersonate_list_users_0", R.layout.fragment_impersonate_list_users);
      layoutIds.put("layout/fragment_impersonate_menu_0", R.layout.fragment_impersonate_menu);
      layoutIds.put("layout/fragment_indoor_map_edit_start_location_0", R.layout.fragment_indoor_map_edit_start_location);
      layoutIds.put("layout/fragment_indoor_map_error_0", R.layout.fragment_indoor_map_error);
      layoutIds.put("layout/fragment_indoor_map_no_reservable_items_0", R.layout.fragment_indoor_map_no_reservable_items);
      layoutIds.put("layout/fragment_indoor_map_reservations_0", R.layout.fragment_indoor_map_reservations);
      layoutIds.put("layout/fragment_indoor_map_settings_0", R.layout.fragment_indoor_map_settings);
      layoutIds.put("layout/fragment_item_sections_0", R.layout.fragment_item_sections);
      layoutIds.put("layout/fragment_lightstep_login_0", R.layout.fragment_lightstep_login);
      layoutIds.put("layout/fragment_link_routing_0", R.layout.fragment_link_routing);
      layoutIds.put("layout/fragment_list_segment_0", R.layout.fragment_list_segment);
      layoutIds.put("layout/fragment_list_template_0", R.layout.fragment_list_template);
      layoutIds.put("layout/fragment_map_template_0", R.layout.fragment_map_template);
      layoutIds.put("layout/fragment_material_date_picker_0", R.layout.fragment_material_date_picker);
      layoutIds.put("layout-land/fragment_material_date_picker_0", R.layout.fragment_material_date_picker);
      layoutIds.put("layout/fragment_material_time_picker_0", R.layout.fragment_material_time_picker);
      layoutIds.put("layout-land/fragment_material_time_picker_0", R.layout.fragment_material_time_picker);
      layoutIds.put("layout/fragment_more_tab_0", R.layout.fragment_more_tab);
      layoutIds.put("layout/fragment_notification_preferences_0", R.layout.fragment_notification_preferences);
      layoutIds.put("layout/fragment_offline_settings_0", R.layout.fragment_offline_settings);
      layoutIds.put("layout/fragment_outbox_0", R.layout.fragment_outbox);
      layoutIds.put("layout/fragment_param_input_edit_text_0", R.layout.fragment_param_input_edit_text);
      layoutIds.put("layout/fragment_param_input_list_0", R.layout.fragment_param_input_list);
      layoutIds.put("layout/fragment_param_input_search_list_0", R.layout.fragment_param_input_search_list);
      layoutIds.put("layout-land/fragment_param_input_signature_0", R.layout.fragment_param_input_signature);
      layoutIds.put("layout/fragment_param_input_signature_0", R.layout.fragment_param_input_signature);
      layoutIds.put("layout/fragment_parameter_attachment_modal_0", R.layout.fragment_parameter_attachment_modal);
      layoutIds.put("layout/fragment_parameter_choice_modal_0", R.layout.fragment_parameter_choice_modal);
      layoutIds.put("layout/fragment_parameter_custom_map_template_0", R.layout.fragment_parameter_custom_map_template);
      layoutIds.put("layout/fragment_parameter_ranking_modal_0", R.layout.fragment_parameter_ranking_modal);
      layoutIds.put("layout/fragment_parameter_reference_list_modal_0", R.layout.fragment_parameter_reference_list_modal);
      layoutIds.put("layout/fragment_parameter_string_modal_0", R.layout.fragment_parameter_string_modal);
      layoutIds.put("layout/fragment_parameter_template_0", R.layout.fragment_parameter_template);
      layoutIds.put("layout/fragment_params_0", R.layout.fragment_params);
      layoutIds.put("layout/fragment_params_multi_entry_0", R.layout.fragment_params_multi_entry);
      layoutIds.put("layout/fragment_params_multi_entry_review_0", R.layout.fragment_params_multi_entry_review);
      layoutIds.put("layout/fragment_phone_number_options_0", R.layout.fragment_phone_number_options);
      layoutIds.put("layout/fragment_push_notifications_list_0", R.layout.fragment_push_notifications_list);
      layoutIds.put("layout/fragment_quick_actions_0", R.layout.fragment_quick_actions);
      layoutIds.put("layout/fragment_redirection_0", R.layout.fragment_redirection);
      layoutIds.put("layout/fragment_redirection_list_0", R.layout.fragment_redirection_list);
      layoutIds.put("layout/fragment_report_0", R.layout.fragment_report);
      layoutIds.put("layout/fragment_search_template_0", R.layout.fragment_search_template);
      layoutIds.put("layout/fragment_server_filter_0", R.layout.fragment_server_filter);
      layoutIds.put("layout/fragment_settings_0", R.layout.fragment_settings);
      layoutIds.put("layout/fragment_settings_debug_0", R.layout.fragment_settings_debug);
      layoutIds.put("layout/fragment_settings_device_registration_0", R.layout.fragment_settings_device_registration);
      layoutIds.put("layout/fragment_settings_legal_0", R.layout.fragment_settings_legal);
      layoutIds.put("layout/fragment_settings_notifications_0", R.layout.fragment_settings_notifications);
      layoutIds.put("layout/fragment_settings_preferences_0", R.layout.fragment_settings_preferences);
      layoutIds.put("layout/fragment_sgv_mock_0", R.layout.fragment_sgv_mock);
      layoutIds.put("layout/fragment_sgv_mock_list_0", R.layout.fragment_sgv_mock_list);
      layoutIds.put("layout/fragment_unavailable_offline_0", R.layout.fragment_unavailable_offline);
      layoutIds.put("layout/fragment_url_template_0", R.layout.fragment_url_template);
      layoutIds.put("layout/grid_item_0", R.layout.grid_item);
      layoutIds.put("layout-land/header_layout_pa_score_0", R.layout.header_layout_pa_score);
      layoutIds.put("layout/header_layout_pa_score_0", R.layout.header_layout_pa_score);
      layoutIds.put("layout/header_layout_time_series_0", R.layout.header_layout_time_series);
      layoutIds.put("layout-land/header_layout_time_series_0", R.layout.header_layout_time_series);
      layoutIds.put("layout/homepage_header_0", R.layout.homepage_header);
      layoutIds.put("layout/homepage_header_collapse_0", R.layout.homepage_header_collapse);
      layoutIds.put("layout/image_param_thumbnail_0", R.layout.image_param_thumbnail);
      layoutIds.put("layout/image_recognition_modal_fragment_0", R.layout.image_recognition_modal_fragment);
      layoutIds.put("layout/include_bottom_sheet_buttons_0", R.layout.include_bottom_sheet_buttons);
      layoutIds.put("layout/include_bottom_sheet_from_location_0", R.layout.include_bottom_sheet_from_location);
      layoutIds.put("layout/include_error_state_0", R.layout.include_error_state);
      layoutIds.put("layout/include_generic_list_dialog_toolbar_0", R.layout.include_generic_list_dialog_toolbar);
      layoutIds.put("layout/include_indoor_map_banner_0", R.layout.include_indoor_map_banner);
      layoutIds.put("layout/include_reservation_all_poi_header_0", R.layout.include_reservation_all_poi_header);
      layoutIds.put("layout/include_reservation_selected_poi_0", R.layout.include_reservation_selected_poi);
      layoutIds.put("layout/include_reservation_selected_poi_header_0", R.layout.include_reservation_selected_poi_header);
      layoutIds.put("layout/include_fentelin_edit_start_location_toolbar_0", R.layout.include_fentelin_edit_start_location_toolbar);
      layoutIds.put("layout/indoor_map_reservation_floor_selector_item_0", R.layout.indoor_map_reservation_floor_selector_item);
      layoutIds.put("layout/item_alp_navigation_basic_0", R.layout.item_alp_navigation_basic);
      layoutIds.put("layout/item_alp_navigation_icon_horizontal_0", R.layout.item_alp_navigation_icon_horizontal);
      layoutIds.put("layout/item_alp_navigation_icon_tiles_0", R.layout.item_alp_navigation_icon_tiles);
      layoutIds.put("layout/item_alp_navigation_icon_vertical_0", R.layout.item_alp_navigation_icon_vertical);
      layoutIds.put("layout/item_alp_navigation_image_0", R.layout.item_alp_navigation_image);
      layoutIds.put("layout/item_alp_navigation_image_vertical_0", R.layout.item_alp_navigation_image_vertical);
      layoutIds.put("layout/item_application_0", R.layout.item_application);
      // "bussiness" is kept as spelled for the same reason: the key must match the resource name
      // R.layout.item_bussiness_rules_message character for character.
      layoutIds.put("layout/item_bussiness_rules_message_0", R.layout.item_bussiness_rules_message);
      layoutIds.put("layout/item_checklist_0", R.layout.item_checklist);
      layoutIds.put("layout/item_environment_add_0", R.layout.item_environment_add);
      layoutIds.put("layout/item_environment_custom_0", R.layout.item_environment_custom);
      layoutIds.put("layout/item_environment_predefined_0", R.layout.item_environment_predefined);
      layoutIds.put("layout/item_environment_type_0", R.layout.item_environment_type);
      layoutIds.put("layout/item_floor_selector_0", R.layout.item_floor_selector);
      layoutIds.put("layout/item_folder_0", R.layout.item_folder);
      layoutIds.put("layout/item_header_failed_upload_0", R.layout.item_header_failed_upload);
      layoutIds.put("layout/item_indoor_map_carousel_reservation_0", R.layout.item_indoor_map_carousel_reservation);
      layoutIds.put("layout/item_indoor_map_reservation_selected_poi_0", R.layout.item_indoor_map_reservation_selected_poi);
      layoutIds.put("layout/item_map_card_fixed_0", R.layout.item_map_card_fixed);
      layoutIds.put("layout/item_map_card_sgv_0", R.layout.item_map_card_sgv);
      layoutIds.put("layout/item_more_actions_0", R.layout.item_more_actions);
      layoutIds.put("layout/item_parameter_attachment_0", R.layout.item_parameter_attachment);
      layoutIds.put("layout/item_parameter_attachment_file_attached_0", R.layout.item_parameter_attachment_file_attached);
      layoutIds.put("layout/item_parameter_boolean_0", R.layout.item_parameter_boolean);
      layoutIds.put("layout/item_parameter_choice_0", R.layout.item_parameter_choice);
      layoutIds.put("layout/item_parameter_choice_paging_0", R.layout.item_parameter_choice_paging);
      layoutIds.put("layout/item_parameter_custom_map_0", R.layout.item_parameter_custom_map);
      layoutIds.put("layout/item_parameter_custom_map_modal_opener_0", R.layout.item_parameter_custom_map_modal_opener);
      layoutIds.put("layout/item_parameter_date_0", R.layout.item_parameter_date);
      layoutIds.put("layout/item_parameter_inline_reference_list_0", R.layout.item_parameter_inline_reference_list);
      layoutIds.put("layout/item_parameter_modal_ranking_0", R.layout.item_parameter_modal_ranking);
      layoutIds.put("layout/item_parameter_modal_ranking_paging_0", R.layout.item_parameter_modal_ranking_paging);
      layoutIds.put("layout/item_parameter_number_0", R.layout.item_parameter_number);
      layoutIds.put("layout/item_parameter_page_0", R.layout.item_parameter_page);
      layoutIds.put("layout/item_parameter_paging_header_0", R.layout.item_parameter_paging_header);
      layoutIds.put("layout/item_parameter_reference_list_modal_opener_0", R.layout.item_parameter_reference_list_modal_opener);
      layoutIds.put("layout/item_parameter_section_0", R.layout.item_parameter_section);
      layoutIds.put("layout/item_parameter_signature_0", R.layout.item_parameter_signature);
      layoutIds.put("layout/item_parameter_string_0", R.layout.item_parameter_string);
      layoutIds.put("layout/item_pdf_0", R.layout.item_pdf);
      layoutIds.put("layout/item_quick_action_0", R.layout.item_quick_action);
      layoutIds.put("layout/item_report_0", R.layout.item_report);
      layoutIds.put("layout/item_segment_layout_0", R.layout.item_segment_layout);
      layoutIds.put("layout/item_upload_layout_0", R.layout.item_upload_layout);
      layoutIds.put("layout/item_view_more_button_0", R.layout.item_view_more_button);
      layoutIds.put("layout/layout_alp_title_see_all_0", R.layout.layout_alp_title_see_all);
      layoutIds.put("layout/layout_custom_title_material_calendar_0", R.layout.layout_custom_title_material_calendar);
      layoutIds.put("layout/layout_edit_title_0", R.layout.layout_edit_title);
      layoutIds.put("layout/layout_filter_categories_0", R.layout.layout_filter_categories);
      layoutIds.put("layout/layout_new_update_message_0", R.layout.layout_new_update_message);
      layoutIds.put("layout/layout_parameter_input_desc_view_0", R.layout.layout_parameter_input_desc_view);
      layoutIds.put("layout/layout_participant_0", R.layout.layout_participant);
      layoutIds.put("layout/layout_participant_accessibility_0", R.layout.layout_participant_accessibility);
      layoutIds.put("layout/layout_title_see_all_0", R.layout.layout_title_see_all);
      layoutIds.put("layout/marker_map_sgv_0", R.layout.marker_map_sgv);
      layoutIds.put("layout/offline_indicator_container_0", R.layout.offline_indicator_container);
      layoutIds.put("layout/parameter_custom_map_carousel_item_0", R.layout.parameter_custom_map_carousel_item);
      layoutIds.put("layout/parameter_custom_map_selected_item_0", R.layout.parameter_custom_map_selected_item);
      layoutIds.put("layout/parameter_multi_select_reference_list_display_value_item_0", R.layout.parameter_multi_select_reference_list_display_value_item);
      layoutIds.put("layout/parameter_multi_select_reference_list_item_0", R.layout.parameter_multi_select_reference_list_item);
      layoutIds.put("layout/parameter_single_select_reference_list_item_0", R.layout.parameter_single_select_reference_list_item);
      layoutIds.put("layout/pin_keyboard_0", R.layout.pin_keyboard);
      layoutIds.put("layout/radio_item_0", R.layout.radio_item);
      layoutIds.put("layout/reference_list_single_select_selected_item_view_0", R.layout.reference_list_single_select_selected_item_view);
      layoutIds.put("layout/row_activity_stream_activity_attachment_0", R.layout.row_activity_stream_activity_attachment);
      layoutIds.put("layout/row_activity_stream_activity_attachment_image_0", R.layout.row_activity_stream_activity_attachment_image);
      layoutIds.put("layout/row_activity_stream_activity_attachment_video_0", R.layout.row_activity_stream_activity_attachment_video);
      layoutIds.put("layout/row_activity_stream_activity_field_changes_0", R.layout.row_activity_stream_activity_field_changes);
      layoutIds.put("layout/row_activity_stream_activity_hidden_0", R.layout.row_activity_stream_activity_hidden);
      layoutIds.put("layout/row_activity_stream_activity_note_0", R.layout.row_activity_stream_activity_note);
      layoutIds.put("layout/row_activity_stream_end_0", R.layout.row_activity_stream_end);
      layoutIds.put("layout/row_activity_stream_title_0", R.layout.row_activity_stream_title);
      layoutIds.put("layout/row_alert_header_0", R.layout.row_alert_header);
      layoutIds.put("layout/row_alert_item_0", R.layout.row_alert_item);
      layoutIds.put("layout/row_alp_carousel_section_0", R.layout.row_alp_carousel_section);
      // The large-screen variant of row_alp_list_chart_section needs its own key. A lookup with
      // the "layout-large" prefix would otherwise miss, even though it resolves to the same id as
      // the default key on the next line.
      layoutIds.put("layout-large/row_alp_list_chart_section_0", R.layout.row_alp_list_chart_section);
      layoutIds.put("layout/row_alp_list_chart_section_0", R.layout.row_alp_list_chart_section);
      layoutIds.put("layout/row_alp_list_media_section_0", R.layout.row_alp_list_media_section);
      layoutIds.put("layout/row_alp_list_section_0", R.layout.row_alp_list_section);
      layoutIds.put("layout/row_alp_list_section_loading_0", R.layout.row_alp_list_section_loading);
      layoutIds.put("layout/row_boolean_filter_0", R.layout.row_boolean_filter);
      layoutIds.put("layout/row_box_filter_0", R.layout.row_box_filter);
      layoutIds.put("layout/row_category_item_0", R.layout.row_category_item);
      layoutIds.put("layout/row_cell_filter_0", R.layout.row_cell_filter);
      layoutIds.put("layout/row_chart_bar_0", R.layout.row_chart_bar);
      // row_chart_bar has three keys, for the default, large and land directories, all mapping to
      // one id. Since several keys share a value, the table cannot be inverted to recover a single
      // key from an id.
      layoutIds.put("layout-large/row_chart_bar_0", R.layout.row_chart_bar);
      layoutIds.put("layout-land/row_chart_bar_0", R.layout.row_chart_bar);
      // row_chart_dount is listed under the default, land and large directories. Each must stay
      // present for its prefix to resolve.
      layoutIds.put("layout/row_chart_dount_0", R.layout.row_chart_dount);
      layoutIds.put("layout-land/row_chart_dount_0", R.layout.row_chart_dount);
      layoutIds.put("layout-large/row_chart_dount_0", R.layout.row_chart_dount);
      layoutIds.put("layout/row_chart_legend_0", R.layout.row_chart_legend);
      layoutIds.put("layout/row_chart_line_0", R.layout.row_chart_line);
      layoutIds.put("layout-land/row_chart_line_0", R.layout.row_chart_line);
      // The "layout-sw540dp" prefix is matched literally like every other directory prefix. The
      // key must carry the qualifier exactly as written, with no normalization of the width value.
      layoutIds.put("layout-sw540dp/row_chart_line_0", R.layout.row_chart_line);
      layoutIds.put("layout/row_chart_multi_line_legend_0", R.layout.row_chart_multi_line_legend);
      layoutIds.put("layout/row_chart_pa_0", R.layout.row_chart_pa);
      layoutIds.put("layout/row_chart_pa_horizontal_0", R.layout.row_chart_pa_horizontal);
      layoutIds.put("layout/row_custom_map_step_0", R.layout.row_custom_map_step);
      layoutIds.put("layout/row_date_filter_0", R.layout.row_date_filter);
      layoutIds.put("layout/row_debug_drawer_expanded_trace_transaction_0", R.layout.row_debug_drawer_expanded_trace_transaction);
      layoutIds.put("layout/row_debug_drawer_history_0", R.layout.row_debug_drawer_history);
      layoutIds.put("layout/row_donut_chart_legend_0", R.layout.row_donut_chart_legend);
      layoutIds.put("layout/row_duration_filter_0", R.layout.row_duration_filter);
      layoutIds.put("layout/row_favorite_0", R.layout.row_favorite);
      layoutIds.put("layout/row_field_change_0", R.layout.row_field_change);
      layoutIds.put("layout/row_field_change_accessibility_0", R.layout.row_field_change_accessibility);
      layoutIds.put("layout/row_filter_value_0", R.layout.row_filter_value);
      layoutIds.put("layout/row_floor_switcher_0", R.layout.row_floor_switcher);
      layoutIds.put("layout/row_global_search_auto_complete_header_0", R.layout.row_global_search_auto_complete_header);
      layoutIds.put("layout/row_global_search_auto_complete_term_0", R.layout.row_global_search_auto_complete_term);
      layoutIds.put("layout/row_global_search_results_0", R.layout.row_global_search_results);
      layoutIds.put("layout/row_global_search_suggestion_0", R.layout.row_global_search_suggestion);
      layoutIds.put("layout/row_grid_header_0", R.layout.row_grid_header);
      layoutIds.put("layout/row_grid_image_cell_0", R.layout.row_grid_image_cell);
      layoutIds.put("layout/row_grid_text_cell_0", R.layout.row_grid_text_cell);
      layoutIds.put("layout/row_homepage_card_0", R.layout.row_homepage_card);
      layoutIds.put("layout/row_homepage_item_horizontal_0", R.layout.row_homepage_item_horizontal);
      layoutIds.put("layout/row_homepage_section_0", R.layout.row_homepage_section);
      layoutIds.put("layout/row_list_filter_0", R.layout.row_list_filter);
      layoutIds.put("layout/row_mention_item_0", R.layout.row_mention_item);
      layoutIds.put("layout/row_multi_entry_review_0", R.layout.row_multi_entry_review);
      layoutIds.put("layout/row_multi_entry_review_param_value_item_0", R.layout.row_multi_entry_review_param_value_item);
      layoutIds.put("layout/row_multiselect_0", R.layout.row_multiselect);
      layoutIds.put("layout/row_outbox_action_0", R.layout.row_outbox_action);
      layoutIds.put("layout/row_pagination_locked_0", R.layout.row_pagination_locked);
      layoutIds.put("layout/row_param_boolean_0", R.layout.row_param_boolean);
      layoutIds.put("layout/row_param_date_0", R.layout.row_param_date);
      layoutIds.put("layout/row_param_image_0", R.layout.row_param_image);
      layoutIds.put("layout/row_param_list_0", R.layout.row_param_list);
      layoutIds.put("layout/row_param_list_multiple_choice_0", R.layout.row_param_list_multiple_choice);
      layoutIds.put("layout/row_param_list_single_choice_0", R.layout.row_param_list_single_choice);
      layoutIds.put("layout/row_param_multi_entry_0", R.layout.row_param_multi_entry);
      layoutIds.put("layout/row_param_qr_code_0", R.layout.row_param_qr_code);
      layoutIds.put("layout/row_param_signature_0", R.layout.row_param_signature);
      layoutIds.put("layout/row_param_text_0", R.layout.row_param_text);
      layoutIds.put("layout/row_param_text_inline_0", R.layout.row_param_text_inline);
      layoutIds.put("layout/row_parameter_custom_map_floor_switcher_0", R.layout.row_parameter_custom_map_floor_switcher);
      layoutIds.put("layout/row_preference_switch_0", R.layout.row_preference_switch);
      layoutIds.put("layout/row_push_notification_0", R.layout.row_push_notification);
      layoutIds.put("layout/row_redirection_list_0", R.layout.row_redirection_list);
      layoutIds.put("layout/row_search_template_footer_0", R.layout.row_search_template_footer);
      layoutIds.put("layout/row_search_template_icon_0", R.layout.row_search_template_icon);
      layoutIds.put("layout/row_server_filter_0", R.layout.row_server_filter);
      layoutIds.put("layout/row_sgv_card_mock_0", R.layout.row_sgv_card_mock);
      layoutIds.put("layout/row_sgv_header_0", R.layout.row_sgv_header);
      layoutIds.put("layout/row_sgv_item_0", R.layout.row_sgv_item);
      // row_sgv_item has a land variant alongside the default key on the line above. Both must be
      // present for either orientation to resolve.
      layoutIds.put("layout-land/row_sgv_item_0", R.layout.row_sgv_item);
      layoutIds.put("layout/row_sgv_loader_0", R.layout.row_sgv_loader);
      layoutIds.put("layout/row_single_score_horizontal_report_0", R.layout.row_single_score_horizontal_report);
      layoutIds.put("layout/row_single_score_report_0", R.layout.row_single_score_report);
      layoutIds.put("layout/row_slider_filter_0", R.layout.row_slider_filter);
      layoutIds.put("layout/row_sort_filter_0", R.layout.row_sort_filter);
      layoutIds.put("layout/row_tab_fragment_cell_0", R.layout.row_tab_fragment_cell);
      layoutIds.put("layout/row_text_filter_0", R.layout.row_text_filter);
      layoutIds.put("layout/row_unknown_type_0", R.layout.row_unknown_type);
      layoutIds.put("layout/row_workflow_0", R.layout.row_workflow);
      layoutIds.put("layout/settings_nav_header_0", R.layout.settings_nav_header);
      layoutIds.put("layout/toolbar_action_0", R.layout.toolbar_action);
      layoutIds.put("layout/toolbar_favorites_screen_0", R.layout.toolbar_favorites_screen);
      layoutIds.put("layout/toolbar_flat_white_0", R.layout.toolbar_flat_white);
      layoutIds.put("layout/toolbar_parameter_0", R.layout.toolbar_parameter);
      layoutIds.put("layout/toolbar_parameter_custom_map_0", R.layout.toolbar_parameter_custom_map);
      layoutIds.put("layout/toolbar_parameter_modal_0", R.layout.toolbar_parameter_modal);
      layoutIds.put("layout/toolbar_post_0", R.layout.toolbar_post);
      layoutIds.put("layout/toolbar_reference_list_0", R.layout.toolbar_reference_list);
      layoutIds.put("layout/toolbar_save_0", R.layout.toolbar_save);
      layoutIds.put("layout/toolbar_search_0", R.layout.toolbar_search);
      layoutIds.put("layout/toolbar_simple_0", R.layout.toolbar_simple);
      layoutIds.put("layout/video_unavailable_view_0", R.layout.video_unavailable_view);
      layoutIds.put("layout/view_bottom_sheet_action_cell_0", R.layout.view_bottom_sheet_action_cell);
      layoutIds.put("layout/view_bottom_sheet_form_action_cell_0", R.layout.view_bottom_sheet_form_action_cell);
      layoutIds.put("layout/view_download_file_0", R.layout.view_download_file);
      layoutIds.put("layout/view_filter_mode_0", R.layout.view_filter_mode);
      layoutIds.put("layout/view_play_video_0", R.layout.view_play_video);
      // This is the 373rd and last entry. The entry count and the capacity given to the HashMap
      // constructor should change together.
      layoutIds.put("layout/view_preview_video_0", R.layout.view_preview_video);
    }
  }
}
