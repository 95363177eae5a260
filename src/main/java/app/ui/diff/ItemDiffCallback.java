/*
 * Compares an old and a new list of Identifiable items for DiffUtil: items are the same when their
 * IDs match, and unchanged when equals holds.
 */
package app.ui.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import app.util.Identifiable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A generic {@link DiffUtil.Callback} that attempts to detect changes in generic item lists by
 * comparing IDs.
 */
public class ItemDiffCallback<T extends Identifiable> extends DiffUtil.Callback {

    private final List<T> oldItems;
    private final List<T> newItems;

    public ItemDiffCallback(List<T> oldItems, List<T> newItems) {
        // A null list becomes an empty immutable list, so its size is 0 and DiffUtil reports every
        // item of the other list as inserted or removed.
        this.oldItems = oldItems == null ? Collections.emptyList() : oldItems;
        this.newItems = newItems == null ? Collections.emptyList() : newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final T oldItem = oldItems.get(oldItemPosition);
        final T newItem = newItems.get(newItemPosition);

        // TextUtils.equals is null-safe and treats two null IDs as equal, so two items that both
        // lack an ID are reported as the same item.
        return TextUtils.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final T oldItem = oldItems.get(oldItemPosition);
        final T newItem = newItems.get(newItemPosition);

        // Relies on the item type's equals; without an override, only the very same object counts
        // as unchanged, so a rebuilt item with equal data is reported as changed.
        return Objects.equals(oldItem, newItem);
    }
}
