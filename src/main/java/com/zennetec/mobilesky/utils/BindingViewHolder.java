package com.zennetec.mobilesky.utils;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder that contains DataBinding class field.
 */
public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected final B binding;

    public BindingViewHolder(B binding) {
        // The binding's root becomes itemView, so getContext returns the context of the inflated
        // layout.
        super(binding.getRoot());

        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
