/*
 * Declares the binding of an item section row: the item list, the included see-all binding, and
 * three bindable variables, which are the section model, an offline-disabled flag and the theme
 * colors, with setters a subclass implements. The static inflate and bind methods all end in
 * inflateInternal or bind with the row_alp_list_section layout, and they fill in the default
 * binding component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

/**
 * Row of an item section: the list of its items and the "see all" button.
 */
public abstract class SectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * This is a binding of its own for the included see-all layout, so its button is reached as
   * seeAll.seeAllButton.
   */
  @NonNull
  public final SectionSeeAllBinding seeAll;

  @Bindable
  protected AlpItemSectionModel mSectionModel;

  /**
   * A primitive, so it reads false until setOfflineDisabled is called, while the two object
   * variables start as null.
   */
  @Bindable
  protected boolean mOfflineDisabled;

  @Bindable
  protected ThemeColors2 mThemeColors;

  protected SectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      SectionSeeAllBinding seeAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.seeAll = seeAll;
  }

  public abstract void setSectionModel(@Nullable AlpItemSectionModel sectionModel);

  @Nullable
  public AlpItemSectionModel getSectionModel() {
    return mSectionModel;
  }

  public abstract void setOfflineDisabled(boolean offlineDisabled);

  public boolean getOfflineDisabled() {
    return mOfflineDisabled;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument goes straight to inflateInternal; the overloads without it pass
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<SectionBinding>inflateInternal(inflater, R.layout.row_alp_list_section, root, attachToRoot, component);
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from row_alp_list_section, the layout id the lookup is keyed
    // by.
    return (SectionBinding) bind(component, view, R.layout.row_alp_list_section);
  }
}
