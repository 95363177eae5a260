/*
 * Keeps an ordered list of screen entries for one tab, with the last element as the top. Every
 * change is announced three ways: the top entry through LiveData, an empty-stack signal through a
 * single-shot event, and Added or Removed screen changes through an Rx processor. Each push gets a
 * random UUID id and records the previous top's id as its parent. popTop and popToRoot never
 * remove the root. removeEntry keeps the last entry unless the stack was built with keepRoot true;
 * in that case it may empty the stack and fire the cleared event.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.navigation.LinkItem;

import app.navigation2.ScreenChange;
import app.navigation2.ScreenChangeObserver;

import app.livedata.SingleLiveEvent;
import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

public class DestinationStack implements ScreenChangeObserver {
    /**
     * Iterating the copy-on-write list, as getStackIds does, walks a stable snapshot. Index 0 is
     * the root and size() - 1 is the top.
     */
    private final CopyOnWriteArrayList<DestinationEntry> destinationStack = new CopyOnWriteArrayList<>();
    /**
     * Set with postValue, so observers get the new top later on the main thread and may see only
     * the last of several quick updates. When the stack becomes empty it is not updated and keeps
     * the previous top.
     */
    private final MutableLiveData<DestinationEntry> topEntryLive = new MutableLiveData<>();
    private final SingleLiveEvent<Void> clearedEvent = new SingleLiveEvent<>();
    private boolean keepRoot = false;
    private final PublishProcessor<ScreenChange> stackEvents = PublishProcessor.create();

    public DestinationStack(DestinationScreen destinationScreen) {
        pushDestination(destinationScreen);
    }

    public DestinationStack(boolean keepRoot) {
        this.keepRoot = keepRoot;
    }

    private DestinationEntry pushDestination(final DestinationScreen destinationScreen) {
        final String entryId = UUID.randomUUID().toString();
        // The parent is the top before adding: pushing C onto [A, B] gives C the parent B's id.
        final String parentId = destinationStack.isEmpty() ? null
                : destinationStack.get(destinationStack.size() - 1).getEntryId();
        final DestinationEntry entry = new DestinationEntry(entryId, parentId, destinationScreen);
        destinationStack.add(entry);
        updateTopEntry();
        stackEvents.onNext(new ScreenChange.Added(LinkItem.Companion.create(destinationScreen, entryId)));
        return entry;
    }

    @Override
    public Flowable<ScreenChange> getScreenChangeEventFlowable() {
        return stackEvents;
    }

    /**
     * Called after the removal, so top is the new top and under is the entry just beneath it. For
     * [A, B] with B removed, the event carries B, A and null.
     */
    private void notifyDestinationChanged(DestinationEntry destinationEntry) {
        final DestinationEntry top =
                destinationStack.isEmpty()
                        ? null
                        : destinationStack.get(destinationStack.size() - 1);
        final DestinationEntry under =
                destinationStack.size() > 1
                        ? destinationStack.get(destinationStack.size() - 2)
                        : null;
        final LinkItem oldEntryId =
                LinkItem.Companion.toLinkItem(destinationEntry);
        final LinkItem newEntryId =
                LinkItem.Companion.toLinkItem(top);
        final LinkItem nextEntryId =
                LinkItem.Companion.toLinkItem(under);

        stackEvents.onNext(new ScreenChange.Removed(oldEntryId, newEntryId, nextEntryId));
    }

    /**
     * An empty stack fires the cleared event only when keepRoot is set; otherwise nothing is
     * posted.
     */
    private void updateTopEntry() {
        if (destinationStack.isEmpty()) {
            if (keepRoot) {
                clearedEvent.postValue(null);
            }
        } else {
            topEntryLive.postValue(destinationStack.get(destinationStack.size() - 1));
        }
    }

    public void removeEntry(String entryId) {
        removeEntryById(entryId);
    }

    private void removeEntryById(String entryId) {
        // Without keepRoot, an empty id is ignored and the last remaining entry is protected. With
        // keepRoot, any matching entry, including the only one, is removed.
        if (!keepRoot && (TextUtils.isEmpty(entryId) || destinationStack.size() == 1)) {
            return;
        }
        // Removes at most one entry, the first whose id matches. No match leaves the stack and its
        // observers untouched.
        for (int i = 0; i < destinationStack.size(); i++) {
            final DestinationEntry entry = destinationStack.get(i);
            if (TextUtils.equals(entryId, entry.getEntryId())) {
                destinationStack.remove(i);
                updateTopEntry();
                notifyDestinationChanged(entry);
                break;
            }
        }
    }

    public HashSet<String> getStackIds() {
        final HashSet<String> stackIds = new HashSet<>();
        for (final DestinationEntry destinationEntry : destinationStack) {
            stackIds.add(destinationEntry.getEntryId());
        }
        return stackIds;
    }

    /**
     * Walks from the top down and returns the nearest entry whose screen is an
     * AlpDestinationScreen, or null when there is none.
     */
    public AlpDestinationScreen getActiveDestination() {
        for (int i = destinationStack.size(); i > 0; i--) {
            final DestinationScreen destination = destinationStack.get(i - 1).getDestination();
            if (destination instanceof AlpDestinationScreen) {
                return (AlpDestinationScreen) destination;
            }
        }
        return null;
    }

    public LiveData<Void> getClearedLive() {
        return clearedEvent;
    }

    DestinationEntry getRootEntry() {
        return destinationStack.isEmpty() ? null
                : destinationStack.get(0);
    }

    public LiveData<DestinationEntry> getTopEntryLive() {
        return topEntryLive;
    }

    public boolean hasRootId(String appId) {
        return !destinationStack.isEmpty()
                && TextUtils.equals(destinationStack.get(0)
                .getEntryId(), appId);
    }

    public void pushRedirection(final Redirection redirection, final List<ParamValue<?>> variables, final String appName) {
        push(DestinationScreen.create(redirection, variables, appName));
    }

    public boolean popTop() {
        return popDestination();
    }

    /**
     * With one entry or none it returns false and emits nothing.
     */
    private boolean popDestination() {
        if (destinationStack.size() > 1) {
            DestinationEntry destinationEntry = destinationStack.remove(destinationStack.size() - 1);
            updateTopEntry();
            notifyDestinationChanged(destinationEntry);
            return true;
        }
        return false;
    }

    public void push(DestinationScreen destinationScreen) {
        pushDestination(destinationScreen);
    }

    /**
     * Removes the top without a Removed event or a top update, then pushes. The new entry's parent
     * is therefore the entry that was second from the top: for [A, B], replacing with C gives [A,
     * C] with C's parent A, and emits only an Added event.
     */
    public boolean replaceTop(DestinationScreen destinationScreen) {
        if (destinationStack.size() > 0) {
            destinationStack.remove(destinationStack.size() - 1);
            pushDestination(destinationScreen);
            return true;
        }
        return false;
    }

    /**
     * Pops the entries above the entry with the given id, which becomes the top. Nothing changes
     * when no entry has that id.
     */
    public void popUpTo(String entryId) {
        int index = -1;
        for (int i = 0; i < destinationStack.size(); i++) {
            if (TextUtils.equals(entryId, destinationStack.get(i).getEntryId())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // Emits one Removed event per popped entry, each describing the stack right after that
        // removal, but posts the top entry only once at the end. If the id is already the top,
        // nothing is removed and the top is posted again.
        while (destinationStack.size() > index + 1) {
            notifyDestinationChanged(destinationStack.remove(destinationStack.size() - 1));
        }
        updateTopEntry();
    }

    public void popToRoot() {
        // Leaves only the root. On a stack with one entry no Removed events are emitted, though
        // the top is still posted.
        while (destinationStack.size() > 1) {
            notifyDestinationChanged(destinationStack.remove(destinationStack.size() - 1));
        }
        updateTopEntry();
    }
}
