/*
 * Declares the abstract binding for a section layout. It keeps final fields for the title,
 * subtitle, icon, list and container views. It also holds two bindable values, a visibility flag
 * and a section model, which a subclass sets through the abstract setters and binds to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

public abstract class AlpSectionBinding extends ViewDataBinding {
    public final @NonNull com.zennetec.sdk.mam.ui.views.TextView title;
    public final @NonNull ConstraintLayout container;
    public final @NonNull AppCompatImageView icon;
    public final @NonNull RecyclerView list;
    public final @NonNull com.zennetec.sdk.mam.ui.views.TextView subtitle;
  protected AlpSectionBinding(@Nullable java.lang.Object _bindingComponent, @NonNull View _root,
     int _localFieldCount, @NonNull TextView title, ConstraintLayout container,
      @NonNull AppCompatImageView icon, RecyclerView list, @NonNull TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.icon = icon;
    this.list = list;
    this.subtitle = subtitle;
  }
  public abstract void setVisible(@Nullable Boolean visible);
  @Bindable
  @Nullable
  protected Boolean visible;
  public abstract void setSectionModel(@Nullable AlpSectionModel sectionModel);
  @Bindable
  @Nullable
  protected AlpSectionModel section;
}
