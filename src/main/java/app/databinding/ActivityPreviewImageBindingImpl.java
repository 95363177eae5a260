/*
 * Binds the media preview screen: the media type decides whether the image view or the video view
 * is visible, and the ThemeColors2 variable sets the toolbar's brand color. Both setters store the
 * value, set a dirty bit, notify property listeners and request a rebind. executeBindings reads
 * and clears the bits and updates only the affected views, then runs the toolbar binding;
 * invalidation and the lifecycle owner are forwarded to that binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of activity_preview_image by id; the included toolbar_layout is bound by
 * ToolbarLayoutBindingImpl. The media type shows the image or the video view, the viewModel colors
 * the toolbar.
 */
public class ActivityPreviewImageBindingImpl extends ActivityPreviewImageBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarLayout, 1);
    // The root takes index 0 and these ids take 1 to 3, hence the 4 slots passed to mapBindings.
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.videoView, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bits: 0x1 mediaType, 0x2 viewModel, 0x4 full invalidation; the constructor's invalidateAll
   * replaces the -1 start with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityPreviewImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityPreviewImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The toolbar binding is created over bindings[1], the view with id toolbarLayout; the two
    // media views are cast directly.
    super(bindingComponent, root, 0
        , new ToolbarLayoutBindingImpl(bindingComponent, (View) bindings[1])
        , (com.zennetec.sdk.ui.views.ZoomableNowImageView) bindings[2]
        , (android.widget.VideoView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // A value of the wrong type for either id throws ClassCastException; unknown ids return false
    // without storing anything.
    if (BR.mediaType == variableId) {
      setMediaType((com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((app.theme.ThemeColors2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMediaType(@Nullable com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType mediaType) {
    this.mediaType = mediaType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners registered on this binding that mediaType changed, before the
    // rebind is scheduled.
    notifyPropertyChanged(BR.mediaType);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable app.theme.ThemeColors2 viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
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
    com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType mediaTypeValue = mediaType;
    // 0x5 is media type or full invalidation. Example: VIDEO shows the video view and sets the
    // image view to GONE; null, or any value other than IMAGE and VIDEO, hides both.
    if ((dirtyFlags & 0x5L) != 0) {
      this.imageView.setVisibility(mediaTypeValue == com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType.IMAGE ? View.VISIBLE : View.GONE);
      this.videoView.setVisibility(mediaTypeValue == com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity.MediaType.VIDEO ? View.VISIBLE : View.GONE);
    }
    // 0x6 is viewModel or full invalidation; a null value keeps the toolbar's current background.
    app.theme.ThemeColors2 viewModelValue = viewModel;
    // Without colors the toolbar keeps the color of the layout.
    if ((dirtyFlags & 0x6L) != 0 && viewModelValue != null) {
      this.toolbarLayout.toolbar.setBackgroundColor(viewModelValue.getBrand());
    }
    // Runs the included toolbar's pending bindings in the same pass.
    executeBindingsOn(toolbarLayout);
  }
}
