/*
 * Binding for cell_boolean, which extends ViewDataBinding directly and exposes a title, a value
 * text and an icon found by id. It declares no variables: setVariable returns false for every id,
 * and executeBindings only clears the dirty flag. The caller therefore sets the text and the icon
 * on the views itself. Static inflate and bind methods produce instances with the default binding
 * component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Yes/no cell: title, value and its icon.
 */
public class CellBooleanBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 3; slot 0 is the LinearLayout root.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.value, 2);
    sViewsWithIds.put(R.id.icon, 3);
  }

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView icon;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, then becomes 1 in the constructor. It is cleared to 0 only by executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CellBooleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root, title, value and icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CellBooleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.title = (TextView) bindings[1];
    this.value = (TextView) bindings[2];
    this.icon = (ImageView) bindings[3];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding against the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first pass, after which hasPendingBindings returns false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings clears the flag.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is known, so every call returns false and nothing is stored.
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

  @NonNull
  public static CellBooleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates cell_boolean and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<CellBooleanBinding>inflateInternal(inflater, R.layout.cell_boolean, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached; with a null parent, no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  public static CellBooleanBinding bind(@NonNull View view) {
    // Valid only for a view inflated from cell_boolean, given the cast and the layout id passed.
    return (CellBooleanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_boolean);
  }
}
