/*
 * Exposes the rating cell's title and its row of icons as fields, each found by id once when the
 * binding is built. The icon row is a plain LinearLayout, and the binding adds nothing to it. The
 * binding binds no values, and its rebind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Rating cell: title and a row of rating icons.
 */
public class CellRatingBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These are slot numbers for mapBindings. The constructor reads ratingTitleTv from slot 1 and
    // iconHolder from slot 2, and the root stays fixed at slot 0.
    sViewsWithIds.put(R.id.ratingTitleTv, 1);
    sViewsWithIds.put(R.id.iconHolder, 2);
  }

  @NonNull
  public final TextView ratingTitleTv;

  @NonNull
  public final LinearLayout iconHolder;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 sets all bits, so the binding reports pending work even before invalidateAll replaces the
   * value with 1.
   */
  private long mDirtyFlags = -1L;

  public CellRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CellRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ratingTitleTv = (TextView) bindings[1];
    this.iconHolder = (LinearLayout) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so ViewDataBinding can look it up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Schedules the rebind pass instead of running it now, so several invalidations before the
    // next frame collapse into one executeBindings call.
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
  public static CellRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellRatingBinding>inflateInternal(inflater, R.layout.cell_rating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellRatingBinding bind(@NonNull View view) {
    return (CellRatingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_rating);
  }
}
