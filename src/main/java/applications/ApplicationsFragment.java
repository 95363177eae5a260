/*
 * The fragment builds its list view in code, observes the repository's applications LiveData and
 * then starts a load. The inner adapter keeps its own copy of each emitted list and sends row taps
 * back to openApplication. The observer is tied to the view lifecycle, so updates stop when the
 * view is destroyed. The repository must be injected before onCreateView runs, which
 * DaggerFragment does on attach.
 */
package applications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.ApplicationModel;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemApplicationBinding;
import app.indoormap.ui.DynamicMenuHost;
import dagger.android.support.DaggerFragment;
import javax.inject.Inject;
import ui.folders.FoldersFragment;

/**
 * The applications screen of the tab bar: the instance's applications in order; a tapped one opens
 * its folders (FoldersFragment) on the tab's DestinationStack.
 */
public class ApplicationsFragment extends DaggerFragment {

    @Inject
    public ApplicationRepository repository;

    /**
     * One adapter per fragment instance, so after the view is recreated it is set on the new
     * RecyclerView with its last list still held.
     */
    private final Adapter adapter = new Adapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // The observer is registered before the load starts, and its results arrive here; a null
        // emission empties the list.
        repository.getApplicationsLiveData().observe(getViewLifecycleOwner(), adapter::setApplications);
        repository.loadApplicationsAndProperties(null);
        return list;
    }

    /**
     * Pushes the folders screen for the application's id onto the stack the host's provider
     * returns at tap time.
     */
    private void openApplication(ApplicationModel application) {
        // Does nothing when the host is not a DynamicMenuHost.
        if (getActivity() instanceof DynamicMenuHost) {
            ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get().push(FoldersFragment.newInstance(application.getId()));
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ApplicationModel> applications = new ArrayList<>();

        /**
         * Replaces the whole copy rather than merging; notifyDataSetChanged redraws every row
         * because no diff is computed.
         */
        void setApplications(List<ApplicationModel> applications) {
            this.applications.clear();
            if (applications != null) {
                this.applications.addAll(applications);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself.
            ItemApplicationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_application, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ApplicationModel application = applications.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(application.getName());
            // The listener is reset on every bind, so a reused row opens the application bound
            // last, not a stale one.
            holder.itemView.setOnClickListener(v -> openApplication(application));
        }

        @Override
        public int getItemCount() {
            return applications.size();
        }
    }
}
