/*
 * Wraps an item_choice_multicheck view tree, whose FrameLayout root holds one CheckBox exposed as
 * checkBoxMulticheck. A binding comes from the static inflate and bind helpers or from the public
 * constructor on an inflated root, and each path ends in mapBindings filling a two-slot array.
 * setThemeColors stores the colors and sets dirty bit 0x1, invalidateAll sets the same bit, and
 * executeBindings clears it. The colors are thus held for getThemeColors and are not applied to
 * the check box here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds item_choice_multicheck: the check box of one choice in a multiple choice list.
 */
public class TaskScheduler extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The check box takes slot 1 because slot 0 is the root, which is why the constructor asks
        // for 2 slots.
        sViewsWithIds.put(R.id.checkBoxMulticheck, 1);
    }

    @NonNull
    public final android.widget.CheckBox checkBoxMulticheck;

    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Null until setThemeColors is called.
     */
    @Nullable
    protected app.theme.ThemeColors mThemeColors;

    /**
     * -1 sets every bit, so a new binding is pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public TaskScheduler(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TaskScheduler(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBoxMulticheck = (android.widget.CheckBox) bindings[1];
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TaskScheduler inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent and the root is not attached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskScheduler inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskScheduler inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // R.layout.item_choice_multicheck fixes which layout is inflated and which binding is
        // built for it.
        return ViewDataBinding.<TaskScheduler>inflateInternal(inflater, R.layout.item_choice_multicheck, root, attachToRoot, component);
    }

    public static TaskScheduler bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskScheduler bind(@NonNull View view, @Nullable Object component) {
        return (TaskScheduler) bind(component, view, R.layout.item_choice_multicheck);
    }

    public void setThemeColors(@Nullable app.theme.ThemeColors themeColors) {
        this.mThemeColors = themeColors;
        synchronized (this) {
            // ORing keeps any bit already set until executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public app.theme.ThemeColors getThemeColors() {
        return mThemeColors;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated here: variables are set through their setters only.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bit without touching the check box.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
