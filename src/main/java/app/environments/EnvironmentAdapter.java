/*
 * Shows environments in a two-section RecyclerView built on SectionedRecyclerViewAdapter. Section
 * 0 lists saved environments as predefined rows. Section 1 lists recent environments as custom
 * rows that can be swiped to reveal edit and delete buttons. setData swaps in a whole
 * EnvironmentsState and redraws every row. View types are chosen per section, and the matching
 * holders are created and then bound from the state's lists. Row clicks go to the
 * EnvironmentActionListener given to setListener, and one SwipeListenerSet is shared by all custom
 * rows.
 */
package app.environments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardContentBinding;
import databinding.CustomEnvironmentItemBinding;
import app.databinding.EnvironmentItemBinding;
import app.databinding.ItemTitleBinding;
import app.destination.SwipeListenerSet;
import app.theme.ThemeColors;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.utils.AppType;
import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

public class EnvironmentAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, EnvironmentAdapter.HeaderViewHolder> {

    /**
     * All item and header type codes must differ, because isSectionHeaderViewType tells headers
     * from items only by this value.
     */
    private static final int ITEM_CUSTOM = 555;

    private static final int ITEM_PREDEFINED = 444;

    private static final int HEADER_SAVED = 11;

    private static final int HEADER_RECENT = 22;

    private static final int HEADER_EMPTY = 33;

    /**
     * One instance shared by the swipe listener of every custom row.
     */
    private final SwipeListenerSet expandState = new SwipeListenerSet();
    private final ThemeColors router;
    private EnvironmentActionListener listener;
    /**
     * Starts as a new EnvironmentsState so the count and header methods have a state to read
     * before setData is first called.
     */
    private EnvironmentsState data = new EnvironmentsState();

    public EnvironmentAdapter(ThemeColors router) {
        this.router = router;
    }

    /**
     * Replaces the state by reference and rebinds every row; no diffing is done.
     */
    void setData(EnvironmentsState data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    protected boolean isSectionHeaderViewType(int type) {
        return type == HEADER_SAVED || type == HEADER_RECENT || type == HEADER_EMPTY;
    }

    @Override
    protected int getSectionCount() {
        // Both sections always exist, even when their lists are empty. An empty section shows no
        // rows, and its header may be an empty view.
        return 2;
    }

    @Override
    protected HeaderViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Any section other than 0 reads the recent list; with the section count fixed at 2, that
        // is only section 1.
        return section == 0 ? data.getSavedEnvironments().size() : data.getRecentEnvironments().size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case HEADER_SAVED:
            case HEADER_RECENT: {
                ItemTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_environment_type, parent, false);
                return new LabelViewHolder(binding);
            }

            case HEADER_EMPTY: {
                // An empty header is a bare View with no content, so the header slot still exists
                // but shows nothing.
                return new EmptyViewHolder(new View(parent.getContext()));
            }

            default:
                throw new RuntimeException("Unknown view type");
        }
    }

    @Override
    protected int getSectionHeaderViewType(int section) {
        // Section 0 gets a label only when saved environments exist. Section 1 gets a label only
        // when both lists are non-empty. Example: 0 saved and 3 recent gives HEADER_EMPTY for both
        // sections and three unlabelled custom rows; 2 saved and 3 recent gives HEADER_SAVED, then
        // HEADER_RECENT.
        if (section == 0) {
            return data.hasSavedEnvironments() ? HEADER_SAVED : HEADER_EMPTY;
        } else {
            boolean both = data.hasSavedEnvironments() && data.hasRecentEnvironments();
            return both ? HEADER_RECENT : HEADER_EMPTY;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case ITEM_PREDEFINED: {
                EnvironmentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_environment_predefined, parent, false);
                return new PredefinedViewHolder(binding, router);
            }
            case ITEM_CUSTOM: {
                CustomEnvironmentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_environment_custom, parent, false);
                return new CustomViewHolder(binding, expandState, router);
            }
            default:
                throw new RuntimeException("Unknown view type");
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected void onBindSectionFooterViewHolder(HeaderViewHolder holder, int section) {
        //do nothing
    }

    @Override
    protected int getSectionItemViewType(int section, int position) {
        // The row type depends only on the section, never on the position.
        return section == 0 ? ITEM_PREDEFINED : ITEM_CUSTOM;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        // position is the index inside the section, so it indexes that section's own list
        // directly. The casts hold because the holder was created from the same section-based
        // type.
        int type = getSectionItemViewType(section, position);
        switch (type) {
            case ITEM_PREDEFINED: {
                PredefinedViewHolder holder1 = (PredefinedViewHolder) holder;
                holder1.bind(data.getSavedEnvironments().get(position), listener);
                break;
            }
            case ITEM_CUSTOM:
                CustomViewHolder holder1 = (CustomViewHolder) holder;
                holder1.bind(data.getRecentEnvironments().get(position), listener);
                break;
        }
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // Empty headers use EmptyViewHolder, so they are skipped and get no text. Both label
        // strings are loaded each time, and the section picks which one is shown.
        if (holder instanceof LabelViewHolder) {
            final String saved = holder.itemView.getContext().getString(R.string.environments_predefined);
            final String recent = holder.itemView.getContext().getString(R.string.environments_custom);
            ((LabelViewHolder) holder).setLabel(section == 0 ? saved : recent);
        }
    }

    /**
     * Holders capture the listener when they are bound, so rows already on screen keep the old
     * listener until they are bound again.
     */
    void setListener(EnvironmentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Predefined rows only ever call onEnvironmentClicked; delete and edit come only from custom
     * rows.
     */
    public interface EnvironmentActionListener {
        void onEnvironmentClicked(EnvironmentModel model);

        void onDeleteClicked(EnvironmentModel model);

        void onEditClicked(EnvironmentModel model);
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View v) {
            super(v);
        }
    }

    static class PredefinedViewHolder extends RecyclerView.ViewHolder {
        private final ThemeColors router;
        private final EnvironmentItemBinding binding;

        PredefinedViewHolder(EnvironmentItemBinding binding, ThemeColors router) {
            super(binding.getRoot());
            this.binding = binding;
            this.router = router;
        }

        public void bind(EnvironmentModel model, EnvironmentActionListener listener) {
            binding.setParams(model);
            binding.setViewModel(router);
            // The whole row is the click target for a predefined environment; with a null listener
            // the click does nothing.
            binding.getRoot().setOnClickListener(v -> dispatchClick(listener, model, v));
        }

        private static void dispatchClick(EnvironmentActionListener listener, EnvironmentModel model, View v) {
            if (listener != null) {
                listener.onEnvironmentClicked(model);
            }
        }
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ThemeColors router;
        private final CustomEnvironmentItemBinding binding;

        CustomViewHolder(CustomEnvironmentItemBinding binding, SwipeListenerSet expandState, ThemeColors router) {
            super(binding.getRoot());
            this.binding = binding;
            this.router = router;
            // Swipe is turned on or off once, when the holder is created, from the restricted mode
            // flag, and a recycled holder keeps that setting.
            binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            binding.swipeLayout.setSwipeEnabled(!AppType.isRestrictedMode());
            binding.swipeLayout.addSwipeListener(new SwipeListenerSet.Listener(expandState));
        }

        public void bind(EnvironmentModel model, EnvironmentActionListener listener) {
            binding.setParams(model);
            binding.setViewModel(router);
            // The accessibility description joins the name and URL with one space and fills the
            // cell_with_button string with the result.
            binding.actionButton.setContentDescription(binding.getRoot().getContext().getString(R.string.cell_with_button,
                    model.getName() + " " + model.getUrl()));
            binding.actionButton.setOnClickListener(v -> dispatchClick(listener, model, v));
            binding.deleteButton.setOnClickListener(v -> dispatchDelete(listener, model, v));
            binding.editButton.setOnClickListener(v -> dispatchEdit(listener, model, v));
        }

        private static void dispatchClick(EnvironmentActionListener listener, EnvironmentModel model, View v) {
            if (listener != null) {
                listener.onEnvironmentClicked(model);
            }
        }

        private void dispatchDelete(EnvironmentActionListener listener, EnvironmentModel model, View v) {
            // The swipe layout closes before the callback, so the row closes after the tap whether
            // or not a listener is set.
            binding.swipeLayout.close();
            if (listener != null) {
                listener.onDeleteClicked(model);
            }
        }

        private void dispatchEdit(EnvironmentActionListener listener, EnvironmentModel model, View v) {
            binding.swipeLayout.close();
            if (listener != null) {
                listener.onEditClicked(model);
            }
        }

    }

    /**
     * Serves as the adapter's footer type parameter. Footers are turned off in hasFooterInSection,
     * and this constructor passes a null binding.
     */
    static class HeaderViewHolder extends BindingViewHolder<CardContentBinding> {
        protected HeaderViewHolder() {
            super(null);
        }
    }

    static class LabelViewHolder extends BindingViewHolder<ItemTitleBinding> {
        LabelViewHolder(ItemTitleBinding binding) {
            super(binding);
        }

        void setLabel(String label) {
            binding.titleText.setText(label);
        }
    }
}
