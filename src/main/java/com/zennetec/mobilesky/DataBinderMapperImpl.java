/*
 * Turns an inflated layout into its generated data binding object. A static table first converts
 * the Android layout resource id into a dense local number. That number, split into blocks of
 * fifty, picks one of seven large switch methods. Each case compares the tag on the layout's root
 * view with the exact tag strings of that layout's files, builds the matching binding class, or
 * throws IllegalArgumentException. Two lookups go the other way: a tag back to its layout resource
 * id, and a numeric property id to its name, both read from tables filled once in static
 * initializers.
 */
package com.zennetec.mobilesky;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ActionButtonWithBadgeLayoutBinding;
import app.databinding.ActivityAddWorkNotesBinding;
import app.databinding.ActivityAlertsBinding;
import app.databinding.ActivityAppseePreferencesBindingImpl;
import app.databinding.ActivityAppseeToolbarBinding;
import app.databinding.ActivityDebugDrawerHistoryBinding;
import app.databinding.ActivityDebugDrawerTraceBindingImpl;
import app.databinding.ActivityEnvironmentEditBinding;
import app.databinding.ActivityEnvironmentsBinding;
import app.databinding.ActivityFilterBinding;
import app.databinding.ActivityGeolocationSettingsBinding;
import app.databinding.ActivityItemBinding;
import app.databinding.ActivityLockScreenBinding;
import app.databinding.ActivityMdtFilterValueBinding;
import app.databinding.ActivityMultiselectBindingImpl;
import app.databinding.ActivityParameterBinding;
import app.databinding.ActivityParamsBindingImpl;
import app.databinding.ActivityPdfViewBindingImpl;
import app.databinding.ActivityPinAuthBinding;
import app.databinding.ActivityPinAuthLandBinding;
import app.databinding.ActivityPinCreateBinding;
import app.databinding.ActivityPinCreateLandBinding;
import app.databinding.ActivityPreviewImageBindingImpl;
import app.databinding.ActivityPushNotificationRouterBinding;
import app.databinding.ActivitySecuritySettingsBinding;
import app.databinding.ActivitySingleTabBinding;
import app.databinding.ActivityStackTraceBindingImpl;
import app.databinding.ActivityStreamBinding;
import app.databinding.ActivityTabBarBinding;
import app.databinding.ActivityWebviewBinding;
import app.databinding.AlertHeaderRowBinding;
import app.databinding.AlertItemRowBinding;
import app.databinding.AlertWithBadgeLayoutBinding;
import app.databinding.AlpListChartSectionLargeRowBinding;
import app.databinding.AlpListChartSectionRowBinding;
import app.databinding.AlpListMediaSectionRowBinding;
import app.databinding.AlpListSectionLoadingRowBinding;
import app.databinding.AlpListSectionRowBinding;
import app.databinding.AttachedFileBinding;
import app.databinding.AttachmentItemFileBinding;
import app.databinding.AttachmentItemImageBinding;
import app.databinding.AttachmentItemVideoBinding;
import app.databinding.BarChartCardBinding;
import app.databinding.BooleanFilterRowBindingImpl;
import app.databinding.BoxFilterRowBinding;
import app.databinding.CarouselItemBinding;
import app.databinding.CarouselSectionBinding;
import app.databinding.CategoryItemRowBinding;
import app.databinding.CellAttachmentBinding;
import app.databinding.CellBooleanBinding;
import app.databinding.CellChecklistBinding;
import app.databinding.CellFilterBinding;
import app.databinding.CellImageBinding;
import app.databinding.CellLocationBinding;
import app.databinding.CellMediaHtmlBinding;
import app.databinding.CellMediaImageBinding;
import app.databinding.CellMediaPdfBinding;
import app.databinding.CellMediaVideoBinding;
import app.databinding.CellRatingBinding;
import app.databinding.CellTextBinding;
import app.databinding.CellWorkflowBinding;
import app.databinding.ChartBarLargeRowBinding;
import app.databinding.ChartBarRowBinding;
import app.databinding.ChartCategoryFilterBinding;
import app.databinding.ChartCategoryFilterLandBinding;
import app.databinding.ChartDountLandRowBinding;
import app.databinding.ChartDountLargeRowBinding;
import app.databinding.ChartDountRowBinding;
import app.databinding.ChartLegendRowBinding;
import app.databinding.ChartLineLandRowBinding;
import app.databinding.ChartLineRowBinding;
import app.databinding.ChartLineSw540dpRowBinding;
import app.databinding.RowChartMultiLineLegendBinding;
import app.databinding.ChartPaHorizontalRowBinding;
import app.databinding.ChartPaRowBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.ParameterMultiSelectReferenceListDisplayValueItemBindingImpl;
import app.databinding.CheckboxItemBinding;
import app.databinding.ChecklistItemBindingImpl;
import app.databinding.ChooseItemBinding;
import app.databinding.CustomMapBottomSheetBinding;
import app.databinding.CustomMapBottomSheetLandBinding;
import app.databinding.CustomMapStepRowBinding;
import app.databinding.DateFilterRowBindingImpl;
import app.databinding.DateHeaderBinding;
import app.databinding.DebugDrawerHistoryRowBinding;
import app.databinding.DebugDrawerTraceTitleLabelValueLayoutBinding;
import app.databinding.DebugDrawerTransactionDetailAttributeLayoutBinding;
import app.databinding.DebugDrawerTransactionDetailHeaderLayoutBinding;
import app.databinding.DonutChartLegendRowBinding;
import app.databinding.DurationFilterRowBinding;
import app.databinding.EllipsizedTextBinding;
import app.databinding.ErrorListBinding;
import app.databinding.FavoriteRowBinding;
import app.databinding.FieldChangeAccessibilityRowBinding;
import app.databinding.FieldChangeRowBinding;
import app.databinding.FilterReferenceListBinding;
import app.databinding.FilterValueBinding;
import app.databinding.FilterValueListBinding;
import app.databinding.FilterValueRowBinding;
import app.databinding.FloorSwitcherRowBinding;
import app.databinding.FoldersBinding;
import app.databinding.FormScreenBinding;
import app.databinding.FragmentSearchTemplateBinding;
import app.databinding.FragmentSettingsDeviceRegistrationBindingImpl;
import app.databinding.FragmentSettingsLegalBinding;
import app.databinding.FragmentSettingsPreferencesBinding;
import app.databinding.FragmentSgvMockBinding;
import app.databinding.FragmentSgvMockListBinding;
import app.databinding.FragmentUnavailableOfflineBindingImpl;
import app.databinding.FragmentUrlTemplateBinding;
import app.databinding.GeneralListDialogBinding;
import app.databinding.GlobalSearchAutoCompleteBindingImpl;
import app.databinding.GlobalSearchAutoCompleteHeaderRowBinding;
import app.databinding.GlobalSearchAutoCompleteTermRowBinding;
import app.databinding.GlobalSearchBindingImpl;
import app.databinding.GlobalSearchResultsRowBinding;
import app.databinding.GlobalSearchSeeAllBinding;
import app.databinding.GlobalSearchSuggestionRowBinding;
import app.databinding.GlobalSearchSuggestionsBinding;
import app.databinding.GridImageCellRowBinding;
import app.databinding.GridItemBinding;
import app.databinding.GridTextCellRowBinding;
import app.databinding.HeaderLayoutPaScoreBinding;
import app.databinding.HeaderLayoutPaScoreLandBinding;
import app.databinding.HeaderLayoutTimeSeriesBinding;
import app.databinding.HomepageCardRowBinding;
import app.databinding.HomepageHeaderBinding;
import app.databinding.HomepageHeaderCollapseBinding;
import app.databinding.HomepageItemHorizontalRowBinding;
import app.databinding.HomepageSectionRowBinding;
import app.databinding.ImageParamThumbnailBinding;
import app.databinding.ImagePickerOptionsBinding;
import app.databinding.ImageRecognitionBinding;
import app.databinding.ImpersonateListUsersBinding;
import app.databinding.ImpersonateMenuBinding;
import app.databinding.IncludeBottomSheetButtonsBinding;
import app.databinding.IncludeBottomSheetFromLocationBinding;
import app.databinding.IncludeErrorStateBinding;
import app.databinding.IncludeFentelinLorraVelToolbarBinding;
import app.databinding.IncludeGenericListDialogToolbarBinding;
import app.databinding.IncludeIndoorMapBannerBinding;
import app.databinding.IncludeReservationAllPoiHeaderBinding;
import app.databinding.IndoorMapErrorBinding;
import app.databinding.FragmentIndoorMapEditStartLocationBinding;
import app.databinding.IndoorMapNoReservableItemsBinding;
import app.databinding.IndoorMapReservationsBinding;
import app.databinding.IndoorMapSettingsBinding;
import app.databinding.ItemAlpNavigationBasicBinding;
import app.databinding.ItemAlpNavigationIconHorizontalBinding;
import app.databinding.ItemAlpNavigationIconTilesBinding;
import app.databinding.ItemAlpNavigationIconVerticalBinding;
import app.databinding.ItemAlpNavigationImageBinding;
import app.databinding.ItemAlpNavigationImageVerticalBinding;
import app.databinding.ItemApplicationBinding;
import app.databinding.ItemBussinessRulesMessageBinding;
import app.databinding.ItemEnvironmentAddBinding;
import app.databinding.ItemEnvironmentCustomBinding;
import app.databinding.ItemEnvironmentPredefinedBinding;
import app.databinding.ItemEnvironmentTypeBinding;
import app.databinding.ItemFloorSelectorBinding;
import app.databinding.ItemFolderBinding;
import app.databinding.ItemHeaderFailedUploadBindingImpl;
import app.databinding.ItemIndoorMapCarouselReservationBinding;
import app.databinding.ItemIndoorMapReservationSelectedPoiBinding;
import app.databinding.ItemMapCardFixedBinding;
import app.databinding.MapCardSgvBinding;
import app.databinding.ItemNameBinding;
import app.databinding.KeypadBinding;
import app.databinding.LinkRoutingBinding;
import app.databinding.LayoutFilterCategoriesBindingImpl;
import app.databinding.ListFilterRowBindingImpl;
import app.databinding.ListSegmentBindingImpl;
import app.databinding.ListTemplateBinding;
import app.databinding.MaterialDatePickerBinding;
import app.databinding.MaterialDatePickerLandscapeBinding;
import app.databinding.MaterialTimePickerBinding;
import app.databinding.MaterialTimePickerLandscapeBinding;
import databinding.RowMentionItemBinding;
import app.databinding.MoreTabBinding;
import app.databinding.MultiEntryParamBinding;
import databinding.RowMultiEntryReviewParamValueItemBinding;
import app.databinding.MultiEntryReviewRowBinding;
import app.databinding.MultiselectRowBinding;
import app.databinding.NavigationMenuBinding;
import app.databinding.NoteActivityItemBinding;
import app.databinding.NotificationPreferencesBinding;
import app.databinding.OfflineBannerBinding;
import app.databinding.OfflineSettingsBinding;
import app.databinding.OutboxActionRowBinding;
import app.databinding.OutboxBinding;
import app.databinding.PaginationLockedRowBinding;
import app.databinding.ParamBinding;
import app.databinding.ParamDateRowBinding;
import app.databinding.ParamInputBinding;
import app.databinding.ParamInputListBinding;
import app.databinding.ParamInputSearchListBinding;
import app.databinding.ParamInputSignatureBinding;
import app.databinding.ParamInputSignatureLandscapeBinding;
import app.databinding.ParameterAttachmentModalBinding;
import app.databinding.ParameterChoiceModalBinding;
import app.databinding.ParameterFormBinding;
import app.databinding.ItemParameterNumberBindingImpl;
import app.databinding.ItemParameterAttachmentBindingImpl;
import app.databinding.ItemParameterReferenceListModalOpenerBindingImpl;
import app.databinding.ItemParameterBooleanBindingImpl;
import app.databinding.ParameterInputBinding;
import app.databinding.ParameterLabelBinding;
import app.databinding.ParameterRankingModalBinding;
import app.databinding.ParameterSectionBinding;
import app.databinding.ParameterStringModalBinding;
import app.databinding.ParamsBinding;
import app.databinding.ParamsMultiEntryBindingImpl;
import app.databinding.ParamsReferenceListBinding;
import app.databinding.PhoneNumberOptionsBinding;
import app.databinding.PreferenceRowBinding;
import app.databinding.PushNotificationsListBinding;
import app.databinding.QuickActionsBinding;
import app.databinding.RadioGroupItemBinding;
import app.databinding.RedirectionBinding;
import app.databinding.RedirectionListBinding;
import app.databinding.ReferenceFilterBinding;
import app.databinding.ReportBinding;
import app.databinding.RouteStepBinding;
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
import app.databinding.RowRedirectionListBinding;
import app.databinding.RowSearchTemplateFooterBinding;
import app.databinding.RowSearchTemplateIconBinding;
import app.databinding.RowServerFilterBinding;
import app.databinding.RowSgvCardMockBinding;
import app.databinding.RowSgvHeaderBindingImpl;
import app.databinding.RowSgvItemBindingImpl;
import app.databinding.RowSgvLoaderBinding;
import app.databinding.RowSingleScoreHorizontalReportBinding;
import app.databinding.RowSingleScoreReportBinding;
import app.databinding.RowSliderFilterBinding;
import app.databinding.RowSortFilterBinding;
import app.databinding.RowTextFilterBinding;
import app.databinding.RowUnknownTypeBinding;
import app.databinding.RowWorkflowBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.ItemSectionBindingImpl;
import app.databinding.SelectedPoiListBinding;
import app.databinding.SelreVanBinding;
import app.databinding.SettingsMenuBinding;
import app.databinding.SignInBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.TitleBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ToolbarActionBinding;
import app.databinding.ToolbarFavoritesScreenBinding;
import app.databinding.ToolbarFlatWhiteBinding;
import app.databinding.ToolbarParameterBindingImpl;
import app.databinding.ToolbarParameterCustomMapBinding;
import app.databinding.ToolbarParameterModalBindingImpl;
import app.databinding.ToolbarPostBinding;
import app.databinding.ToolbarReferenceListBindingImpl;
import app.databinding.ToolbarSearchBinding;
import app.databinding.ToolbarSimpleBindingImpl;
import app.databinding.VideoUnavailableViewBinding;
import app.databinding.ViewBottomSheetActionCellBinding;
import app.databinding.ViewBottomSheetFormActionCellBinding;
import app.databinding.ViewDownloadFileBinding;
import app.databinding.ViewFilterModeBinding;
import app.databinding.ViewPlayVideoBinding;
import app.databinding.ViewPreviewVideoBinding;
import app.databinding.WebViewBindingImpl;
import com.zennetec.requestor.mam.intune.R;
import databinding.DebugDrawerTransactionDetailLegendLayoutBinding;
import databinding.DialogAcknowledgementBottomSheetBinding;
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
import databinding.DialogUploadProcessingBinding;
import databinding.DountCategoryFilterBinding;
import databinding.DownloadDataProgressBinding;
import databinding.DownloadProgressBinding;
import databinding.DragRankingItemBinding;
import databinding.EmptySearchResultBinding;
import app.databinding.EnableNotificationsSwitchBindingImpl;
import app.databinding.FooterButtonBinding;
import databinding.FooterButtonParameterBinding;
import databinding.FragmentActionsBottomSheetDialogBinding;
import databinding.FragmentActivityStreamBinding;
import databinding.FragmentAlertsBinding;
import databinding.FragmentAlpBinding;
import databinding.FragmentAppListBinding;
import databinding.FragmentAppseeSettingsBinding;
import databinding.FragmentAppseeToolbarBinding;
import databinding.FragmentAttachmentOptionsBinding;
import databinding.FragmentCabrilloBindingImpl;
import databinding.FragmentCalendarFilterBinding;
import app.databinding.CalendarEventsBinding;
import databinding.FragmentCellsBinding;
import databinding.FragmentChartTemplateBinding;
import databinding.FragmentChartTemplateLandBinding;
import databinding.FragmentCustomMapBinding;
import databinding.FragmentCustomMapEditLocationBinding;
import databinding.FragmentCustomMapErrorBinding;
import databinding.FragmentCustomMapTemplateBinding;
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
import databinding.ItemParameterChoiceBinding;
import databinding.ItemParameterChoicePagingBinding;
import databinding.ItemParameterCustomMapBinding;
import databinding.ItemParameterCustomMapModalOpenerBinding;
import databinding.ItemParameterDateBinding;
import databinding.ItemParameterModalRankingBinding;
import databinding.ItemParameterModalRankingPagingBinding;
import databinding.ItemParameterStringBinding;
import databinding.ItemPdfBinding;
import databinding.ItemQuickActionBinding;
import app.databinding.ItemReportBinding;
import databinding.ItemSegmentLayoutBinding;
import databinding.ItemUploadLayoutBinding;
import databinding.ItemViewMoreButtonBinding;
import databinding.LayoutAlpTitleSeeAllBinding;
import databinding.LayoutEditTitleBinding;
import databinding.LayoutParameterInputDescViewBinding;
import databinding.LayoutParticipantAccessibilityBinding;
import databinding.LayoutParticipantBinding;
import databinding.LayoutTitleSeeAllBinding;
import databinding.MarkerMapSgvBinding;
import databinding.OfflineIndicatorContainerBinding;
import databinding.ParameterMultiSelectReferenceListItemBinding;
import databinding.RadioItemBinding;
import databinding.ReferenceListSingleSelectSelectedItemViewBinding;
import databinding.RowActivityStreamActivityAttachmentBinding;
import databinding.RowActivityStreamActivityAttachmentImageBinding;
import databinding.RowActivityStreamActivityAttachmentVideoBinding;
import databinding.RowActivityStreamActivityFieldChangesBinding;
import databinding.RowActivityStreamActivityHiddenBinding;
import app.databinding.NotificationItemBinding;
import databinding.RowTabFragmentCellBinding;
import databinding.SettingsNavHeaderBinding;
import databinding.ToolbarSaveBinding;
import databinding.TaskScheduler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only the public overrides of DataBinderMapper are entry points; the seven create methods and the
 * three tables are private. Every field is static, so instances carry no state of their own and
 * any two instances answer every call identically. Changing a layout here means keeping three
 * places in step: its local id in brLayoutIds, its tag strings in LayoutIdLookup, and its case in
 * the create method that owns that id's block of fifty.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, valued by local id. SparseIntArray returns 0 for a missing key,
   * so 0 must never be used as a local id. Both getDataBinder overloads treat it as "not handled
   * here".
   */
  // Maps data binding layout ids to local integer codes, filled once when the class loads.
  private static final SparseIntArray brLayoutIds = new SparseIntArray(347);

  static {
    // Local ids start at 1 and rise by one per layout, so getDataBinder can route on them by
    // arithmetic. Example: a view inflated from action_button_with_badge_layout arrives with its
    // R.layout id, brLayoutIds.get returns 1, (1 - 1) / 50 is 0, and createBinding builds it under
    // case 1. Renumbering an entry without moving its switch case sends the layout to the wrong
    // method, where it either reaches another layout's tag check and throws or finds no case and
    // returns null.
    brLayoutIds.put(R.layout.action_button_with_badge_layout, 1);
    brLayoutIds.put(R.layout.activity_add_work_notes, 2);
    brLayoutIds.put(R.layout.activity_alerts, 3);
    brLayoutIds.put(R.layout.activity_appsee_preferences, 4);
    brLayoutIds.put(R.layout.activity_appsee_toolbar, 5);
    brLayoutIds.put(R.layout.activity_debug_drawer_history, 6);
    brLayoutIds.put(R.layout.activity_debug_drawer_trace, 7);
    brLayoutIds.put(R.layout.activity_environment_edit, 8);
    brLayoutIds.put(R.layout.activity_environments, 9);
    brLayoutIds.put(R.layout.activity_filter, 10);
    brLayoutIds.put(R.layout.activity_geolocation_settings, 11);
    // activity_image_upload gets local id 12, and case 12 in createBinding builds
    // ImageRecognitionBinding for it. The class name gives no hint of this layout, so trace such
    // pairings by the number, which is the only link between this entry and its case.
    brLayoutIds.put(R.layout.activity_image_upload, 12);
    brLayoutIds.put(R.layout.activity_legal_disclosures, 13);
    brLayoutIds.put(R.layout.activity_lock_screen, 14);
    brLayoutIds.put(R.layout.activity_mdt_filter_value, 15);
    brLayoutIds.put(R.layout.activity_multiselect, 16);
    brLayoutIds.put(R.layout.activity_parameter, 17);
    brLayoutIds.put(R.layout.activity_params, 18);
    brLayoutIds.put(R.layout.activity_pdf_view, 19);
    // activity_pin_auth has a portrait and a landscape file under one resource id, so both share
    // R.layout.activity_pin_auth and this table gives them one local id, 20. The table cannot tell
    // the two files apart; case 20 in createBinding does that later by reading the root view's
    // tag.
    brLayoutIds.put(R.layout.activity_pin_auth, 20);
    brLayoutIds.put(R.layout.activity_pin_create, 21);
    // Ids must stay unique across the whole table. Two layouts given the same number would both be
    // sent to the same case, and the one whose tag string is not tested there would always throw
    // IllegalArgumentException.
    brLayoutIds.put(R.layout.activity_preview_image, 22);
    brLayoutIds.put(R.layout.activity_push_notification_router, 23);
    brLayoutIds.put(R.layout.activity_security_settings, 24);
    brLayoutIds.put(R.layout.activity_single_tab, 25);
    brLayoutIds.put(R.layout.activity_stack_trace, 26);
    brLayoutIds.put(R.layout.activity_tab_bar, 27);
    brLayoutIds.put(R.layout.activity_webview, 28);
    brLayoutIds.put(R.layout.alert_with_badge_layout, 29);
    brLayoutIds.put(R.layout.attachment_item_file, 30);
    brLayoutIds.put(R.layout.attachment_item_image, 31);
    brLayoutIds.put(R.layout.attachment_item_video, 32);
    brLayoutIds.put(R.layout.cell_attachment, 33);
    brLayoutIds.put(R.layout.cell_boolean, 34);
    brLayoutIds.put(R.layout.cell_checklist, 35);
    brLayoutIds.put(R.layout.cell_image, 36);
    brLayoutIds.put(R.layout.cell_location, 37);
    brLayoutIds.put(R.layout.cell_media_html, 38);
    brLayoutIds.put(R.layout.cell_media_image, 39);
    brLayoutIds.put(R.layout.cell_media_pdf, 40);
    brLayoutIds.put(R.layout.cell_media_video, 41);
    brLayoutIds.put(R.layout.cell_rating, 42);
    brLayoutIds.put(R.layout.cell_text, 43);
    brLayoutIds.put(R.layout.cell_workflow, 44);
    brLayoutIds.put(R.layout.chart_category_filter, 45);
    brLayoutIds.put(R.layout.checkbox_item, 46);
    brLayoutIds.put(R.layout.custom_map_bottom_sheet, 47);
    brLayoutIds.put(R.layout.debug_drawer_trace_title_label_value_layout, 48);
    brLayoutIds.put(R.layout.debug_drawer_transaction_detail_attribute_layout, 49);
    // Id 50 is the last that createBinding handles, since (50 - 1) / 50 is 0.
    brLayoutIds.put(R.layout.debug_drawer_transaction_detail_header_layout, 50);
    // Id 51 opens the second block because (51 - 1) / 50 is 1, so
    // debug_drawer_transaction_detail_legend_layout is built by createLayoutBinding while the
    // three debug_drawer entries above it are built by createBinding. Inserting a layout earlier
    // in this list would shift every later number and every later case along with it.
    brLayoutIds.put(R.layout.debug_drawer_transaction_detail_legend_layout, 51);
    brLayoutIds.put(R.layout.dialog_acknowledgement_bottom_sheet, 52);
    brLayoutIds.put(R.layout.dialog_credentials_bottom_sheet, 53);
    brLayoutIds.put(R.layout.dialog_date_time_picker, 54);
    brLayoutIds.put(R.layout.dialog_favorite_title_bottom_sheet, 55);
    brLayoutIds.put(R.layout.dialog_fragment_detailed_error, 56);
    brLayoutIds.put(R.layout.dialog_item_description, 57);
    brLayoutIds.put(R.layout.dialog_map_cluster, 58);
    brLayoutIds.put(R.layout.dialog_modal_text_field, 59);
    brLayoutIds.put(R.layout.dialog_name_signature_bottom_sheet, 60);
    // dialog_progress, id 61, falls in block 1 because 60 / 50 is 1; its case is in
    // createLayoutBinding.
    brLayoutIds.put(R.layout.dialog_progress, 61);
    brLayoutIds.put(R.layout.dialog_sign_bottom_sheet, 62);
    brLayoutIds.put(R.layout.dialog_upload_manager, 63);
    brLayoutIds.put(R.layout.dialog_upload_processing, 64);
    brLayoutIds.put(R.layout.dount_category_filter, 65);
    brLayoutIds.put(R.layout.download_data_progress, 66);
    brLayoutIds.put(R.layout.download_progress, 67);
    brLayoutIds.put(R.layout.drag_ranking_item, 68);
    brLayoutIds.put(R.layout.empty_search_result, 69);
    brLayoutIds.put(R.layout.enable_notifications_switch, 70);
    brLayoutIds.put(R.layout.footer_button, 71);
    brLayoutIds.put(R.layout.footer_button_parameter, 72);
    brLayoutIds.put(R.layout.fragment_actions_bottom_sheet_dialog, 73);
    brLayoutIds.put(R.layout.fragment_activity_stream, 74);
    brLayoutIds.put(R.layout.fragment_alerts, 75);
    brLayoutIds.put(R.layout.fragment_alp, 76);
    brLayoutIds.put(R.layout.fragment_app_list, 77);
    brLayoutIds.put(R.layout.fragment_appsee_settings, 78);
    brLayoutIds.put(R.layout.fragment_appsee_toolbar, 79);
    brLayoutIds.put(R.layout.fragment_attachment_options, 80);
    brLayoutIds.put(R.layout.fragment_cabrillo, 81);
    brLayoutIds.put(R.layout.fragment_calendar_filter, 82);
    brLayoutIds.put(R.layout.fragment_calendar_template, 83);
    brLayoutIds.put(R.layout.fragment_cells, 84);
    brLayoutIds.put(R.layout.fragment_chart_template, 85);
    brLayoutIds.put(R.layout.fragment_custom_map, 86);
    brLayoutIds.put(R.layout.fragment_custom_map_edit_location, 87);
    brLayoutIds.put(R.layout.fragment_custom_map_error, 88);
    brLayoutIds.put(R.layout.fragment_custom_map_template, 89);
    brLayoutIds.put(R.layout.fragment_debug_drawer_expanded_trace, 90);
    brLayoutIds.put(R.layout.fragment_debug_drawer_transaction_detail, 91);
    brLayoutIds.put(R.layout.fragment_document, 92);
    brLayoutIds.put(R.layout.fragment_document_dummy, 93);
    brLayoutIds.put(R.layout.fragment_document_grid, 94);
    brLayoutIds.put(R.layout.fragment_duration_picker, 95);
    brLayoutIds.put(R.layout.fragment_environment_add, 96);
    brLayoutIds.put(R.layout.fragment_environments_list, 97);
    brLayoutIds.put(R.layout.fragment_favorites, 98);
    brLayoutIds.put(R.layout.fragment_filter, 99);
    // Id 100 is the last of createLayoutBinding's block, since (100 - 1) / 50 is 1.
    brLayoutIds.put(R.layout.fragment_filter_list, 100);
    // Id 101 is the first id createGroup3Binding handles, because (101 - 1) / 50 gives 2.
    brLayoutIds.put(R.layout.fragment_filter_reference_list, 101);
    brLayoutIds.put(R.layout.fragment_filter_value, 102);
    brLayoutIds.put(R.layout.fragment_filter_value_list, 103);
    brLayoutIds.put(R.layout.fragment_folders, 104);
    brLayoutIds.put(R.layout.fragment_form_screen, 105);
    brLayoutIds.put(R.layout.fragment_general_list_dialog, 106);
    brLayoutIds.put(R.layout.fragment_global_search, 107);
    brLayoutIds.put(R.layout.fragment_global_search_auto_complete, 108);
    brLayoutIds.put(R.layout.fragment_global_search_results, 109);
    brLayoutIds.put(R.layout.fragment_global_search_see_all, 110);
    brLayoutIds.put(R.layout.fragment_global_search_suggestions, 111);
    brLayoutIds.put(R.layout.fragment_image_picker_options, 112);
    brLayoutIds.put(R.layout.fragment_impersonate_list_users, 113);
    brLayoutIds.put(R.layout.fragment_impersonate_menu, 114);
    brLayoutIds.put(R.layout.fragment_indoor_map_edit_start_location, 115);
    brLayoutIds.put(R.layout.fragment_indoor_map_error, 116);
    brLayoutIds.put(R.layout.fragment_indoor_map_no_reservable_items, 117);
    brLayoutIds.put(R.layout.fragment_indoor_map_reservations, 118);
    brLayoutIds.put(R.layout.fragment_indoor_map_settings, 119);
    brLayoutIds.put(R.layout.fragment_item_sections, 120);
    brLayoutIds.put(R.layout.fragment_lightstep_login, 121);
    brLayoutIds.put(R.layout.fragment_link_routing, 122);
    brLayoutIds.put(R.layout.fragment_list_segment, 123);
    brLayoutIds.put(R.layout.fragment_list_template, 124);
    brLayoutIds.put(R.layout.fragment_map_template, 125);
    brLayoutIds.put(R.layout.fragment_material_date_picker, 126);
    brLayoutIds.put(R.layout.fragment_material_time_picker, 127);
    brLayoutIds.put(R.layout.fragment_more_tab, 128);
    brLayoutIds.put(R.layout.fragment_notification_preferences, 129);
    brLayoutIds.put(R.layout.fragment_offline_settings, 130);
    brLayoutIds.put(R.layout.fragment_outbox, 131);
    brLayoutIds.put(R.layout.fragment_param_input_edit_text, 132);
    brLayoutIds.put(R.layout.fragment_param_input_list, 133);
    brLayoutIds.put(R.layout.fragment_param_input_search_list, 134);
    brLayoutIds.put(R.layout.fragment_param_input_signature, 135);
    brLayoutIds.put(R.layout.fragment_parameter_attachment_modal, 136);
    brLayoutIds.put(R.layout.fragment_parameter_choice_modal, 137);
    brLayoutIds.put(R.layout.fragment_parameter_custom_map_template, 138);
    brLayoutIds.put(R.layout.fragment_parameter_ranking_modal, 139);
    brLayoutIds.put(R.layout.fragment_parameter_reference_list_modal, 140);
    brLayoutIds.put(R.layout.fragment_parameter_string_modal, 141);
    brLayoutIds.put(R.layout.fragment_parameter_template, 142);
    brLayoutIds.put(R.layout.fragment_params, 143);
    brLayoutIds.put(R.layout.fragment_params_multi_entry, 144);
    brLayoutIds.put(R.layout.fragment_params_multi_entry_review, 145);
    brLayoutIds.put(R.layout.fragment_phone_number_options, 146);
    brLayoutIds.put(R.layout.fragment_push_notifications_list, 147);
    brLayoutIds.put(R.layout.fragment_quick_actions, 148);
    brLayoutIds.put(R.layout.fragment_redirection, 149);
    // Id 150 closes createGroup3Binding's block, which runs from 101 to 150.
    brLayoutIds.put(R.layout.fragment_redirection_list, 150);
    // Id 151 puts fragment_report in block 3, since (151 - 1) / 50 is 3, and
    // createBindingForLayout owns that block.
    brLayoutIds.put(R.layout.fragment_report, 151);
    brLayoutIds.put(R.layout.fragment_search_template, 152);
    brLayoutIds.put(R.layout.fragment_server_filter, 153);
    brLayoutIds.put(R.layout.fragment_settings, 154);
    brLayoutIds.put(R.layout.fragment_settings_debug, 155);
    brLayoutIds.put(R.layout.fragment_settings_device_registration, 156);
    brLayoutIds.put(R.layout.fragment_settings_legal, 157);
    brLayoutIds.put(R.layout.fragment_settings_notifications, 158);
    brLayoutIds.put(R.layout.fragment_settings_preferences, 159);
    brLayoutIds.put(R.layout.fragment_sgv_mock, 160);
    brLayoutIds.put(R.layout.fragment_sgv_mock_list, 161);
    brLayoutIds.put(R.layout.fragment_unavailable_offline, 162);
    brLayoutIds.put(R.layout.fragment_url_template, 163);
    brLayoutIds.put(R.layout.grid_item, 164);
    brLayoutIds.put(R.layout.header_layout_pa_score, 165);
    brLayoutIds.put(R.layout.header_layout_time_series, 166);
    brLayoutIds.put(R.layout.homepage_header, 167);
    brLayoutIds.put(R.layout.homepage_header_collapse, 168);
    brLayoutIds.put(R.layout.image_param_thumbnail, 169);
    brLayoutIds.put(R.layout.image_recognition_modal_fragment, 170);
    brLayoutIds.put(R.layout.include_bottom_sheet_buttons, 171);
    brLayoutIds.put(R.layout.include_bottom_sheet_from_location, 172);
    brLayoutIds.put(R.layout.include_error_state, 173);
    brLayoutIds.put(R.layout.include_generic_list_dialog_toolbar, 174);
    brLayoutIds.put(R.layout.include_indoor_map_banner, 175);
    brLayoutIds.put(R.layout.include_reservation_all_poi_header, 176);
    brLayoutIds.put(R.layout.include_reservation_selected_poi, 177);
    brLayoutIds.put(R.layout.include_reservation_selected_poi_header, 178);
    brLayoutIds.put(R.layout.include_fentelin_edit_start_location_toolbar, 179);
    brLayoutIds.put(R.layout.indoor_map_reservation_floor_selector_item, 180);
    brLayoutIds.put(R.layout.item_alp_navigation_basic, 181);
    brLayoutIds.put(R.layout.item_alp_navigation_icon_horizontal, 182);
    brLayoutIds.put(R.layout.item_alp_navigation_icon_tiles, 183);
    brLayoutIds.put(R.layout.item_alp_navigation_icon_vertical, 184);
    brLayoutIds.put(R.layout.item_alp_navigation_image, 185);
    brLayoutIds.put(R.layout.item_alp_navigation_image_vertical, 186);
    brLayoutIds.put(R.layout.item_application, 187);
    brLayoutIds.put(R.layout.item_bussiness_rules_message, 188);
    brLayoutIds.put(R.layout.item_checklist, 189);
    brLayoutIds.put(R.layout.item_environment_add, 190);
    brLayoutIds.put(R.layout.item_environment_custom, 191);
    brLayoutIds.put(R.layout.item_environment_predefined, 192);
    brLayoutIds.put(R.layout.item_environment_type, 193);
    brLayoutIds.put(R.layout.item_floor_selector, 194);
    brLayoutIds.put(R.layout.item_folder, 195);
    brLayoutIds.put(R.layout.item_header_failed_upload, 196);
    brLayoutIds.put(R.layout.item_indoor_map_carousel_reservation, 197);
    brLayoutIds.put(R.layout.item_indoor_map_reservation_selected_poi, 198);
    brLayoutIds.put(R.layout.item_map_card_fixed, 199);
    // Id 200 is the last id of block 3, so item_map_card_sgv is built by createBindingForLayout.
    brLayoutIds.put(R.layout.item_map_card_sgv, 200);
    // Id 201 starts block 4, so item_more_actions is built by createGroup5Binding.
    brLayoutIds.put(R.layout.item_more_actions, 201);
    brLayoutIds.put(R.layout.item_parameter_attachment, 202);
    brLayoutIds.put(R.layout.item_parameter_attachment_file_attached, 203);
    brLayoutIds.put(R.layout.item_parameter_boolean, 204);
    brLayoutIds.put(R.layout.item_parameter_choice, 205);
    brLayoutIds.put(R.layout.item_parameter_choice_paging, 206);
    brLayoutIds.put(R.layout.item_parameter_custom_map, 207);
    brLayoutIds.put(R.layout.item_parameter_custom_map_modal_opener, 208);
    brLayoutIds.put(R.layout.item_parameter_date, 209);
    brLayoutIds.put(R.layout.item_parameter_inline_reference_list, 210);
    brLayoutIds.put(R.layout.item_parameter_modal_ranking, 211);
    brLayoutIds.put(R.layout.item_parameter_modal_ranking_paging, 212);
    brLayoutIds.put(R.layout.item_parameter_number, 213);
    brLayoutIds.put(R.layout.item_parameter_page, 214);
    brLayoutIds.put(R.layout.item_parameter_paging_header, 215);
    brLayoutIds.put(R.layout.item_parameter_reference_list_modal_opener, 216);
    brLayoutIds.put(R.layout.item_parameter_section, 217);
    brLayoutIds.put(R.layout.item_parameter_signature, 218);
    brLayoutIds.put(R.layout.item_parameter_string, 219);
    brLayoutIds.put(R.layout.item_pdf, 220);
    brLayoutIds.put(R.layout.item_quick_action, 221);
    brLayoutIds.put(R.layout.item_report, 222);
    brLayoutIds.put(R.layout.item_segment_layout, 223);
    brLayoutIds.put(R.layout.item_upload_layout, 224);
    brLayoutIds.put(R.layout.item_view_more_button, 225);
    brLayoutIds.put(R.layout.layout_alp_title_see_all, 226);
    brLayoutIds.put(R.layout.layout_custom_title_material_calendar, 227);
    brLayoutIds.put(R.layout.layout_edit_title, 228);
    brLayoutIds.put(R.layout.layout_filter_categories, 229);
    brLayoutIds.put(R.layout.layout_new_update_message, 230);
    brLayoutIds.put(R.layout.layout_parameter_input_desc_view, 231);
    brLayoutIds.put(R.layout.layout_participant, 232);
    brLayoutIds.put(R.layout.layout_participant_accessibility, 233);
    brLayoutIds.put(R.layout.layout_title_see_all, 234);
    brLayoutIds.put(R.layout.marker_map_sgv, 235);
    brLayoutIds.put(R.layout.offline_indicator_container, 236);
    brLayoutIds.put(R.layout.parameter_custom_map_carousel_item, 237);
    brLayoutIds.put(R.layout.parameter_custom_map_selected_item, 238);
    brLayoutIds.put(R.layout.parameter_multi_select_reference_list_display_value_item, 239);
    brLayoutIds.put(R.layout.parameter_multi_select_reference_list_item, 240);
    brLayoutIds.put(R.layout.parameter_single_select_reference_list_item, 241);
    brLayoutIds.put(R.layout.pin_keyboard, 242);
    brLayoutIds.put(R.layout.radio_item, 243);
    brLayoutIds.put(R.layout.reference_list_single_select_selected_item_view, 244);
    brLayoutIds.put(R.layout.row_activity_stream_activity_attachment, 245);
    brLayoutIds.put(R.layout.row_activity_stream_activity_attachment_image, 246);
    brLayoutIds.put(R.layout.row_activity_stream_activity_attachment_video, 247);
    brLayoutIds.put(R.layout.row_activity_stream_activity_field_changes, 248);
    brLayoutIds.put(R.layout.row_activity_stream_activity_hidden, 249);
    // Id 250 is the highest id createGroup5Binding accepts.
    brLayoutIds.put(R.layout.row_activity_stream_activity_note, 250);
    // Id 251 starts block 5, since (251 - 1) / 50 is 5, which getDataBinder sends to
    // createGroup6Binding.
    brLayoutIds.put(R.layout.row_activity_stream_end, 251);
    brLayoutIds.put(R.layout.row_activity_stream_title, 252);
    brLayoutIds.put(R.layout.row_alert_header, 253);
    brLayoutIds.put(R.layout.row_alert_item, 254);
    brLayoutIds.put(R.layout.row_alp_carousel_section, 255);
    brLayoutIds.put(R.layout.row_alp_list_chart_section, 256);
    brLayoutIds.put(R.layout.row_alp_list_media_section, 257);
    brLayoutIds.put(R.layout.row_alp_list_section, 258);
    brLayoutIds.put(R.layout.row_alp_list_section_loading, 259);
    brLayoutIds.put(R.layout.row_boolean_filter, 260);
    brLayoutIds.put(R.layout.row_box_filter, 261);
    brLayoutIds.put(R.layout.row_category_item, 262);
    brLayoutIds.put(R.layout.row_cell_filter, 263);
    brLayoutIds.put(R.layout.row_chart_bar, 264);
    brLayoutIds.put(R.layout.row_chart_dount, 265);
    brLayoutIds.put(R.layout.row_chart_legend, 266);
    brLayoutIds.put(R.layout.row_chart_line, 267);
    brLayoutIds.put(R.layout.row_chart_multi_line_legend, 268);
    brLayoutIds.put(R.layout.row_chart_pa, 269);
    brLayoutIds.put(R.layout.row_chart_pa_horizontal, 270);
    brLayoutIds.put(R.layout.row_custom_map_step, 271);
    brLayoutIds.put(R.layout.row_date_filter, 272);
    brLayoutIds.put(R.layout.row_debug_drawer_expanded_trace_transaction, 273);
    brLayoutIds.put(R.layout.row_debug_drawer_history, 274);
    brLayoutIds.put(R.layout.row_donut_chart_legend, 275);
    brLayoutIds.put(R.layout.row_duration_filter, 276);
    brLayoutIds.put(R.layout.row_favorite, 277);
    brLayoutIds.put(R.layout.row_field_change, 278);
    brLayoutIds.put(R.layout.row_field_change_accessibility, 279);
    brLayoutIds.put(R.layout.row_filter_value, 280);
    brLayoutIds.put(R.layout.row_floor_switcher, 281);
    brLayoutIds.put(R.layout.row_global_search_auto_complete_header, 282);
    brLayoutIds.put(R.layout.row_global_search_auto_complete_term, 283);
    brLayoutIds.put(R.layout.row_global_search_results, 284);
    brLayoutIds.put(R.layout.row_global_search_suggestion, 285);
    brLayoutIds.put(R.layout.row_grid_header, 286);
    brLayoutIds.put(R.layout.row_grid_image_cell, 287);
    brLayoutIds.put(R.layout.row_grid_text_cell, 288);
    brLayoutIds.put(R.layout.row_homepage_card, 289);
    brLayoutIds.put(R.layout.row_homepage_item_horizontal, 290);
    brLayoutIds.put(R.layout.row_homepage_section, 291);
    brLayoutIds.put(R.layout.row_list_filter, 292);
    brLayoutIds.put(R.layout.row_mention_item, 293);
    brLayoutIds.put(R.layout.row_multi_entry_review, 294);
    brLayoutIds.put(R.layout.row_multi_entry_review_param_value_item, 295);
    brLayoutIds.put(R.layout.row_multiselect, 296);
    brLayoutIds.put(R.layout.row_outbox_action, 297);
    brLayoutIds.put(R.layout.row_pagination_locked, 298);
    brLayoutIds.put(R.layout.row_param_boolean, 299);
    // Id 300 is the final id of createGroup6Binding's block.
    brLayoutIds.put(R.layout.row_param_date, 300);
    // Id 301 starts block 6. createGroup7Binding handles it and every higher id in this table.
    brLayoutIds.put(R.layout.row_param_image, 301);
    brLayoutIds.put(R.layout.row_param_list, 302);
    brLayoutIds.put(R.layout.row_param_list_multiple_choice, 303);
    brLayoutIds.put(R.layout.row_param_list_single_choice, 304);
    brLayoutIds.put(R.layout.row_param_multi_entry, 305);
    brLayoutIds.put(R.layout.row_param_qr_code, 306);
    brLayoutIds.put(R.layout.row_param_signature, 307);
    brLayoutIds.put(R.layout.row_param_text, 308);
    brLayoutIds.put(R.layout.row_param_text_inline, 309);
    brLayoutIds.put(R.layout.row_parameter_custom_map_floor_switcher, 310);
    brLayoutIds.put(R.layout.row_preference_switch, 311);
    brLayoutIds.put(R.layout.row_push_notification, 312);
    brLayoutIds.put(R.layout.row_redirection_list, 313);
    brLayoutIds.put(R.layout.row_search_template_footer, 314);
    brLayoutIds.put(R.layout.row_search_template_icon, 315);
    brLayoutIds.put(R.layout.row_server_filter, 316);
    brLayoutIds.put(R.layout.row_sgv_card_mock, 317);
    brLayoutIds.put(R.layout.row_sgv_header, 318);
    brLayoutIds.put(R.layout.row_sgv_item, 319);
    brLayoutIds.put(R.layout.row_sgv_loader, 320);
    brLayoutIds.put(R.layout.row_single_score_horizontal_report, 321);
    brLayoutIds.put(R.layout.row_single_score_report, 322);
    brLayoutIds.put(R.layout.row_slider_filter, 323);
    brLayoutIds.put(R.layout.row_sort_filter, 324);
    brLayoutIds.put(R.layout.row_tab_fragment_cell, 325);
    brLayoutIds.put(R.layout.row_text_filter, 326);
    brLayoutIds.put(R.layout.row_unknown_type, 327);
    brLayoutIds.put(R.layout.row_workflow, 328);
    brLayoutIds.put(R.layout.settings_nav_header, 329);
    brLayoutIds.put(R.layout.toolbar_action, 330);
    brLayoutIds.put(R.layout.toolbar_favorites_screen, 331);
    brLayoutIds.put(R.layout.toolbar_flat_white, 332);
    brLayoutIds.put(R.layout.toolbar_parameter, 333);
    brLayoutIds.put(R.layout.toolbar_parameter_custom_map, 334);
    brLayoutIds.put(R.layout.toolbar_parameter_modal, 335);
    brLayoutIds.put(R.layout.toolbar_post, 336);
    brLayoutIds.put(R.layout.toolbar_reference_list, 337);
    brLayoutIds.put(R.layout.toolbar_save, 338);
    brLayoutIds.put(R.layout.toolbar_search, 339);
    brLayoutIds.put(R.layout.toolbar_simple, 340);
    brLayoutIds.put(R.layout.video_unavailable_view, 341);
    brLayoutIds.put(R.layout.view_bottom_sheet_action_cell, 342);
    brLayoutIds.put(R.layout.view_bottom_sheet_form_action_cell, 343);
    brLayoutIds.put(R.layout.view_download_file, 344);
    // view_filter_mode, id 345, is the one layout here that both getDataBinder overloads accept.
    // The single-view form wraps the root in a one-element array, and the multi-view form passes
    // its array straight through.
    brLayoutIds.put(R.layout.view_filter_mode, 345);
    brLayoutIds.put(R.layout.view_play_video, 346);
    brLayoutIds.put(R.layout.view_preview_video, 347);
    // The array was sized for 347 entries, so this 348th put makes the SparseIntArray grow its
    // backing arrays. Id 348 still lands in block 6 because (348 - 1) / 50 is 6, and
    // createGroup7Binding has a case for it.
    brLayoutIds.put(R.layout.item_choice_multicheck, 348);
  }

  /*
   * Maps a numeric layout id plus the tag on the inflated root view to the matching generated
   * binding class. A layout with a landscape variant has two binding classes under one id, and the
   * tag decides between them.
   */
  // Creates the binding for layouts 1 to 50, checking the root view's tag first.
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View root,
                                               int layoutId, Object tag) {
    // Only ids 1 to 50 have cases here; any other id skips the switch and reaches the null return
    // at the end. getDataBinder sends no other ids here, because it picks this method only when
    // (id - 1) / 50 is 0.
    switch (layoutId) {
      // Tags have the form folder/layout_name_0. The folder is layout for the default resource, or
      // layout-land, layout-large or layout-sw540dp for a qualified variant. A match must be exact
      // and case-sensitive. The literal sits on the left of equals, so a tag of another type, such
      // as an Integer, just fails the test and throws the IllegalArgumentException below instead
      // of a ClassCastException.
      case 1: {
        if ("layout/action_button_with_badge_layout_0".equals(tag)) {
          return new ActionButtonWithBadgeLayoutBinding(bindingComponent, root);
        }
        // Every case ends like this when no tag string matches, so a view tagged for another
        // layout is rejected rather than bound with the wrong class. The message appends the
        // received tag by string concatenation, which prints its toString value. A null tag never
        // arrives here from getDataBinder, which throws before calling any create method.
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
        // Some layouts map to a class ending in Impl and others to a plain Binding name. Every
        // create method returns ViewDataBinding, so the caller sees the same type either way, and
        // swapping one form for the other changes only the constructor called here.
        if ("layout/activity_appsee_preferences_0".equals(tag)) {
          return new ActivityAppseePreferencesBindingImpl(bindingComponent, root);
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
        // Each single-variant case accepts exactly one string, the default-folder tag. A view
        // inflated from a qualified folder of this layout, for example layout-land, would throw
        // here until a branch for that tag is added, along with its key in LayoutIdLookup.
        if ("layout/activity_debug_drawer_history_0".equals(tag)) {
          return new ActivityDebugDrawerHistoryBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_debug_drawer_history is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_debug_drawer_trace_0".equals(tag)) {
          return new ActivityDebugDrawerTraceBindingImpl(bindingComponent, root);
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
        // The tag check names activity_image_upload while the object built is
        // ImageRecognitionBinding. This pairing exists only in this case and in id 12 of
        // brLayoutIds, so renaming either the layout or the class means editing both together with
        // the LayoutIdLookup key.
        if ("layout/activity_image_upload_0".equals(tag)) {
          return new ImageRecognitionBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_image_upload is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_legal_disclosures_0".equals(tag)) {
          // The layout activity_legal_disclosures binds to WebViewBindingImpl, another class whose
          // name does not follow its layout name.
          return new WebViewBindingImpl(bindingComponent, root);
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
          return new ActivityMultiselectBindingImpl(bindingComponent, root);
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
          return new ActivityParamsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_params is invalid. Received: " + tag);
      }
      case 19: {
        // activity_pdf_view builds ActivityPdfViewBindingImpl, one of several Impl classes in this
        // block alongside cases 4, 7, 16, 18, 22 and 26.
        if ("layout/activity_pdf_view_0".equals(tag)) {
          return new ActivityPdfViewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_view is invalid. Received: " + tag);
      }
      case 20: {
        // The landscape tag is tested first, then the portrait one. Because the strings differ,
        // the order does not change which class wins. The tag comes from whichever resource file
        // the platform inflated for the current configuration, so a view inflated in landscape
        // yields ActivityPinAuthLandBinding and one inflated in portrait yields
        // ActivityPinAuthBinding. A tag from any third folder, such as layout-large, throws.
        if ("layout-land/activity_pin_auth_0".equals(tag)) {
          return new ActivityPinAuthLandBinding(bindingComponent, root);
        }
        if ("layout/activity_pin_auth_0".equals(tag)) {
          return new ActivityPinAuthBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_pin_auth is invalid. Received: " + tag);
      }
      case 21: {
        // The same two-variant rule as case 20 applies under local id 21: the landscape tag builds
        // ActivityPinCreateLandBinding and the default tag builds ActivityPinCreateBinding. Code
        // that casts the result should allow for either class.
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
          return new ActivityPreviewImageBindingImpl(bindingComponent, root);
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
          return new ActivityStackTraceBindingImpl(bindingComponent, root);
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
        // chart_category_filter also has a landscape file. Its tag chooses between
        // ChartCategoryFilterLandBinding and ChartCategoryFilterBinding, and LayoutIdLookup holds
        // both tag strings, each pointing to the same R.layout id.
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
        // Here the default tag is tested before the landscape one, the reverse of cases 20, 21 and
        // 45. Because an exact string can match only one branch, either order gives the same
        // result for every tag.
        if ("layout/custom_map_bottom_sheet_0".equals(tag)) {
          return new CustomMapBottomSheetBinding(bindingComponent, root);
        }
        if ("layout-land/custom_map_bottom_sheet_0".equals(tag)) {
          return new CustomMapBottomSheetLandBinding(bindingComponent, root);
        }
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
        // Case 50 is the highest id this method handles; id 51 belongs to createLayoutBinding.
        if ("layout/debug_drawer_transaction_detail_header_layout_0".equals(tag)) {
          return new DebugDrawerTransactionDetailHeaderLayoutBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for debug_drawer_transaction_detail_header_layout is invalid. Received: " + tag);
      }
    }
    // Reached only by ids that have no case above. getDataBinder returns this null unchanged,
    // which tells its caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Handles local ids 51 to 100 by the same rule as createBinding: an exact tag match builds a
   * class, any other tag throws IllegalArgumentException, and an id outside the block falls
   * through to null. The parameter named internalId carries the local id from brLayoutIds, not an
   * R.layout value, so passing a raw resource id here would almost never match a case.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Id 51 is the first case here, reached when (51 - 1) / 50 equals 1 in getDataBinder.
      case  51: {
        if ("layout/debug_drawer_transaction_detail_legend_layout_0".equals(tag)) {
          return new DebugDrawerTransactionDetailLegendLayoutBinding(bindingComponent, view);
        }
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
        // dialog_date_time_picker is one of the landscape-split layouts in this block, with a
        // separate class for each file: DialogDateTimePickerLandBinding for layout-land and
        // DialogDateTimePickerBinding for the default folder.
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
        // Two variants again: the landscape tag builds DialogItemDescriptionLandBinding and the
        // default tag builds DialogItemDescriptionBinding, both under local id 57.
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
        // Default first, landscape second. Each tag picks its own class,
        // DialogSignBottomSheetBinding or DialogSignBottomSheetLandBinding, and any other tag
        // throws.
        if ("layout/dialog_sign_bottom_sheet_0".equals(tag)) {
          return new DialogSignBottomSheetBinding(bindingComponent, view);
        }
        if ("layout-land/dialog_sign_bottom_sheet_0".equals(tag)) {
          return new DialogSignBottomSheetLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_bottom_sheet is invalid. Received: " + tag);
      }
      case  63: {
        // Both tags build the same DialogUploadManagerBinding, so here the check only confirms
        // that the view came from one of the two dialog_upload_manager files. A tag from any other
        // layout still throws.
        if ("layout-land/dialog_upload_manager_0".equals(tag)) {
          return new DialogUploadManagerBinding(bindingComponent, view);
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
        // drag_ranking_item, id 68, follows the single-tag rule. A missing or mistyped string in
        // this check would make every inflation of the layout throw, since no other branch can
        // catch it.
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
        // Id 70 builds EnableNotificationsSwitchBindingImpl, which is imported from
        // app.databinding while most classes in this block come from the databinding package. The
        // shared ViewDataBinding return type hides that difference from callers.
        if ("layout/enable_notifications_switch_0".equals(tag)) {
          return new EnableNotificationsSwitchBindingImpl(bindingComponent, view);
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
        // fragment_cabrillo builds an Impl class, FragmentCabrilloBindingImpl, imported from the
        // databinding package rather than app.databinding.
        if ("layout/fragment_cabrillo_0".equals(tag)) {
          return new FragmentCabrilloBindingImpl(bindingComponent, view);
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
        // fragment_calendar_template has portrait and landscape files but only one class,
        // CalendarEventsBinding, which is built for either tag. The check still rejects tags from
        // any other folder.
        if ("layout/fragment_calendar_template_0".equals(tag)) {
          return new CalendarEventsBinding(bindingComponent, view);
        }
        if ("layout-land/fragment_calendar_template_0".equals(tag)) {
          return new CalendarEventsBinding(bindingComponent, view);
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
        // The landscape and default chart templates use different classes,
        // FragmentChartTemplateLandBinding and FragmentChartTemplateBinding, chosen purely by the
        // tag's folder.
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
        // Both fragment_custom_map_error tags produce FragmentCustomMapErrorBinding. Only a tag
        // from outside these two files throws.
        if ("layout-land/fragment_custom_map_error_0".equals(tag)) {
          return new FragmentCustomMapErrorBinding(bindingComponent, view);
        }
        if ("layout/fragment_custom_map_error_0".equals(tag)) {
          return new FragmentCustomMapErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_map_error is invalid. Received: " + tag);
      }
      case  89: {
        // As in case 88, both fragment_custom_map_template tags build one class,
        // FragmentCustomMapTemplateBinding, so orientation does not change the type the caller
        // receives.
        if ("layout-land/fragment_custom_map_template_0".equals(tag)) {
          return new FragmentCustomMapTemplateBinding(bindingComponent, view);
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
        // The duration picker has a landscape class, FragmentDurationPickerLandBinding, which is
        // chosen only for the layout-land tag; the default tag gives
        // FragmentDurationPickerBinding.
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
      case  100: {
        // Id 100 ends this block; 101 is handled by createGroup3Binding.
        if ("layout/fragment_filter_list_0".equals(tag)) {
          return new FragmentFilterListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list is invalid. Received: " + tag);
      }
    }
    // Null for any id without a case above; getDataBinder passes it straight back.
    return null;
  }

  /**
   * Covers local ids 101 to 150, which getDataBinder sends here when (id - 1) / 50 is 2; id 137,
   * for instance, gives 136 / 50 = 2. The structure matches the two methods above: an exact tag
   * decides the class, a wrong tag throws IllegalArgumentException, and an id without a case
   * returns null.
   */
  private final ViewDataBinding createGroup3Binding(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    switch(layoutId) {
      case  101: {
        // fragment_filter_reference_list builds FilterReferenceListBinding. In this block many
        // layouts bind to classes whose names drop the fragment_ prefix or differ entirely, so
        // match layouts and classes by case number rather than by name.
        if ("layout/fragment_filter_reference_list_0".equals(tag)) {
          return new FilterReferenceListBinding(bindingComponent, view);
        }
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
        // fragment_global_search builds an Impl class, GlobalSearchBindingImpl, and its
        // auto-complete sibling in case 108 does the same. The other global search layouts in this
        // block use plain Binding classes.
        if ("layout/fragment_global_search_0".equals(tag)) {
          return new GlobalSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_global_search_auto_complete_0".equals(tag)) {
          return new GlobalSearchAutoCompleteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_search_auto_complete is invalid. Received: " + tag);
      }
      case  109: {
        // fragment_global_search_results builds SearchResultsBinding, a name without the Global
        // prefix; the tag string is what fixes which layout this case serves.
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
        // fragment_impersonate_list_users builds ImpersonateListUsersBinding and
        // fragment_impersonate_menu in case 114 builds ImpersonateMenuBinding; the two are
        // separate layouts with separate ids.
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
          return new FragmentIndoorMapEditStartLocationBinding(bindingComponent, view);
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
        // fragment_item_sections maps to SelreVanBinding. The pairing is recorded only by this
        // case and by id 120 in brLayoutIds.
        if ("layout/fragment_item_sections_0".equals(tag)) {
          return new SelreVanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_sections is invalid. Received: " + tag);
      }
      case  121: {
        // Id 121's layout binds to SignInBinding. Keep the tag string, the class and id 121 in
        // brLayoutIds in step when renaming any of them.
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
          return new ListSegmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_segment is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/fragment_list_template_0".equals(tag)) {
          return new ListTemplateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_template is invalid. Received: " + tag);
      }
      // The class built for fragment_map_template is written with its full package name,
      // app.databinding.MapScreenBindingImpl, instead of an import, so no import line covers it
      // and the fully qualified name must be kept if the class moves.
      case  125: {
        if ("layout/fragment_map_template_0".equals(tag)) {
          // MapScreenBinding names other views than MapScreenBindingBase holds (see the README).
          return new app.databinding.MapScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_template is invalid. Received: " + tag);
      }
      case  126: {
        // The material date picker has separate portrait and landscape classes,
        // MaterialDatePickerBinding and MaterialDatePickerLandscapeBinding. Their suffix is
        // Landscape rather than the Land used by most split layouts in this file.
        if ("layout/fragment_material_date_picker_0".equals(tag)) {
          return new MaterialDatePickerBinding(bindingComponent, view);
        }
        if ("layout-land/fragment_material_date_picker_0".equals(tag)) {
          return new MaterialDatePickerLandscapeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_date_picker is invalid. Received: " + tag);
      }
      case  127: {
        // The time picker is split the same way: MaterialTimePickerBinding for the default folder
        // or MaterialTimePickerLandscapeBinding for layout-land.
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
        // fragment_param_input_edit_text is bound by OfflineBannerBinding. Nothing in the two
        // names links them, so this case is the only record of the pairing.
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
      case  135: {
        // The landscape signature input gets ParamInputSignatureLandscapeBinding and the default
        // file gets ParamInputSignatureBinding.
        if ("layout-land/fragment_param_input_signature_0".equals(tag)) {
          return new ParamInputSignatureLandscapeBinding(bindingComponent, view);
        }
        if ("layout/fragment_param_input_signature_0".equals(tag)) {
          return new ParamInputSignatureBinding(bindingComponent, view);
        }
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
      // Another fully qualified class, app.databinding.CustomMapBindingImpl, is built for
      // fragment_parameter_custom_map_template; like case 125 it relies on no import line.
      case  138: {
        if ("layout/fragment_parameter_custom_map_template_0".equals(tag)) {
          // CustomMapBinding2 names other views than its base holds (see the README).
          return new app.databinding.CustomMapBindingImpl(bindingComponent, view);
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
        // fragment_parameter_reference_list_modal builds ParamsReferenceListBinding, whose name
        // does not follow the layout's.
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
        // fragment_parameter_template builds ParameterFormBinding, while fragment_params in case
        // 143 builds ParamsBinding; the two are distinct layouts.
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
          return new ParamsMultiEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_params_multi_entry is invalid. Received: " + tag);
      }
      case  145: {
        // fragment_params_multi_entry_review builds MultiEntryParamBinding, whereas case 144, for
        // the layout without the review suffix, builds ParamsMultiEntryBindingImpl.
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
        // Id 150 is the highest case here; ids from 151 go to createBindingForLayout.
        if ("layout/fragment_redirection_list_0".equals(tag)) {
          return new RedirectionListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redirection_list is invalid. Received: " + tag);
      }
    }
    // Null for ids without a case; getDataBinder returns it as is.
    return null;
  }

  /*
   * Turns a layout id and the tag found on the layout's root view into a concrete ViewDataBinding.
   * The id selects the case, and the tag must match one of that case's exact strings before any
   * binding object is built.
   */
  // Creates the binding for layout ids 151 to 200 after checking the view's layout tag.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Ids 151 to 200 arrive here when (id - 1) / 50 equals 3; for example id 166 gives 165 / 50 =
    // 3. The parameters are named component and view, but they carry the same values as the
    // bindingComponent and root or view of the other create methods.
    switch(layoutId) {
      case 151: {
        // fragment_report builds ReportBinding after the same exact-string tag check used in every
        // other case.
        if ("layout/fragment_report_0".equals(tag)) {
          return new ReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/fragment_search_template_0".equals(tag)) {
          return new FragmentSearchTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_template is invalid. Received: " + tag);
      }
      case 153: {
        // fragment_server_filter builds ReferenceFilterBinding, while the row_server_filter
        // layout, id 316, builds RowServerFilterBinding in createGroup7Binding.
        if ("layout/fragment_server_filter_0".equals(tag)) {
          return new ReferenceFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_filter is invalid. Received: " + tag);
      }
      case 154: {
        // fragment_settings builds NavigationMenuBinding, and fragment_settings_debug in case 155
        // builds SettingsMenuBinding. Check the case number when editing either, because the class
        // names alone do not tell which layout each belongs to.
        if ("layout/fragment_settings_0".equals(tag)) {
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
          return new FragmentSettingsDeviceRegistrationBindingImpl(component, view);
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
        // fragment_settings_notifications builds ErrorListBinding, another pairing recorded only
        // here and in id 158.
        if ("layout/fragment_settings_notifications_0".equals(tag)) {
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
          return new FragmentUnavailableOfflineBindingImpl(component, view);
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
        // The pa-score header has two classes: HeaderLayoutPaScoreLandBinding for the layout-land
        // tag and HeaderLayoutPaScoreBinding for the default file.
        if ("layout-land/header_layout_pa_score_0".equals(tag)) {
          return new HeaderLayoutPaScoreLandBinding(component, view);
        }
        if ("layout/header_layout_pa_score_0".equals(tag)) {
          return new HeaderLayoutPaScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_pa_score is invalid. Received: " + tag);
      }
      case 166: {
        // header_layout_time_series yields HeaderLayoutTimeSeriesBinding for its default file and
        // PreferenceRowBinding for its landscape file, so the class a caller receives depends on
        // which file the platform inflated.
        if ("layout/header_layout_time_series_0".equals(tag)) {
          return new HeaderLayoutTimeSeriesBinding(component, view);
        }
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
      // image_recognition_modal_fragment builds the fully qualified
      // app.databinding.ImageRecognitionModalFragmentBindingImpl, which no import covers.
      case 170: {
        if ("layout/image_recognition_modal_fragment_0".equals(tag)) {
          // ImageRecognitionModalFragment binds ImageRecognitionModalFragmentBinding, whose views ChooseItemBinding doesn't hold (see the README).
          return new app.databinding.ImageRecognitionModalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_recognition_modal_fragment is invalid. Received: " + tag);
      }
      case 171: {
        // include_bottom_sheet_buttons heads a run of include_ layouts from 171 to 179, each a
        // single-tag case.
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
        // include_reservation_selected_poi builds SelectedPoiListBinding, and the header variant
        // in case 178 builds RouteStepBinding.
        if ("layout/include_reservation_selected_poi_0".equals(tag)) {
          return new SelectedPoiListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_reservation_selected_poi is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/include_reservation_selected_poi_header_0".equals(tag)) {
          return new RouteStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_reservation_selected_poi_header is invalid. Received: " + tag);
      }
      case 179: {
        // The class name and the layout name share only the Include prefix and the Toolbar suffix;
        // this case is what links them under id 179.
        if ("layout/include_fentelin_edit_start_location_toolbar_0".equals(tag)) {
          return new IncludeFentelinLorraVelToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_fentelin_edit_start_location_toolbar is invalid. Received: " + tag);
      }
      case 180: {
        // indoor_map_reservation_floor_selector_item builds ItemNameBinding, while the similarly
        // named item_floor_selector in case 194 builds ItemFloorSelectorBinding.
        if ("layout/indoor_map_reservation_floor_selector_item_0".equals(tag)) {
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
        // item_checklist builds ChecklistItemBindingImpl; cell_checklist in case 35 has its own
        // class, CellChecklistBinding.
        if ("layout/item_checklist_0".equals(tag)) {
          return new ChecklistItemBindingImpl(component, view);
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
        // item_header_failed_upload builds an Impl class, ItemHeaderFailedUploadBindingImpl, while
        // item_upload_layout in case 224 uses a plain Binding class.
        if ("layout/item_header_failed_upload_0".equals(tag)) {
          return new ItemHeaderFailedUploadBindingImpl(component, view);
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
        // item_map_card_sgv builds MapCardSgvBinding; id 200 is the last case of this method.
        if ("layout/item_map_card_sgv_0".equals(tag)) {
          return new MapCardSgvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_map_card_sgv is invalid. Received: " + tag);
      }
    }
    // Null for any id outside 151 to 200.
    return null;
  }

  /**
   * Covers ids 201 to 250, chosen by getDataBinder when (id - 1) / 50 is 4; for instance id 239
   * gives 238 / 50 = 4. Each case here checks one default-folder tag only, since no layout in this
   * block has a landscape or size variant.
   */
  private final ViewDataBinding createGroup5Binding(DataBindingComponent component, View view,int layoutId,
      Object tag) {
    switch(layoutId) {
        case 201: {
          // Id 201 gives (201 - 1) / 50 = 4 in getDataBinder and is the first id routed here. Its
          // layout binds to TitleTextBinding, a name that does not derive from item_more_actions.
          if ("layout/item_more_actions_0".equals(tag)) {
            return new TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_actions is invalid. Received: " + tag);
        }
        case 202: {
          if ("layout/item_parameter_attachment_0".equals(tag)) {
            return new ItemParameterAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_attachment is invalid. Received: " + tag);
        }
        case 203: {
          // item_parameter_attachment_file_attached builds AttachedFileBinding, while case 202 for
          // the plain attachment item builds ItemParameterAttachmentBindingImpl.
          if ("layout/item_parameter_attachment_file_attached_0".equals(tag)) {
            return new AttachedFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_attachment_file_attached is invalid. Received: " + tag);
        }
        case 204: {
          if ("layout/item_parameter_boolean_0".equals(tag)) {
            return new ItemParameterBooleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_boolean is invalid. Received: " + tag);
        }
        case 205: {
          if ("layout/item_parameter_choice_0".equals(tag)) {
            return new ItemParameterChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_choice is invalid. Received: " + tag);
        }
        case 206: {
          if ("layout/item_parameter_choice_paging_0".equals(tag)) {
            return new ItemParameterChoicePagingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_choice_paging is invalid. Received: " + tag);
        }
        case 207: {
          if ("layout/item_parameter_custom_map_0".equals(tag)) {
            return new ItemParameterCustomMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_custom_map is invalid. Received: " + tag);
        }
        case 208: {
          if ("layout/item_parameter_custom_map_modal_opener_0".equals(tag)) {
            return new ItemParameterCustomMapModalOpenerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_custom_map_modal_opener is invalid. Received: " + tag);
        }
        case 209: {
          if ("layout/item_parameter_date_0".equals(tag)) {
            return new ItemParameterDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_date is invalid. Received: " + tag);
        }
        case 210: {
          // item_parameter_inline_reference_list builds ParamInputBinding, while the modal opener
          // for reference lists in case 216 builds
          // ItemParameterReferenceListModalOpenerBindingImpl.
          if ("layout/item_parameter_inline_reference_list_0".equals(tag)) {
            return new ParamInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_inline_reference_list is invalid. Received: " + tag);
        }
        case 211: {
          if ("layout/item_parameter_modal_ranking_0".equals(tag)) {
            return new ItemParameterModalRankingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_modal_ranking is invalid. Received: " + tag);
        }
        case 212: {
          if ("layout/item_parameter_modal_ranking_paging_0".equals(tag)) {
            return new ItemParameterModalRankingPagingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_modal_ranking_paging is invalid. Received: " + tag);
        }
        case 213: {
          // item_parameter_number builds an Impl class, like cases 202, 204, 216 and 217 among the
          // item_parameter layouts; the others use plain Binding classes.
          if ("layout/item_parameter_number_0".equals(tag)) {
            return new ItemParameterNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_number is invalid. Received: " + tag);
        }
        case 214: {
          // item_parameter_page builds ParameterSectionBinding, whereas item_parameter_section in
          // case 217 builds ItemSectionBindingImpl. The names do not line up, so match them by
          // case number.
          if ("layout/item_parameter_page_0".equals(tag)) {
            return new ParameterSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_page is invalid. Received: " + tag);
        }
        case 215: {
          // item_parameter_paging_header builds ParameterLabelBinding, a pairing known only from
          // this case.
          if ("layout/item_parameter_paging_header_0".equals(tag)) {
            return new ParameterLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_paging_header is invalid. Received: " + tag);
        }
        case 216: {
          if ("layout/item_parameter_reference_list_modal_opener_0".equals(tag)) {
            return new ItemParameterReferenceListModalOpenerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_reference_list_modal_opener is invalid. Received: " + tag);
        }
        case 217: {
          if ("layout/item_parameter_section_0".equals(tag)) {
            return new ItemSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_section is invalid. Received: " + tag);
        }
        case 218: {
          // item_parameter_signature builds ParameterInputBinding, not a class named after
          // signatures; row_param_signature in case 307 has its own class.
          if ("layout/item_parameter_signature_0".equals(tag)) {
            return new ParameterInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_signature is invalid. Received: " + tag);
        }
        case 219: {
          if ("layout/item_parameter_string_0".equals(tag)) {
            return new ItemParameterStringBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_string is invalid. Received: " + tag);
        }
        case 220: {
          if ("layout/item_pdf_0".equals(tag)) {
            return new ItemPdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf is invalid. Received: " + tag);
        }
        case 221: {
          if ("layout/item_quick_action_0".equals(tag)) {
            return new ItemQuickActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_action is invalid. Received: " + tag);
        }
        case 222: {
          // item_report builds ItemReportBinding, imported from app.databinding while its
          // neighbours in this block come from the databinding package.
          if ("layout/item_report_0".equals(tag)) {
            return new ItemReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
        }
        case 223: {
          if ("layout/item_segment_layout_0".equals(tag)) {
            return new ItemSegmentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_segment_layout is invalid. Received: " + tag);
        }
        case 224: {
          if ("layout/item_upload_layout_0".equals(tag)) {
            return new ItemUploadLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_layout is invalid. Received: " + tag);
        }
        case 225: {
          if ("layout/item_view_more_button_0".equals(tag)) {
            return new ItemViewMoreButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_more_button is invalid. Received: " + tag);
        }
        case 226: {
          if ("layout/layout_alp_title_see_all_0".equals(tag)) {
            return new LayoutAlpTitleSeeAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alp_title_see_all is invalid. Received: " + tag);
        }
        case 227: {
          // layout_custom_title_material_calendar builds DateHeaderBinding.
          if ("layout/layout_custom_title_material_calendar_0".equals(tag)) {
            return new DateHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_title_material_calendar is invalid. Received: " + tag);
        }
        case 228: {
          if ("layout/layout_edit_title_0".equals(tag)) {
            return new LayoutEditTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_title is invalid. Received: " + tag);
        }
        case 229: {
          if ("layout/layout_filter_categories_0".equals(tag)) {
            // layout_filter_categories builds LayoutFilterCategoriesBindingImpl; the similarly
            // named chart_category_filter and dount_category_filter have separate ids, 45 and 65.
            return new LayoutFilterCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_categories is invalid. Received: " + tag);
        }
        case 230: {
          // layout_new_update_message builds SimpleTextBinding, a generic name shared by no other
          // case in this file.
          if ("layout/layout_new_update_message_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_update_message is invalid. Received: " + tag);
        }
        case 231: {
          if ("layout/layout_parameter_input_desc_view_0".equals(tag)) {
            return new LayoutParameterInputDescViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parameter_input_desc_view is invalid. Received: " + tag);
        }
        case 232: {
          if ("layout/layout_participant_0".equals(tag)) {
            return new LayoutParticipantBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_participant is invalid. Received: " + tag);
        }
        case 233: {
          if ("layout/layout_participant_accessibility_0".equals(tag)) {
            return new LayoutParticipantAccessibilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_participant_accessibility is invalid. Received: " + tag);
        }
        case 234: {
          if ("layout/layout_title_see_all_0".equals(tag)) {
            return new LayoutTitleSeeAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_see_all is invalid. Received: " + tag);
        }
        case 235: {
          if ("layout/marker_map_sgv_0".equals(tag)) {
            return new MarkerMapSgvBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for marker_map_sgv is invalid. Received: " + tag);
        }
        case 236: {
          // offline_indicator_container builds OfflineIndicatorContainerBinding, unrelated to the
          // OfflineBannerBinding built in case 132.
          if ("layout/offline_indicator_container_0".equals(tag)) {
            return new OfflineIndicatorContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_indicator_container is invalid. Received: " + tag);
        }
        case 237: {
          // parameter_custom_map_carousel_item builds CarouselItemBinding, while
          // row_alp_carousel_section in case 255 builds CarouselSectionBinding.
          if ("layout/parameter_custom_map_carousel_item_0".equals(tag)) {
            return new CarouselItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_custom_map_carousel_item is invalid. Received: " + tag);
        }
        case 238: {
          // parameter_custom_map_selected_item builds CheckBoxItemBinding, a different class from
          // the CheckboxItemBinding built in case 46; the two names differ only in one capital
          // letter.
          if ("layout/parameter_custom_map_selected_item_0".equals(tag)) {
            return new CheckBoxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_custom_map_selected_item is invalid. Received: " + tag);
        }
        case 239: {
          if ("layout/parameter_multi_select_reference_list_display_value_item_0".equals(tag)) {
            return new ParameterMultiSelectReferenceListDisplayValueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_multi_select_reference_list_display_value_item is invalid. Received: " + tag);
        }
        case 240: {
          if ("layout/parameter_multi_select_reference_list_item_0".equals(tag)) {
            return new ParameterMultiSelectReferenceListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_multi_select_reference_list_item is invalid. Received: " + tag);
        }
        case 241: {
          // parameter_single_select_reference_list_item builds RadioGroupItemBinding, while
          // radio_item in case 243 builds RadioItemBinding.
          if ("layout/parameter_single_select_reference_list_item_0".equals(tag)) {
            return new RadioGroupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_single_select_reference_list_item is invalid. Received: " + tag);
        }
        case 242: {
          // pin_keyboard builds KeypadBinding, the only link between the layout and that class
          // name.
          if ("layout/pin_keyboard_0".equals(tag)) {
            return new KeypadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_keyboard is invalid. Received: " + tag);
        }
        case 243: {
          if ("layout/radio_item_0".equals(tag)) {
            return new RadioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
        }
        case 244: {
          // reference_list_single_select_selected_item_view builds a class of the matching name
          // from the databinding package.
          if ("layout/reference_list_single_select_selected_item_view_0".equals(tag)) {
            return new ReferenceListSingleSelectSelectedItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reference_list_single_select_selected_item_view is invalid. Received: " + tag);
        }
        case 245: {
          if ("layout/row_activity_stream_activity_attachment_0".equals(tag)) {
            return new RowActivityStreamActivityAttachmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_activity_attachment is invalid. Received: " + tag);
        }
        case 246: {
          if ("layout/row_activity_stream_activity_attachment_image_0".equals(tag)) {
            return new RowActivityStreamActivityAttachmentImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_activity_attachment_image is invalid. Received: " + tag);
        }
        case 247: {
          if ("layout/row_activity_stream_activity_attachment_video_0".equals(tag)) {
            return new RowActivityStreamActivityAttachmentVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_activity_attachment_video is invalid. Received: " + tag);
        }
        case 248: {
          if ("layout/row_activity_stream_activity_field_changes_0".equals(tag)) {
            return new RowActivityStreamActivityFieldChangesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_activity_field_changes is invalid. Received: " + tag);
        }
        case 249: {
          if ("layout/row_activity_stream_activity_hidden_0".equals(tag)) {
            return new RowActivityStreamActivityHiddenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_activity_hidden is invalid. Received: " + tag);
        }
        case 250: {
          // row_activity_stream_activity_note builds NoteActivityItemBinding; id 250 ends this
          // method's block.
          if ("layout/row_activity_stream_activity_note_0".equals(tag)) {
            return new NoteActivityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_activity_note is invalid. Received: " + tag);
        }
    }
    // Null for ids outside 201 to 250.
    return null;
  }

  /*
   * Maps a layout id plus the tag on that layout's root view to the binding class for the matching
   * layout variant. createGroup6Binding covers ids 251 to 300.
   */
  // Creates the binding for layout ids 251..300, checking the view's tag against each layout variant.
  private final ViewDataBinding createGroup6Binding(DataBindingComponent component, View view,
      int mLocalFieldId, Object args) {
    // The parameters named mLocalFieldId and args carry the local layout id and the root view's
    // tag, the same values the other create methods call layoutId and tag. Ids 251 to 300 reach
    // this switch, since (id - 1) / 50 is 5 for each of them.
    switch (mLocalFieldId) {
        case 251: {
          // Id 251 is the first case here. Its layout binds to ActivityStreamBinding, and the next
          // one, row_activity_stream_title, binds to ActivityItemBinding.
          if ("layout/row_activity_stream_end_0".equals(args)) {
            return new ActivityStreamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_end is invalid. Received: " + args);
        }
        case 252: {
          if ("layout/row_activity_stream_title_0".equals(args)) {
            return new ActivityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_title is invalid. Received: " + args);
        }
        case 253: {
          if ("layout/row_alert_header_0".equals(args)) {
            return new AlertHeaderRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_alert_header is invalid. Received: " + args);
        }
        case 254: {
          if ("layout/row_alert_item_0".equals(args)) {
            return new AlertItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_alert_item is invalid. Received: " + args);
        }
        case 255: {
          if ("layout/row_alp_carousel_section_0".equals(args)) {
            return new CarouselSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_alp_carousel_section is invalid. Received: " + args);
        }
        case 256: {
          // row_alp_list_chart_section has a layout-large variant, a folder the platform selects
          // on large screens. Its tag builds AlpListChartSectionLargeRowBinding and the default
          // tag builds AlpListChartSectionRowBinding.
          if ("layout-large/row_alp_list_chart_section_0".equals(args)) {
            return new AlpListChartSectionLargeRowBinding(component, view);
          }
          if ("layout/row_alp_list_chart_section_0".equals(args)) {
            return new AlpListChartSectionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_alp_list_chart_section is invalid. Received: " + args);
        }
        case 257: {
          if ("layout/row_alp_list_media_section_0".equals(args)) {
            return new AlpListMediaSectionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_alp_list_media_section is invalid. Received: " + args);
        }
        case 258: {
          if ("layout/row_alp_list_section_0".equals(args)) {
            return new AlpListSectionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_alp_list_section is invalid. Received: " + args);
        }
        case 259: {
          if ("layout/row_alp_list_section_loading_0".equals(args)) {
            return new AlpListSectionLoadingRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_alp_list_section_loading is invalid. Received: " + args);
        }
        case 260: {
          // row_boolean_filter builds BooleanFilterRowBindingImpl; the other filter rows nearby,
          // such as row_box_filter, use plain Binding classes.
          if ("layout/row_boolean_filter_0".equals(args)) {
            return new BooleanFilterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_boolean_filter is invalid. Received: " + args);
        }
        case 261: {
          if ("layout/row_box_filter_0".equals(args)) {
            return new BoxFilterRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_box_filter is invalid. Received: " + args);
        }
        case 262: {
          if ("layout/row_category_item_0".equals(args)) {
            return new CategoryItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_category_item is invalid. Received: " + args);
        }
        case 263: {
          // row_cell_filter builds CellFilterBinding, dropping the Row prefix its neighbours keep.
          if ("layout/row_cell_filter_0".equals(args)) {
            return new CellFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_cell_filter is invalid. Received: " + args);
        }
        case 264: {
          // row_chart_bar has three files, default, layout-large and layout-land, each with its
          // own class. The platform inflates just one of them, and that file's tag alone decides
          // the class, so the order of these checks does not matter.
          if ("layout/row_chart_bar_0".equals(args)) {
            return new ChartBarRowBinding(component, view);
          }
          if ("layout-large/row_chart_bar_0".equals(args)) {
            return new ChartBarLargeRowBinding(component, view);
          }
          if ("layout-land/row_chart_bar_0".equals(args)) {
            // The landscape row_chart_bar builds BarChartCardBinding, a name unlike the Row
            // pattern of the other two branches.
            return new BarChartCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_bar is invalid. Received: " + args);
        }
        case 265: {
          // row_chart_dount also has default, landscape and large files with one class each; a tag
          // from any other folder throws.
          if ("layout/row_chart_dount_0".equals(args)) {
            return new ChartDountRowBinding(component, view);
          }
          if ("layout-land/row_chart_dount_0".equals(args)) {
            return new ChartDountLandRowBinding(component, view);
          }
          if ("layout-large/row_chart_dount_0".equals(args)) {
            return new ChartDountLargeRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_dount is invalid. Received: " + args);
        }
        case 266: {
          if ("layout/row_chart_legend_0".equals(args)) {
            return new ChartLegendRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_legend is invalid. Received: " + args);
        }
        case 267: {
          // row_chart_line uses a smallest-width qualifier, layout-sw540dp, instead of
          // layout-large, and that file's tag builds ChartLineSw540dpRowBinding.
          if ("layout/row_chart_line_0".equals(args)) {
            return new ChartLineRowBinding(component, view);
          }
          if ("layout-land/row_chart_line_0".equals(args)) {
            return new ChartLineLandRowBinding(component, view);
          }
          if ("layout-sw540dp/row_chart_line_0".equals(args)) {
            return new ChartLineSw540dpRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_line is invalid. Received: " + args);
        }
        case 268: {
          if ("layout/row_chart_multi_line_legend_0".equals(args)) {
            return new RowChartMultiLineLegendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_multi_line_legend is invalid. Received: " + args);
        }
        case 269: {
          if ("layout/row_chart_pa_0".equals(args)) {
            return new ChartPaRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_pa is invalid. Received: " + args);
        }
        case 270: {
          if ("layout/row_chart_pa_horizontal_0".equals(args)) {
            return new ChartPaHorizontalRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_pa_horizontal is invalid. Received: " + args);
        }
        case 271: {
          if ("layout/row_custom_map_step_0".equals(args)) {
            return new CustomMapStepRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_custom_map_step is invalid. Received: " + args);
        }
        case 272: {
          // row_date_filter builds DateFilterRowBindingImpl, one of the few Impl classes in this
          // block, with cases 260 and 292.
          if ("layout/row_date_filter_0".equals(args)) {
            return new DateFilterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_date_filter is invalid. Received: " + args);
        }
        case 273: {
          // row_debug_drawer_expanded_trace_transaction builds TitleBinding; this case is the only
          // link between the two names.
          if ("layout/row_debug_drawer_expanded_trace_transaction_0".equals(args)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_debug_drawer_expanded_trace_transaction is invalid. Received: " + args);
        }
        case 274: {
          if ("layout/row_debug_drawer_history_0".equals(args)) {
            return new DebugDrawerHistoryRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_debug_drawer_history is invalid. Received: " + args);
        }
        case 275: {
          if ("layout/row_donut_chart_legend_0".equals(args)) {
            return new DonutChartLegendRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_donut_chart_legend is invalid. Received: " + args);
        }
        case 276: {
          if ("layout/row_duration_filter_0".equals(args)) {
            return new DurationFilterRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_duration_filter is invalid. Received: " + args);
        }
        case 277: {
          if ("layout/row_favorite_0".equals(args)) {
            return new FavoriteRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_favorite is invalid. Received: " + args);
        }
        case 278: {
          if ("layout/row_field_change_0".equals(args)) {
            return new FieldChangeRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_field_change is invalid. Received: " + args);
        }
        case 279: {
          if ("layout/row_field_change_accessibility_0".equals(args)) {
            return new FieldChangeAccessibilityRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_field_change_accessibility is invalid. Received: " + args);
        }
        case 280: {
          if ("layout/row_filter_value_0".equals(args)) {
            return new FilterValueRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_filter_value is invalid. Received: " + args);
        }
        case 281: {
          if ("layout/row_floor_switcher_0".equals(args)) {
            return new FloorSwitcherRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_floor_switcher is invalid. Received: " + args);
        }
        case 282: {
          if ("layout/row_global_search_auto_complete_header_0".equals(args)) {
            return new GlobalSearchAutoCompleteHeaderRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_global_search_auto_complete_header is invalid. Received: " + args);
        }
        case 283: {
          if ("layout/row_global_search_auto_complete_term_0".equals(args)) {
            return new GlobalSearchAutoCompleteTermRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_global_search_auto_complete_term is invalid. Received: " + args);
        }
        case 284: {
          if ("layout/row_global_search_results_0".equals(args)) {
            return new GlobalSearchResultsRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_global_search_results is invalid. Received: " + args);
        }
        case 285: {
          if ("layout/row_global_search_suggestion_0".equals(args)) {
            return new GlobalSearchSuggestionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_global_search_suggestion is invalid. Received: " + args);
        }
        case 286: {
          // row_grid_header builds EllipsizedTextBinding, while the grid cells in cases 287 and
          // 288 use Row-named classes.
          if ("layout/row_grid_header_0".equals(args)) {
            return new EllipsizedTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_grid_header is invalid. Received: " + args);
        }
        case 287: {
          if ("layout/row_grid_image_cell_0".equals(args)) {
            return new GridImageCellRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_grid_image_cell is invalid. Received: " + args);
        }
        case 288: {
          if ("layout/row_grid_text_cell_0".equals(args)) {
            return new GridTextCellRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_grid_text_cell is invalid. Received: " + args);
        }
        case 289: {
          if ("layout/row_homepage_card_0".equals(args)) {
            return new HomepageCardRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_homepage_card is invalid. Received: " + args);
        }
        case 290: {
          if ("layout/row_homepage_item_horizontal_0".equals(args)) {
            return new HomepageItemHorizontalRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_homepage_item_horizontal is invalid. Received: " + args);
        }
        case 291: {
          if ("layout/row_homepage_section_0".equals(args)) {
            return new HomepageSectionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_homepage_section is invalid. Received: " + args);
        }
        case 292: {
          if ("layout/row_list_filter_0".equals(args)) {
            // row_list_filter builds ListFilterRowBindingImpl, matching the Impl form of cases 260
            // and 272.
            return new ListFilterRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_list_filter is invalid. Received: " + args);
        }
        case 293: {
          if ("layout/row_mention_item_0".equals(args)) {
            // row_mention_item builds RowMentionItemBinding, imported from the databinding package
            // like RowMultiEntryReviewParamValueItemBinding in case 295.
            return new RowMentionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_mention_item is invalid. Received: " + args);
        }
        case 294: {
          if ("layout/row_multi_entry_review_0".equals(args)) {
            return new MultiEntryReviewRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_multi_entry_review is invalid. Received: " + args);
        }
        case 295: {
          if ("layout/row_multi_entry_review_param_value_item_0".equals(args)) {
            return new RowMultiEntryReviewParamValueItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_multi_entry_review_param_value_item is invalid. Received: " + args);
        }
        case 296: {
          if ("layout/row_multiselect_0".equals(args)) {
            return new MultiselectRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_multiselect is invalid. Received: " + args);
        }
        case 297: {
          if ("layout/row_outbox_action_0".equals(args)) {
            return new OutboxActionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_outbox_action is invalid. Received: " + args);
        }
        case 298: {
          if ("layout/row_pagination_locked_0".equals(args)) {
            return new PaginationLockedRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_pagination_locked is invalid. Received: " + args);
        }
        case 299: {
          // row_param_boolean builds ParamBinding, while row_param_date in case 300 builds
          // ParamDateRowBinding.
          if ("layout/row_param_boolean_0".equals(args)) {
            return new ParamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_param_boolean is invalid. Received: " + args);
        }
        case 300: {
          // Id 300 is the last id of this block; 301 goes to createGroup7Binding.
          if ("layout/row_param_date_0".equals(args)) {
            return new ParamDateRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_param_date is invalid. Received: " + args);
        }
    }
    // Null for ids outside 251 to 300.
    return null;
  }

  /*
   * Maps layout resource ids and layout tags to binding classes. Each layout has a local id from 1
   * to 347, and its tag string selects the concrete binding class. Lookups that find nothing return
   * null or 0 rather than throwing.
   */
  // Layouts 301 to 347
  private final ViewDataBinding createGroup7Binding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Ids 301 to 348 reach this switch, (id - 1) / 50 being 6 for each, so this block holds 48
    // layouts rather than 50. The cases are written as guard clauses: a mismatched tag throws
    // first, then the binding is returned. Cases need no break, because every path ends in throw
    // or return.
    switch (localizedLayoutId) {
      case 301:
        // The negated check throws on any tag other than the single default-folder string. The
        // outcome is the same as the if-then-throw form used in the other create methods.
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
        // Long messages are split across lines only for width; the text and the appended tag are
        // the same as in the one-line messages.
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
        // row_push_notification builds NotificationItemBinding, imported from app.databinding.
        if (!"layout/row_push_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_push_notification is invalid. Received: " + tag);
        }
        return new NotificationItemBinding(bindingComponent, view);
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
        // row_sgv_header builds RowSgvHeaderBindingImpl, and row_sgv_item in case 319 also uses an
        // Impl class.
        if (!"layout/row_sgv_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_sgv_header is invalid. Received: " + tag);
        }
        return new RowSgvHeaderBindingImpl(bindingComponent, view);
      case 319:
        // row_sgv_item accepts two tags but builds RowSgvItemBindingImpl for both. The default tag
        // returns at once, the landscape tag passes the negated check below, and any other tag
        // throws.
        if ("layout/row_sgv_item_0".equals(tag)) {
          return new RowSgvItemBindingImpl(bindingComponent, view);
        }
        if (!"layout-land/row_sgv_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for row_sgv_item is invalid. Received: " + tag);
        }
        return new RowSgvItemBindingImpl(bindingComponent, view);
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
        // row_tab_fragment_cell builds RowTabFragmentCellBinding from the databinding package.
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
          // row_unknown_type follows the same single-tag rule; a view tagged for this layout is
          // bound like any other.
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
        // toolbar_parameter builds ToolbarParameterBindingImpl; cases 335, 337 and 340 also use
        // Impl classes among the toolbars.
        if (!"layout/toolbar_parameter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_parameter is invalid. Received: " + tag);
        }
        return new ToolbarParameterBindingImpl(bindingComponent, view);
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
        return new ToolbarParameterModalBindingImpl(bindingComponent, view);
      case 336:
        if (!"layout/toolbar_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_post is invalid. Received: " + tag);
        }
        return new ToolbarPostBinding(bindingComponent, view);
      case 337:
        if (!"layout/toolbar_reference_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_reference_list is invalid. Received: " + tag);
        }
        return new ToolbarReferenceListBindingImpl(bindingComponent, view);
      case 338:
        // toolbar_save builds ToolbarSaveBinding from the databinding package, unlike the other
        // toolbars here, which come from app.databinding.
        if (!"layout/toolbar_save_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_save is invalid. Received: " + tag);
        }
        return new ToolbarSaveBinding(bindingComponent, view);
      case 339:
        if (!"layout/toolbar_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
        }
        return new ToolbarSearchBinding(bindingComponent, view);
      case 340:
        if (!"layout/toolbar_simple_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_simple is invalid. Received: " + tag);
        }
        return new ToolbarSimpleBindingImpl(bindingComponent, view);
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
        // Id 345's binding is constructed from an array of root views, unlike every other case.
        // Here the single view becomes an array of length one so that the same constructor serves
        // both getDataBinder overloads.
        if (!"layout/view_filter_mode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_filter_mode is invalid. Received: " + tag);
        }
        return new ViewFilterModeBinding(bindingComponent, new View[]{view});
      case 346:
        if (!"layout/view_play_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_play_video is invalid. Received: " + tag);
        }
        return new ViewPlayVideoBinding(bindingComponent, view);
      case 347:
        if (!"layout/view_preview_video_0".equals(tag)) {
          // view_preview_video, id 347, is followed by one more case, 348, added after the view_
          // layouts.
          throw new IllegalArgumentException("The tag for view_preview_video is invalid. Received: " + tag);
        }
        return new ViewPreviewVideoBinding(bindingComponent, view);
      case 348:
        // Id 348 is the highest local id. Its layout, item_choice_multicheck, builds
        // TaskScheduler, a class imported from the databinding package.
        if (!"layout/item_choice_multicheck_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_choice_multicheck is invalid. Received: " + tag);
        }
        return new TaskScheduler(bindingComponent, view);
      // Ids with no case here return null, and getDataBinder passes that null on.
      default:
        return null;
    }
  }

  /**
   * Entry point for a layout with one root view. It converts the R.layout id to a local id, reads
   * the tag from the root, and hands both to one of seven create methods chosen by integer
   * division into blocks of fifty. It returns null when the layout id is not in brLayoutIds,
   * throws RuntimeException when the root carries no tag, and throws IllegalArgumentException when
   * the tag fits none of the layout's variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown R.layout id yields 0, so the condition below is false and the method returns null
    // without reading the view's tag.
    int localizedLayoutId = brLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the given root view only. It is expected to hold a string such as
      // layout/row_param_text_0 that names the folder and file the view was inflated from.
      final Object tag = view.getTag();
      // Without this check, a null tag would fail every equals test and end in the less specific
      // IllegalArgumentException. Failing here with its own message separates a view that has no
      // tag from one tagged for a different layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has only a default branch, so every positive local id goes on to the block
      // switch inside it.
      switch(localizedLayoutId) {
        default: {
          // Layouts are handled in groups of 50
          switch ((localizedLayoutId - 1) / 50) {
            // No block above 6 exists, so this break is reached only for ids from 351 up, which
            // brLayoutIds never returns; control then falls to the null return.
            default: {
              break;
            }
            // Block 0 covers ids 1 to 50. Example: id 20 gives 19 / 50 = 0, so activity_pin_auth
            // goes to createBinding.
            case 0: {
              return createBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 1 covers ids 51 to 100; id 51 gives 50 / 50 = 1.
            case 1: {
              return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 2 covers ids 101 to 150; id 150 gives 149 / 50 = 2.
            case 2: {
              return createGroup3Binding(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 3 covers ids 151 to 200; id 200 gives 199 / 50 = 3.
            case 3: {
              return createBindingForLayout(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 4 covers ids 201 to 250; id 250 gives 249 / 50 = 4.
            case 4: {
              return createGroup5Binding(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 5 covers ids 251 to 300; id 300 gives 299 / 50 = 5.
            case 5: {
              return createGroup6Binding(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 6 covers ids from 301; 348 gives 347 / 50 = 6, so the last entry of
            // brLayoutIds lands here.
            case 6: {
              return createGroup7Binding(bindingComponent, view, localizedLayoutId, tag);
            }
          }
        }
      }
    }
    // Reached when the layout id is unknown to brLayoutIds or its block has no method; no
    // exception is raised for either.
    return null;
  }

  /**
   * Entry point for a layout bound to several root views. Only view_filter_mode, local id 345, is
   * supported. Every other known layout, and any unknown id, yields null, even though the
   * single-view overload builds bindings for those layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null at once, so views[0] below always exists.
    if (views != null && views.length != 0) {
      int localizedLayoutId = brLayoutIds.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first view's tag is read; tags on the other roots are never examined.
        final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Only view_filter_mode binds to several root views
        if (localizedLayoutId == 345) {
          // The tag must be the exact default-folder string. view_filter_mode has no landscape
          // variant, either in this check or among the LayoutIdLookup keys.
          if (!"layout/view_filter_mode_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_filter_mode is invalid. Received: " + tag);
          }
          // The whole array is passed on, so every root reaches the binding, in the caller's
          // order.
          return new ViewFilterModeBinding(bindingComponent, views);
        }
      }
    }
    // Null covers a null or empty array, an unknown id and any known id other than 345.
    return null;
  }

  /**
   * Reverses the view path: turns a tag string into the R.layout id of the file it came from,
   * using the LayoutIdLookup table, which is built the first time it is read.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the table is touched, so this call alone does not initialize
    // LayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Example: both layout-land/activity_pin_auth_0 and layout/activity_pin_auth_0 map to
    // R.layout.activity_pin_auth, so the folder in the tag does not change the answer.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // A tag missing from the map gives null, which becomes 0. Unboxing happens only for a found
    // value, so a miss cannot throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a numeric id in BindingNames. SparseArray.get returns null for
   * an id that has no entry, such as a negative number or 146, and that null goes back to the
   * caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes BindingNames, so its 146 put calls run then rather than when this
    // mapper class loads.
    String tmpVal = BindingNames.propertyNames.get(localId);
    return tmpVal;
  }

  /**
   * Lists five other mappers, each built anew on every call, so every caller receives its own
   * instances in an ArrayList it may change. The library's base adapters mapper comes first,
   * followed by mappers from four other packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five add calls below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // androidx.databinding.library.baseAdapters.DataBinderMapperImpl is the data binding library's
    // own mapper, listed before the four package mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zennetec.torvivex.DataBinderMapperImpl());
    result.add(new com.zennetec.barcode.DataBinderMapperImpl());
    result.add(new com.zennetec.nowviews.DataBinderMapperImpl());
    result.add(new com.zennetec.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map sits in a nested holder class so that it is built on first use of getLayoutId, not
   * when the mapper class is loaded. The JVM initializes a nested class only when it is first
   * accessed.
   */
  // Maps binding layout keys to their layout resource ids.
  private static class LayoutIdLookup {
    /**
     * 373 is only the initial capacity of the HashMap, not a limit on how many tags it can hold.
     *
     * The capacity of 373 equals the number of put calls in the static block. HashMap rounds it up
     * to a 512-slot table. At the default 0.75 load factor that table resizes after 384 entries,
     * so all 373 fit without a rehash. A 385th entry would force one resize while the class
     * initializes, so raise this number whenever entries are added. The field is final but the
     * HashMap it holds is mutable. Every put happens in the static block, and a later put anywhere
     * would change lookups for every caller in the process.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<>(373);

    static {
      // Keys are the exact tag strings the create methods compare against, and values are R.layout
      // ids, the same ids used as keys in brLayoutIds. Adding a layout means a key here, an id
      // there, and a case in the right block.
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
      // Each landscape tag gets its own key pointing at the same R.layout id as its default twin,
      // so this map has more keys than brLayoutIds has layouts.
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
      // Like the pin layouts, chart_category_filter contributes two keys with one value.
      layoutIds.put("layout-land/chart_category_filter_0", R.layout.chart_category_filter);
      layoutIds.put("layout/chart_category_filter_0", R.layout.chart_category_filter);
      layoutIds.put("layout/checkbox_item_0", R.layout.checkbox_item);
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
      // dialog_upload_manager has two keys, although case 63 builds one class for both.
      layoutIds.put("layout-land/dialog_upload_manager_0", R.layout.dialog_upload_manager);
      layoutIds.put("layout/dialog_upload_manager_0", R.layout.dialog_upload_manager);
      layoutIds.put("layout/dialog_upload_processing_0", R.layout.dialog_upload_processing);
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
      // fragment_calendar_template also has two keys with one value, and case 83 builds
      // CalendarEventsBinding for either.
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
      // The landscape time-series tag maps to the same resource id as the default one. Only
      // createBindingForLayout tells the two apart, by building a different class for each.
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
      // layout-large keys follow the same rule as layout-land: the folder changes the key, not the
      // value.
      layoutIds.put("layout-large/row_alp_list_chart_section_0", R.layout.row_alp_list_chart_section);
      layoutIds.put("layout/row_alp_list_chart_section_0", R.layout.row_alp_list_chart_section);
      layoutIds.put("layout/row_alp_list_media_section_0", R.layout.row_alp_list_media_section);
      layoutIds.put("layout/row_alp_list_section_0", R.layout.row_alp_list_section);
      layoutIds.put("layout/row_alp_list_section_loading_0", R.layout.row_alp_list_section_loading);
      layoutIds.put("layout/row_boolean_filter_0", R.layout.row_boolean_filter);
      layoutIds.put("layout/row_box_filter_0", R.layout.row_box_filter);
      layoutIds.put("layout/row_category_item_0", R.layout.row_category_item);
      layoutIds.put("layout/row_cell_filter_0", R.layout.row_cell_filter);
      // row_chart_bar supplies three keys, one per folder, all equal to R.layout.row_chart_bar.
      layoutIds.put("layout/row_chart_bar_0", R.layout.row_chart_bar);
      layoutIds.put("layout-large/row_chart_bar_0", R.layout.row_chart_bar);
      layoutIds.put("layout-land/row_chart_bar_0", R.layout.row_chart_bar);
      layoutIds.put("layout/row_chart_dount_0", R.layout.row_chart_dount);
      layoutIds.put("layout-land/row_chart_dount_0", R.layout.row_chart_dount);
      layoutIds.put("layout-large/row_chart_dount_0", R.layout.row_chart_dount);
      layoutIds.put("layout/row_chart_legend_0", R.layout.row_chart_legend);
      // row_chart_line's three keys include the layout-sw540dp folder, matching the three branches
      // of case 267.
      layoutIds.put("layout/row_chart_line_0", R.layout.row_chart_line);
      layoutIds.put("layout-land/row_chart_line_0", R.layout.row_chart_line);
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
      // row_sgv_item's default and landscape keys both resolve to R.layout.row_sgv_item, and case
      // 319 builds the same class for either.
      layoutIds.put("layout/row_sgv_item_0", R.layout.row_sgv_item);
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
      // view_filter_mode has a single key, matching the single string that both getDataBinder
      // overloads accept for id 345.
      layoutIds.put("layout/view_filter_mode_0", R.layout.view_filter_mode);
      layoutIds.put("layout/view_play_video_0", R.layout.view_play_video);
      layoutIds.put("layout/view_preview_video_0", R.layout.view_preview_video);
      // The last key, item_choice_multicheck, matches the last entry of brLayoutIds, id 348.
      layoutIds.put("layout/item_choice_multicheck_0", R.layout.item_choice_multicheck);
    }
  }

  /*
   * Binding mapper for this package. The nested table maps a numeric binding id back to the name of
   * its bound property.
   */
  // Maps numeric binding ids to the names of the bound properties.
  private static class BindingNames {
    /**
     * The capacity of 146 equals the number of ids put below, 0 through 145, so the backing arrays
     * never grow. Keys are added in ascending order, so each insert lands at the end and no stored
     * element has to shift.
     */
    static final SparseArray<String> propertyNames = new SparseArray<>(146);
    static {
      // Id 0, _all, is the data binding library's id for a change to every property at once; every
      // other id names one bound property.
      propertyNames.put(0, "_all");
      // Names are sorted by character code, which puts _all first, actionHandler at 1, and
      // paScoreModel at 91 before page at 92, since a capital S sorts before a lower-case g.
      propertyNames.put(1, "actionHandler");
      propertyNames.put(2, "activityModel");
      propertyNames.put(3, "activityType");
      propertyNames.put(4, "alertModel");
      propertyNames.put(5, "apiCount");
      propertyNames.put(6, "attachedFile");
      propertyNames.put(7, "attachmentCellModel");
      propertyNames.put(8, "attachmentModel");
      propertyNames.put(9, "backButtonIsVisible");
      propertyNames.put(10, "backgroundColor");
      propertyNames.put(11, "bgColor");
      propertyNames.put(12, "borderColor");
      propertyNames.put(13, "boxFilter");
      propertyNames.put(14, "buttonModel");
      propertyNames.put(15, "cellFilter");
      propertyNames.put(16, "checked");
      propertyNames.put(17, "choiceActionHandler");
      propertyNames.put(18, "count");
      propertyNames.put(19, "currentUser");
      propertyNames.put(20, "customMapTemplateItem");
      propertyNames.put(21, "date");
      propertyNames.put(22, "dateFilter");
      propertyNames.put(23, "defaultValue");
      propertyNames.put(24, "disabled");
      propertyNames.put(25, "disabledBackgroundColor");
      propertyNames.put(26, "disabledTextColor");
      propertyNames.put(27, "doesSearchBarHaveFocus");
      propertyNames.put(28, "durationFilter");
      propertyNames.put(29, "enableOkButton");
      propertyNames.put(30, "environmentModel");
      propertyNames.put(31, "fileVault");
      propertyNames.put(32, "filtersModel");
      propertyNames.put(33, "floorSwitcherItem");
      propertyNames.put(34, "footerText");
      // fv at 35 sits between footerText and hasError, consistent with that ordering. Only the
      // name string is stored, so convertBrIdToString(35) returns fv exactly.
      propertyNames.put(35, "fv");
      propertyNames.put(36, "hasError");
      propertyNames.put(37, "initialRequestsLoaded");
      propertyNames.put(38, "input");
      propertyNames.put(39, "isAccessibilityEnabled");
      propertyNames.put(40, "isAllSegmentSelected");
      propertyNames.put(41, "isApplyEnabled");
      propertyNames.put(42, "isAscending");
      propertyNames.put(43, "isAttachmentAllowForExtUsers");
      propertyNames.put(44, "isBottomProgressVisible");
      propertyNames.put(45, "isClearEnabled");
      propertyNames.put(46, "isDocumentModifiedOffline");
      propertyNames.put(47, "isDynamicForm");
      propertyNames.put(48, "isEditTextFocusable");
      propertyNames.put(49, "isEnabled");
      propertyNames.put(50, "isFailed");
      propertyNames.put(51, "isFinished");
      propertyNames.put(52, "isFirstSegmentSticky");
      propertyNames.put(53, "isHorizontal");
      propertyNames.put(54, "isLoading");
      propertyNames.put(55, "isMapDisplay");
      propertyNames.put(56, "isMultiselect");
      propertyNames.put(57, "isNonPDF");
      propertyNames.put(58, "isNotInline");
      propertyNames.put(59, "isOffline");
      propertyNames.put(60, "isRange");
      propertyNames.put(61, "isSaveVisible");
      propertyNames.put(62, "isSearchEnabled");
      propertyNames.put(63, "isSectionBig");
      propertyNames.put(64, "isSelected");
      propertyNames.put(65, "isSingleCell");
      propertyNames.put(66, "isSortingFragment");
      propertyNames.put(67, "isSubmitBtnEnabled");
      propertyNames.put(68, "isTimeEnabled");
      // convertBrIdToString(69) returns item. Lookup works by key, not by position, so the result
      // would not change even if the put calls were reordered.
      propertyNames.put(69, "item");
      propertyNames.put(70, "itemSectionModel");
      propertyNames.put(71, "itemSorting");
      propertyNames.put(72, "label");
      propertyNames.put(73, "legendColor");
      propertyNames.put(74, "legendTitle");
      propertyNames.put(75, "listFilter");
      propertyNames.put(76, "maxLength");
      propertyNames.put(77, "mediaSectionModel");
      propertyNames.put(78, "mediaType");
      propertyNames.put(79, "model");
      propertyNames.put(80, "name");
      propertyNames.put(81, "navigationModel");
      propertyNames.put(82, "networkColor");
      propertyNames.put(83, "newUpdateMessage");
      propertyNames.put(84, "noneValueText");
      propertyNames.put(85, "notification");
      propertyNames.put(86, "numberOfSelectedMultiChoiceItems");
      propertyNames.put(87, "numberOfSelectedReferenceListItems");
      propertyNames.put(88, "offlineDisabled");
      propertyNames.put(89, "offlineModeTracker");
      propertyNames.put(90, "outboxItem");
      propertyNames.put(91, "paScoreModel");
      propertyNames.put(92, "page");
      propertyNames.put(93, "pagesCount");
      propertyNames.put(94, "param");
      propertyNames.put(95, "parameterCustomMapFloorSwitcherItem");
      propertyNames.put(96, "parameterTemplateModel");
      propertyNames.put(97, "parameterViewModel");
      propertyNames.put(98, "parentViewModel");
      propertyNames.put(99, "participant");
      propertyNames.put(100, "path");
      propertyNames.put(101, "position");
      propertyNames.put(102, "primaryColor");
      propertyNames.put(103, "rankingActionHandler");
      propertyNames.put(104, "redirection");
      propertyNames.put(105, "referenceListActionHandler");
      propertyNames.put(106, "referenceListInputAvailable");
      propertyNames.put(107, "report");
      propertyNames.put(108, "reportModel");
      propertyNames.put(109, "responseTime");
      propertyNames.put(110, "resultCountMessage");
      propertyNames.put(111, "resultCountMessageVisible");
      propertyNames.put(112, "scanType");
      propertyNames.put(113, "section");
      propertyNames.put(114, "sectionModel");
      propertyNames.put(115, "sectionTitle");
      propertyNames.put(116, "selectedChoiceSize");
      propertyNames.put(117, "selectedItemDisplayValue");
      propertyNames.put(118, "serverColor");
      propertyNames.put(119, "shouldShowEmptyState");
      propertyNames.put(120, "shouldShowErrorPage");
      propertyNames.put(121, "shouldShowMultiSelectSegmentButtons");
      propertyNames.put(122, "showToolbar");
      propertyNames.put(123, "singleScoreReportModel");
      propertyNames.put(124, "sliderFilter");
      propertyNames.put(125, "sqlCount");
      propertyNames.put(126, "startDragListener");
      propertyNames.put(127, "submitButtonEnabled");
      propertyNames.put(128, "tabsNeeded");
      propertyNames.put(129, "textColor");
      propertyNames.put(130, "textFilter");
      propertyNames.put(131, "theme");
      propertyNames.put(132, "themeColor");
      propertyNames.put(133, "themeColors");
      propertyNames.put(134, "title");
      propertyNames.put(135, "titleText");
      propertyNames.put(136, "traceDuration");
      propertyNames.put(137, "traceName");
      propertyNames.put(138, "transactionDetailWrapper");
      propertyNames.put(139, "uploadFile");
      propertyNames.put(140, "url");
      propertyNames.put(141, "user");
      propertyNames.put(142, "value");
      propertyNames.put(143, "viewModel");
      // viewModel at 143 and vm at 144 are separate ids with separate names; the table does not
      // treat one as an alias of the other.
      propertyNames.put(144, "vm");
      // webColor, id 145, is the highest key, so convertBrIdToString returns null for 146 and
      // above.
      propertyNames.put(145, "webColor");
    }
  }
}
