/*
 * Wraps the scanner screen's view tree: a camera PreviewView, two ImageViews for the result marks
 * and two ImageButtons, all found by id and kept in public final fields. Instances come from the
 * static inflate and bind helpers, which go through ViewDataBinding with
 * R.layout.fragment_qr_scanner, or from the public constructor on a root that is already inflated.
 * setViewModel stores a QrScanState and sets dirty bit 0x1, and invalidateAll sets that same bit.
 * executeBindings only clears the bits, so hasPendingBindings stays true from a setter or
 * invalidateAll until that pass runs.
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
import scanner.R;

/**
 * Binds fragment_qr_scanner: the camera preview of a barcode scanner, the success and error marks and the torch and pause buttons.
 */
public class ScannerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id to slot: slot 0 is the root, so the five ids fill slots 1 to 5 and mapBindings is
        // asked for 6.
        sViewsWithIds.put(R.id.previewView, 1);
        sViewsWithIds.put(R.id.successView, 2);
        sViewsWithIds.put(R.id.errorView, 3);
        sViewsWithIds.put(R.id.toggleButton, 4);
        sViewsWithIds.put(R.id.toggleCameraButton, 5);
    }

    @NonNull
    public final androidx.camera.view.PreviewView previewView;

    @NonNull
    public final android.widget.ImageView successView;

    @NonNull
    public final android.widget.ImageView errorView;

    @NonNull
    public final android.widget.ImageButton toggleButton;

    @NonNull
    public final android.widget.ImageButton toggleCameraButton;

    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * Read back only by getViewModel. No view in this class reads it.
     */
    @Nullable
    protected scanner.QrScanState mViewModel;

    /**
     * -1 sets every bit, so the binding counts as pending until its first pass clears the flags.
     */
    private long mDirtyFlags = -1;

    public ScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so no observable object is watched. That is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.previewView = (androidx.camera.view.PreviewView) bindings[1];
        this.successView = (android.widget.ImageView) bindings[2];
        this.errorView = (android.widget.ImageView) bindings[3];
        this.toggleButton = (android.widget.ImageButton) bindings[4];
        this.toggleCameraButton = (android.widget.ImageButton) bindings[5];
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is detached, and the caller
        // adds getRoot() to a parent itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding for it. The explicit type
        // argument sets the type of the result.
        return ViewDataBinding.<ScannerBinding>inflateInternal(inflater, R.layout.fragment_qr_scanner, root, attachToRoot, component);
    }

    public static ScannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be a root inflated from fragment_qr_scanner. The layout id
        // passed here selects the binding, and the result is cast to this class.
        return (ScannerBinding) bind(component, view, R.layout.fragment_qr_scanner);
    }

    public void setViewModel(@Nullable scanner.QrScanState viewModel) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public scanner.QrScanState getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Since 0x1 is the only bit this class uses, a full
            // invalidation and a setViewModel call leave the same state.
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
        // Clears every bit without writing to any view, since nothing here reads the view model.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
