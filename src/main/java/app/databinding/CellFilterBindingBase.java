/*
 * Declares the views of a filter row (a container with a background view, an icon, a title and a
 * subtitle) and three bindable variables: the theme colours, the filter and a query string. The
 * setters are abstract, and the getters return the fields those setters write. The static inflate
 * and bind methods go through the data binding library with row_cell_filter and the default
 * component. They return this base type, so callers do not depend on the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

/**
 * Binding of a filter row (row_cell_filter): the filter title, and its selected values as the
 * subtitle, coloured by whether the filter is selected.
 */
public abstract class CellFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Theme colours; null until setViewModel runs, and returned as is by getViewModel.
   */
  @Bindable
  protected ThemeColors2 viewModel;

  @Bindable
  protected CellFilter filter;

  /**
   * Query text held for the subclass; null until setQuery runs.
   */
  @Bindable
  protected String query;

  /**
   * Stores the five views the subclass located, so each public field refers to the matching view
   * in the row.
   */
  protected CellFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View background, AppCompatImageView icon, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.background = background;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable ThemeColors2 viewModel);

  @Nullable
  public ThemeColors2 getViewModel() {
    return viewModel;
  }

  public abstract void setFilter(@Nullable CellFilter filter);

  @Nullable
  public CellFilter getFilter() {
    return filter;
  }

  public abstract void setQuery(@Nullable String query);

  @Nullable
  public String getQuery() {
    return query;
  }

  @NonNull
  public static CellFilterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates row_cell_filter, attaching it to root only when attachToRoot is true, and casts the
    // result to this base type.
    return ViewDataBinding.<CellFilterBindingBase>inflateInternal(inflater, R.layout.row_cell_filter, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CellFilterBindingBase bind(@NonNull View view) {
    // Valid only for a view inflated from row_cell_filter, since that layout id is passed to bind.
    return (CellFilterBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_cell_filter);
  }
}
