package com.zennetec.mobilesky.ui.documents.templates.map;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the map screen's card carousel: the items shown as cards, the item views they
 * are rendered from, the width of a card and the selected card. A change of the selected card is
 * sent to the selected card's holder as a Boolean payload, so only its indicator is redrawn.
 */
public abstract class CardAdapter extends RecyclerView.Adapter<CardAdapter.MapViewHolder> {

    /**
     * What a card reports to the screen.
     */
    public interface CardListener {
        void onItemShown(ListTemplateItem item);

        void onActionClicked(ListTemplateItem item, ActionModel actionModel);

        void performAction(ListTemplateItem item, ActionModel actionModel, boolean requiresConfirmation);

        void onPhoneClicked(ListTemplateItem item);

        void onLocationClicked(ListTemplateItem item);

        void onButtonsReady(List<ActionButtonModel> actions);
    }

    /**
     * Told the position of a newly selected card.
     */
    public interface OnCardSelectedListener {
        void onCardSelected(int position);
    }

    protected final List<ListTemplateItem> items = new ArrayList<>();
    protected final List<ItemView> itemViews = new ArrayList<>();
    protected CardListener listener;
    protected OnCardSelectedListener cardSelectedListener;
    // Zero keeps the width of the card layout
    protected int cardWidth;
    protected int selectedPosition = RecyclerView.NO_POSITION;

    protected abstract void addItems(List<ItemView> items);

    protected abstract void applyViewMappings(MapTemplateModel.ViewMappings viewMappings);

    public void setItems(List<ListTemplateItem> items, List<ItemView> views, MapTemplateModel.ViewMappings viewMappings) {
        this.items.clear();
        this.itemViews.clear();
        addItems(views);
        applyViewMappings(viewMappings);
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<ListTemplateItem> getItems() {
        return items;
    }

    public List<ItemView> getItemViews() {
        return itemViews;
    }

    public void setCardWidth(Context context, int dimenRes) {
        cardWidth = context.getResources().getDimensionPixelSize(dimenRes);
    }

    public void setCardListener(CardListener listener) {
        this.listener = listener;
    }

    public void setOnCardSelectedListener(OnCardSelectedListener cardSelectedListener) {
        this.cardSelectedListener = cardSelectedListener;
    }

    /**
     * Selecting the card already selected does nothing. Otherwise the old card loses its indicator,
     * the new one gets it, and the listener is told.
     */
    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous >= 0 && previous < items.size()) {
            notifyItemChanged(previous, Boolean.FALSE);
        }
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position, Boolean.TRUE);
        }
        if (cardSelectedListener != null) {
            cardSelectedListener.onCardSelected(position);
        }
    }

    /**
     * A card's holder over the binding of its layout.
     */
    public abstract static class MapViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        protected final B binding;

        protected MapViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        protected abstract void bindItem(ListTemplateItem item);
    }
}
