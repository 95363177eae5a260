/*
 * Binds the media section row. mapBindings looks up eight views by id, the constructor hands them
 * to CarouselMediaSectionBinding, and only the root stays in this class. Two variables, the media
 * model and the selected flag, can be set through their setters or through setVariable by BR id.
 * Each store raises its own dirty bit and requests a rebind. executeBindings writes nothing to the
 * views, so a pass just empties the mask.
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
 * Maps the views of row_alp_list_media_section by id. The view holder sets the texts and the
 * media itself; the variables only mark the binding dirty.
 */
public class AlpListMediaSectionRowBinding extends CarouselMediaSectionBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentImage, 1);
    sViewsWithIds.put(R.id.superVideoView, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.titleLL, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.description, 6);
    sViewsWithIds.put(R.id.mediaButtonLayout, 7);
    sViewsWithIds.put(R.id.mediaButton, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public AlpListMediaSectionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at index 0 and the eight id-mapped views at 1 to 8, in the order the
    // superclass constructor takes them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AlpListMediaSectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields: neither variable is watched for changes.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.ui.views.NowImageView) bindings[1]
        , (com.zennetec.sdk.ui.videoplayer.SuperVideoView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the model, 0x2 the selected flag and 0x4 a full refresh.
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
    if (BR.model == variableId) {
      // A value that is not an AlpMediaSectionModel makes this cast throw ClassCastException.
      setModel((com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel) variable);
    } else if (BR.isSelected == variableId) {
      // This cast unboxes a Boolean, so a null value throws NullPointerException and a value of
      // any other type throws ClassCastException.
      setIsSelected((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setIsSelected(boolean isSelected) {
    this.mIsSelected = isSelected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Neither stored variable is read, so the pass ends once the mask is zero.
      mDirtyFlags = 0;
    }
  }
}
