/*
 * Maps the root FrameLayout and the included message view, and wraps the message view in its own
 * child binding. Invalidation, pending checks, the lifecycle owner and binding passes are all
 * forwarded to that child. Setting the renderer stores it, raises dirty bit 0x1 and notifies
 * observers, but executeBindings reads no value from it. Each pass only clears the flags and then
 * runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of fragment_unavailable_offline by id; the included offline_message, which the
 * mapper does not know, is bound by OfflineMessageBindingImpl. The renderer is only kept.
 */
public class FragmentUnavailableOfflineBindingImpl extends FragmentUnavailableOfflineBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the included message root and slot 0 holds the layout root, so mapBindings is
    // asked for 2 slots.
    sViewsWithIds.put(R.id.messageLayout, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentUnavailableOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentUnavailableOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new OfflineMessageBindingImpl(bindingComponent, (View) bindings[1])
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the child's container, so a rebind that the child requests is routed
    // through this one.
    setContainedBinding(this.messageLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind, and 0x1 is kept for the renderer.
      mDirtyFlags = 0x2L;
    }
    messageLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included message counts as pending here too, even when this binding's
    // own flags are clear.
    if (messageLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.renderer is accepted, and any other id returns false. A value of another type under
    // this id fails the cast with ClassCastException.
    if (BR.renderer == variableId) {
      setRenderer((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRenderer(@Nullable app.theme.ThemeColors2 renderer) {
    this.renderer = renderer;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.renderer);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    messageLayout.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(messageLayout);
  }
}
