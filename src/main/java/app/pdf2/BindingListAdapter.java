/*
 * A RecyclerView adapter over its own copy of a list. setItems replaces the contents and redraws
 * every row. Each row is inflated from one layout resource, and the Binder given at construction
 * fills the row's binding. Taps go to an optional FilterItemListener with that row's item.
 */
package app.pdf2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are one data-bound layout: each row's binding is filled by the given binder.
 */
public class BindingListAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingListAdapter.BindingHolder<B>> {

    /** Fills a row's binding with its item. */
    public interface Binder<T, B> {
        void bind(T item, B binding);
    }

    private final int layoutRes;
    private final Binder<T, B> binder;
    /**
     * Filled only by setItems, which copies the elements in, so later changes to the caller's list
     * are not seen here.
     */
    private final List<T> items = new ArrayList<>();
    private FilterItemListener<T> onItemClickListener;

    public BindingListAdapter(@LayoutRes int layoutRes, @NonNull Binder<T, B> binder) {
        this.layoutRes = layoutRes;
        this.binder = binder;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Rebinds every row with no change animation, since no per-item difference is worked out.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FilterItemListener<T> listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        T item = items.get(position);
        binder.bind(item, holder.binding);
        // Applies the binder's changes at once rather than on the next frame, so a recycled row is
        // not drawn with the previous item's data.
        holder.binding.executePendingBindings();
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets taps; the item is the one captured at bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onFilterItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Holds a row's binding. */
    public static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
