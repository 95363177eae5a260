/*
 * Base binding for a URL-template screen with no id-mapped views: only the view model is exposed.
 * Subclasses write mViewModel through setViewModel, and getViewModel reads it back. The static
 * inflate and bind methods resolve R.layout.fragment_url_template, using the default binding
 * component unless one is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import urltemplate.UrlTemplateViewModel;

/**
 * Screen of a URL template: the web content of the view model.
 */
public abstract class FragmentUrlTemplateBinding extends ViewDataBinding {
  @Bindable
  protected UrlTemplateViewModel mViewModel;

  /**
   * There are no view fields to pass, so only the component, root and local field count reach
   * ViewDataBinding.
   */
  protected FragmentUrlTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable UrlTemplateViewModel viewModel);

  @Nullable
  public UrlTemplateViewModel getViewModel() {
    // Returns null until setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static FragmentUrlTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Both short overloads supply the default component and leave inflation to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUrlTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout; with attachToRoot true the new view is added to root as well.
    return ViewDataBinding.<FragmentUrlTemplateBinding>inflateInternal(inflater, R.layout.fragment_url_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUrlTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUrlTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUrlTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from this layout.
    return (FragmentUrlTemplateBinding) bind(component, view, R.layout.fragment_url_template);
  }
}
