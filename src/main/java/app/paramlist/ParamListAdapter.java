/*
 * RecyclerView adapter that shows a parameter's list items either as radio rows or as checkbox
 * rows, fixed at construction by the multi-select flag. The adapter keeps its own copy of the
 * rows; setItems replaces that copy and lets DiffUtil dispatch the row changes. Each row holder is
 * bound with the shared SelectionListener, and a click on a row toggles its button, whose change
 * listener reports to that listener. In ParamSearchListFragment the listener is
 * ParamSearchViewModel, whose updated rows come back through setItems.
 */
package app.paramlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.MultiChoiceBinding;
import app.databinding.SelectedParamBinding;
import app.theme.ThemeColors2;
import app.ui.diff.ItemDiffCallback;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;

import java.util.ArrayList;
import java.util.List;

public class ParamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Backing rows, never null; setItems clears and refills this list in place rather than
     * reassigning it.
     */
    private final List<SelectedParamListItem> items;
    /**
     * Handed to every row binding as its color holder; nothing in this class uses it for events.
     */
    private final ThemeColors2 eventHandler;
    /**
     * Fixed for the adapter's lifetime; it picks between the radio and checkbox view types.
     */
    private final boolean multiSelect;
    /**
     * May stay null, and both holders check for null before reporting.
     */
    private SelectionListener selectionListener;

    ParamListAdapter(ThemeColors2 eventHandler, boolean isMultiselect)
    {
        this.items = new ArrayList<>();
        this.eventHandler = eventHandler;
        this.multiSelect = isMultiselect;
    }

    /**
     * Index of the first row marked selected, or -1 when none is; for example, rows [off, on, on]
     * give 1.
     */
    public int getSelectedPosition()
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).isSelected())
            {
                return i;
            }
        }

        return -1;
    }

    void setSelectionListener(SelectionListener l)
    {
        this.selectionListener = l;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    // 1: single choice, 2: multiple choice, 3: empty result
    @Override
    public int getItemViewType(int position)
    {
        if (items.size() == 0) {
            return 3;
        }
        return multiSelect ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The holder's type decides which bind runs; an EmptyViewHolder has no data and is left
        // unbound.
        SelectedParamListItem item = items.get(position);
        if (holder instanceof SingleChoiceViewHolder)
        {
            ((SingleChoiceViewHolder) holder).bind(item, selectionListener);
        } else if (holder instanceof MultiChoiceViewHolder)
        {
            ((MultiChoiceViewHolder) holder).bind(item, selectionListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Type 2 and any unknown type fall to default, so they get a checkbox row.
        switch (viewType)
        {
            case 1:
                return new SingleChoiceViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                           R.layout.row_param_list_single_choice, parent, false),
                                                  eventHandler);
            case 3:
                /* Empty Holder View */
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                                           .inflate(R.layout.empty_search_result, parent, false));
            default:
                return new MultiChoiceViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                          R.layout.row_param_list_multiple_choice, parent, false),
                                                 eventHandler);
        }
    }

    public void setItems(List<SelectedParamListItem> updatedItems)
    {
        // The diff has to be computed before items is cleared, because the callback is given this
        // same list object as the old rows.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(items, updatedItems));

        items.clear();
        // A null list is treated as empty; the fragment passes null to blank the rows when a
        // changed query is submitted.
        if (updatedItems != null)
        {
            items.addAll(updatedItems);
        }

        diffResult.dispatchUpdatesTo(ParamListAdapter.this);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class SingleChoiceViewHolder extends RecyclerView.ViewHolder
    {
        private final SelectedParamBinding binding;

        SingleChoiceViewHolder(@NonNull SelectedParamBinding binding, ThemeColors2 eventHandler)
        {
            super(binding.getRoot());
            this.binding = binding;
            binding.setColorHolder(eventHandler);
        }

        private static void notifySelection(SelectionListener listener,
                                            SelectedParamListItem item,
                                            CompoundButton buttonView,
                                            boolean isChecked)
        {
            // Radio - restrict to selection changes
            if (listener != null && isChecked)
            {
                // Radio rows never report an uncheck; when a new item is picked, the view model
                // clears the previous pick itself.
                listener.onItemSelected(item, true);
            }
        }

        /**
         * A click anywhere on the row checks the radio; an already checked radio does not change,
         * so its listener is not called again.
         */
        private void selectItem(View view)
        {
            binding.radio.setChecked(true);
        }

        public void bind(SelectedParamListItem param, SelectionListener listener)
        {
            binding.setSelectedItem(param);
            // The listener is detached before the checked state is set, so rebinding a recycled
            // row does not report a selection the user never made.
            binding.radio.setOnCheckedChangeListener(null);
            binding.radio.setChecked(param.isSelected());
            binding.radio.setOnCheckedChangeListener((buttonView, isChecked) -> notifySelection(listener,
                                                                                               param,
                                                                                               buttonView,
                                                                                               isChecked));

            binding.getRoot().setOnClickListener(this::selectItem);
        }
    }

    public static class MultiChoiceViewHolder extends RecyclerView.ViewHolder
    {
        private final MultiChoiceBinding binding;

        MultiChoiceViewHolder(@NonNull MultiChoiceBinding binding, ThemeColors2 eventHandler)
        {
            super(binding.getRoot());
            this.binding = binding;
            binding.setColorHolder(eventHandler);
        }

        /**
         * Reports both checking and unchecking, and after a check it also calls
         * onSelectionChanged(false, true).
         */
        private static void notifySelection(SelectionListener listener,
                                            SelectedParamListItem item,
                                            CompoundButton buttonView,
                                            boolean isChecked)
        {
            if (listener != null)
            {
                listener.onItemSelected(item, isChecked);
                if (isChecked)
                {
                    listener.onSelectionChanged(false, true);
                }
            }
        }

        private void toggleChecked(View view)
        {
            // Flips the checkbox from its current state, which fires the change listener set in
            // bind.
            boolean checked = !binding.checkbox.isChecked();
            binding.checkbox.setChecked(checked);
        }

        public void bind(SelectedParamListItem item, SelectionListener l)
        {
            binding.setSelectedItem(item);
            // Detached for the same reason as in the radio holder: restoring the state on rebind
            // must not report a change.
            binding.checkbox.setOnCheckedChangeListener(null);
            binding.checkbox.setChecked(item.isSelected());
            binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> notifySelection(l,
                                                                                                   item,
                                                                                                   buttonView,
                                                                                                   isChecked));

            binding.getRoot().setOnClickListener(this::toggleChecked);
        }
    }

    /**
     * Callbacks from row buttons: onItemSelected carries the row item and its new checked state,
     * and onSelectionChanged is called only by checkbox rows, after a check.
     */
    public interface SelectionListener
    {
        void onItemSelected(ParamListItem item, boolean isSelected);

        void onSelectionChanged(boolean anySelected, boolean previouslySelected);
    }
}
