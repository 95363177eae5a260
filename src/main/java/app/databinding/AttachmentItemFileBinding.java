/*
 * Binds the attachment_item_file layout: a LinearLayout root holding a DownloadFileView and an
 * included actions layout wrapped in its own AttachmentItemActionsBinding. The constructor pulls
 * views out of the array that mapBindings fills, tags the root and marks the binding dirty.
 * setAttachment and setCell store their value, set dirty bit 1 and request a rebind.
 * executeBindings only clears the flags, so this class writes neither value to any view; other
 * code reads them back through the getters and works on the public view fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

/**
 * A file attachment: the download row and its actions.
 */
public class AttachmentItemFileBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the array mapBindings returns: slot 0 is the root, 2 the file view
    // and 3 the actions layout; slot 1 is not read here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fileView, 2);
    sViewsWithIds.put(R.id.actions, 3);
  }

  @NonNull
  public final LinearLayout offlineOutlineContainer;

  @NonNull
  public final DownloadFileView fileView;

  @NonNull
  public final AttachmentItemActionsBinding actions;

  @Bindable
  protected Attachment mAttachment;

  @Bindable
  protected AttachmentCell mCell;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending from the moment the field is
   * initialised; the constructor's invalidateAll then narrows it to bit 1.
   */
  private long mDirtyFlags = -1L;

  public AttachmentItemFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for four slots, one more than the highest index (3) in sViewsWithIds, so every mapped
    // view has a place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AttachmentItemFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.offlineOutlineContainer = (LinearLayout) bindings[0];
    this.fileView = (DownloadFileView) bindings[2];
    // The actions layout gets its own view binding; if slot 3 is empty, actions is left null.
    this.actions = bindings[3] != null ? AttachmentItemActionsBinding.bind((View) bindings[3]) : null;
    // Slot 0 is kept as both offlineOutlineContainer and mboundView0. Its tag is cleared before
    // setRootTag stores this binding on the root, which lets the data binding library find the
    // binding from the view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setAttachment(@Nullable Attachment attachment) {
    this.mAttachment = attachment;
    // Both setters share dirty bit 1, so setting either value schedules the same rebind, and
    // setting both before it runs still gives one pass.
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
  public static AttachmentItemFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the data binding library inflate attachment_item_file with the default component and
    // build this binding for it.
    return ViewDataBinding.<AttachmentItemFileBinding>inflateInternal(inflater, R.layout.attachment_item_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AttachmentItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static AttachmentItemFileBinding bind(@NonNull View view) {
    // Goes through the library's bind so an already-bound view is looked up rather than mapped
    // again.
    return (AttachmentItemFileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attachment_item_file);
  }
}
