/*
 * Holds the title and value text views of a server-defined filter row, along with three bindable
 * variables: the filter model, a none label string and the theme colors. The setters are abstract,
 * so a concrete subclass decides how each variable reaches the views; the getters here return the
 * stored fields, which are null until set. Every static inflate and bind method resolves to
 * row_server_filter, passing through the four-argument inflate or the two-argument bind with the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;

/**
 * Row of a filter the server defines: its title and its selected values.
 */
public abstract class ServerFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected FiltersModel mFiltersModel;

  @Bindable
  protected String mNoneLabel;

  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * to ViewDataBinding.
   */
  protected ServerFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.valueText = valueText;
  }

  public abstract void setFiltersModel(@Nullable FiltersModel filtersModel);

  @Nullable
  public FiltersModel getFiltersModel() {
    return mFiltersModel;
  }

  public abstract void setNoneLabel(@Nullable String noneLabel);

  @Nullable
  public String getNoneLabel() {
    return mNoneLabel;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static ServerFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServerFilterRowBinding>inflateInternal(inflater, R.layout.row_server_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ServerFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and attachToRoot false, the row is inflated without parent layout params,
    // and the caller must add it to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServerFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for row_server_filter on the given view and narrows it to this type.
    return (ServerFilterRowBinding) bind(component, view, R.layout.row_server_filter);
  }
}
