package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page;

/**
 * The views and variables of the layout bound by ParameterSectionBinding.
 */
public abstract class ItemPageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvParameterSection;

  @Bindable
  @Nullable
  protected Page page;

  protected ItemPageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvParameterSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvParameterSection = rvParameterSection;
  }

  public abstract void setPage(@Nullable Page page);
}
