/*
 * Drives the PDF cell's state from five bindable values: loading, error, content visible, share
 * visible and the page label. Each setter stores its value, sets dirty bit 1 and schedules a
 * rebind. The later executeBindings pass clears the flag and then pushes all five values to their
 * views at once, whichever setter fired. The preview frame, thumbnail and action view are exposed
 * to the caller but never touched by the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * PDF media cell: the preview of its first page with its page label, and the share action when the file cannot be shown.
 */
public class CellMediaPdfBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previewFrame, 1);
    sViewsWithIds.put(R.id.thumbnail, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.pageLabelView, 4);
    sViewsWithIds.put(R.id.actionView, 5);
    sViewsWithIds.put(R.id.shareView, 6);
    // Slots 7 and 8 hold the loading spinner and the error text. Together with container,
    // pageLabelView and shareView, these are the views that executeBindings updates.
    sViewsWithIds.put(R.id.loadingView, 7);
    sViewsWithIds.put(R.id.errorView, 8);
  }

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView pageLabelView;

  @NonNull
  public final View actionView;

  @NonNull
  public final View shareView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView errorView;

  /**
   * All five Boolean and String fields start null. executeBindings treats a null Boolean as false,
   * so an unset flag hides its view.
   */
  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mError;

  @Bindable
  protected Boolean mContentVisible;

  @Bindable
  protected Boolean mShareVisible;

  @Bindable
  protected String mPageLabel;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CellMediaPdfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root goes in slot 0 and the eight ids above in slots 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CellMediaPdfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.previewFrame = (FrameLayout) bindings[1];
    this.thumbnail = (ImageView) bindings[2];
    this.container = (FrameLayout) bindings[3];
    this.pageLabelView = (TextView) bindings[4];
    this.actionView = (View) bindings[5];
    this.shareView = (View) bindings[6];
    this.loadingView = (ProgressBar) bindings[7];
    this.errorView = (TextView) bindings[8];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setLoading(@Nullable Boolean loading) {
    this.mLoading = loading;
    synchronized(this) {
      // Every setter shares bit 1, so one rebind pass serves any number of setter calls made
      // before it runs. For example, calling setLoading and then setError yields a single pass
      // that applies both.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public void setError(@Nullable Boolean error) {
    this.mError = error;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getError() {
    return mError;
  }

  public void setContentVisible(@Nullable Boolean contentVisible) {
    this.mContentVisible = contentVisible;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getContentVisible() {
    return mContentVisible;
  }

  public void setShareVisible(@Nullable Boolean shareVisible) {
    this.mShareVisible = shareVisible;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getShareVisible() {
    return mShareVisible;
  }

  /**
   * A null label is stored as is and handed to pageLabelView.setText on the next pass.
   */
  public void setPageLabel(@Nullable String pageLabel) {
    this.mPageLabel = pageLabel;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Nullable
  public String getPageLabel() {
    return mPageLabel;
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
    // The flag is cleared under the lock before the views are written. A setter that runs during
    // the writes therefore sets bit 1 again and schedules another pass instead of being lost.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Boolean.TRUE.equals maps null and false alike to GONE; only an explicit true makes the view
    // VISIBLE. For example, setLoading(null) hides the spinner just as setLoading(false) does.
    loadingView.setVisibility(Boolean.TRUE.equals(mLoading) ? View.VISIBLE : View.GONE);
    errorView.setVisibility(Boolean.TRUE.equals(mError) ? View.VISIBLE : View.GONE);
    // GONE rather than INVISIBLE, so a hidden container takes no space in the row's layout.
    container.setVisibility(Boolean.TRUE.equals(mContentVisible) ? View.VISIBLE : View.GONE);
    shareView.setVisibility(Boolean.TRUE.equals(mShareVisible) ? View.VISIBLE : View.GONE);
    // Written on every pass, even when only a visibility flag changed, because the single dirty
    // bit cannot tell which value moved.
    pageLabelView.setText(mPageLabel);
  }

  @NonNull
  public static CellMediaPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellMediaPdfBinding>inflateInternal(inflater, R.layout.cell_media_pdf, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellMediaPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellMediaPdfBinding bind(@NonNull View view) {
    return (CellMediaPdfBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_media_pdf);
  }
}
