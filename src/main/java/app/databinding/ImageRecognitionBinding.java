/*
 * Holds the views of an image-recognition screen and a photo-search view model, but binds no data:
 * executeBindings only clears the dirty flags. The constructor maps the seven views with ids to
 * their slots and runs invalidateAll, so hasPendingBindings reports true until that first pass
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import app.imagerecognition.PhotoSearchViewModel;

public class ImageRecognitionBinding extends BaseImageRecognitionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Only bit 0x2, set by invalidateAll, is ever used; no setter sets a bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 map to these ids; slot 0 is the root layout, which has no entry.
        sViewsWithIds.put(R.id.backgroundPicture, 1);
        sViewsWithIds.put(R.id.shadowView, 2);
        sViewsWithIds.put(R.id.imageProcessingContainer, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.imageRecognitionModalFragment, 5);
        sViewsWithIds.put(R.id.snackbar, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }

    public ImageRecognitionBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ImageRecognitionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatImageButton) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[4]
            , (View) bindings[2]
            , (CoordinatorLayout) bindings[6]
            );
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 143 is the only variable id this layout accepts; any other id returns false.
        if (143 == variableId) {
            setViewModel((PhotoSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the reference: it sets no dirty bit, notifies no property and requests no
     * rebind.
     */
    public void setViewModel(PhotoSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // No view depends on any variable, so the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
