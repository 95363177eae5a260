/*
 * Turns an inflated custom_map tree into typed fields. mapBindings fills an 11-slot array: slot 0
 * comes from the root's tag and slots 1 to 10 come from the ids in sViewsWithIds. The private
 * constructor then casts each slot into its field. The rebind cycle uses one dirty bit:
 * invalidateAll sets it and requests a pass, and the pass clears it without writing to any view.
 * The view model and theme colours are stored references that no pass reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrorix.sdk.MPIMapView;
import com.zennetec.requestor.mam.intune.R;

import app.parametermap.CustomMapViewModel;
import app.theme.ThemeColors2;

/**
 * Binds the custom map view of a custom map input (layout custom_map): the map, the carousel,
 * the floor and selected-item lists, and the buttons around them. The root ConstraintLayout is
 * found by tag and the other views by id. The view model drives the views itself, through the
 * CustomMapDialogController built on this binding, so no view depends on a variable.
 */
public class CustomMapBinding extends ViewDataBinding {

    /**
     * No layout is included, so no slot is reserved for an included binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the casts in the private constructor. Slot 0 is absent
        // because the root is found by its tag, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customMapView, 1);
        sViewsWithIds.put(R.id.customMapOverlay, 2);
        sViewsWithIds.put(R.id.customMapCarousel, 3);
        sViewsWithIds.put(R.id.customMapList, 4);
        sViewsWithIds.put(R.id.customMapPreviewList, 5);
        sViewsWithIds.put(R.id.customMapTitle, 6);
        sViewsWithIds.put(R.id.customMapCloseButton, 7);
        sViewsWithIds.put(R.id.customMapFooter, 8);
        sViewsWithIds.put(R.id.customMapPrimaryButton, 9);
        sViewsWithIds.put(R.id.customMapSecondaryButton, 10);
    }

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final MPIMapView mapView;

    @NonNull
    public final View overlay;

    @NonNull
    public final RecyclerView carousel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView previewList;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View footer;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @Nullable
    protected CustomMapViewModel viewModel;

    @Nullable
    protected ThemeColors2 themeColors;

    /**
     * Entry point for a tree already inflated from custom_map. 11 is the slot count, one per field
     * from layout to secondaryButton.
     */
    public CustomMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CustomMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layout = (ConstraintLayout) bindings[0];
        this.mapView = (MPIMapView) bindings[1];
        this.overlay = (View) bindings[2];
        this.carousel = (RecyclerView) bindings[3];
        this.list = (RecyclerView) bindings[4];
        this.previewList = (RecyclerView) bindings[5];
        this.titleView = (TextView) bindings[6];
        this.closeButton = (ImageView) bindings[7];
        this.footer = (View) bindings[8];
        this.primaryButton = (AppCompatButton) bindings[9];
        this.secondaryButton = (AppCompatButton) bindings[10];
        // Only the root was found by tag, so only its tag is cleared.
        this.layout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the pass that
        // clears it.
        invalidateAll();
    }

    @NonNull
    public static CustomMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new CustomMapBinding(null, inflater.inflate(R.layout.custom_map, root, attachToRoot));
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    public void setViewModel(@Nullable CustomMapViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setThemeColors(@Nullable ThemeColors2 themeColors) {
        this.themeColors = themeColors;
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this lock, so a pass never sees a
        // half-written long.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due. With no included bindings there is nothing
            // else to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Refuses every variable id, so the view model and colours can be set only through the
        // typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change notification can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // enable flags for bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
}
