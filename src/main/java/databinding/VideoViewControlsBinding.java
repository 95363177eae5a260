/*
 * Wraps the video controls view tree for VideoControlsBinding. Ten children are found by id and
 * passed to the superclass constructor, and the root is not kept in a field. There are no
 * variables, so the dirty flag only tracks a requested rebind: invalidateAll sets it and
 * executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import ui.databinding.VideoControlsBinding;

/**
 * Binds video_view_controls; every view is found by id and nothing is bound.
 */
public class VideoViewControlsBinding extends VideoControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ten ids take slots 1 to 10. Slot 0 is the root, so mapBindings is asked for 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controlsContainer, 1);
        sViewsWithIds.put(R.id.playButton, 2);
        sViewsWithIds.put(R.id.pauseButton, 3);
        sViewsWithIds.put(R.id.reloadButton, 4);
        sViewsWithIds.put(R.id.fullScreenButton, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.timeText, 7);
        sViewsWithIds.put(R.id.errorLayout, 8);
        sViewsWithIds.put(R.id.errorImage, 9);
        sViewsWithIds.put(R.id.errorText, 10);
    }

    /**
     * Starts with every bit set, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public VideoViewControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VideoViewControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id got above; for example, R.id.seekBar at slot 6 becomes
        // the SeekBar argument. The arguments follow slot order 1 to 10, and a view of another
        // type at an id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (SeekBar) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // With the root's plain tag cleared, setRootTag stores this binding on the root so it can
        // be found from the view later.
        setRootTag(root);
        invalidateAll();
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use. Java
            // does not promise that a non-volatile long is read in one atomic step.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled, so a caller setting any variable gets false.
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
