/*
 * A concrete binding for item_single_choice. It maps the radio button and the FrameLayout root
 * from the inflated view, stores a theme colors variable and tracks one dirty bit. The constructor
 * clears the root tag, attaches itself with setRootTag and calls invalidateAll, so a fresh binding
 * always starts with a pending rebind. setThemeColors sets the same bit, and executeBindings
 * clears it. All static inflate and bind overloads end in the four-argument inflate or the
 * two-argument bind with this layout id.
 */
package app.databinding;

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
 * Binds item_single_choice: the radio button of one choice in a single choice list.
 */
public class SingleChoiceItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 goes to the root, so the radio button sits at slot 1 and mapBindings below asks
        // for 2 slots.
        sViewsWithIds.put(R.id.singleChoiceBtn, 1);
    }

    @NonNull
    public final android.widget.RadioButton singleChoiceBtn;

    @NonNull
    private final android.widget.FrameLayout rootView;

    @Nullable
    protected app.theme.ThemeColors2 mThemeColors;

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 1 before the
     * constructor returns.
     */
    private long mDirtyFlags = -1;

    public SingleChoiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.singleChoiceBtn = (android.widget.RadioButton) bindings[1];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SingleChoiceItemBinding>inflateInternal(inflater, R.layout.item_single_choice, root, attachToRoot, component);
    }

    public static SingleChoiceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleChoiceItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SingleChoiceItemBinding) bind(component, view, R.layout.item_single_choice);
    }

    public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
        this.mThemeColors = themeColors;
        synchronized (this) {
            // OR-ing keeps any bit already set; with only bit 0 in use, the result is always 1.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public app.theme.ThemeColors2 getThemeColors() {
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
            // Read under the same lock that the setters write under, so a flag set on another
            // thread is seen here.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
