/*
 * Abstract base for the tab bar screen's binding. It keeps the content FrameLayout, the
 * BottomNavigationView, the CoordinatorLayout used for snackbars and two buttons as public final
 * fields, set once by the subclass constructor. The DynamicMenuViewModel sits in a protected field
 * with no getter, so only subclasses read it, and setViewModel is left to them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel;

/**
 * Base of activity_tab_bar: the tab content, the bottom navigation bar, the snackbar container and the debug drawer buttons.
 */
public abstract class TabBarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final CoordinatorLayout snackbarContainer;

    @NonNull
    public final Button traceButton;

    @NonNull
    public final Button historyButton;

    @Bindable
    @Nullable
    protected DynamicMenuViewModel viewModel;

    protected TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentContainer, BottomNavigationView bottomNavigation, CoordinatorLayout snackbarContainer, Button traceButton, Button historyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.bottomNavigation = bottomNavigation;
        this.snackbarContainer = snackbarContainer;
        this.traceButton = traceButton;
        this.historyButton = historyButton;
    }

    public abstract void setViewModel(@Nullable DynamicMenuViewModel viewModel);
}
