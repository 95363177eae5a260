/*
 * Builds ToolbarParameterBinding for toolbar_parameter and paints its toolbar with
 * ThemeColors2.getBrand(). The root Toolbar fills slot 0, and the nav button and title come from
 * slots 1 and 2 by id. Each setter stores a value, sets its dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, and recolours the toolbar when
 * colors or a full invalidation is pending and colors is not null.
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
 * Maps the views of toolbar_parameter by id; the toolbar takes the theme's brand color once colors
 * are set.
 */
public class ToolbarParameterBindingImpl extends ToolbarParameterBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navButton, 1);
    sViewsWithIds.put(R.id.titleText, 2);
  }

  @Nullable
  private app.theme.ThemeColors2 mColors;

  @Nullable
  private java.lang.Boolean mActionEnabled;

  /**
   * Bits: 0x1 is colors, 0x2 is actionEnabled and 0x4 is a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ToolbarParameterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarParameterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The toolbar is slot 0, the layout root itself, which is why it is not listed among the ids.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[0]
        );
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    // Routes the library's variable ids to the typed setters. Any other id returns false, and a
    // value of the wrong type fails the cast.
    if (BR.colors == variableId) {
      setColors((app.theme.ThemeColors2) variable);
    }
    else if (BR.actionEnabled == variableId) {
      setActionEnabled((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColors(@Nullable app.theme.ThemeColors2 colors) {
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public void setActionEnabled(@Nullable java.lang.Boolean actionEnabled) {
    this.mActionEnabled = actionEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.actionEnabled);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after only setActionEnabled the bits are 0x2, and 0x2 & 0x5 is 0, so the toolbar is
    // left as is. After setColors they are 0x1, which passes the mask, and the brand colour is
    // applied if colors is not null.
    app.theme.ThemeColors2 colors = this.mColors;
    // Without colors the toolbar keeps the color of the layout.
    if ((dirtyFlags & 0x5L) != 0 && colors != null) {
      this.toolbar.setBackgroundColor(colors.getBrand());
    }
  }
}
