/*
 * Declares the six views of row_date_filter and five bindable values: the filter, two Boolean
 * switches, the empty-state label and theme colours. A subclass stores and binds these through the
 * abstract setters, and the getters return them, null until set. Every inflate overload ends in
 * inflateInternal with row_date_filter, and every bind overload ends in ViewDataBinding.bind with
 * that layout. Both fall back to DataBindingUtil's default component where none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;

/**
 * Row of a date filter: its title, the selected date or range, and the start and end times.
 */
public abstract class DateFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout dateRow;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endTime;

  @Bindable
  protected DateFilter mDateFilter;

  /**
   * Boxed, so it can be null until set; callers unboxing getHasSelection must allow for that.
   */
  @Bindable
  protected Boolean mHasSelection;

  @Bindable
  protected Boolean mIsRange;

  @Bindable
  protected String mNoneLabel;

  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * Keeps the views in parameter order, so the subclass must pass them in this order.
   */
  protected DateFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      LinearLayout dateRow,
      TextView selectedDate,
      LinearLayout timeLayout,
      TextView startTime,
      TextView endTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.dateRow = dateRow;
    this.selectedDate = selectedDate;
    this.timeLayout = timeLayout;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public abstract void setDateFilter(@Nullable DateFilter dateFilter);

  @Nullable
  public DateFilter getDateFilter() {
    return mDateFilter;
  }

  public abstract void setHasSelection(@Nullable Boolean hasSelection);

  @Nullable
  public Boolean getHasSelection() {
    return mHasSelection;
  }

  public abstract void setIsRange(@Nullable Boolean isRange);

  @Nullable
  public Boolean getIsRange() {
    return mIsRange;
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
  public static DateFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateFilterRowBinding>inflateInternal(inflater, R.layout.row_date_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DateFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller adds the row's root itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DateFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from row_date_filter, the layout id passed
    // here.
    return (DateFilterRowBinding) bind(component, view, R.layout.row_date_filter);
  }
}
