package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by ParamsReferenceListBinding.
 */
public abstract class ParamsBaseBinding extends ViewDataBinding {
  @NonNull
  public final FooterButtonParameterBinding itemsView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emptyView;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView filterView;

  @NonNull
  public final android.view.View gradient;

  @NonNull
  public final com.zennetec.mobilesky.ui.offline.BannerMessageView offlineIndicator;

  @NonNull
  public final com.zennetec.nowviews.ProgressView errorView;

  @NonNull
  public final ToolbarReferenceListBinding progressView;

  @NonNull
  public final android.view.View footerView;

  @NonNull
  public final com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout gradientView;

  @NonNull
  public final FooterButtonParameterBinding separatorView;

  @NonNull
  public final SelectedReferenceItemBinding toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectedReferenceItem;

  @NonNull
  public final android.view.View separator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout footer;

  @NonNull
  public final android.widget.LinearLayout selectedItem;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView view4;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 mItems;

  @Bindable
  @Nullable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mParameter;

  @Bindable
  @Nullable
  protected java.lang.Boolean mSearchEnabled;

  @Bindable
  @Nullable
  protected java.lang.Boolean mReadOnly;

  @Bindable
  @Nullable
  protected java.lang.Boolean mSelectable;

  @Bindable
  @Nullable
  protected java.lang.Integer mMaxSelection;

  @Bindable
  @Nullable
  protected java.lang.Boolean mFilterEnabled;

  @Bindable
  @Nullable
  protected java.lang.Boolean mMultiSelect;

  @Bindable
  @Nullable
  protected java.lang.Boolean mVisible;

  @Bindable
  @Nullable
  protected java.lang.Boolean mRequired;

  protected ParamsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FooterButtonParameterBinding itemsView, androidx.recyclerview.widget.RecyclerView emptyView, android.view.View divider, com.zennetec.sdk.mam.ui.views.TextView filterView, android.view.View gradient, com.zennetec.mobilesky.ui.offline.BannerMessageView offlineIndicator, com.zennetec.nowviews.ProgressView errorView, ToolbarReferenceListBinding progressView, android.view.View footerView, com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView, androidx.constraintlayout.widget.ConstraintLayout gradientView, FooterButtonParameterBinding separatorView, SelectedReferenceItemBinding toolbar, androidx.recyclerview.widget.RecyclerView selectedReferenceItem, android.view.View separator, androidx.constraintlayout.widget.ConstraintLayout footer, android.widget.LinearLayout selectedItem, com.zennetec.sdk.mam.ui.views.TextView view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsView = itemsView;
    this.emptyView = emptyView;
    this.divider = divider;
    this.filterView = filterView;
    this.gradient = gradient;
    this.offlineIndicator = offlineIndicator;
    this.errorView = errorView;
    this.progressView = progressView;
    this.footerView = footerView;
    this.searchView = searchView;
    this.gradientView = gradientView;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
    this.selectedReferenceItem = selectedReferenceItem;
    this.separator = separator;
    this.footer = footer;
    this.selectedItem = selectedItem;
    this.view4 = view4;
  }

  public abstract void setItems(@Nullable app.theme.ThemeColors2 mItems);

  public abstract void setParameter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mParameter);

  public abstract void setSearchEnabled(@Nullable java.lang.Boolean mSearchEnabled);

  public abstract void setReadOnly(@Nullable java.lang.Boolean mReadOnly);

  public abstract void setSelectable(@Nullable java.lang.Boolean mSelectable);

  public abstract void setMaxSelection(@Nullable java.lang.Integer mMaxSelection);

  public abstract void setFilterEnabled(@Nullable java.lang.Boolean mFilterEnabled);

  public abstract void setMultiSelect(@Nullable java.lang.Boolean mMultiSelect);

  public abstract void setVisible(@Nullable java.lang.Boolean mVisible);

  public abstract void setRequired(@Nullable java.lang.Boolean mRequired);
}
