/*
 * Shows folders as section headers in a RecyclerView, with their reports as items and no section
 * footers. setFolders replaces the adapter's own list and refreshes everything. ReportViewHolder
 * binds each report's model, icon, click callbacks and offline dimming. Taps go to the
 * ReportListener set with setListener, which FoldersFragment implements.
 */
package ui.folders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core2.OfflineModeManager;
import app.databinding.ItemFolderBinding;
import app.databinding.ItemReportBinding;

/**
 * Each folder is bound by onBindSectionHeaderViewHolder and its reports by onBindItemViewHolder. The folder list is the adapter's own copy.
 */
public class ReportFolderAdapter extends SectionedRecyclerViewAdapter<ReportFolderAdapter.FolderViewHolder,
        ReportFolderAdapter.ReportViewHolder, ReportFolderAdapter.EmptyViewHolder> {
    /**
     * Filled only by setFolders, so changes the caller later makes to its own list do not reach
     * the adapter.
     */
    private final List<FolderModel> folders = new ArrayList<>();
    private final OfflineModeManager offlineChecker;
    /**
     * May be null; taps are then ignored by the holder's click handlers.
     */
    private ReportListener listener;

    ReportFolderAdapter(OfflineModeManager offlineChecker) {
        this.offlineChecker = offlineChecker;
    }

    /**
     * A null list clears the adapter and shows nothing.
     */
    public void setFolders(List<FolderModel> folders) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        // Refreshes everything, with no item-level diff.
        this.notifyDataSetChanged();
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean hasFooterInSection(int groupPosition) {
        // Always false, so no footer view is shown for any section.
        return false;
    }

    @Override
    protected int getItemCountForSection(int groupPosition) {
        // groupPosition indexes folders; for example a section whose folder holds three reports
        // gets three items.
        return folders.get(groupPosition).getReportModels().size();
    }

    @Override
    protected int getSectionCount() {
        return folders.size();
    }

    @Override
    protected ReportViewHolder onCreateItemViewHolder(ViewGroup parent, int groupPosition) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemReportBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.item_report, parent, false);
        // Every row holder shares the adapter's offlineChecker so it can dim reports while
        // binding.
        return new ReportViewHolder(binding, offlineChecker);
    }

    @Override
    protected EmptyViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new EmptyViewHolder(null);
    }

    @Override
    protected void onBindItemViewHolder(ReportViewHolder holder, int groupPosition, int childPosition) {
        FolderModel folder = folders.get(groupPosition);
        // childPosition counts from zero within the folder's own report list.
        ReportModel report = folder.getReportModels().get(childPosition);
        holder.bind(report, listener);
    }

    @Override
    protected void onBindSectionFooterViewHolder(EmptyViewHolder holder, int groupPosition) {}

    @Override
    protected FolderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemFolderBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.item_folder, parent, false);
        return new FolderViewHolder(binding);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(FolderViewHolder holder, int groupPosition) {
        FolderModel folder = folders.get(groupPosition);
        holder.bindFolder(folder);
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        private final ItemFolderBinding binding;

        FolderViewHolder(ItemFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindFolder(FolderModel folder) {
            binding.title.setText(folder.getName());
        }
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        private final ItemReportBinding binding;
        private final OfflineModeManager offlineChecker;

        ReportViewHolder(ItemReportBinding binding, OfflineModeManager offlineChecker) {
            super(binding.getRoot());
            this.binding = binding;
            this.offlineChecker = offlineChecker;
        }

        public void bind(ReportModel report, ReportListener listener) {
            // Holders are recycled, so every bind must reset the model, icon, listeners and alpha;
            // otherwise values from a previous report would stay on screen.
            binding.setModel(report);

            IconModel iconModel = report.getIconModel();
            // Reports without an icon model get the legacy default icon.
            if (iconModel != null)
                binding.icon.setIcon(iconModel.colorfulIcon());
            else
                binding.icon.setIcon(IconModel.legacyDefaultIcon());

            // The lambdas capture this report and the listener passed at bind time, so a later
            // setListener call reaches on-screen rows only when they are bound again.
            binding.infoButton.setOnClickListener(v -> onInfoClick(listener, report, v));
            itemView.setOnClickListener(v -> onOpenClick(listener, report, v));

            // Reports that cannot be opened offline are dimmed while offline
            itemView.setAlpha(offlineChecker.isOffline() && !report.isOfflineSupported() ? 0.5f : 1f);
        }

        /**
         * A null listener makes the tap do nothing.
         */
        private static void onInfoClick(ReportListener listener, ReportModel report, View v) {
            if (listener != null) {
                listener.showReportInfo(report);
            }
        }

        private static void onOpenClick(ReportListener listener, ReportModel report, View v) {
            if (listener != null) {
                listener.openReport(report);
            }
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Callbacks for the two taps on a report row; FoldersFragment implements both.
     */
    public interface ReportListener {
        void showReportInfo(ReportModel report);

        void openReport(ReportModel report);
    }
}
