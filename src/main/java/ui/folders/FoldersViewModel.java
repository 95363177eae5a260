/*
 * Turns the repository's observed application into a filtered folder list for FoldersFragment.
 * load must be called first: it records the id used by every repository call and builds the
 * folders LiveData through Transformations.map. The mapping also updates isEmpty and drops hidden
 * reports.
 */
package ui.folders;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

import java.util.ArrayList;
import java.util.List;

public class FoldersViewModel extends ViewModel {
    private final ApplicationRepository repository;
    /**
     * Set from the unfiltered folder list, so an application whose folders hold only hidden
     * reports leaves this false even though the shown list is empty.
     */
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    /**
     * Holds the id given to load, which FoldersFragment passes as the app id; it is null until
     * load runs.
     */
    private String folderId;
    private LiveData<List<FolderModel>> folders;

    FoldersViewModel(ApplicationRepository repository) {
        this.repository = repository;
    }

    public ApplicationModel getApplication() {
        // A one-off lookup rather than an observation; called before load, it passes a null id.
        return repository.getApplication(folderId);
    }

    public LiveData<ApplicationModel> observeApplication() {
        return repository.observeApplication(folderId);
    }

    /**
     * Null until load has run.
     */
    public LiveData<List<FolderModel>> getFolders() {
        return folders;
    }

    public void load(String folderId) {
        this.folderId = folderId;
        // Each call replaces the LiveData, so observers attached to an earlier one are not moved
        // over.
        folders = Transformations.map(repository.observeApplication(folderId), this::toFolders);
    }

    /**
     * A null application yields a null list and leaves isEmpty as it was.
     */
    private List toFolders(ApplicationModel application) {
        if (application != null) {
            isEmpty.set(application.getFolderModels().isEmpty());
            return filterHiddenReports(application.getFolderModels());
        } else {
            return null;
        }
    }

    // Drops hidden reports and the folders left without any visible report
    private List<FolderModel> filterHiddenReports(List<FolderModel> folderModels) {
        // Example: folder A with one visible and one hidden report becomes a new A holding just
        // the visible one; folder B with only hidden reports is left out. The input models are not
        // modified.
        List<FolderModel> newList = new ArrayList<>();
        for (FolderModel folder : folderModels) {
            List<ReportModel> reports = new ArrayList<>();
            for (ReportModel report : folder.getReportModels()) {
                if (!report.isHidden()) {
                    reports.add(report);
                }
            }
            if (!reports.isEmpty()) {
                // The new folder keeps the source's id, name and ordinal.
                FolderModel newFolder = new FolderModel(folder.getId(), folder.getName(), folder.getOrdinal(), reports);
                newList.add(newFolder);
            }
        }
        return newList;
    }
}
