package com.zennetec.mobilesky;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ItemParameterChoiceBinding;
import app.databinding.ParameterInputBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.KeypadBinding;
import databinding.ItemParameterChoicePagingBinding;
import databinding.ItemParameterStringBinding;
import databinding.LayoutParameterInputDescViewBinding;
import databinding.RadioItemBinding;
import databinding.ItemParameterCustomMapBinding;
import databinding.ItemPdfBinding;
import databinding.LayoutParticipantAccessibilityBinding;
import databinding.ReferenceListSingleSelectSelectedItemViewBinding;
import databinding.ItemParameterCustomMapModalOpenerBinding;
import databinding.ItemQuickActionBinding;
import databinding.LayoutParticipantBinding;
import databinding.RowActivityStreamActivityAttachmentBinding;
import databinding.ItemParameterDateBinding;
import databinding.ItemReportBinding;
import databinding.LayoutTitleSeeAllBinding;
import databinding.RowActivityStreamActivityAttachmentImageBinding;
import app.databinding.ParamInputBinding;
import databinding.RowActivityStreamActivityAttachmentVideoBinding;
import databinding.ItemSegmentLayoutBinding;
import databinding.MarkerMapSgvBinding;
import databinding.ItemParameterModalRankingBinding;
import databinding.RowActivityStreamActivityFieldChangesBinding;
import databinding.ItemUploadLayoutBinding;
import databinding.ItemParameterModalRankingPagingBinding;
import databinding.OfflineIndicatorContainerBinding;
import databinding.RowActivityStreamActivityHiddenBinding;
import databinding.ItemViewMoreButtonBinding;
import app.databinding.ParameterInputBinding2;
import app.databinding.CarouselItemBinding;
import app.databinding.NoteActivityItemBinding;
import databinding.LayoutAlpTitleSeeAllBinding;
import app.databinding.TitleTextBinding;
import app.databinding.ParameterSectionBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.ParameterInputBinding3;
import app.databinding.ParameterLabelBinding;
import app.databinding.DateHeaderBinding;
import app.databinding.CheckboxItemBinding2;
import app.databinding.AttachedFileBinding;
import app.databinding.ParameterInputBinding4;
import databinding.LayoutEditTitleBinding;
import databinding.ParameterMultiSelectReferenceListItemBinding;
import app.databinding.ParameterInputBinding5;
import app.databinding.SectionBinding2;
import app.databinding.ListBinding2;
import app.databinding.RadioGroupItemBinding;

/**
 * Maps a numeric layout id, together with the tag found on the view, to the matching
 * ViewDataBinding. Ids 201 to 250 are each tied to exactly one layout name and one binding class,
 * and any other id is left unhandled.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Preconditions are that layoutId is one of the ids listed in the switch and that tag is the
   * exact string "layout/<layout name>_0" for that id. The component and view go straight to the
   * binding's constructor with no checks here, and this method keeps no reference to either. Being
   * private, it is reachable only from inside this class.
   */
  private final ViewDataBinding createBinding(DataBindingComponent component, View view,int layoutId,
      Object tag) {
    // Every case follows one pattern: compare the tag, then either return one new binding or
    // throw. Because each branch ends in return or throw, no case falls through into the next; a
    // new case that lacks either ending would run on into the following case's tag check.
    switch(layoutId) {
        // Case labels form the contiguous range 201 to 250 with one layout per label. Java rejects
        // duplicate labels at compile time, so a new layout needs a number not already used; a
        // number left out of the switch reaches the null return.
        case 201: {
          // Calling equals on the literal means a null tag yields false instead of a
          // NullPointerException, so a null tag ends in the throw below. The match is exact and
          // case-sensitive: "layout/item_more_actions_1" or a tag with a trailing space is
          // rejected just like an unrelated string.
          if ("layout/item_more_actions_0".equals(tag)) {
            // The binding class is picked by the id alone; nothing checks that its name resembles
            // the layout name. Moving a layout to another id means changing the case label, the
            // tag string and the error message together, or the tag check and the message will
            // disagree with the binding that is built.
            return new TitleTextBinding(component, view);
          }
          // A known id with a mismatched tag is an error rather than a null return, so a caller
          // can tell "unknown layout" apart from "this view does not carry the expected tag". The
          // tag is joined by string concatenation, so a null tag prints as "null" and any other
          // object prints through its toString.
          throw new IllegalArgumentException("The tag for item_more_actions is invalid. Received: " + tag);
        }
        case 202: {
          // Each tag ends in "_0" and there is only one accepted tag per id, so a view of the same
          // layout carrying any other suffix is rejected here instead of being bound.
          if ("layout/item_parameter_attachment_0".equals(tag)) {
            return new ParameterInputBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_attachment is invalid. Received: " + tag);
        }
        case 203: {
          if ("layout/item_parameter_attachment_file_attached_0".equals(tag)) {
            return new AttachedFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_attachment_file_attached is invalid. Received: " + tag);
        }
        case 204: {
          if ("layout/item_parameter_boolean_0".equals(tag)) {
            return new ParameterInputBinding5(component, view);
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
          if ("layout/item_parameter_number_0".equals(tag)) {
            return new ParameterInputBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_number is invalid. Received: " + tag);
        }
        case 214: {
          if ("layout/item_parameter_page_0".equals(tag)) {
            return new ParameterSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_page is invalid. Received: " + tag);
        }
        case 215: {
          if ("layout/item_parameter_paging_header_0".equals(tag)) {
            return new ParameterLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_paging_header is invalid. Received: " + tag);
        }
        case 216: {
          if ("layout/item_parameter_reference_list_modal_opener_0".equals(tag)) {
            return new ParameterInputBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_reference_list_modal_opener is invalid. Received: " + tag);
        }
        case 217: {
          if ("layout/item_parameter_section_0".equals(tag)) {
            return new SectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parameter_section is invalid. Received: " + tag);
        }
        case 218: {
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
            return new ListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_categories is invalid. Received: " + tag);
        }
        case 230: {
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
          if ("layout/offline_indicator_container_0".equals(tag)) {
            return new OfflineIndicatorContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_indicator_container is invalid. Received: " + tag);
        }
        case 237: {
          if ("layout/parameter_custom_map_carousel_item_0".equals(tag)) {
            return new CarouselItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_custom_map_carousel_item is invalid. Received: " + tag);
        }
        case 238: {
          if ("layout/parameter_custom_map_selected_item_0".equals(tag)) {
            return new CheckBoxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_custom_map_selected_item is invalid. Received: " + tag);
        }
        case 239: {
          if ("layout/parameter_multi_select_reference_list_display_value_item_0".equals(tag)) {
            return new CheckboxItemBinding2(component, view);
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
          if ("layout/parameter_single_select_reference_list_item_0".equals(tag)) {
            return new RadioGroupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for parameter_single_select_reference_list_item is invalid. Received: " + tag);
        }
        case 242: {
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
        // Highest id handled by this mapper; any larger id falls past the switch to the null
        // return.
        case 250: {
          if ("layout/row_activity_stream_activity_note_0".equals(tag)) {
            return new NoteActivityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_activity_stream_activity_note is invalid. Received: " + tag);
        }
    }
    // Reached only when layoutId matches no case, for example 0, 200 or 251. Null here means this
    // mapper has no binding for the id, not that the tag was wrong, since a known id with a bad
    // tag always throws above. Callers must check for null before using the result.
    return null;
  }
}
