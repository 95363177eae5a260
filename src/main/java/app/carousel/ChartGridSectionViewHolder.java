/*
 * Shows a chart section as a nested, non-scrolling list of charts fed by a ChartAdapter. The
 * constructor chooses, from isGrid, either a grid layout or a vertical list with dividers. Each
 * bind then updates the span count, the accessibility description and the adapter's items for one
 * section model. Both layout managers refuse vertical scrolling, so the charts move with the outer
 * list.
 */
package app.carousel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.ChartAdapter;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.DrawableDividerItemDecoration;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

import app.actions2.ActionListener;
import app.databinding.ChartSectionBinding;
import app.debugdrawer2.PerformanceTraceDispatcher;

public class ChartGridSectionViewHolder extends BindingViewHolder<ChartSectionBinding> {
    private final ChartAdapter chartAdapter;

    ChartGridSectionViewHolder(
        ChartSectionBinding binding,
        boolean isGrid,
        ActionListener actionListener,
        DocumentRepository documentRepository,
        ChartAccessibilityPrefs preferenceManager,
        PerformanceTraceDispatcher traceRepository
    ) {
        super(binding);
        chartAdapter = new ChartAdapter(documentRepository, preferenceManager, traceRepository);
        binding.chartList.setAdapter(chartAdapter);
        chartAdapter.setActionListener(actionListener);
        binding.chartList.setHasFixedSize(true);

        if (isGrid) {
            // Starts with two columns on tablet-or-landscape resources and one otherwise; bind may
            // change it per section.
            int spanCount = getContext().getResources().getBoolean(R.bool.isTabletOrLandscape) ? 2 : 1;
            GridLayoutManager layoutManager = new GridLayoutManager(
                getContext(), spanCount) {
                // Returning false keeps the nested list from scrolling vertically inside the outer
                // list.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            binding.chartList.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            binding.chartList.setLayoutManager(layoutManager);

            // Only the vertical list gets dividers, including one after the last chart.
            DrawableDividerItemDecoration itemDecoration = new DrawableDividerItemDecoration(binding.getRoot().getResources().getDrawable(R.drawable.shape_alp_chart_single_scroe_section_divider), RecyclerView.VERTICAL);

            itemDecoration.setShowLastDivider(true);

            binding.chartList.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Changes columns only on tablet-or-landscape, with a grid manager and non-null items. A
     * single chart gets one span and full width, while two or more get two spans. Example: three
     * charts give span count 2 and one chart gives 1; on a phone the count stays as the
     * constructor set it.
     */
    private void updateSpanCount(ChartsSectionModel chartsSectionModel) {
        RecyclerView.LayoutManager layoutManager = binding.chartList.getLayoutManager();
        if (getContext().getResources().getBoolean(R.bool.isTabletOrLandscape)
            && chartsSectionModel.getChartItems() != null
            && layoutManager instanceof GridLayoutManager) {
            if (chartsSectionModel.getChartItems().size() == 1) {
                ((GridLayoutManager) layoutManager).setSpanCount(1);
            } else {
                ((GridLayoutManager) layoutManager).setSpanCount(2);
            }
        }
    }

    public void bind(ChartsSectionModel sectionModel) {
        updateSpanCount(sectionModel);
        // The section title doubles as the list's accessibility description.
        binding.chartList.setContentDescription(sectionModel.getTitle());
        binding.setSectionModel(sectionModel);
        chartAdapter.updateItems(
            sectionModel.getChartItems(),
            sectionModel.getChartSectionType(),
            sectionModel.getOrientation()
        );
    }
}
