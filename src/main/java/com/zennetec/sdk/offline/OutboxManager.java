/*
 * Combines two LiveData sources, pending write-back actions and offline attachments, into one list
 * sorted by creation date, and derives the pending count from that list's size. Each source
 * callback replaces its own cached list and then rebuilds the merged list, so the result always
 * holds the latest value of both halves whichever one changed. A repository passed as null is
 * never observed and so adds nothing to the list. countPending returns 0 and syncAll returns an
 * error when either repository is null. Retry and refresh requests are forwarded to the repository
 * that matches an item's id type.
 */
package com.zennetec.sdk.offline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.offline3.AttachmentSyncService;
import app.offline3.OfflineWriteBackManager;

import outbox.UrlOutboxItem;
import outbox.WriteBackOutboxItem;

import io.reactivex.Completable;
import io.reactivex.Single;

public class OutboxManager {
    private final OfflineWriteBackManager onlineRepository;
    private final AttachmentSyncService attachmentRepository;
    /**
     * Sources added to this mediator are only observed while it has an active observer, so the
     * cached lists stay empty until getOutboxItems or getPendingCount is observed.
     */
    private final MediatorLiveData<List<OutboxItem>> outboxItems = new MediatorLiveData<>();
    /**
     * This starting value is replaced in the constructor by a mapping of outboxItems, so the
     * reported count is always the merged list's size.
     */
    private LiveData<Integer> pendingCount = new MutableLiveData<>(0);
    private ArrayList<WriteBackOutboxItem> onlineItems = new ArrayList<>();
    private ArrayList<UrlOutboxItem> offlineAttachments = new ArrayList<>();
    private List<AlertModel> alerts;

    public OutboxManager(OfflineWriteBackManager onlineManager, AttachmentSyncService attachmentRepository) {
        this.onlineRepository = onlineManager;
        this.attachmentRepository = attachmentRepository;
        setupSources();
    }

    private void setupSources() {
        if (onlineRepository != null) {
            LiveData onlineRepoPending = onlineRepository.getPendingActions();
            outboxItems.addSource(onlineRepoPending, this::onOnlineItemsChanged);
        }

        if (attachmentRepository != null) {
            LiveData offlineAttachments = attachmentRepository.observeAttachments();
            outboxItems.addSource(offlineAttachments, this::onAttachmentsChanged);
        }

        // The mapped count emits only after outboxItems has a value: three write-backs and two
        // attachments give 5.
        pendingCount = Transformations.map(outboxItems, List::size);
    }

    private void onOnlineItemsChanged(List list) {
        if (list != null) {
            // The incoming list is copied into a new list, and a null value empties the cache
            // rather than being kept.
            onlineItems = new ArrayList<>(list);
        }
        else {
            onlineItems.clear();
        }

        mergeAndPublish();
    }

    private void onAttachmentsChanged(List list) {
        if (list != null) {
            offlineAttachments = new ArrayList<>(list);
        }
        else {
            offlineAttachments.clear();
        }

        mergeAndPublish();
    }

    private void mergeAndPublish() {
        ArrayList<OutboxItem> merged = new ArrayList<>(onlineItems);
        merged.addAll(offlineAttachments);
        // Oldest first: an item with an earlier created date precedes a later one regardless of
        // which source it came from.
        Collections.sort(merged, OutboxManager::compareByDate);
        outboxItems.setValue(merged);
    }

    private static int compareByDate(OutboxItem item1, OutboxItem item2) {
        return item1.getCreatedDate().compareTo(item2.getCreatedDate());
    }

    public void refresh() {
        if (onlineRepository != null) {
            // Only the repositories are cleared here; the cached lists change only when the
            // repositories emit new values through their LiveData.
            onlineRepository.clearWriteBackActions();
        }

        if (attachmentRepository != null) {
            attachmentRepository.clearOfflineDocuments();
        }
    }

    public void retryItem(OutboxItem item) {
        if (item == null) {
            return;
        }

        OutboxItem.Id id = item.getId();
        // The id's type chooses the repository: WriteBackOutboxItem ids go to the write-back
        // manager, UrlOutboxItem ids to the attachment service, and any other type is ignored.
        if (id.type.equals(WriteBackOutboxItem.class)) {
            if (onlineRepository != null) {
                onlineRepository.setPendingLimit(id.id);
            }
        }
        else if (id.type.equals(UrlOutboxItem.class)) {
            if (attachmentRepository != null) {
                attachmentRepository.trimOfflineDocuments(id.id);
            }
        }
    }

    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public Single<Integer> countPending() {
        if (onlineRepository == null || attachmentRepository == null) {
            return Single.just(0);
        }

        // zip waits for both Singles and adds their results, so 2 pending actions and 3
        // attachments yield 5; if either fails, the whole Single fails.
        return Single.zip(onlineRepository.getPendingCount(), attachmentRepository.observeAttachmentCount(), OutboxManager::sumCounts);
    }

    private static Integer sumCounts(Integer a, Integer b) throws Exception {
        return a + b;
    }

    public LiveData<Integer> getPendingCount() {
        return pendingCount;
    }

    public OutboxItem findItemById(int id) {
        // Only write-back items are searched, so an attachment whose int id matches returns
        // nothing here.
        for (WriteBackOutboxItem writeBackOutboxItem : onlineItems) {
            if (id == writeBackOutboxItem.getId().id) {
                return writeBackOutboxItem;
            }
        }

        return null;
    }

    public LiveData<List<OutboxItem>> getOutboxItems() {
        return outboxItems;
    }

    public void setAlerts(List<AlertModel> alerts) {
        this.alerts = alerts;
    }

    public Completable syncAll() {
        if (onlineRepository == null || attachmentRepository == null) {
            return Completable.error(new Throwable("Repositories null! Something is wrong with the environment"));
        }

        // andThen subscribes to the attachment syncs only after the stored write-back flow
        // completes; if that flow fails, attachments are not synced.
        return onlineRepository.getStoredFlow()
                .andThen(attachmentRepository.getPendingSyncs());
    }
}
