/*
 * Data binding for one mention suggestion row, exposing its container, avatar image, name and
 * email views as public fields. The static block gives each id a slot in the five-slot array that
 * mapBindings fills, slot 0 being the root LinearLayout, and the private constructor casts each
 * slot to its field. The inflate and bind overloads without a component pass the default binding
 * component to the deprecated overloads that take one. No variables are declared, so the binding
 * only keeps a dirty flag that executeBindings clears.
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
 * Binds row_mention_item: one mention suggestion, with its avatar, name and email.
 */
public class RowMentionItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must match the casts in the private constructor; reordering one side
        // without the other assigns views to the wrong fields or fails the cast.
        sViewsWithIds.put(R.id.mention_container, 1);
        sViewsWithIds.put(R.id.mention_avatar, 2);
        sViewsWithIds.put(R.id.mention_name, 3);
        sViewsWithIds.put(R.id.mention_email, 4);
    }

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final com.zennetec.sdk.ui.views.NowImageView avatar;

    @NonNull
    public final android.widget.TextView name;

    @NonNull
    public final android.widget.TextView email;

    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * All ones at start so a binding is pending from construction; invalidateAll then sets it to
     * 1.
     */
    private long mDirtyFlags = -1;

    public RowMentionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RowMentionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.avatar = (com.zennetec.sdk.ui.views.NowImageView) bindings[2];
        this.name = (android.widget.TextView) bindings[3];
        this.email = (android.widget.TextView) bindings[4];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root is kept as its own field because it is not one of the public views.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RowMentionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the four-argument overload so the default binding component is used.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowMentionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the row is added to root as part of inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowMentionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowMentionItemBinding>inflateInternal(inflater, R.layout.row_mention_item, root, attachToRoot, component);
    }

    public static RowMentionItemBinding bind(@NonNull View view) {
        // Delegates to the deprecated overload with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowMentionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a row_mention_item layout for this cast to hold.
        return (RowMentionItemBinding) bind(component, view, R.layout.row_mention_item);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until executeBindings runs.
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
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step, since no variable feeds any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
