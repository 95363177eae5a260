package app.model;

import androidx.lifecycle.LiveData;

import java.util.List;

import outbox.WriteBackOutboxItem;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Abstract store of write-back outbox items addressed by integer slot. Subclasses provide one-shot
 * Rx loads, a count, LiveData observation, saving, removing and clearing.
 */
public abstract class WidgetDataSource {

    public abstract Single<WriteBackOutboxItem> loadItem(int slot);

    public abstract Single<List<WriteBackOutboxItem>> loadItems();

    public abstract Single<Integer> countItems();

    public abstract LiveData<List<WriteBackOutboxItem>> observeItems();

    public abstract void remove(int slot);

    public abstract Completable saveItem(WriteBackOutboxItem item);

    public abstract void clear();
}
