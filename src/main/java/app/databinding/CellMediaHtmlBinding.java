/*
 * Exposes the container, title and VideoEnabledWebView of the cell_media_html layout as fields
 * captured once when the binding is built; the root is a FrameLayout. The layout binds no data, so
 * callers load the web content and set the title directly, and executeBindings only marks the
 * binding clean.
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
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;

/**
 * HTML media cell: title and the web view showing the content.
 */
public class CellMediaHtmlBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.title, 2);
    // These numbers are slot indexes, not view ids. The constructor reads container from slot 1,
    // title from slot 2 and webView from slot 3, and the root always occupies slot 0.
    sViewsWithIds.put(R.id.webView, 3);
  }

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoEnabledWebView webView;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CellMediaHtmlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Private, so the slot array always comes from mapBindings in the public constructor, sized and
   * numbered as in sViewsWithIds.
   */
  private CellMediaHtmlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[1];
    this.title = (TextView) bindings[2];
    this.webView = (VideoEnabledWebView) bindings[3];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
      // Returns true until executeBindings runs, including right after construction, because the
      // constructor ends with invalidateAll.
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
  public static CellMediaHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates cell_media_html and binds it in one step, using the app-wide default
    // DataBindingComponent.
    return ViewDataBinding.<CellMediaHtmlBinding>inflateInternal(inflater, R.layout.cell_media_html, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellMediaHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellMediaHtmlBinding bind(@NonNull View view) {
    return (CellMediaHtmlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_media_html);
  }
}
