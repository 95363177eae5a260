/*
 * Binds a carousel card layout that has no binding expressions. The constructor maps four views by
 * index through `mapBindings` and hands them to the base class. `setVariable` accepts only the
 * theme view model. Dirty flags exist only to report and clear pending state, so `executeBindings`
 * writes nothing to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

public class CarouselItemBinding extends CarouselItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions, keyed by resource id to their slot in the bindings
     * array; index 0 is the root card, which has no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carouselItemConstraintLayout, 1);
        sViewsWithIds.put(R.id.mobileViewContainer, 2);
        sViewsWithIds.put(R.id.checkBox, 3);
    }

    public CarouselItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 4 covers the root at index 0 plus the three id-mapped views at indices 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The tag is cleared so the card is not read again as a layout-tagged view.
        this.carouselItemCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding has, so after invalidation
                // `hasPendingBindings` returns true until `executeBindings` runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ThemeColors2 ViewModel) {
        // Only the reference is stored; no flag is set and no rebind is requested, because no view
        // here reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding reports pending work before the first
     * `executeBindings`.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
