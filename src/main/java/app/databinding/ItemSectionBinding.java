package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

/**
 * The views and variables of the layout bound by SectionBinding2.
 */
public abstract class ItemSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sectionTitle;

  @NonNull
  public final TextView root;

  @NonNull
  public final LinearLayout view0;

  @Bindable
  @Nullable
  protected Section section;

  protected ItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView sectionTitle, TextView root, LinearLayout view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
    this.root = root;
    this.view0 = view0;
  }

  public abstract void setSection(@Nullable Section section);
}
