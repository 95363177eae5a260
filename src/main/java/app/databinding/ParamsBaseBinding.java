/*
 * Declares the views, nested bindings and nullable bindable variables of a reference list screen,
 * and leaves every setter abstract for a subclass. The constructor stores each view and nested
 * binding as given. Typed aliases, setThemeColors and setInput, forward to the abstract setItems
 * and setParameter, so storing and rebinding live in one place. The getters read the protected
 * fields directly, so they return whatever the subclass setters stored, or null before any set.
 * The static inflate method builds the binding from the reference list modal layout through the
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
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * The views and variables of the layout bound by ParamsReferenceListBinding.
 */
public abstract class ParamsBaseBinding extends ViewDataBinding {
  /**
   * allFooter and selectedFooter are separate nested binding objects of one type, so a variable
   * set on one does not reach the other.
   */
  @NonNull
  public final FooterButtonParameterBinding allFooter;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView allReferenceListRecycler;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView filterView;

  @NonNull
  public final android.view.View gradient;

  @NonNull
  public final com.zennetec.mobilesky.ui.offline.BannerMessageView offlineIndicator;

  @NonNull
  public final com.zennetec.nowviews.ProgressView progressView;

  /**
   * A nested binding rather than a view, so its views and variables are reached through this
   * object; headerView works the same way.
   */
  @NonNull
  public final ToolbarReferenceListBinding toolbarContainer;

  @NonNull
  public final android.view.View footerView;

  @NonNull
  public final com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout footer;

  @NonNull
  public final FooterButtonParameterBinding selectedFooter;

  @NonNull
  public final SelectedReferenceItemBinding headerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectedReferenceListRecycler;

  @NonNull
  public final android.view.View separator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.LinearLayout searchContainer;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView view4;

  /**
   * Holds theme colours despite its name, and setThemeColors and getThemeColors are the typed
   * aliases for it.
   */
  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 mItems;

  @Bindable
  @Nullable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mParameter;

  /**
   * This variable and the six after it, up to mRequired, have no getter in this class, so only a
   * subclass can read them.
   */
  @Bindable
  @Nullable
  protected java.lang.Boolean mSearchEnabled;

  @Bindable
  @Nullable
  protected java.lang.Boolean mReadOnly;

  @Bindable
  @Nullable
  protected java.lang.Boolean mSelectable;

  /**
   * A boxed Integer, so null stands for a value never set and must not be unboxed without a check.
   */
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

  // The variables of the reference list screen.
  @Bindable
  @Nullable
  protected Boolean mAllSelected;

  @Bindable
  @Nullable
  protected Integer mSelectedCount;

  @Bindable
  @Nullable
  protected Boolean mSearchOpen;

  @Bindable
  @Nullable
  protected Boolean mListReady;

  @Bindable
  @Nullable
  protected ThemeColors2 mHighlight;

  @Bindable
  @Nullable
  protected Boolean mErrorVisible;

  @Bindable
  @Nullable
  protected Boolean mEmptyState;

  /**
   * Stores every argument without a null check, so the non-null contract of these fields rests on
   * the caller.
   */
  protected ParamsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FooterButtonParameterBinding allFooter, androidx.recyclerview.widget.RecyclerView allReferenceListRecycler, android.view.View divider, com.zennetec.sdk.mam.ui.views.TextView filterView, android.view.View gradient, com.zennetec.mobilesky.ui.offline.BannerMessageView offlineIndicator, com.zennetec.nowviews.ProgressView progressView, ToolbarReferenceListBinding toolbarContainer, android.view.View footerView, com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView, androidx.constraintlayout.widget.ConstraintLayout footer, FooterButtonParameterBinding selectedFooter, SelectedReferenceItemBinding headerView, androidx.recyclerview.widget.RecyclerView selectedReferenceListRecycler, android.view.View separator, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.LinearLayout searchContainer, com.zennetec.sdk.mam.ui.views.TextView view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFooter = allFooter;
    this.allReferenceListRecycler = allReferenceListRecycler;
    this.divider = divider;
    this.filterView = filterView;
    this.gradient = gradient;
    this.offlineIndicator = offlineIndicator;
    this.progressView = progressView;
    this.toolbarContainer = toolbarContainer;
    this.footerView = footerView;
    this.searchView = searchView;
    this.footer = footer;
    this.selectedFooter = selectedFooter;
    this.headerView = headerView;
    this.selectedReferenceListRecycler = selectedReferenceListRecycler;
    this.separator = separator;
    this.rootLayout = rootLayout;
    this.searchContainer = searchContainer;
    this.view4 = view4;
  }

  /**
   * Each setter below is abstract, so whether the value lands in its protected field and when the
   * views update depend on the subclass.
   */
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

  public abstract void setAllSelected(@Nullable Boolean allSelected);

  public abstract void setSelectedCount(@Nullable Integer selectedCount);

  public abstract void setSearchOpen(@Nullable Boolean searchOpen);

  public abstract void setListReady(@Nullable Boolean listReady);

  public abstract void setHighlight(@Nullable ThemeColors2 highlight);

  public abstract void setErrorVisible(@Nullable Boolean errorVisible);

  public abstract void setEmptyState(@Nullable Boolean emptyState);

  /**
   * The theme colours of the screen; the impl binds them as its items variable.
   */
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    // Forwards to setItems, so getThemeColors sees the new colours only if the subclass's setItems
    // stores them in mItems.
    setItems(themeColors);
  }

  @Nullable
  public ThemeColors2 getThemeColors() {
    // Reads mItems directly, which gives null until a setter has stored colours.
    return mItems;
  }

  /**
   * The reference list input shown; the impl binds it as its parameter variable.
   */
  public void setInput(@Nullable Input input) {
    // Forwards to setParameter, so getInput reflects the input only once setParameter has stored
    // it in mParameter.
    setParameter(input);
  }

  @Nullable
  public Input getInput() {
    return mParameter;
  }

  /**
   * Each getter from here on returns its boxed field as is, which may be null, so a caller that
   * unboxes must check first.
   */
  @Nullable
  public Boolean getMultiSelect() {
    return mMultiSelect;
  }

  @Nullable
  public Boolean getAllSelected() {
    return mAllSelected;
  }

  @Nullable
  public Integer getSelectedCount() {
    return mSelectedCount;
  }

  @Nullable
  public Boolean getSearchOpen() {
    return mSearchOpen;
  }

  @Nullable
  public Boolean getListReady() {
    return mListReady;
  }

  @Nullable
  public ThemeColors2 getHighlight() {
    return mHighlight;
  }

  @Nullable
  public Boolean getErrorVisible() {
    return mErrorVisible;
  }

  @Nullable
  public Boolean getEmptyState() {
    return mEmptyState;
  }

  @NonNull
  public static ParamsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the reference list modal layout with the default binding component, and the binding
    // the mapper creates for that layout is returned typed as ParamsBaseBinding.
    return ViewDataBinding.<ParamsBaseBinding>inflateInternal(inflater, R.layout.fragment_parameter_reference_list_modal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
