/*
 * Feeds a RecyclerView a mixed list of header, loader, pagination-lock and SGV rows. Each SGV row
 * draws a layout described by a model inside a swipe layout, with leading and trailing action
 * buttons. Callers push a new list and its item view definitions through updateItems. That diffs
 * against the current rows, registers the definitions so each distinct layout gets its own view
 * type, and dispatches the changes. onCreateViewHolder builds a holder per view type from the
 * registered model, and onBindViewHolder fills it and wires clicks to the listeners given through
 * the setters.
 */
package app.sgv.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.utils.ActionMenuHelper;
import com.zennetec.mobilesky.utils.ViewThemeUtils;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import app.destination.SwipeListenerSet;
import app.sgv.SGVContainer;
import app.sgv.SGView;
import app.sgv.SgvViewFactory;
import app.theme.ThemeColorKey;
import app.theme.ThemeColors2;
import app.util.AccessibilityUtil;
import app.databinding.NotificationLoaderBinding;
import app.databinding.RowPaginationLockedBinding;
import app.databinding.RowSgvHeaderBinding;
import app.databinding.RowSgvItemBinding;
import app.actions2.ActionListener;
import app.actions2.QuickActionsDialogFragment;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;
import app.analytics.trace.SgvListTrace;
import callbacks.Action;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SgvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so it is shared by every adapter and holder in the process. A holder clears it after
     * animating the matching row once. The empty string means nothing is pending.
     */
    private static String selectedId = "";

    /**
     * Current rows; the same list object is handed to ItemDiffCallback as the old list, so its
     * contents must not change until the diff has been calculated.
     */
    protected final List<ListItem> items = new ArrayList<>();

    /**
     * One set is shared by the swipe layouts of all holders this adapter creates.
     */
    private final SwipeListenerSet swipeListener = new SwipeListenerSet();

    private final boolean swipeEnabled;

    /**
     * Maps each SGV item view id to a view type number of 1 or more, so rows with different
     * layouts never share recycled holders.
     */
    private final ViewTypeRegistry viewTypes = new ViewTypeRegistry();

    private SgvActionListener actionListener;

    private ActionListener actionLogger;

    private Action lockListener;

    private QuickActionsDialogFragment.ButtonsListener reportSink;

    private OnDefaultPositionListener defaultPositionListener;

    private PerformanceTraceDispatcher tracker;

    private final ThemeColors2 parentEnv;

    private DurationLabels properties;

    /**
     * Index of the last default row reported to defaultPositionListener; -1 until one has been
     * reported.
     */
    private int defaultPosition = -1;

    /**
     * Passed to bind and used there as a background drawable resource id; -1 selects the default
     * ripple background.
     */
    private int selectedPosition = -1;

    public SgvListAdapter(ThemeColors2 env) {
        this(env, true);
    }

    public SgvListAdapter(ThemeColors2 env, boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        this.parentEnv = env;
    }

    /**
     * The clicked view is ignored; only the item is reported.
     */
    private void onItemClicked(SGVItem item, View v) {
        if (actionListener != null) {
            actionListener.onItemSelected(item);
        }
    }

    /**
     * conversationId must not be null, since isEmpty is called on it. Only SGV rows with an equal
     * id are rebound, and bind then plays the highlight animation.
     */
    public void setSelectedId(String conversationId) {
        selectedId = conversationId;
        if (!conversationId.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == ListItem.ItemType.SGV && ((SgvRowItem) items.get(i)).getItem().getId().equals(conversationId)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setActionLogger(ActionListener actionLogger) {
        this.actionLogger = actionLogger;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public static class SgvRowItem extends ListItem {
        private final SGVItem item;

        SgvRowItem(SGVItem item) {
            super(ItemType.SGV);
            this.item = item;
        }

        public SGVItem getItem() {
            return item;
        }
    }

    /**
     * Row identity is the header title or the SGV item id. Loader and pagination-lock rows never
     * match anything, so an update removes and reinserts them.
     */
    public class ItemDiffCallback extends DiffUtil.Callback {

        private final List<ListItem> oldItems;
        private final List<ListItem> newItems;

        ItemDiffCallback(List<ListItem> oldItems, List<ListItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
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
            ListItem oldItem = oldItems.get(oldItemPosition);
            ListItem newItem = newItems.get(newItemPosition);
            if (oldItem.type == newItem.type) {
                if (oldItem.type == ListItem.ItemType.HEADER) {
                    return TextUtils.equals(((HeaderItem) oldItem).getTitle(), ((HeaderItem) newItem).getTitle());
                } else if (oldItem.type == ListItem.ItemType.SGV) {
                    CellsItem oldItem2 = ((SgvRowItem) oldItem).item;
                    CellsItem newItem2 = ((SgvRowItem) newItem).item;
                    // Equal ids mark the same row even when its content differs;
                    // areContentsTheSame then decides whether the row is rebound.
                    return TextUtils.equals(oldItem2.getId(), newItem2.getId());
                }
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListItem oldItem = oldItems.get(oldItemPosition);
            ListItem newItem = newItems.get(newItemPosition);
            if (oldItem.type == newItem.type) {
                if (oldItem.type == ListItem.ItemType.HEADER) {
                    return TextUtils.equals(((HeaderItem) oldItem).getTitle(), ((HeaderItem) newItem).getTitle());
                } else if (oldItem.type == ListItem.ItemType.SGV) {
                    SGVItem oldSgv = ((SgvRowItem) oldItem).item;
                    SGVItem newSgv = ((SgvRowItem) newItem).item;
                    // Uses SGVItem equality, so any field it compares triggers a rebind when it
                    // differs.
                    return Objects.equals(oldSgv, newSgv);
                }
            }

            return false;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Headers, loaders and locks use the negative constants. An SGV row uses its registered
     * number, or 0 when its view id is null or unregistered. Type 0 makes onCreateViewHolder build
     * its layout from a null model.
     */
    @Override
    public int getItemViewType(int position) {
        ListItem header = items.get(position);
        switch (header.getType()) {
            case LOADER:
                return VIEW_TYPE_LOADER;
            case HEADER:
                return VIEW_TYPE_HEADER;
            case PAGINATION_LOCK:
                return VIEW_TYPE_PAGINATION_LOCK;
            default:
                SGVItem item = ((SgvRowItem) header).getItem();
                return item.getViewId() != null && viewTypes.contains(item.getViewId()) ? viewTypes.getPosition(item.getViewId()) : 0;
        }
    }

    public List<ListItem> getItems() {
        return items;
    }

    /**
     * Each distinct id-and-model pair gets its own number. Numbers only grow and are never reused,
     * so a holder built for an outdated model is not handed a row that needs the new one.
     */
    public static class ViewTypeRegistry {

        private final Map<String, Integer> positions;

        private final Map<String, SGVModel> models;

        ViewTypeRegistry() {
            positions = new HashMap<>();
            models = new HashMap<>();
        }

        public int getPosition(String viewId) {
            // Every view id must have an associated position, fail loudly if an error occured
            return positions.get(viewId);
        }

        /**
         * Reverse lookup from view type to view id. 0 has no model. A number that no id currently
         * holds, such as one replaced after a model change, makes get() throw
         * NoSuchElementException.
         */
        public SGVModel getModel(int position) {
            if (position == 0) {
                return null;
            }
            String viewId = positions.entrySet().stream()
                    .filter(e -> e.getValue().equals(position))
                    .findFirst()
                    .get()
                    .getKey();
            return models.get(viewId);
        }

        public void register(List<ItemView> itemViews) {
            if (itemViews.isEmpty()) {
                return;
            }
            int len = itemViews.size();
            for (int i = 0; i < len; i++) {
                ItemView itemView = itemViews.get(i);
                String id = itemView.getId();
                SGVModel oldModel = models.get(id);
                SGVModel newModel = itemView.getRootView();
                // A new id, or a known id whose model changed, takes max+1. Starting empty, ids A
                // and B get 1 and 2. If A later arrives with a different model, A gets 3, and 1
                // then maps to no id.
                if (!models.containsKey(id) || !Objects.equals(oldModel, newModel)) {
                    // Start indexing from 1
                    Integer pos = positions.values().isEmpty() ? 0 : Collections.max(positions.values());
                    positions.put(id, pos + 1);
                }
                // The model is stored even when the number is kept, so getModel always returns the
                // latest one.
                models.put(id, newModel);
            }
        }

        public boolean contains(String id) {
            return models.containsKey(id);
        }
    }

    /**
     * Returns true only when a default SGV row exists and a default-position listener is set. The
     * listener is notified only when that row's index differs from the last one reported. Only the
     * first default row is considered.
     */
    public boolean updateItems(List<ListItem> items, List<ItemView> itemViews) {
        ItemDiffCallback diffCallback = new ItemDiffCallback(this.items, items);
        // The diff must be computed before the clear below, because the callback reads this.items
        // as the old list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.items.clear();
        this.items.addAll(items);
        // View definitions are registered before changes are dispatched, so getItemViewType and
        // onCreateViewHolder can resolve the new rows' view ids.
        viewTypes.register(itemViews);
        diffResult.dispatchUpdatesTo(this);
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.getType() == ListItem.ItemType.SGV) {
                SGVItem sgvItem = ((SgvRowItem) item).getItem();
                sgvItem.getButtons();
                if (sgvItem.isDefault() && defaultPositionListener != null) {
                    if (defaultPosition != i) {
                        defaultPosition = i;
                        defaultPositionListener.onPositionChanged(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnDefaultPositionListener {
        void onPositionChanged(int position);
    }

    public void setDefaultPositionListener(OnDefaultPositionListener defaultPositionListener) {
        this.defaultPositionListener = defaultPositionListener;
    }

    public void setActionListener(SgvActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setLockListener(Action lockListener) {
        this.lockListener = lockListener;
    }

    public void setTracker(PerformanceTraceDispatcher tracker) {
        this.tracker = tracker;
    }

    public void setReportSink(QuickActionsDialogFragment.ButtonsListener reportSink) {
        this.reportSink = reportSink;
    }

    public void setProperties(DurationLabels props) {
        this.properties = props;
    }

    /**
     * Loader and lock rows carry no data, so their holders are left as created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_LOADER || type == VIEW_TYPE_PAGINATION_LOCK) {
            return;
        }
        if (type == VIEW_TYPE_HEADER) {
            ((HeaderViewHolder) holder).setText(((HeaderItem) items.get(position)).title);
        } else {
            SgvViewHolder item = (SgvViewHolder) holder;
            Context context = holder.itemView.getContext();
            // Spoken index label, 1-based: the third of ten rows gets arguments 3 and 10.
            String dragAccessibilityLabel = context.getString(R.string.list_index, (position + 1), this.getItemCount());
            SGVItem sgvItem = ((SgvRowItem) items.get(position)).item;
            item.bind(position, sgvItem, actionListener, actionLogger, reportSink, selectedPosition, swipeEnabled);
            item.sgvView.isImportantForAccessibility();
            // actionListener must be set for ListTemplateItem rows, since it is asked whether the
            // row is clickable. Non-clickable rows lose their click listener, but keep a click
            // delegate that carries the index label.
            if (sgvItem instanceof ListTemplateItem && !actionListener.isItemClickable(sgvItem)) {
                item.sgvView.setOnClickListener(null);
                AccessibilityUtil.Helper.setClickDelegateWithText(item.sgvView, dragAccessibilityLabel);
            } else {
                AccessibilityUtil.Helper.setTextDelegate(item.sgvView, dragAccessibilityLabel);
                item.sgvView.setOnClickListener(v -> this.onItemClicked(sgvItem, v));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADER) {
            NotificationLoaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_sgv_loader, parent, false);
            return new LoaderViewHolder(binding);
        } else if (viewType == VIEW_TYPE_HEADER) {
            RowSgvHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_sgv_header, parent, false);
            return new HeaderViewHolder(binding);
        } else if (viewType == VIEW_TYPE_PAGINATION_LOCK) {
            RowPaginationLockedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_pagination_locked, parent, false);
            return new PaginationLockViewHolder(binding, lockListener);
        } else {
            RowSgvItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_sgv_item, parent, false);
            // The model matches the view type number, so every holder of one type shares the same
            // view tree and can be rebound to any row of that type.
            SGVModel rootView = viewTypes.getModel(viewType);
            SGVContainer sgvView = SgvViewFactory.createRoot(parent.getContext(), rootView, SgvViewFactory.RootLayoutType.MATCH_WIDTH, null, null, null, properties);
            binding.sgvContainer.addView(sgvView);
            // LayDown keeps the action buttons fixed underneath while the row content slides over
            // them.
            binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The shadow ids name the leading and trailing shadow views that the shared listener
            // set acts on.
            binding.swipeLayout.addSwipeListener(new SwipeListenerSet.ShadowListener(swipeListener, R.id.leading_actions_shadow, R.id.trailing_actions_shadow));
            return new SgvViewHolder(binding, sgvView, parentEnv, tracker);
        }
    }

    public static class HeaderItem extends ListItem {
        private final String title;

        HeaderItem(String title) {
            super(ItemType.HEADER);
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * isQuickAction is true for taps on swipe buttons and false for actions chosen through the
     * action menu.
     */
    public interface SgvActionListener<I extends SGVItem> {
        void onActionTriggered(I item, ActionModel action, boolean isQuickAction);

        void onMoreActionsTriggered(I item, List<ActionButtonModel> overflowActions);

        void onItemSelected(I item);

        boolean isItemClickable(I item);
    }

    public static class LoaderItem extends ListItem {
        LoaderItem() {
            super(ItemType.LOADER);
        }
    }

    public static class ListItem {

        private final ItemType type;

        ListItem(ItemType type) {
            this.type = type;
        }

        public static HeaderItem header(String title) {
            return new HeaderItem(title);
        }

        public static LoaderItem loader() {
            return new LoaderItem();
        }

        public static PaginationLockItem paginationLock() {
            return new PaginationLockItem();
        }

        public static SgvRowItem sgvItem(SGVItem item) {
            return new SgvRowItem(item);
        }

        public ItemType getType() {
            return type;
        }

        public enum ItemType {
            HEADER,
            SGV,
            LOADER,
            PAGINATION_LOCK
        }
    }


    public static class PaginationLockViewHolder extends RecyclerView.ViewHolder {

        private final RowPaginationLockedBinding binding;

        /**
         * lockListener is captured when the holder is created, so setLockListener has no effect on
         * holders that already exist.
         */
        PaginationLockViewHolder(RowPaginationLockedBinding binding, Action lockListener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                if (lockListener != null) {
                    lockListener.run();
                }
            });
        }
    }

    public static class PaginationLockItem extends ListItem {
        PaginationLockItem() {
            super(ItemType.PAGINATION_LOCK);
        }
    }

    public static class LoaderViewHolder extends RecyclerView.ViewHolder {

        private final NotificationLoaderBinding binding;

        LoaderViewHolder(NotificationLoaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final RowSgvHeaderBinding binding;

        HeaderViewHolder(RowSgvHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setText(String text) {
            binding.headerTitle.setText(text);
        }
    }

    public static class SgvViewHolder extends RecyclerView.ViewHolder {

        private final RowSgvItemBinding binding;

        private final SGVContainer sgvView;

        private final ThemeColors2 env;

        /**
         * Text size in pixels for the bullet glyphs shown on the overflow button.
         */
        private final int bulletSize;

        private final PerformanceTraceDispatcher tracker;

        /**
         * Computed on first use and then cached per holder, so the orientation at that first use
         * stays in effect for this holder.
         */
        private int maxButtonWidth = 0;

        /**
         * Counts binds of this holder; only the first bind records the item-view trace.
         */
        private long bindCount;

        SgvViewHolder(RowSgvItemBinding binding, SGVContainer sgvView, ThemeColors2 env, PerformanceTraceDispatcher tracker) {
            super(binding.getRoot());
            this.binding = binding;
            this.sgvView = sgvView;
            this.env = env;
            bulletSize = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.swipe_menu_bullet_size);
            this.tracker = tracker;
        }

        /**
         * item must not be null past the trace check, because its fields are read directly.
         * Restricted rows return early, so they skip trackImpressions.
         */
        public void bind(int position, SGVItem item, SgvActionListener actionListener, ActionListener actionLogger, QuickActionsDialogFragment.ButtonsListener reportSink, int selectedPosition, boolean swipeEnabled) {
            bindCount++;
            if (bindCount == 1 && item != null && tracker != null) {
                tracker.recordTraceBundle(TraceEventFactory.INSTANCE.createListTemplateItemViewTrace(item.getId()));
            }
            binding.setPosition(position);
            binding.setItem(item);
            binding.setTheme(env);
            itemView.setBackgroundColor(Color.TRANSPARENT);
            binding.dividerView.setVisibility(View.GONE);
            if (item.isRestrictedAccess()) {
                binding.restrictedAccessLayout.setVisibility(View.VISIBLE);
                binding.sgvContainer.setVisibility(View.GONE);
                // Restricted rows hide their content and cannot be swiped, but their button
                // listeners from an earlier bind are left in place.
                binding.swipeLayout.setSwipeEnabled(false);
                return;
            } else {
                binding.restrictedAccessLayout.setVisibility(View.GONE);
                binding.sgvContainer.setVisibility(View.VISIBLE);
                // Zombie rows and adapters built with swipe off hide both action areas instead of
                // binding buttons.
                if (!swipeEnabled || item.isZombie()) {
                    binding.swipeLayout.setSwipeEnabled(false);
                    binding.leadingActionsLayout.setVisibility(View.GONE);
                    binding.trailingActionsLayout.setVisibility(View.GONE);
                } else {
                    binding.swipeLayout.setSwipeEnabled(true);
                    binding.leadingActionsLayout.setVisibility(View.VISIBLE);
                    binding.trailingActionsLayout.setVisibility(View.VISIBLE);
                    bindButtons(item, item.getVisibleLeadingButtons(), actionListener, actionLogger, ActionSide.LEFT, binding.leadingActionPrimary, binding.leadingActionSecondary, binding.leadingActionMore);
                    bindButtons(item, item.getVisibleTrailingButtons(), actionListener, actionLogger, ActionSide.RIGHT, binding.trailingActionPrimary, binding.trailingActionSecondary, binding.trailingActionMore);
                }
                if (item.isZombie()) {
                    binding.sgvContainer.setBackgroundResource(R.drawable.phantom_bg);
                } else {
                    if (selectedPosition != -1) {
                        binding.sgvContainer.setBackgroundResource(selectedPosition);
                        binding.rowLayout.setBackgroundResource(selectedPosition);
                    } else {
                        binding.sgvContainer.setBackgroundResource(R.drawable.ripple_gray_on_white);
                        binding.rowLayout.setBackgroundResource(R.drawable.ripple_gray_on_white);
                    }
                }
                // Highlights the row once. Clearing the static id keeps later rebinds from
                // animating again, in this adapter and in any other.
                if (item.getId().equals(selectedId)) {
                    selectedId = "";
                    ViewThemeUtils.animateBackgroundColor(binding.sgvContainer);
                }
                sgvView.applyDecoration(item, ThemeColorKey.Companion.toHexMap(env));
                ViewThemeUtils.setSelectableBackground(sgvView);
                // Tapping inside the SGV view opens the action menu for the buttons it reports,
                // rather than selecting the row.
                sgvView.setOnSGVIewClickListener((sgView, buttons) -> {
                    showActionMenu(item, actionListener, reportSink, sgView, buttons);
                });
            }
            trackImpressions();
        }

        /**
         * Returns Unit so the Kotlin callback in showActionMenu can call it. Menu actions are
         * reported with isQuickAction false.
         */
        private static Unit notifyAction(SgvActionListener actionListener, ActionModel action,  SGVItem item) {
            actionListener.onActionTriggered(item, action, false);
            return Unit.INSTANCE;
        }

        private static void showActionMenu(SGVItem item, SgvActionListener actionListener, QuickActionsDialogFragment.ButtonsListener reportSink, SGView sgView, List<ActionButtonModel> buttons) {
            // The callback reports the action for the target item passed back by the helper, which
            // is not necessarily the item captured here.
            new ActionMenuHelper().dispatchForItem(item, buttons, (action, target) -> notifyAction(actionListener, action, target), reportSink);
        }

        /**
         * Buttons 0 and 1 fill the primary and secondary slots; the overflow slot takes button 2.
         * With more than three buttons, the overflow shows bullets and opens a list from index 2
         * on: five buttons give b0, b1, and a "more" list of b2, b3, b4. With exactly three, the
         * overflow shows b2's title and triggers b2.
         */
        private void bindButtons(SGVItem item, List<ActionButtonModel> buttons, SgvActionListener actionListener, ActionListener actionLogger, ActionSide active, TextView primaryQuick, TextView secondaryQuick, TextView overflow) {
            if (buttons.size() > 0) {
                ActionButtonModel button = buttons.get(0);
                applyButtonText(primaryQuick);
                primaryQuick.setText(button.getTitle());
                primaryQuick.setVisibility(View.VISIBLE);
                // Called only when there is at least one button, but it caps all three slots at
                // once.
                limitButtonWidth(primaryQuick, secondaryQuick, overflow);
                styleButton(primaryQuick, button, env.getPrimaryActionColor());
                if (button.hasValidAction()) {
                    primaryQuick.setAlpha(1);
                    primaryQuick.setOnClickListener(new ActionClickListener(this, actionListener, item, button, actionLogger, active));
                } else {
                    // Buttons without a valid action stay visible at half opacity and have their
                    // click listener removed.
                    primaryQuick.setAlpha(0.5f);
                    primaryQuick.setOnClickListener(null);
                }
            } else {
                primaryQuick.setVisibility(View.GONE);
                // With no buttons, the later slots are hidden here as well, because the checks
                // below only hide what they reach.
                secondaryQuick.setVisibility(View.GONE);
                overflow.setVisibility(View.GONE);
            }
            if (buttons.size() > 1) {
                ActionButtonModel button = buttons.get(1);
                applyButtonText(secondaryQuick);
                secondaryQuick.setText(button.getTitle());
                secondaryQuick.setVisibility(View.VISIBLE);
                styleButton(secondaryQuick, button, env.getSecondaryActionColor());
                if (button.hasValidAction()) {
                    secondaryQuick.setAlpha(1);
                    secondaryQuick.setOnClickListener(view -> onTrailingButtonClick(actionListener, item, button, actionLogger, active, view));
                } else {
                    secondaryQuick.setAlpha(0.5f);
                    secondaryQuick.setOnClickListener(null);
                }
            } else {
                secondaryQuick.setVisibility(View.GONE);
                overflow.setVisibility(View.GONE);
            }
            if (buttons.size() > 2) {
                ActionButtonModel button = buttons.get(2);
                boolean hasMore = buttons.size() > 3;
                applyButtonText(overflow);
                if (hasMore) {
                    Spannable text = new SpannableString("•••");
                    // The size span covers the three bullet characters, indices 0 to 3.
                    text.setSpan(new AbsoluteSizeSpan(bulletSize), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    overflow.setText(text);
                } else {
                    overflow.setText(button.getTitle());
                }
                overflow.setVisibility(View.VISIBLE);
                styleButton(overflow, button, env.getMoreActionColor());
                // The bullets open the overflow list even when the third button itself has no
                // valid action.
                if (hasMore) {
                    overflow.setAlpha(1);
                    overflow.setOnClickListener(v -> onMoreButtonClick(actionListener, buttons, item, actionLogger, button, active, v));
                } else if (button.hasValidAction()) {
                    overflow.setAlpha(1);
                    overflow.setOnClickListener(v -> onSingleButtonClick(actionListener, item, button, actionLogger, active, v));
                } else {
                    overflow.setAlpha(0.5f);
                    overflow.setOnClickListener(null);
                }
            } else {
                overflow.setVisibility(View.GONE);
            }
        }

        /**
         * Closes the row first, then reports the action as a quick action. The log entry is
         * written only when actionListener is set, and is tagged with the side's string.
         */
        private void onLeadingButtonClick(SgvActionListener actionListener,  SGVItem item, ActionButtonModel button,  ActionListener actionLogger, ActionSide active, View v) {
            binding.swipeLayout.close();
            if (actionListener != null) {
                actionListener.onActionTriggered(item, button.getActionModel(), true);
                if (actionLogger != null) {
                    actionLogger.performActionWithTarget(button.getActionModel(), active.toString());
                }
            }
        }

        private void onSingleButtonClick(SgvActionListener actionListener, SGVItem item, ActionButtonModel button, ActionListener actionLogger, ActionSide active, View v) {
            binding.swipeLayout.close();
            if (actionListener != null) {
                actionListener.onActionTriggered(item, button.getActionModel(), true);
                if (actionLogger != null) {
                    actionLogger.performActionWithTarget(button.getActionModel(), active.toString());
                }
            }
        }

        private void onTrailingButtonClick(SgvActionListener actionListener, SGVItem item, ActionButtonModel button, ActionListener actionLogger, ActionSide active, View v) {
            binding.swipeLayout.close();
            if (actionListener != null) {
                actionListener.onActionTriggered(item, button.getActionModel(), true);
                if (actionLogger != null) {
                    actionLogger.performActionWithTarget(button.getActionModel(), active.toString());
                }
            }
        }

        /**
         * The list is copied from index 2 to the end, so the third button, the one under the
         * bullets, is included. The log records that third button's action.
         */
        private void onMoreButtonClick(SgvActionListener actionListener, List<ActionButtonModel> buttons, SGVItem item, ActionListener actionLogger, ActionButtonModel button, ActionSide active, View v) {
            binding.swipeLayout.close();
            if (actionListener != null) {
                actionListener.onMoreActionsTriggered(item, new ArrayList<>(buttons.subList(2, buttons.size())));
                if (actionLogger != null) {
                    actionLogger.performActionWithTarget(button.getActionModel(), active.toString());
                }
            }
        }

        /**
         * DESTRUCTIVE and POSITIVE override the slot's color; any other or missing style keeps
         * defaultBg. The white mask bounds the ripple to the button.
         */
        private void styleButton(TextView button, ActionButtonModel actionButton, @ColorInt int defaultBg) {
            StyleName style = actionButton.getStyleName();
            int bgColor = defaultBg;
            if (style != null) {
                switch (style) {
                    case DESTRUCTIVE:
                        bgColor = env.getDestructiveActionColor();
                        break;
                    case POSITIVE:
                        bgColor = env.getPositiveActionColor();
                        break;
                }
            }
            ColorStateList rippleColors = ColorStateList.valueOf(button.getResources().getColor(R.color.ripple_grey));
            ColorDrawable bg = new ColorDrawable(bgColor);
            ColorDrawable mask = new ColorDrawable(Color.WHITE);
            button.setBackground(new RippleDrawable(rippleColors, bg, mask));
        }

        private void limitButtonWidth(TextView quick1, TextView quick2, TextView more) {
            if (maxButtonWidth == 0) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((Activity) quick1.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int orientationMultiplier = quick1.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 60;
                // One third of 90% of the screen width in portrait, or 60% in landscape. A 1080 px
                // portrait width gives 1080*90/100/3 = 324. A 1920 px landscape width gives 1152/3
                // = 384.
                maxButtonWidth = (displaymetrics.widthPixels * orientationMultiplier) / 100 / 3;
            }
            quick1.setMaxWidth(maxButtonWidth);
            quick2.setMaxWidth(maxButtonWidth);
            more.setMaxWidth(maxButtonWidth);
        }

        private void applyButtonText(TextView v) {
            v.setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
            // The dimension is read in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.getContext().getResources().getDimension(com.zennetec.nowchat.R.dimen.text_size_14_default));
        }

        /**
         * Runs on every non-restricted bind; all four list traces are completed each time a
         * tracker is set.
         */
        private void trackImpressions() {
            if (tracker != null) {
                tracker.completeTrace(TraceEvent.LoadList.INSTANCE);
                tracker.completeTrace(TraceEvent.RenderList.INSTANCE);
                tracker.completeTrace(TraceEvent.CreateSingleItemView.INSTANCE);
                tracker.completeTrace(SgvListTrace.INSTANCE);
            }
        }

        /**
         * Static entry point that lets ActionClickListener reach this holder's private click
         * handling.
         */
        public static void dispatchButtonClick(SgvViewHolder holder, SgvActionListener actionListener, SGVItem item, ActionButtonModel button, ActionListener actionLogger, ActionSide active, View v) {
            holder.onLeadingButtonClick(actionListener, item, button, actionLogger, active, v);
        }
    }

    /**
     * toString gives "Left" or "Right", the target string passed to the action logger.
     */
    enum ActionSide {
        LEFT("Left"),
        RIGHT("Right");

        private final String stringValue;

        ActionSide(String stringValue) {
            this.stringValue = stringValue;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    /**
     * Negative so these never collide with 0 or the registry's numbers, which start at 1.
     */
    static final int VIEW_TYPE_LOADER = -2;
    static final int VIEW_TYPE_HEADER = -1;
    static final int VIEW_TYPE_PAGINATION_LOCK = -3;
}
