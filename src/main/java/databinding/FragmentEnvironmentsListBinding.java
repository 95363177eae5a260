/*
 * Binds the environments-list screen: the constructor pulls its views out of the inflated layout,
 * and setters record which variable changed in a shared bit mask. Each setter marks a bit under
 * the object's lock and schedules a rebind. executeBindings then takes and clears the mask in one
 * step, and only re-tints the add button when the theme colors changed or everything was
 * invalidated. The view model is stored and announced but drives no view here.
 */
package databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.requestor.mam.intune.R;

import app.databinding.EnvironmentsListBinding;
import app.environments.EnvironmentsViewModel;
import app.theme.ThemeColors;

/**
 * Binds fragment_environments_list: the add button takes the theme's primary color. Dirty bits:
 * 0x1 themeColors, 0x2 viewModel, 0x4 full invalidation.
 */
public class FragmentEnvironmentsListBinding extends EnvironmentsListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * array has five entries.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final FrameLayout rootView;
    /**
     * Starts as all bits set, but the constructor's invalidateAll replaces it with 0x4 before any
     * rebind runs.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.environments_list, 1);
        viewIdMap.put(R.id.scroll_shadow, 2);
        viewIdMap.put(R.id.snackbar_container, 3);
        viewIdMap.put(R.id.add_button, 4);
    }

    public FragmentEnvironmentsListBinding(DataBindingComponent bindingComponent, View root) {
        // Five is the size of the bindings array: the root plus the four ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private FragmentEnvironmentsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order, not in slot order, so each index must
        // match the id put in viewIdMap.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[4]
                , (RecyclerView) bindings[1]
                , (View) bindings[2]
                , (CoordinatorLayout) bindings[3]
        );
        this.rootView = (FrameLayout) bindings[0];
        // Clears the tag mapBindings read from the root; setRootTag then records this binding on
        // the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // The ids 133 and 143 are the same ones the matching setters pass to
        // notifyPropertyChanged; any other id is refused with false.
        if (133 == variableId) {
            setThemeColors((ThemeColors) variable);
        } else if (143 == variableId) {
            setViewModel((EnvironmentsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setThemeColors(ThemeColors themeColors) {
        this.mThemeColors = themeColors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setViewModel(EnvironmentsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the mask in one locked block means a setter that runs afterwards
        // sets a fresh bit, which triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeColors themeColors = mThemeColors;
        // Mask 0x5 means theme colors or full invalidation. A view-model change alone gives 0x2,
        // and 0x2 & 0x5 is 0, so the tint stays. With null colors the button keeps its previous
        // tint.
        if ((dirtyFlags & 0x5L) != 0 && themeColors != null) {
            this.addButton.setBackgroundTintList(ColorStateList.valueOf(themeColors.getPrimaryColor()));
        }
    }
}
