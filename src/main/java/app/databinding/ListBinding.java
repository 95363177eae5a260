/*
 * Holds the views and the bindable theme for a list layout. A concrete subclass passes in the
 * RecyclerView and the nested state binding it found, and this constructor stores them only after
 * the base ViewDataBinding setup. setViewModel is left for the subclass, which stores the
 * ThemeColors2 and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list screen: a RecyclerView plus an included RouteStepBindingBase used as stateView.
 */
public abstract class ListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RouteStepBindingBase stateView;
    // variables
    @Bindable
    protected app.theme.ThemeColors2 viewModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, RouteStepBindingBase stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    public abstract void setViewModel(@Nullable app.theme.ThemeColors2 ViewModel);

}
