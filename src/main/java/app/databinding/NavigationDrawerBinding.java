package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Abstract holder for the drawer's NavigationView. The concrete subclass implements
 * setSelectedItem() for the bindable mSelectedItem.
 */
public abstract class NavigationDrawerBinding extends ViewDataBinding {

    @Bindable
    protected int mSelectedItem;

    public final NavigationView navigationView;

    protected NavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NavigationView navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
    }

    public abstract void setSelectedItem(int selectedItem);

}
