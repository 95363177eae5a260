package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ThemeColors2;

/**
 * Base of fragment_more_tab: the list of the tabs that do not fit in the bottom bar.
 */
public abstract class FragmentMoreTabBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView tabList;

    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    protected FragmentMoreTabBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView tabList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabList = tabList;
    }

    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);
}
