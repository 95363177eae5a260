/*
 * Keeps a history row's three text views in step with three string variables. Each setter, called
 * directly or through setVariable, stores the string, ORs its bit into the dirty mask under the
 * instance lock and schedules a rebind. executeBindings then takes and clears the mask and
 * rewrites only the views whose own bit, or the full-invalidation bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Binds row_debug_drawer_history: the trace's display name, duration and detail count go to its
 * three text views. Dirty bits: 0x1 display name, 0x2 duration, 0x4 detail count, 0x8 full
 * invalidation.
 */
public class DebugDrawerHistoryRowBinding extends RowDebugDrawerHistoryBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  private long mDirtyFlags = -1L;

  public DebugDrawerHistoryRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No id table is given, so mapBindings finds the four views through their binding tags: the
    // root goes in slot 0 and the text views in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DebugDrawerHistoryRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag once the view is mapped leaves the view's tag free for other use.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
    // Dispatches by BR id. The value is cast to String, so a value of another type throws
    // ClassCastException. An unknown id returns false, so the caller learns that this row has no
    // such variable.
    if (BR.displayName == variableId) {
      setDisplayName((String) variable);
    } else if (BR.duration == variableId) {
      setDuration((String) variable);
    } else if (BR.detailCount == variableId) {
      setDetailCount((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDisplayName(@Nullable String displayName) {
    this.displayName = displayName;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setDuration(@Nullable String duration) {
    this.duration = duration;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setDetailCount(@Nullable String detailCount) {
    this.detailCount = detailCount;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The mask is copied and cleared inside the lock. A setter that runs during the view updates
      // therefore sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after setDuration alone the mask is 0x2, which meets 0xa but neither 0x9 nor 0xc,
    // so only the duration view is rewritten. After invalidateAll the mask is 0x8, which meets all
    // three masks.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, displayName);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, duration);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailCount);
    }
  }
}
