/*
 * Drives the three views of a download progress button from one DownloadProgressState. setState
 * stores the state and marks bit 0x80. Each rebind reads seven observables from the state and
 * registers each under its own local field id, so a change in any of them marks its bit and
 * schedules another rebind. It then copies drawables, visibilities and progress into the image
 * views and the bar.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binds download_progress: the idle image, the loading image and the progress bar of a
 * DownloadProgressButton, driven by the observables of its state.
 */
public class DownloadProgressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here match the casts in the private constructor: 1 is the idle image, 2 the
        // loading image and 3 the progress bar; 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.download_progress_idle, 1);
        sViewsWithIds.put(R.id.download_progress_loading, 2);
        sViewsWithIds.put(R.id.download_progress_bar, 3);
    }

    @NonNull
    public final android.widget.ImageView downloadProgressIdle;

    @NonNull
    public final android.widget.ImageView downloadProgressLoading;

    @NonNull
    public final android.widget.ProgressBar downloadProgressBar;

    @NonNull
    private final android.widget.FrameLayout rootView;

    @Nullable
    protected DownloadProgressButton.DownloadProgressState mState;

    /**
     * Bits 0x1 to 0x40 stand for the seven observables by local field id, and 0x80 for the state
     * variable; -1 keeps all of them set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DownloadProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DownloadProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves seven local fields, one for each updateRegistration id from 0 to 6 used in
        // executeBindings.
        super(bindingComponent, root, 7);
        this.downloadProgressIdle = (android.widget.ImageView) bindings[1];
        this.downloadProgressLoading = (android.widget.ImageView) bindings[2];
        this.downloadProgressBar = (android.widget.ProgressBar) bindings[3];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both other inflate overloads delegate here with the default component.
        return ViewDataBinding.<DownloadProgressBinding>inflateInternal(inflater, R.layout.download_progress, root, attachToRoot, component);
    }

    public static DownloadProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (DownloadProgressBinding) bind(component, view, R.layout.download_progress);
    }

    public void setState(@Nullable DownloadProgressButton.DownloadProgressState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    @Nullable
    public DownloadProgressButton.DownloadProgressState getState() {
        // Returns the state as last passed to setState, or null until then.
        return mState;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xff sets bits 0 to 7 at once: the seven observables plus the state.
            mDirtyFlags = 0xffL;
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

    /**
     * Each observable of the state is registered under its own local field id (0 to 6); a change
     * of any of them rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 7) {
            synchronized (this) {
                // Example: a change to loadingVisibility, registered as id 1, sets bit 0x2;
                // returning true tells the library to schedule a rebind.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Ids outside 0 to 6 report no change, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All flags are cleared, and every view is rewritten on each pass, whichever bit was
            // set.
            mDirtyFlags = 0;
        }
        DownloadProgressButton.DownloadProgressState state = mState;
        ObservableInt progress = state != null ? state.progress : null;
        ObservableInt loadingVisibility = state != null ? state.loadingVisibility : null;
        ObservableInt idleVisibility = state != null ? state.idleVisibility : null;
        ObservableInt progressVisibility = state != null ? state.progressVisibility : null;
        ObservableField<Drawable> idleDrawable = state != null ? state.idleDrawable : null;
        ObservableField<Drawable> loadingDrawable = state != null ? state.loadingDrawable : null;
        ObservableBoolean indeterminate = state != null ? state.indeterminate : null;
        // Registering each observable under a fixed id replaces the listener on whatever was
        // registered there before, so swapping the state moves the listeners to the new state's
        // observables; a null value just drops the old listener.
        updateRegistration(0, progress);
        updateRegistration(1, loadingVisibility);
        updateRegistration(2, idleVisibility);
        updateRegistration(3, progressVisibility);
        updateRegistration(4, idleDrawable);
        updateRegistration(5, loadingDrawable);
        updateRegistration(6, indeterminate);
        if (state == null) {
            // With no state the views keep their last values; the observables were already
            // unregistered above.
            return;
        }
        // Each get reads the observable's current value at rebind time; these are the same objects
        // just registered, so later changes to them trigger the next pass.
        this.downloadProgressIdle.setImageDrawable(idleDrawable.get());
        this.downloadProgressIdle.setVisibility(idleVisibility.get());
        this.downloadProgressLoading.setImageDrawable(loadingDrawable.get());
        this.downloadProgressLoading.setVisibility(loadingVisibility.get());
        this.downloadProgressBar.setIndeterminate(indeterminate.get());
        this.downloadProgressBar.setProgress(progress.get());
        this.downloadProgressBar.setVisibility(progressVisibility.get());
    }
}
