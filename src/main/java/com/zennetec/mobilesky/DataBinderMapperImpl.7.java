package com.zennetec.mobilesky;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ChartDountLargeRowBinding;
import app.databinding.FavoriteRowBinding;
import app.databinding.HomepageItemHorizontalRowBinding;
import app.databinding.CarouselSectionBinding;
import app.databinding.ChartLegendRowBinding;
import app.databinding.FieldChangeAccessibilityRowBinding;
import app.databinding.HomepageSectionRowBinding;
import app.databinding.AlpListChartSectionRowBinding;
import app.databinding.AlpListChartSectionLargeRowBinding;
import app.databinding.ChartLineRowBinding;
import app.databinding.FieldChangeRowBinding;
import app.databinding.ListFilterRowBinding2;
import app.databinding.ChartLineLandRowBinding;
import app.databinding.AlpListMediaSectionRowBinding;
import app.databinding.ChartLineSw540dpRowBinding;
import app.databinding.FilterValueRowBinding;
import app.databinding.MentionItemRowBinding;
import app.databinding.AlpListSectionRowBinding;
import app.databinding.ChartMultiLineLegendRowBinding;
import app.databinding.FloorSwitcherRowBinding;
import app.databinding.MultiEntryReviewRowBinding;
import app.databinding.AlpListSectionLoadingRowBinding;
import app.databinding.ChartPaRowBinding;
import app.databinding.GlobalSearchAutoCompleteHeaderRowBinding;
import app.databinding.MultiEntryReviewParamValueItemRowBinding;
import app.databinding.BooleanFilterRowBinding2;
import app.databinding.ChartPaHorizontalRowBinding;
import app.databinding.GlobalSearchAutoCompleteTermRowBinding;
import app.databinding.MultiselectRowBinding;
import app.databinding.BoxFilterRowBinding;
import app.databinding.CustomMapStepRowBinding;
import app.databinding.GlobalSearchResultsRowBinding;
import app.databinding.OutboxActionRowBinding;
import app.databinding.CategoryItemRowBinding;
import app.databinding.DateFilterRowBinding2;
import app.databinding.GlobalSearchSuggestionRowBinding;
import app.databinding.PaginationLockedRowBinding;
import app.databinding.CellFilterBinding;
import app.databinding.TitleBinding;
import app.databinding.EllipsizedTextBinding;
import app.databinding.ParamBinding;
import app.databinding.ActivityStreamBinding;
import app.databinding.ChartBarRowBinding;
import app.databinding.DebugDrawerHistoryRowBinding;
import app.databinding.GridImageCellRowBinding;
import app.databinding.ParamDateRowBinding;
import app.databinding.ActivityItemBinding;
import app.databinding.BarChartCardBinding;
import app.databinding.ChartBarLargeRowBinding;
import app.databinding.GridTextCellRowBinding;
import app.databinding.DonutChartLegendRowBinding;
import app.databinding.AlertHeaderRowBinding;
import app.databinding.ChartDountRowBinding;
import app.databinding.DurationFilterRowBinding;
import app.databinding.HomepageCardRowBinding;
import app.databinding.AlertItemRowBinding;
import app.databinding.ChartDountLandRowBinding;

/**
 * Maps a layout id plus the tag on that layout's root view to the binding class for the matching
 * layout variant. createCondition2 covers ids 251 to 300.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 251..300, checking the view's tag against each layout variant.
  private final ViewDataBinding createCondition2(DataBindingComponent component, View view,
      int mLocalFieldId, Object args) {
    // The id picks the layout and the tag picks the variant. Each tag is compared with the literal
    // on the left, so a null tag never causes a NullPointerException. Instead it falls through to
    // that id's IllegalArgumentException, whose message reads "Received: null".
    switch (mLocalFieldId) {
        case 251: {
          // Each exact tag string is paired with one binding class, and that pairing decides what
          // gets built. The class name need not follow the layout name: row_activity_stream_end
          // builds ActivityStreamBinding.
          if ("layout/row_activity_stream_end_0".equals(args)) {
            return new ActivityStreamBinding(component, view);
          }
          // A known id with an unmatched tag throws here, whereas an id with no case returns null
          // at the end. Keep the two outcomes distinct.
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
        // This layout has two variants, told apart only by the folder prefix in the tag
        // (layout-large/ or layout/). A view inflated from any other folder is rejected, so each
        // new qualified folder needs its own branch.
        case 256: {
          // Tags are matched exactly, so at most one branch can match a given tag. The order of
          // these checks therefore does not change the result.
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
          if ("layout/row_boolean_filter_0".equals(args)) {
            return new BooleanFilterRowBinding2(component, view);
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
          if ("layout/row_cell_filter_0".equals(args)) {
            return new CellFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_cell_filter is invalid. Received: " + args);
        }
        // There are three variants here, and each builds a different class.
        case 264: {
          if ("layout/row_chart_bar_0".equals(args)) {
            return new ChartBarRowBinding(component, view);
          }
          if ("layout-large/row_chart_bar_0".equals(args)) {
            return new ChartBarLargeRowBinding(component, view);
          }
          // The landscape tag builds BarChartCardBinding rather than a row-named class. Swapping
          // any of these pairings gives the view a binding for a different layout variant.
          if ("layout-land/row_chart_bar_0".equals(args)) {
            return new BarChartCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_chart_bar is invalid. Received: " + args);
        }
        // There are three variants (default, land, large). The tag spelling must match the
        // inflated resource exactly, including the layout name as written, or this case throws.
        case 265: {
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
        // These three variants are keyed by the layout/, layout-land/ and layout-sw540dp/
        // prefixes. A view from a folder with any other qualifier is rejected below.
        case 267: {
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
            return new ChartMultiLineLegendRowBinding(component, view);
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
          if ("layout/row_date_filter_0".equals(args)) {
            return new DateFilterRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for row_date_filter is invalid. Received: " + args);
        }
        // The class built for row_debug_drawer_expanded_trace_transaction is TitleBinding, as
        // paired in this table.
        case 273: {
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
        // The class built for row_grid_header is EllipsizedTextBinding, as paired in this table.
        case 286: {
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
            return new ListFilterRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for row_list_filter is invalid. Received: " + args);
        }
        case 293: {
          if ("layout/row_mention_item_0".equals(args)) {
            return new MentionItemRowBinding(component, view);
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
            return new MultiEntryReviewParamValueItemRowBinding(component, view);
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
        // The class built for row_param_boolean is ParamBinding, as paired in this table.
        case 299: {
          if ("layout/row_param_boolean_0".equals(args)) {
            return new ParamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_param_boolean is invalid. Received: " + args);
        }
        case 300: {
          if ("layout/row_param_date_0".equals(args)) {
            return new ParamDateRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_param_date is invalid. Received: " + args);
        }
    }
    // Any id without a case, including everything below 251 or above 300, returns null rather than
    // throwing.
    return null;
  }

}
