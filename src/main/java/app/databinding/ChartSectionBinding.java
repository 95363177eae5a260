/*
 * Declares the binding for row_alp_list_chart_section: one RecyclerView field and a bindable
 * ChartsSectionModel that only subclasses store, through setSectionModel. Every inflate overload
 * ends in the four-argument one, which inflates the layout and returns its binding. The bind
 * overloads attach to a view already inflated from that layout. Overloads without a component pass
 * the default component.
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
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

/**
 * Row of a charts section: the list of its charts, laid out as a row or a grid.
 */
public abstract class ChartSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chartList;

  /**
   * Read back by getSectionModel; null until a subclass stores a model.
   */
  @Bindable
  protected ChartsSectionModel mSectionModel;

  protected ChartSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chartList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartList = chartList;
  }

  public abstract void setSectionModel(@Nullable ChartsSectionModel sectionModel);

  @Nullable
  public ChartsSectionModel getSectionModel() {
    return mSectionModel;
  }

  @NonNull
  public static ChartSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id into root, attaching only when attachToRoot is true,
    // and returns the binding cast to this type.
    return ViewDataBinding.<ChartSectionBinding>inflateInternal(inflater, R.layout.row_alp_list_chart_section, root, attachToRoot, component);
  }

  @NonNull
  public static ChartSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChartSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the existing view.
    return (ChartSectionBinding) bind(component, view, R.layout.row_alp_list_chart_section);
  }
}
