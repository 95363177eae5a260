/*
 * Binds the cell_media_image layout, in which the image shares a frame with a placeholder icon and
 * text. The binding carries a MediaCell that callers set through setCell. Setting the cell marks
 * the binding dirty and schedules a rebind, but executeBindings only clears the flag and touches
 * no view. Showing the image or the placeholder is therefore up to the caller, working through
 * these fields. setVariable recognises no id, so setCell is the only way to supply the cell.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Image media cell: the image, or a placeholder icon and text while it cannot be shown.
 */
public class CellMediaImageBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mediaView, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.placeholderIcon, 3);
    sViewsWithIds.put(R.id.placeholderText, 4);
  }

  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final NowImageView image;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderText;

  @Bindable
  protected MediaCell mCell;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CellMediaImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root LinearLayout goes in slot 0, then mediaView, image, placeholderIcon and
    // placeholderText in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CellMediaImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mediaView = (FrameLayout) bindings[1];
    this.image = (NowImageView) bindings[2];
    this.placeholderIcon = (ImageView) bindings[3];
    this.placeholderText = (TextView) bindings[4];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setCell(@Nullable MediaCell cell) {
    // A null cell is accepted and still marks the binding dirty. The OR keeps any bits already set
    // by invalidateAll or an earlier call.
    this.mCell = cell;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public MediaCell getCell() {
    return mCell;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR: bit 1 is the only flag this binding uses, so the
      // assignment resets any other bits, including the -1 set at construction.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts, so both the initial -1 and the bit set by setCell report
      // pending work.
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
  public static CellMediaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellMediaImageBinding>inflateInternal(inflater, R.layout.cell_media_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellMediaImageBinding bind(@NonNull View view) {
    return (CellMediaImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_media_image);
  }
}
