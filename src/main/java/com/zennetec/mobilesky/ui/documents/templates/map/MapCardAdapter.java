/*
 * Shows list items as cards, each drawn from an SGV template chosen by the item's view id and
 * decorated with the owner's theme colors. addItems registers the templates and maps each template
 * id to its index. getItemViewType turns an item's view id into that index, and onCreateViewHolder
 * uses it to pick the template for a new container. bindItem then fills the card, sets the
 * selection indicator and wires clicks to the shared listener. A bind that carries a payload only
 * toggles the selection indicator and leaves the SGV content as it is.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.sgv.SGVContainer;
import app.sgv.SGView;
import app.sgv.SgvViewFactory;

import app.databinding.MapCardSgvBinding;

import app.theme.ThemeColorKey;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.utils.ActionMenuHelper;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Adapter for the map card mode; each card is rendered from an SGV item view.
 */
public class MapCardAdapter extends CardAdapter {

    /**
     * Theme colors source; converted to a hex map on every bind for SGV decoration.
     */
    final ThemeColors2 owner;
    // Maps an item view id to its index in itemViews, used as the view type
    private final Map<String, Integer> viewIdPositions = new HashMap<>();

    public MapCardAdapter(ThemeColors2 owner) {
        this.owner = owner;
    }

    @Override
    protected void addItems(List<ItemView> items) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                itemViews.add(items.get(i));
                // Index is the position within the passed list: items [A, B] give A→0 and B→1; a
                // repeated id keeps its later index.
                viewIdPositions.put(items.get(i).getId(), i);
            }
        }
    }

    /**
     * No-op: card mode does not use view mappings.
     */
    @Override
    protected void applyViewMappings(MapTemplateModel.ViewMappings viewMappings) {
    }

    @Override
    public int getItemCount() {
        // Counts data items, not registered templates.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String viewId = items.get(position).getViewId();
        // Unknown or null view ids fall back to type 0, the first template: with A→0 and B→1,
        // viewId "B" gives 1 and "Z" gives 0. At least one template must be registered before
        // views are created.
        return viewIdPositions.containsKey(viewId) ? viewIdPositions.get(viewId) : 0;
    }

    @Override
    public void onBindViewHolder(MapViewHolder holder, int position) {
        ListTemplateItem item = items.get(position);
        // A null item leaves the holder's previous content in place.
        if (item != null) {
            holder.bindItem(item);
        }
    }

    @Override
    public void onBindViewHolder(MapViewHolder holder, final int position, List<Object> payloads) {
        // No payload means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        // The first payload is taken as the selection flag; only the indicator changes, and the
        // card is invalidated to redraw.
        Boolean isSelected = (Boolean) payloads.get(0);
        MapCardViewHolder mapHolder = (MapCardViewHolder) holder;
        mapHolder.binding.selectionIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        mapHolder.binding.card.invalidate();
    }

    @Override
    public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MapCardSgvBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.item_map_card_sgv, parent, false);

        // viewType is the template index from getItemViewType, so the container matches the item's
        // view id.
        SGVModel itemView = itemViews.get(viewType).getRootView();
        SGVContainer container = SgvViewFactory.createWithLayout(
                parent.getContext(), itemView, SgvViewFactory.RootLayoutType.MATCH_BOTH);
        // The holder keeps this container so bindItem can decorate it and attach click handling.
        binding.container.addView(container);
        MapCardViewHolder holder = new MapCardViewHolder(binding);
        holder.setSgvView(container);
        return holder;
    }

    class MapCardViewHolder extends MapViewHolder<MapCardSgvBinding> {
        private SGVContainer sgvView;

        MapCardViewHolder(MapCardSgvBinding binding) {
            super(binding);
            // A positive cardWidth overrides the layout width; otherwise the width from the layout
            // is kept.
            if (cardWidth > 0) {
                binding.card.getLayoutParams().width = cardWidth;
            }
        }

        private void onSgvClick(ListTemplateItem listTemplateItem, SGView sgvItem, List<ActionButtonModel> actions) {
            // The helper resolves the item's actions; a chosen action goes through dispatchAction,
            // and the button list goes to the listener's onButtonsReady.
            new ActionMenuHelper().dispatchForItem(listTemplateItem, actions,
                    (action, item) -> dispatchAction(listTemplateItem, action, item),
                    listener::onButtonsReady);
        }

        private void onCardClick(ListTemplateItem listTemplateItem, View v) {
            if (listener != null) {
                listener.onItemShown(listTemplateItem);
            }
        }

        private Unit dispatchAction(ListTemplateItem listTemplateItem, ActionModel action, SGVItem sgvItem) {
            listener.onActionClicked(listTemplateItem, action);
            // The Kotlin callback type expects Unit as its result.
            return Unit.INSTANCE;
        }

        @Override
        protected void bindItem(ListTemplateItem item) {
            binding.setItem(item);
            sgvView.applyDecoration(item, ThemeColorKey.Companion.toHexMap(owner));

            // Same rule as the payload path, so a full rebind and a selection-only update show the
            // same state.
            boolean isSelected = getAdapterPosition() == selectedPosition;
            binding.selectionIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            // Listeners are set again on each bind so they capture this item and not the one a
            // recycled holder showed before.
            sgvView.setOnSGVIewClickListener((sgvItem, actions) -> onSgvClick(item, sgvItem, actions));
            binding.card.setOnClickListener(v -> onCardClick(item, v));
        }

        void setSgvView(SGVContainer container) {
            this.sgvView = container;
        }
    }
}
