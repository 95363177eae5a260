/*
 * Shows a chart section as a horizontally scrolling row of charts. The constructor wires a
 * ChartAdapter and a horizontal layout manager once, and each bind hands the section's chart
 * items, section type and orientation to that adapter.
 */
package app.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.ChartAdapter;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

import app.actions2.ActionListener;
import app.databinding.ChartSectionBinding;
import app.debugdrawer2.PerformanceTraceDispatcher;

public class ChartRowSectionViewHolder extends BindingViewHolder<ChartSectionBinding> {
    private final ChartAdapter chartAdapter;

    ChartRowSectionViewHolder(
        ChartSectionBinding binding,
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

        // Unlike the grid holder, scrolling is left on so the row can scroll sideways, and no
        // dividers are added.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
            getContext(), RecyclerView.HORIZONTAL, false);
        binding.chartList.setLayoutManager(layoutManager);
    }

    public void bind(ChartsSectionModel sectionModel) {
        binding.setSectionModel(sectionModel);

        chartAdapter.updateItems(
            sectionModel.getChartItems(),
            sectionModel.getChartSectionType(),
            sectionModel.getOrientation()
        );
    }
}
