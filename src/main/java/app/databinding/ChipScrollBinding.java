package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.mobilesky.ui.core.views.CustomScrollView;

/**
 * Data binding base class for a layout holding a chip group inside a scroll view.
 */
public abstract class ChipScrollBinding extends ViewDataBinding {

    public final ChipGroup chipGroup;
    public final CustomScrollView scrollView;

    protected ChipScrollBinding(Object component, View root, int bindingCount, ChipGroup chipGroup, CustomScrollView scrollView) {
        // bindingCount goes unchanged to ViewDataBinding. chipGroup and scrollView are final, so
        // they stay fixed for the binding's lifetime.
        super(component, root, bindingCount);
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
    }
}
