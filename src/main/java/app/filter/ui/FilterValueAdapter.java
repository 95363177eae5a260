/*
 * Shows the values of one filter as a list of checkboxes under a header row titled "all", "any" or
 * "default". setData copies the lists and swaps them in on the main thread. onBindViewHolder picks
 * a FilterBehavior from the backend filter and backend sort flags, then binds position 0 as the
 * header and every later position as a value; both kinds of row use the same checkbox layout. A
 * checkbox change reaches the FilterValueListener either with the filter id and its pair, or, from
 * the header, with "All" or "Default" and a null pair.
 */
package app.filter.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowFilterValueBinding;
import app.theme.ThemeColors2;
import app.util.AccessibilityUtil;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

public class FilterValueAdapter extends RecyclerView.Adapter<FilterValueAdapter.FilterValueViewHolder> {
    @NonNull
    private final ThemeColors2 provider;
    @NonNull
    private final String filterId;
    /**
     * Together with backendSort this picks the FilterBehavior, and it is passed back to the
     * listener with every change.
     */
    private final boolean backendFilter;
    /**
     * When true, a value row shows its label only up to the last "^", and header toggles report
     * "Default" instead of "All".
     */
    private final boolean backendSort;
    private FilterValueListener listener;

    private final List<Pair> values = new ArrayList<>();
    /**
     * A value row is checked when contains() finds a Pair equal to it in this list.
     */
    private final List<Pair> selectedValues = new ArrayList<>();
    /**
     * Set while the search view is open. While it is set and isAccessibilityServiceDisabled
     * returns false, bindHeader leaves the header checkbox as it is.
     */
    private boolean showAllOption = false;
    private boolean headerVisible = true;

    public FilterValueAdapter(@NonNull ThemeColors2 provider, @NonNull String filterId, boolean backendFilter, boolean backendSort) {
        this.provider = provider;
        this.filterId = filterId;
        this.backendFilter = backendFilter;
        this.backendSort = backendSort;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 0); every later position is a value row (type 1).
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, which is counted even when headerVisible is false; a
        // hidden header is drawn at zero size rather than removed. Example: 3 values give 4 items.
        return values.size() + 1;
    }

    public void setShowAllOption(boolean showAllOption) {
        this.showAllOption = showAllOption;
    }

    public void setListener(FilterValueListener listener) {
        this.listener = listener;
    }

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterValueViewHolder holder, int position) {
        // (true, false) gives BACKEND_FILTER_BEHAVIOR, (true, true) gives BACKEND_SORT_BEHAVIOR,
        // and false with either sort flag gives LOCAL_FILTER_BEHAVIOR.
        FilterBehavior behavior = FilterBehavior.fromFlags(backendFilter, backendSort);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                holder.bindHeader(headerVisible, backendFilter, values.size(), selectedValues.size(), behavior, listener, showAllOption, backendSort);
                break;

            case 1:
                // Shifted by one for the header, so position 1 shows values.get(0).
                Pair pair = values.get(position - 1);
                boolean selected = selectedValues.contains(pair);
                holder.bindValue(filterId, pair, backendFilter, values.size(), selectedValues.size(), selected, behavior, listener, backendSort);
                break;
        }
    }

    @NonNull
    @Override
    public FilterValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used here: header and value rows inflate the same layout and differ only
        // in how they are bound.
        RowFilterValueBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_filter_value, parent, false);
        return new FilterValueViewHolder(binding, provider);
    }

    public static class FilterValueViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final RowFilterValueBinding binding;
        @NonNull
        private final ThemeColors2 provider;

        public FilterValueViewHolder(@NonNull RowFilterValueBinding binding, @NonNull ThemeColors2 provider) {
            super(binding.getRoot());
            this.binding = binding;
            this.provider = provider;
        }

        private void bindValue(@NonNull String filterId,
                               @NonNull Pair pair,
                               boolean backendFilter,
                               int itemCount,
                               int selectedCount,
                               boolean value,
                               FilterBehavior behavior,
                               FilterValueListener listener,
                               boolean backendSort) {
            // The text after the last "^" holds a boolean flag
            int createdItem = pair.getLabel().lastIndexOf("^");
            binding.setBackendSort(backendSort);
            // If the label has no "^", lastIndexOf gives -1 and the whole label is parsed, so a
            // plain label such as "Open" yields false.
            binding.setSelectedValue(Boolean.parseBoolean(pair.getLabel().substring(createdItem + 1)));

            // The old listener is detached before setChecked, so a recycled row does not report
            // the new state against the pair it showed before.
            binding.checkBox.setOnCheckedChangeListener(null);

            binding.setProvider(provider);
            // An empty label shows the "none" string instead of blank text.
            if (TextUtils.isEmpty(pair.getLabel())) {
                binding.checkBox.setText(R.string.none_value);
            } else {
                // With backendSort, a label such as "Price^true" is shown as "Price".
                binding.checkBox.setText(backendSort ? pair.getLabel().substring(0, createdItem) : pair.getLabel());
            }

            // Local lists show the selection as it is; backend filter and sort lists also need
            // selectedCount <= itemCount for the box to be checked.
            binding.checkBox.setChecked(behavior.isChecked(value, itemCount, selectedCount));
            binding.checkBox.setOnCheckedChangeListener((button, checked) -> notifyValueChanged(listener, filterId, pair, backendFilter, button, checked));
        }

        private void bindHeader(boolean visible,
                                boolean backendFilter,
                                int itemCount,
                                int selectedCount,
                                FilterBehavior behavior,
                                FilterValueListener listener,
                                boolean showAll,
                                boolean backendSort) {
            binding.setProvider(provider);
            // A hidden header keeps its position but is set GONE and given 0x0 layout params, so
            // it takes up no space.
            binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.getRoot().setLayoutParams(visible
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, 0));

            int titleRes = behavior.getTitleRes();
            binding.checkBox.setText(titleRes);

            // Detached first so the setChecked below is not reported as a user toggle.
            binding.checkBox.setOnCheckedChangeListener(null);

            // The header state is recomputed unless showAll is set and
            // isAccessibilityServiceDisabled returns false; in that case the checkbox keeps
            // whatever state it had.
            if (!showAll || AccessibilityUtil.Helper.isAccessibilityServiceDisabled(binding.getRoot().getContext())) {
                boolean isChecked = behavior.isSelectionComplete(visible, backendFilter, itemCount, selectedCount);
                binding.checkBox.setChecked(isChecked);
            }

            binding.checkBox.setOnCheckedChangeListener((button, checked) -> onHeaderToggled(listener, backendSort, backendFilter, button, checked));
        }

        private static void notifyValueChanged(@Nullable FilterValueListener listener,
                                               @NonNull String filterId,
                                               @NonNull Pair pair,
                                               boolean backendFilter,
                                               CompoundButton btn,
                                               boolean isChecked) {
            // Nothing is reported while no listener has been set through setListener.
            if (btn != null && listener != null) {
                listener.onSelectionChanged(filterId, pair, isChecked, backendFilter);
            }
        }

        private void onHeaderToggled(@Nullable FilterValueListener listener, boolean backendSort, boolean backendFilter,
                                     CompoundButton button, boolean checked) {
            boolean accessibilityEnabled = !AccessibilityUtil.Helper.isAccessibilityServiceDisabled(binding.getRoot().getContext());
            // A change counts when the user pressed the box, or when an accessibility service is
            // on and the box ended up checked. Example: with accessibility on, an uncheck that did
            // not come from a press reports nothing.
            boolean shouldForceUpdate = accessibilityEnabled && button.isChecked();
            boolean handled = button.isPressed() || shouldForceUpdate;

            if (handled && listener != null) {
                // Header toggles send "Default" for sort lists and "All" otherwise in place of the
                // filter id, with a null pair.
                listener.onSelectionChanged(backendSort ? "Default" : "All", null, checked, backendFilter);
            }
        }
    }

    public interface FilterValueListener {
        /**
         * filterId is the adapter's filter id for value rows; for the header it is "All" or
         * "Default" and item is null.
         */
        void onSelectionChanged(@NonNull String filterId, @Nullable Pair item, boolean selected, boolean backendFilter);
    }

    /**
     * Returns the first Pair whose label is null or empty, or null when there is none.
     */
    @Nullable
    private Pair findEmptyPair(@NonNull List<Pair> values) {
        for (Pair value : values) {
            if (TextUtils.isEmpty(value.getLabel())) {
                return value;
            }
        }
        return null;
    }

    /**
     * Moves the first empty-label Pair to index 0 of the caller's list in place, then copies both
     * lists; a null list counts as empty. Example: [A, "", B] becomes ["", A, B], shown at
     * positions 1 to 3 below the header. The copies are taken before posting, so later changes the
     * caller makes to its lists do not reach the adapter.
     */
    public void setData(List<Pair> values, List<Pair> selectedValues) {
        if (values != null) {
            Pair empty = findEmptyPair(values);
            if (empty != null) {
                values.remove(empty);
                values.add(0, empty);
            }
        }

        List<Pair> newValues = values != null ? new ArrayList<>(values) : new ArrayList<>();
        List<Pair> newSelected = selectedValues != null ? new ArrayList<>(selectedValues) : new ArrayList<>();

        // Posted to the main looper so setData can be called from any thread. The lists change
        // together with the refresh, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.values.clear();
            this.selectedValues.clear();
            this.values.addAll(newValues);
            this.selectedValues.addAll(newSelected);
            notifyDataSetChanged();
        });
    }

    /**
     * Maps the adapter's two flags to the header title and to the rules for checked rows and the
     * checked header.
     */
    private enum FilterBehavior {
        BACKEND_FILTER_BEHAVIOR,
        BACKEND_SORT_BEHAVIOR,
        LOCAL_FILTER_BEHAVIOR;

        /**
         * backendSort only counts when backendFilter is true; a local list with backendSort set
         * still gets LOCAL_FILTER_BEHAVIOR.
         */
        private static FilterBehavior fromFlags(boolean backendFilter, boolean backendSort) {
            if (backendFilter) {
                return backendSort ? BACKEND_SORT_BEHAVIOR : BACKEND_FILTER_BEHAVIOR;
            }
            return LOCAL_FILTER_BEHAVIOR;
        }

        /**
         * Sort lists are headed "default", backend filters "any" and local filters "all".
         */
        int getTitleRes() {
            switch (this) {
                case BACKEND_SORT_BEHAVIOR:
                    return R.string.default_string;
                case BACKEND_FILTER_BEHAVIOR:
                    return R.string.any;
                case LOCAL_FILTER_BEHAVIOR:
                default:
                    return R.string.all;
            }
        }

        /**
         * Example with 5 values: a backend list checks its header when 0 are selected, while a
         * local list needs all 5 selected.
         */
        boolean isSelectionComplete(boolean headerVisible, boolean backendFilter, int itemCount, int selectedCount) {
            switch (this) {
                case BACKEND_SORT_BEHAVIOR:
                case BACKEND_FILTER_BEHAVIOR:
                    return selectedCount == 0;

                case LOCAL_FILTER_BEHAVIOR:
                default:
                    return itemCount == selectedCount;
            }
        }

        /**
         * Example: on a backend list, a checked value with 2 of 5 selected stays checked; on a
         * local list the flag passes through unchanged.
         */
        boolean isChecked(boolean checked, int itemCount, int selectedCount) {
            switch (this) {
                case BACKEND_SORT_BEHAVIOR:
                case BACKEND_FILTER_BEHAVIOR:
                    return checked && selectedCount <= itemCount;

                case LOCAL_FILTER_BEHAVIOR:
                default:
                    return checked;
            }
        }
    }
}
