/*
 * Holds the title and the filter input of a text filter row and three bindable variables: the
 * TextFilter model, the theme colors and a placeholder string. The setters are abstract for a
 * subclass, and the getters return what was stored, or null before any set. All inflate overloads
 * pass through the four-argument form to inflateInternal with row_text_filter, and bind looks up
 * the binding on an existing view.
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
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter;

/**
 * Row of a text filter: its title and the text input.
 */
public abstract class TextFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final EditText filterInput;

  @Bindable
  protected TextFilter mTextFilter;

  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * Held apart from mTextFilter; each variable has its own abstract setter and may be null on its
   * own.
   */
  @Bindable
  protected String mPlaceholder;

  /**
   * Only the two views are passed in; the three variables start null and are filled by the
   * setters.
   */
  protected TextFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      EditText filterInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.filterInput = filterInput;
  }

  public abstract void setTextFilter(@Nullable TextFilter textFilter);

  @Nullable
  public TextFilter getTextFilter() {
    return mTextFilter;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  @NonNull
  public static TextFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextFilterRowBinding>inflateInternal(inflater, R.layout.row_text_filter, root, attachToRoot, component);
  }

  @NonNull
  public static TextFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and a false attach mean the returned row has no parent and no parent layout
    // params.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TextFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for row_text_filter on view to this class.
    return (TextFilterRowBinding) bind(component, view, R.layout.row_text_filter);
  }
}
