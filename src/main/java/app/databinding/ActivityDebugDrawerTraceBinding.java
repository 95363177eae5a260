/*
 * Declares the app bar binding and the themeColors variable of a debug trace screen, and leaves
 * setThemeColors to a concrete subclass. The constructor stores the nested ToolbarLayoutBinding it
 * is given.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * The debug drawer trace screen: its app bar above the navigation host.
 */
public abstract class ActivityDebugDrawerTraceBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarLayoutBinding appBar;

    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    protected ActivityDebugDrawerTraceBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarLayoutBinding appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
    }

    /**
     * getThemeColors returns only what a subclass stores in the protected field.
     */
    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }
}
