/*
 * Creates a ToolbarSimpleBindingImpl over the included toolbar view and colors its toolbar from
 * the ThemeColors variable. setTheme, called directly or through setVariable, stores the theme,
 * sets a dirty bit, notifies listeners and requests a rebind. executeBindings takes and clears the
 * bits and applies the color only when a theme is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;

import app.theme.ThemeColors;

/**
 * Binds activity_stack_trace: the toolbar takes the theme's status bar color. Dirty bits: 0x1
 * theme, 0x2 full invalidation.
 */
public class ActivityStackTraceBindingImpl extends ActivityStackTraceBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Index 0 is the root, and the toolbar and trace text take 1 and 2, hence the 3 slots passed
     * to mapBindings.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout rootView;
    /**
     * The -1 start is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.toolbar_layout, 1);
        viewIdMap.put(R.id.stack_trace_text, 2);
    }

    public ActivityStackTraceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ActivityStackTraceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , new ToolbarSimpleBindingImpl(bindingComponent, (View) bindings[1])
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 131 is accepted, and setTheme notifies with the same literal, so the
        // two must stay equal; a value that is not a ThemeColors throws ClassCastException.
        if (131 == variableId) {
            setTheme((ThemeColors) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTheme(ThemeColors theme) {
        this.mTheme = theme;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setTheme during this pass sets a fresh bit, and the
            // rebind it requests applies that theme.
            this.dirtyFlags = 0;
        }
        ThemeColors theme = mTheme;
        // 0x3 is theme or full invalidation. Example: setTheme(null) sets 0x1, but the null check
        // skips the write, so the toolbar keeps its current background.
        if ((dirtyFlags & 0x3L) != 0 && theme != null) {
            this.toolbar.toolbar.setBackgroundColor(theme.statusBarColor());
        }
    }
}
