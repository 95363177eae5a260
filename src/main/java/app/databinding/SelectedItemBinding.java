/*
 * Abstract base binding for a selected item row. The constructor keeps a separator view plus title
 * and subtitle text views, and a subclass supplies setItem for the bindable mItem field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectedItemBinding extends ViewDataBinding {
    public final android.view.View separatorView;
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;
    @Bindable
    protected app.theme.ThemeColors2 mItem;

    protected SelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View separatorView
        , com.zennetec.sdk.mam.ui.views.TextView titleView
        , com.zennetec.sdk.mam.ui.views.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations receive the item meant for mItem; the base class itself never reads that
     * field.
     */
    public abstract void setItem(app.theme.ThemeColors2 Item);
}
