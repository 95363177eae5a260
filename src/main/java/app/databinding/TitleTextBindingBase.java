package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The view and variable of item_more_actions, bound by TitleTextBinding: one more-actions row, a
 * text tinted with the theme colour.
 */
public abstract class TitleTextBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /** The same text view, under the name the more-actions adapter uses. */
  @NonNull
  public final TextView textView;

  @Bindable
  @Nullable
  protected ThemeColors2 viewModel;

  protected TitleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.textView = titleView;
  }

  public abstract void setViewModel(@Nullable ThemeColors2 viewModel);

  /** The theme colours; the app's only ThemeColors implementation is a ThemeColors2. */
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    setViewModel((ThemeColors2) themeColors);
  }

  @NonNull
  public static TitleTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TitleTextBinding(DataBindingUtil.getDefaultComponent(), root);
  }
}
