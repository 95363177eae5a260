/*
 * Binds the attachment_item_image layout: a FrameLayout root holding the image view, a progress
 * bar, an error text and an included actions layout wrapped in its own
 * AttachmentItemActionsBinding. The constructor pulls each view from the array mapBindings fills,
 * tags the root and marks the binding dirty. setAttachment and setCell store their value, set
 * dirty bit 1 and request a rebind. executeBindings only clears the flags, so showing the image,
 * the loader or the error state is left to code that drives these public view fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * An image attachment: the image, its loading and error states and its actions.
 */
public class AttachmentItemImageBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to array slots: 0 is the root, 2 the image view, 3 the progress bar, 4 the
    // error text and 5 the actions layout; slot 1 is not read.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageLoader, 2);
    sViewsWithIds.put(R.id.loadingView, 3);
    sViewsWithIds.put(R.id.errorView, 4);
    sViewsWithIds.put(R.id.actions, 5);
  }

  @NonNull
  public final FrameLayout offlineOutlineContainer;

  @NonNull
  public final NowImageView imageLoader;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final AttachmentItemActionsBinding actions;

  @Bindable
  protected Attachment mAttachment;

  @Bindable
  protected AttachmentCell mCell;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits set at first, so the binding reads as pending until executeBindings clears them; the
   * constructor narrows this to bit 1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public AttachmentItemImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, one past the highest index (5) in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AttachmentItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.offlineOutlineContainer = (FrameLayout) bindings[0];
    this.imageLoader = (NowImageView) bindings[2];
    this.loadingView = (ProgressBar) bindings[3];
    this.errorView = (TextView) bindings[4];
    // The included actions view is wrapped in its own binding; with slot 5 empty, actions stays
    // null.
    this.actions = bindings[5] != null ? AttachmentItemActionsBinding.bind((View) bindings[5]) : null;
    // Slot 0 serves as both offlineOutlineContainer and mboundView0; clearing its tag before
    // setRootTag keeps the root's binding tag the only one the library reads.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setAttachment(@Nullable Attachment attachment) {
    this.mAttachment = attachment;
    // Attachment and cell share bit 1, so either setter triggers the same single rebind pass.
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Attachment getAttachment() {
    return mAttachment;
  }

  public void setCell(@Nullable AttachmentCell cell) {
    this.mCell = cell;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public AttachmentCell getCell() {
    return mCell;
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
  public static AttachmentItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates attachment_item_image through the library with the default component, which creates
    // this binding for the layout.
    return ViewDataBinding.<AttachmentItemImageBinding>inflateInternal(inflater, R.layout.attachment_item_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AttachmentItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  public static AttachmentItemImageBinding bind(@NonNull View view) {
    // Lets the library return the binding already tagged on the view, or build one for
    // attachment_item_image.
    return (AttachmentItemImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attachment_item_image);
  }
}
