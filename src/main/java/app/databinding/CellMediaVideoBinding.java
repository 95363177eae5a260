/*
 * Wraps the cell_media_video layout: a description frame, a PlayVideoView, an offline message, and
 * an included error-state layout that gets its own nested binding. The binding holds no variables
 * and its rebind pass only clears the dirty flag, so callers switch between the video, offline and
 * error views through these fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.core.views.PlayVideoView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Video media cell: the video with its play button, or the offline or error message.
 */
public class CellMediaVideoBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.descriptionView, 1);
    sViewsWithIds.put(R.id.videoView, 2);
    sViewsWithIds.put(R.id.offlineView, 3);
    // Slot 4 is the root view of the included error-state layout, not a leaf view, so the
    // constructor wraps it in a binding instead of casting it.
    sViewsWithIds.put(R.id.errorState, 4);
  }

  @NonNull
  public final FrameLayout descriptionView;

  @NonNull
  public final PlayVideoView videoView;

  @NonNull
  public final TextView offlineView;

  @NonNull
  public final IncludeErrorStateBinding errorState;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CellMediaVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root goes in slot 0, then descriptionView, videoView, offlineView and the
    // include's root in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CellMediaVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.descriptionView = (FrameLayout) bindings[1];
    this.videoView = (PlayVideoView) bindings[2];
    this.offlineView = (TextView) bindings[3];
    // Built over the included view with the same DataBindingComponent as this binding.
    this.errorState = new IncludeErrorStateBinding(bindingComponent, (View) bindings[4]);
    // Registers errorState as a binding contained in this one, which ties the two together inside
    // ViewDataBinding.
    setContainedBinding(this.errorState);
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
      // Stays true from construction until the first executeBindings run, since the constructor
      // ends with invalidateAll; only this binding's own flag is checked.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false reports that no variable id matches, because the layout declares none.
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
  public static CellMediaVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellMediaVideoBinding>inflateInternal(inflater, R.layout.cell_media_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellMediaVideoBinding bind(@NonNull View view) {
    return (CellMediaVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_media_video);
  }
}
