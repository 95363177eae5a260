/*
 * Base binding for the failed-upload header layout, exposing its headerHolder text view. Every
 * inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.item_header_failed_upload, with the default binding component unless one is passed.
 * Callers therefore get the concrete binding registered for that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Header above the files of the upload queue that failed or need review.
 */
public abstract class ItemHeaderFailedUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerHolder;

  protected ItemHeaderFailedUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerHolder = headerHolder;
  }

  @NonNull
  public static ItemHeaderFailedUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderFailedUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters, and the view is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemHeaderFailedUploadBinding>inflateInternal(inflater, R.layout.item_header_failed_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderFailedUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, so the caller must add the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHeaderFailedUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderFailedUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_header_failed_upload layout, and the result is cast to
    // this type.
    return (ItemHeaderFailedUploadBinding) bind(component, view, R.layout.item_header_failed_upload);
  }
}
