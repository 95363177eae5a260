/*
 * Declares the views and the two bindable variables of the row_box_filter layout: a title, then
 * min and max inputs, each with a label and a currency symbol. The setters are left to a concrete
 * subclass, and the getters read the protected fields those setters write. Callers obtain an
 * instance through the static inflate or bind methods, which pass the layout id to the data
 * binding library. A subclass constructor then fills the final view fields once.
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
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;

/**
 * Row of a number range filter: its title and the from and to inputs with their labels and currency symbols.
 */
public abstract class BoxFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView fromDateTextView;

  @NonNull
  public final EditText searchBoxMin;

  @NonNull
  public final TextView minCurrencySymbol;

  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final TextView toDateTextView;

  @NonNull
  public final EditText searchBoxMax;

  @NonNull
  public final TextView maxCurrencySymbol;

  /**
   * Null until setBoxFilter runs; getBoxFilter returns whatever was last stored, including null.
   */
  @Bindable
  protected BoxFilter mBoxFilter;

  /**
   * Theme colours for the row, also null until set and returned as is by getThemeColors.
   */
  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * Stores the eight views the subclass has already looked up, so each public field refers to the
   * matching view in the inflated row.
   */
  protected BoxFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView fromDateTextView,
      EditText searchBoxMin,
      TextView minCurrencySymbol,
      View horizontalSeparator,
      TextView toDateTextView,
      EditText searchBoxMax,
      TextView maxCurrencySymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.fromDateTextView = fromDateTextView;
    this.searchBoxMin = searchBoxMin;
    this.minCurrencySymbol = minCurrencySymbol;
    this.horizontalSeparator = horizontalSeparator;
    this.toDateTextView = toDateTextView;
    this.searchBoxMax = searchBoxMax;
    this.maxCurrencySymbol = maxCurrencySymbol;
  }

  /**
   * Abstract so the subclass can record the change and schedule a rebind after storing the value.
   */
  public abstract void setBoxFilter(@Nullable BoxFilter boxFilter);

  @Nullable
  public BoxFilter getBoxFilter() {
    return mBoxFilter;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static BoxFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component, so only callers that need a custom component use the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoxFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates row_box_filter and returns its binding. The row is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<BoxFilterBinding>inflateInternal(inflater, R.layout.row_box_filter, root, attachToRoot, component);
  }

  @NonNull
  public static BoxFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the row is not attached anywhere, and no parent
    // supplies its layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BoxFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoxFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from row_box_filter. The cast relies on the view coming from
    // that layout, since bind is given its id.
    return (BoxFilterBinding) bind(component, view, R.layout.row_box_filter);
  }
}
