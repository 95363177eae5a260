package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.MultiselectItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a selection list, one row_multiselect row per item. In multi-select mode a tap
 * toggles the row's check box and reports it to the checked listener; in single-select mode the
 * check box is hidden and a tap reports the item to the selected listener.
 *
 * @param <T> the item type
 */
public abstract class MapViewHolder<T> extends RecyclerView.Adapter<MapViewHolder.RowHolder> {

    /**
     * Told which item was tapped in single-select mode.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    /**
     * Told the new check state of a tapped item in multi-select mode.
     */
    public interface OnItemCheckedListener<T> {
        void onItemChecked(T item, boolean isChecked);
    }

    private final boolean isMultiselect;
    private List<T> items = new ArrayList<>();
    private OnItemSelectedListener<T> onItemSelectedListener;
    private OnItemCheckedListener<T> onItemCheckedListener;

    public MapViewHolder(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    /**
     * Shows the given items; null shows none.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener<T> listener) {
        this.onItemCheckedListener = listener;
    }

    /**
     * Fills the row for the item; subclasses call bindCommon first.
     */
    protected abstract void bindItem(T item, MultiselectItemBinding binding);

    /**
     * The part of the row that is the same for every item: the check box shown only in
     * multi-select mode, and the tap that reports the item.
     */
    protected void bindCommon(T item, MultiselectItemBinding binding) {
        binding.checkBox.setVisibility(isMultiselect ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(v -> {
            if (isMultiselect) {
                boolean checked = !binding.checkBox.isChecked();
                binding.checkBox.setChecked(checked);
                if (onItemCheckedListener != null) {
                    onItemCheckedListener.onItemChecked(item, checked);
                }
            } else if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item);
            }
        });
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(MultiselectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        bindItem(items.get(position), holder.binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the binding of one row.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        final MultiselectItemBinding binding;

        RowHolder(MultiselectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
