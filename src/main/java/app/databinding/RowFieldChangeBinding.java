/*
 * Typed access to a changed-field row: two text views and the field change the layout reads.
 * inflate and bind hand this layout's id to the data binding library, with the default component
 * unless one is given. They return the concrete subclass that implements setFieldChange, and
 * getFieldChange returns the stored change unchanged.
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
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange;

/**
 * One changed field: its name and its new value side by side.
 */
public abstract class RowFieldChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final TextView label;

  /**
   * A nested type of the field-changes activity model; null until setFieldChange runs.
   */
  @Bindable
  protected FieldChange mFieldChange;

  protected RowFieldChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fieldLabel,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldLabel = fieldLabel;
    this.label = label;
  }

  public abstract void setFieldChange(@Nullable FieldChange fieldChange);

  @Nullable
  public FieldChange getFieldChange() {
    return mFieldChange;
  }

  @NonNull
  public static RowFieldChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFieldChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding built
    // for this layout.
    return ViewDataBinding.<RowFieldChangeBinding>inflateInternal(inflater, R.layout.row_field_change, root, attachToRoot, component);
  }

  @NonNull
  public static RowFieldChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are ignored and the caller must add the view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowFieldChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFieldChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from this layout, since the id decides the binding class.
    return (RowFieldChangeBinding) bind(component, view, R.layout.row_field_change);
  }
}
