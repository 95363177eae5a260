/*
 * Abstract binding for a field-change row that holds the container, label and value views and one
 * bindable FieldChange from an activity model; a subclass implements the setter and binds the
 * value to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

public abstract class FieldChangeBinding extends ViewDataBinding {
    public final @NonNull LinearLayout container;
    public final @NonNull com.zennetec.sdk.mam.ui.views.TextView label;
    public final @NonNull com.zennetec.sdk.mam.ui.views.TextView value;
  protected FieldChangeBinding(@Nullable java.lang.Object _bindingComponent, @NonNull View _root,
     int _localFieldCount, @NonNull LinearLayout container, @NonNull TextView label,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
    this.value = value;
  }
  public abstract void setFieldChange(@Nullable FieldChangesActivityModel.FieldChange fieldChange);
  @Bindable
  @Nullable
  protected FieldChangesActivityModel.FieldChange fieldChange;
}
