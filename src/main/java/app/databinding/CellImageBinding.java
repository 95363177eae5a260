/*
 * Holds direct references to the title text view and the image view of the cell_image layout,
 * found once when the binding is built, so callers can fill them without searching the view tree.
 * The layout binds no data: the binding has no variables, and a rebind pass only clears the dirty
 * flag. Both inflate and bind end in the public constructor, which maps the views by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Image cell: title and image.
 */
public class CellImageBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot index in the array that mapBindings returns. The private constructor
    // casts slot 1 to TextView and slot 2 to NowImageView, so the numbers here and the casts there
    // must match.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.image, 2);
  }

  @NonNull
  public final TextView title;

  @NonNull
  public final NowImageView image;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so the binding counts as pending from the moment it exists.
   */
  private long mDirtyFlags = -1L;

  public CellImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 sizes the slot array: slot 0 holds the root, and slots 1 and 2 hold the two
    // views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CellImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.title = (TextView) bindings[1];
    this.image = (NowImageView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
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
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CellImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellImageBinding>inflateInternal(inflater, R.layout.cell_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellImageBinding bind(@NonNull View view) {
    return (CellImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_image);
  }
}
