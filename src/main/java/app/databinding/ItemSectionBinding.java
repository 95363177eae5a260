/*
 * Declares the three views of item_parameter_section and a nullable section variable. setSection
 * is abstract, so the subclass that stores it also schedules the rebind, and getSection only
 * returns the stored field. The single inflate factory passes the layout id and the default
 * component to inflateInternal.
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
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

/**
 * The views and variables of the layout item_parameter_section, bound by ItemSectionBindingImpl.
 */
public abstract class ItemSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewInputs;

  @NonNull
  public final TextView tvSectionLabel;

  @NonNull
  public final LinearLayout adapterContainer;

  /**
   * Null means no label: the subclass then clears the title and hides it.
   */
  @Bindable
  @Nullable
  protected Section section;

  /**
   * The argument order (list, title, container) must match the subclass's casts of bindings[2],
   * [1] and [0].
   */
  protected ItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerViewInputs, TextView tvSectionLabel, LinearLayout adapterContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewInputs = recyclerViewInputs;
    this.tvSectionLabel = tvSectionLabel;
    this.adapterContainer = adapterContainer;
  }

  public abstract void setSection(@Nullable Section section);

  @Nullable
  public Section getSection() {
    return section;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSectionBinding>inflateInternal(inflater, R.layout.item_parameter_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
