/*
 * Maps the alert icon and its badge by id and exposes them as public fields so callers can change
 * them directly. mapBindings fills three slots: the root at index 0, the icon at 1 and the badge
 * at 2. The binding has no variables or observed fields, so its dirty mask only shows whether a
 * pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of alert_with_badge_layout by id.
 */
public class AlertWithBadgeLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The indexes here decide which array slot each view lands in, and the constructor reads
    // bindings[1] and bindings[2] on that basis.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alert_icon_view, 1);
    sViewsWithIds.put(R.id.alert_badge, 2);
  }

  @NonNull
  public final com.zennetec.mobilesky.ui.core.views.IconView alertIconView;

  @NonNull
  public final android.view.View alertBadge;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts all-ones until invalidateAll in the constructor sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public AlertWithBadgeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AlertWithBadgeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.alertIconView = (com.zennetec.mobilesky.ui.core.views.IconView) bindings[1];
    this.alertBadge = (android.view.View) bindings[2];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Only the root carried a binding tag; the icon and badge were matched by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written here; zeroing the mask only ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
