/*
 * Exposes the outbox to the UI: the pending count and item list come from OutboxManager as
 * LiveData, and retryItem forwards SYNC_ERROR items to OutboxManager.retryItem. clearCache calls
 * the manager's refresh. Every outbox call checks for a null manager first, and onCleared releases
 * the OutboxSyncManager's subscriptions along with its own.
 */
package app.offline4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.OutboxManager;

import java.util.List;

import app.core2.OfflineModeManager;
import app.offline3.OfflineWriteBackManager;
import app.offline3.SyncStatus;

import io.reactivex.disposables.CompositeDisposable;

public class OfflineSyncViewModel extends ViewModel {

    private final CompositeDisposable disposables;
    private final OutboxManager outboxRepository;
    private final OfflineWriteBackManager networkMonitor;
    private final OfflineModeManager connectivity;
    private final OutboxSyncManager syncManager;

    OfflineSyncViewModel(OutboxManager outboxRepository,
                         OfflineWriteBackManager networkMonitor,
                         OfflineModeManager connectivity,
                         OutboxSyncManager syncManager) {
        this.disposables = new CompositeDisposable();
        this.networkMonitor = networkMonitor;
        this.outboxRepository = outboxRepository;
        this.connectivity = connectivity;
        this.syncManager = syncManager;
    }

    public void clearCache() {
        if (outboxRepository != null) {
            outboxRepository.refresh();
        }
    }

    public void retryItem(OutboxItem item) {
        // Only items in SYNC_ERROR are deleted. Any other state returns without doing anything.
        if (item.getSyncState() != SyncStatus.SYNC_ERROR) {
            return;
        }
        if (outboxRepository != null) {
            outboxRepository.retryItem(item);
        }
    }

    public LiveData<Integer> getPendingCount() {
        // With no manager, this returns a new MediatorLiveData with no sources added, so observers
        // receive no value rather than a null LiveData.
        return (outboxRepository != null) ? outboxRepository.getPendingCount() : new MediatorLiveData<>();
    }

    public LiveData<List<OutboxItem>> getPendingItems() {
        return (outboxRepository != null) ? outboxRepository.getOutboxItems() : new MediatorLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the sync manager's disposables cancels its running sync chains when this view
        // model is destroyed. clear, unlike dispose, leaves the manager able to add new chains
        // later.
        syncManager.clearDisposables();
        disposables.dispose();
    }
}
