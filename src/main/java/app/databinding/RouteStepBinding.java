/*
 * Colours a route-step row from a ThemeColors2 model. setViewModel records a dirty bit and
 * requests a rebind; executeBindings later reads getPositive once and applies it to the tint view
 * and subtitle backgrounds and to the title text. The constructor clears the views' binding tags
 * and invalidates, so the first pass sets colours even before any model is given.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.theme.ThemeColors2;

public class RouteStepBinding extends RouteStepBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RouteStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so mapBindings fills all four slots from the views' binding tags,
        // with the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RouteStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        this.tintView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThemeColors2 viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the same lock executeBindings uses to swap the flags out, so it
        // cannot be lost to a pass running at the same time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 133 is the same id that setVariable routes here, so listeners are told of the change
        // under that id.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step; a change made during the rest of this
            // pass leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelC = 0;

        ThemeColors2 viewModel = this.viewModel;
        // Mask 0x3 covers a model change (0x1) and a full invalidation (0x2). With a null model
        // viewModelC stays 0, so the first pass after construction sets the title colour to 0,
        // fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.c
                    viewModelC = viewModel.getPositive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Background tints need API 21 or later; on older builds only the title colour is
            // applied.
            if (getBuildSdkInt() >= 21) {
                this.tintView.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelC));
                this.subtitleView.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelC));
            }
            this.titleView.setTextColor(viewModelC);
        }
    }
    // enable flags for bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
