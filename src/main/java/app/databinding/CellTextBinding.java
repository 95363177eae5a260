/*
 * Captures the text cell's container, title, value and action icon from the cell_text layout, so
 * the caller can fill and show them directly. The root is a FrameLayout wrapped around the
 * cellContainer LinearLayout. The layout has no variables, so setVariable always reports false and
 * executeBindings does nothing beyond clearing the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Text cell: title, value and the icon of its action.
 */
public class CellTextBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cellContainer, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.value, 3);
    // actionIcon takes slot 4, the last one. The total of five passed to mapBindings counts these
    // four views plus the root in slot 0.
    sViewsWithIds.put(R.id.actionIcon, 4);
  }

  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CellTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CellTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cellContainer = (LinearLayout) bindings[1];
    this.title = (TextView) bindings[2];
    this.value = (TextView) bindings[3];
    this.actionIcon = (ImageView) bindings[4];
    // Slot 0 is always the layout's root, here a FrameLayout. It is kept in a private field that
    // is used only to clear its tag.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is this binding's only dirty flag, so setting it marks everything as needing a
      // rebind.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are tracked, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates cell_text under root, attaching it only when attachToRoot is true,
    // and returns this binding over the new tree.
    return ViewDataBinding.<CellTextBinding>inflateInternal(inflater, R.layout.cell_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellTextBinding bind(@NonNull View view) {
    return (CellTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_text);
  }
}
