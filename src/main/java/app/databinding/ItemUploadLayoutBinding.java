/*
 * Declares the seven views of item_upload_layout, one bindable UploadFile item, and static inflate
 * and bind factories. The views are handed in already located. setItem is abstract, so a subclass
 * stores mItem and schedules the rebind, while getItem only reads the field. All three inflate
 * overloads end in inflateInternal and both bind overloads end in ViewDataBinding.bind, each with
 * the layout item_upload_layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UploadFile;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * One file of the upload queue: its thumbnail, size, type, status, progress and the business rule messages.
 */
public abstract class ItemUploadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NowImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RecyclerView: no adapter or layout manager is set in this class, so whoever uses the binding
   * must supply them.
   */
  @NonNull
  public final RecyclerView upBusinessErrors;

  @NonNull
  public final ProgressBar statusProgressBar;

  /**
   * Protected so the subclass's setItem can assign it. It stays null until that setter runs.
   */
  @Bindable
  protected UploadFile mItem;

  /**
   * The views must be passed in this exact order. Several neighbouring parameters share a type
   * (three TextViews, two ProgressBars), so a swap would still compile.
   */
  protected ItemUploadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NowImageView image,
      TextView title,
      TextView subTitle,
      TextView statusText,
      ProgressBar progressBar,
      RecyclerView upBusinessErrors,
      ProgressBar statusProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.subTitle = subTitle;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.upBusinessErrors = upBusinessErrors;
    this.statusProgressBar = statusProgressBar;
  }

  public abstract void setItem(@Nullable UploadFile item);

  @Nullable
  public UploadFile getItem() {
    return mItem;
  }

  @NonNull
  public static ItemUploadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUploadLayoutBinding>inflateInternal(inflater, R.layout.item_upload_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUploadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this type, so the view must have been inflated from
    // item_upload_layout.
    return (ItemUploadLayoutBinding) bind(component, view, R.layout.item_upload_layout);
  }
}
