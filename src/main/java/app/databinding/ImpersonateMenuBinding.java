/*
 * Binds the impersonation menu, passing its close and logout buttons to the parent binding and
 * tracking the view model and theme colors in one dirty-flag word: bit 0x1 for the view model, 0x2
 * for the colors, 0x4 for a full invalidate. Each setter stores its value, sets its bit and
 * schedules a rebind; executeBindings then clears every bit without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zennetec.requestor.mam.intune.R;

/**
 * Maps the views of fragment_impersonate_menu by id; the variables are kept for the screen.
 */
public class ImpersonateMenuBinding extends ImpersonateMenuSheetBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.logoutButton, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ImpersonateMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImpersonateMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setImpersonationViewModel(@Nullable impersonate.ImpersonationViewModel impersonationViewModel) {
    this.impersonationViewModel = impersonationViewModel;
    synchronized(this) {
      // OR keeps bits already pending; e.g. from 0x4 after construction, this gives 0x5 until the
      // rebind runs.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors) {
    this.themeColors = themeColors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR, so any setter bits still pending are replaced by 0x4.
      mDirtyFlags = 0x4L;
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
    // No variable id is accepted here, so the view model and colors reach this binding only
    // through their typed setters.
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
