/*
 * Wraps the root FrameLayout of fragment_custom_map in a binding with no variables and no
 * id-mapped children. inflate creates the layout and the binding in one step. After that,
 * invalidateAll and executeBindings only set and clear one dirty bit, so the binding never writes
 * to a view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;

/**
 * Binds fragment_custom_map: the container (customMapContainer) the custom map's child screens go in.
 */
public class FragmentCustomMapBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The map is empty rather than null, but with no entries mapBindings still fills only the root
    // slot.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets bit 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentCustomMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentCustomMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentCustomMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null binding component, so no custom binding adapters are supplied. root and
    // attachToRoot go straight to LayoutInflater.inflate.
    return new FragmentCustomMapBinding(null, inflater.inflate(R.layout.fragment_custom_map, root, attachToRoot));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is refused.
    return false;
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
}
