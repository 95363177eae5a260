/*
 * Shows the items of one home section in a RecyclerView, each drawn by a server-driven view
 * container built from the item view template that its view id selects. updateSection is the entry
 * point for data. When the templates, orientation or card size differ from the current ones, it
 * rebuilds itemViews, viewTypeIds and the view type offset and reloads every row; otherwise it
 * diffs the item list and dispatches only the changes. Listeners, document id, theme and offline
 * flag are plain fields read when holders are created or bound, and every offline-state emission
 * forces a full rebind. ItemViewHolder decorates the container with theme colors, wires clicks to
 * the action listener and marks items modified offline.
 */
package app.actions2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sgv.SGVContainer;
import app.sgv.SgvViewFactory;
import app.sgv.SGView;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.utils.ActionMenuHelper;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel;
import com.zennetec.sdk.rest.models.clp.AlpItemModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.CardSize;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import app.analytics.trace.TraceEvent;
import app.analytics.trace.HomeSectionTrace;
import app.core2.OfflineModeManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.theme.ThemeColorKey;
import app.theme.ThemeColors2;
import app.ui.diff.ItemDiffCallback;
import app.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Adapter for one home section. A view type is viewTypeBase plus an index into itemViews, and each
 * holder is built from the item view at that index, so itemViews and viewTypeIds must always be
 * rebuilt together.
 */
public class HomeSectionAdapter extends RecyclerView.Adapter<HomeSectionAdapter.ItemViewHolder> {
    private final PerformanceTraceDispatcher callback;
    /**
     * Items currently shown, in adapter position order; replaced as a whole on every
     * updateSection.
     */
    private final List<AlpItemModel> alpItems = new ArrayList<>();
    private final List<ItemView> itemViews = new ArrayList<>();
    /**
     * Maps an item view id to its index in itemViews; if ids repeat, the later index wins.
     */
    private final Map<String, Integer> viewTypeIds = new HashMap<>();
    /**
     * Moves past all earlier view types on every layout change, so pooled holders built for an old
     * layout are never matched again.
     */
    private int viewTypeBase = 0;
    /**
     * These fields are read only when a holder is created or bound, so changing them through the
     * setters does not refresh rows already on screen.
     */
    private ActionListener actionHandler;
    private QuickActionsDialogFragment.ButtonsListener selectionListener;
    private String documentId;
    private ThemeColors2 colorTheme;
    private boolean offlineMode = false;
    /**
     * orientation and cardSize are assigned only together with itemViews in updateSection, and
     * getItemCount is 0 while itemViews is empty, so holders are only created after both were
     * assigned.
     */
    private SectionOrientation orientation;
    private CardSize cardSize;

    public HomeSectionAdapter(@NonNull final OfflineModeManager offlineModeManager, @NonNull final PerformanceTraceDispatcher callback, @NonNull final LifecycleOwner lifecycleOwner) {
        this.callback = callback;
        // Every emission observed for lifecycleOwner triggers onDataChanged; the emitted value
        // itself is not used.
        offlineModeManager.observeOfflineState().observe(lifecycleOwner, this::onDataChanged);
    }

    private void onDataChanged(Boolean isOffline) {
        // Rebinds all rows without changing view types, so existing holders keep the layout they
        // were inflated with; offlineMode itself changes only through setOfflineMode.
        notifyDataSetChanged();
    }

    @NonNull
    public List<ItemView> getItemViews() {
        // Returns the internal list itself, not a copy; changing it from outside would break the
        // index mapping held in viewTypeIds.
        return itemViews;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it is always viewTypeBase plus an index into
        // itemViews. An unknown view id maps to the first item view.
        SGVModel rootView = itemViews.get(viewType - viewTypeBase).getRootView();
        // The row layout is picked once per holder from the orientation and offline flag current
        // at creation time.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId(), parent, false);

        // Vertical sections let the container fill only the width; horizontal ones let it fill
        // both dimensions of the card.
        SgvViewFactory.RootLayoutType rootLayoutType = orientation == SectionOrientation.VERTICAL ? SgvViewFactory.RootLayoutType.MATCH_WIDTH : SgvViewFactory.RootLayoutType.MATCH_BOTH;
        SGVContainer sgvContainer = SgvViewFactory.create(parent.getContext(), rootView, rootLayoutType);

        // The cast requires both row layouts to have a FrameLayout root.
        FrameLayout frameLayout = (FrameLayout) view;
        // Horizontal cards with both sizes set get a fixed size converted from dp to pixels, for
        // example 160 by 200 dp. Offline rows instead span the parent width and take the card
        // height if given, else wrap content. Any other case keeps the sizes from the layout file.
        if (orientation == SectionOrientation.HORIZONTAL && cardSize.getHeight() != null && cardSize.getWidth() != null) {
            frameLayout.getLayoutParams().height = (int) ViewExtensionsKt.dpToPx(cardSize.getHeight());
            frameLayout.getLayoutParams().width = (int) ViewExtensionsKt.dpToPx(cardSize.getWidth());
        } else if (offlineMode) {
            frameLayout.getLayoutParams().height = cardSize.getHeight() != null ? (int) ViewExtensionsKt.dpToPx(cardSize.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Index 0 puts the container first in the FrameLayout, so the row's other children, such
        // as the offline cloud badge, are drawn on top of it.
        frameLayout.addView(sgvContainer, 0);
        return new ItemViewHolder(view, sgvContainer, callback);
    }

    private int layoutResId() {
        return orientation == SectionOrientation.VERTICAL && !offlineMode
                ? R.layout.row_homepage_item_vertical
                : R.layout.row_homepage_item_horizontal;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Listeners, theme and document id are passed as they are at bind time, so setters called
        // later affect only rows bound afterwards.
        holder.bind(alpItems.get(position), actionHandler, selectionListener, colorTheme, documentId);
    }

    public void setActionHandler(ActionListener handler) {
        this.actionHandler = handler;
    }

    // Items can only be shown once their item views are known
    @Override
    public int getItemCount() {
        return itemViews.isEmpty() ? 0 : alpItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose view id has no entry falls back to the first item view.
        String viewId = alpItems.get(position).getViewId();

        // Example: with viewTypeBase 3 and an item whose view id maps to index 1, the view type is
        // 4, and onCreateViewHolder subtracts 3 to get back to itemViews index 1.
        return viewTypeBase + Optional.ofNullable(viewTypeIds.get(viewId))
                .orElse(0);
    }

    public void updateSection(AlpItemSectionModel newSection) {
        List<ItemView> newItemViews = newSection.getItemViews();
        List<AlpItemModel> newItems = newSection.getItems();
        SectionOrientation newOrientation = newSection.getOrientation();
        CardSize newSize = newSection.getCardSize();

        // A change to templates, orientation or card size invalidates every existing view type,
        // because the indexes and the sizing baked into holders no longer apply.
        boolean layoutChanged = !Objects.equals(this.itemViews, newItemViews) || newOrientation != this.orientation || newSize != this.cardSize;

        if (layoutChanged) {
            // Example: if the section had 3 item views, the old types were 0 to 2; the offset
            // becomes 3, so a new set of 2 item views uses types 3 and 4.
            viewTypeBase += this.itemViews.size();
            this.itemViews.clear();
            viewTypeIds.clear();
            // The loop index, offset by viewTypeBase, becomes the view type used by getItemViewType
            // and onCreateViewHolder.
            for (int i = 0; i < newItemViews.size(); i++) {
                ItemView view = newItemViews.get(i);
                this.itemViews.add(view);
                viewTypeIds.put(view.getId(), i);
            }
            this.orientation = newOrientation;
            this.cardSize = newSize;

            // All items are replaced and a full refresh is issued, because no old view type
            // remains valid.
            alpItems.clear();
            alpItems.addAll(newItems);
            notifyDataSetChanged();
        } else {
            // The diff must be computed while alpItems still holds the old list;
            // DiffUtil.calculateDiff runs synchronously on the calling thread.
            ItemDiffCallback diff = new ItemDiffCallback(alpItems, newItems);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);

            alpItems.clear();
            alpItems.addAll(newItems);

            // Dispatching only after alpItems holds the new items means the rebinds these updates
            // trigger read the new data.
            result.dispatchUpdatesTo(this);
        }
        // Completed on both paths, once per updateSection call.
        callback.completeTrace(HomeSectionTrace.INSTANCE);
    }

    public void setSelectionListener(QuickActionsDialogFragment.ButtonsListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setColorTheme(ThemeColors2 colorTheme) {
        this.colorTheme = colorTheme;
    }

    /**
     * Read only when holders are created and does not notify, so rows already created keep their
     * current layout.
     */
    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    /**
     * Holds one row: the inflated card, the container added to it and the offline cloud badge,
     * which may be missing from a layout and is null-checked.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final SGVContainer sgvView;
        private final CornerOfflineCloudView offlineCloudView;
        private final int outlineSize;
        private final PerformanceTraceDispatcher itemCallback;

        ItemViewHolder(@NonNull View itemView, SGVContainer sgvView, PerformanceTraceDispatcher callback) {
            super(itemView);
            this.sgvView = sgvView;
            this.offlineCloudView = itemView.findViewById(R.id.cornerOfflineCloud);
            // Stroke width in pixels for cards modified offline.
            this.outlineSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.offline_modified_card_outline_size);
            this.itemCallback = callback;
        }

        public void bind(AlpItemModel data, ActionListener actionHandler, QuickActionsDialogFragment.ButtonsListener selectionListener, ThemeColors2 themeColors, String documentId) {
            boolean containsVideos = false;
            // Stops at the first video media cell; null cells and non-media cells are skipped.
            for (Cell cell : data.getCells()) {
                if (cell != null && cell.getType() == CellType.MEDIA) {
                    MediaCell mediaCell = (MediaCell) cell;
                    if (mediaCell.getMedia().getType() == MediaModel.Type.VIDEO) {
                        containsVideos = true;
                        break;
                    }
                }
            }
            // Binding of items with video cells is traced
            if (containsVideos) {
                itemCallback.recordTrace(TraceEvent.VideoMediaCell.INSTANCE);
            }
            // Theme colors are converted to a key-to-hex map for the container.
            sgvView.applyDecoration(data, ThemeColorKey.Companion.toHexMap(themeColors));
            // Each bind replaces the listener, so it always uses the handlers passed in the latest
            // bind.
            sgvView.setOnSGVIewClickListener((sgvView, strings) -> dispatchClick(actionHandler, selectionListener, sgvView, strings));
            updateOfflineState(data.isModifiedOffline());
            // The lambda captures this bind's item and document id, so a recycled holder never
            // acts on its previous item.
            itemView.setOnClickListener(v -> onItemClicked(actionHandler, data, documentId, v));
            if (containsVideos) {
                itemCallback.completeTrace(TraceEvent.VideoMediaCell.INSTANCE);
            }
        }

        private static void dispatchClick(ActionListener actionHandler, QuickActionsDialogFragment.ButtonsListener selectionListener, SGView sgvView, List<ActionButtonModel> strings) {
            // Forwards the action buttons of the tapped view to ActionMenuHelper together with
            // both listeners.
            new ActionMenuHelper().dispatchToActionListener(strings, actionHandler, selectionListener);
        }

        private void onItemClicked(ActionListener actionHandler, AlpItemModel data, String documentId, View v) {
            // A click does nothing until an action handler has been set.
            if (actionHandler != null) {
                ActionModel action = data.getActionModel();
                // Template actions get the current document id written onto the item's own action
                // model before it is performed.
                if (action != null && action.getType() != null && action.getType().equals(ActionType.TEMPLATE)) {
                    ((TemplateActionModel) action).setRedirectedDocumentId(documentId);
                }
                // The target passed along is the value of the first text cell, or null when the
                // item has none.
                actionHandler.performActionWithTarget(action, findTextValue(data.getCells()));
            }
        }

        /**
         * Returns the value of the first TextCell in list order; null entries fail the instanceof
         * check and are skipped.
         */
        public String findTextValue(List<Cell> cells) {
            for (Cell cell : cells) {
                if (cell instanceof TextCell) {
                    return ((TextCell) cell).getValue();
                }
            }
            return null;
        }

        private void updateOfflineState(boolean offlineState) {
            if (itemView instanceof MaterialCardView) {
                ((MaterialCardView) itemView).setStrokeWidth(offlineState ? outlineSize : 0);
            }
            // Cards modified offline get an outline of outlineSize pixels and, if the layout has
            // one, a visible cloud badge; other cards get width 0 and the badge GONE.
            if (offlineCloudView != null) {
                offlineCloudView.setVisibility(offlineState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
