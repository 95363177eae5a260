/*
 * Binds the upload manager dialog: five views found by id are exposed as public fields, and three
 * nullable colour variables style the header and the upload button. Each colour setter stores its
 * value and sets the same dirty bit 0x1, so one setter call reapplies all three colours on the
 * next executeBindings. The static inflate and bind methods create the binding from the layout
 * with the default component.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The upload queue: header, the files with their progress, the upload button and the overlay shown while files are processed.
 */
public class DialogUploadManagerBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow this order and must match the casts in the private constructor; slot 0
    // is the root.
    sViewsWithIds.put(R.id.headerText, 1);
    sViewsWithIds.put(R.id.settingsMenu, 2);
    sViewsWithIds.put(R.id.rvFiles, 3);
    sViewsWithIds.put(R.id.uploadButton, 4);
    sViewsWithIds.put(R.id.processingOverlay, 5);
  }

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView settingsMenu;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final FrameLayout processingOverlay;

  /**
   * Becomes the header's background colour; null leaves that background unchanged.
   */
  @Bindable
  protected Integer mPrimaryColor;

  /**
   * Background colour of the upload button; null leaves it unchanged.
   */
  @Bindable
  protected Integer mSecondaryColor;

  /**
   * Text colour shared by the header and the upload button; null leaves both unchanged.
   */
  @Bindable
  protected Integer mContentColor;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogUploadManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogUploadManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.headerText = (TextView) bindings[1];
    this.settingsMenu = (ImageView) bindings[2];
    this.rvFiles = (RecyclerView) bindings[3];
    this.uploadButton = (Button) bindings[4];
    this.processingOverlay = (FrameLayout) bindings[5];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setPrimaryColor(@Nullable Integer primaryColor) {
    this.mPrimaryColor = primaryColor;
    synchronized(this) {
      // Shares bit 0x1 with the other two setters, because executeBindings applies every colour in
      // one pass whichever one changed.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Integer getPrimaryColor() {
    return mPrimaryColor;
  }

  public void setSecondaryColor(@Nullable Integer secondaryColor) {
    this.mSecondaryColor = secondaryColor;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Integer getSecondaryColor() {
    return mSecondaryColor;
  }

  public void setContentColor(@Nullable Integer contentColor) {
    this.mContentColor = contentColor;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Integer getContentColor() {
    return mContentColor;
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
    // The colours reach the views only through their typed setters; this generic path accepts no
    // id.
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
    // Each colour is checked separately. With only mContentColor set, for example, both views
    // change text colour while their backgrounds stay as the layout drew them; the Integer is
    // unboxed to an int colour for these calls.
    if (mPrimaryColor != null) {
      headerText.setBackgroundColor(mPrimaryColor);
    }
    if (mSecondaryColor != null) {
      uploadButton.setBackgroundColor(mSecondaryColor);
    }
    if (mContentColor != null) {
      headerText.setTextColor(mContentColor);
      uploadButton.setTextColor(mContentColor);
    }
  }

  @NonNull
  public static DialogUploadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUploadManagerBinding>inflateInternal(inflater, R.layout.dialog_upload_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUploadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  public static DialogUploadManagerBinding bind(@NonNull View view) {
    // Expects the root of an inflated dialog_upload_manager layout; the library looks up the
    // binding class by that layout id.
    return (DialogUploadManagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_upload_manager);
  }
}
