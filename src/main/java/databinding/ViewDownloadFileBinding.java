/*
 * Abstract binding for R.layout.view_download_file that exposes the file icon and keeps a
 * DownloadFileView.DownloadFileState as its bindable state. setState is left to the subclass, and
 * getState returns the stored state. The static inflate and bind helpers build the concrete
 * binding from the layout id through ViewDataBinding, using DataBindingUtil's default component
 * when none is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binding of an attached file row: its icon, with the name, status and progress bound to the state.
 */
public abstract class ViewDownloadFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileIcon;

  @Bindable
  protected DownloadFileView.DownloadFileState mState;

  protected ViewDownloadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileIcon = fileIcon;
  }

  public abstract void setState(@Nullable DownloadFileView.DownloadFileState state);

  @Nullable
  public DownloadFileView.DownloadFileState getState() {
    return mState;
  }

  @NonNull
  public static ViewDownloadFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // In this three-argument form, the parent supplies layout params, and the root is added to it
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDownloadFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDownloadFileBinding>inflateInternal(inflater, R.layout.view_download_file, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params until the caller adds it somewhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewDownloadFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDownloadFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDownloadFileBinding) bind(component, view, R.layout.view_download_file);
  }
}
