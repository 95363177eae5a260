/*
 * Typed access to the field changes row of the activity stream: the participant container, a
 * LinearLayout container and the field-changes activity the layout reads. Every inflate and bind
 * overload passes this layout's id to the data binding library, defaulting the component. Each
 * gets back the concrete subclass that implements setActivity, and getActivity returns the stored
 * model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

/**
 * Field changes of the activity stream: the participant header and one row per changed field.
 */
public abstract class RowFieldChangesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout participant;

  @NonNull
  public final LinearLayout container;

  /**
   * Its nested FieldChange type is what each RowFieldChangeBinding reads; null until setActivity
   * runs.
   */
  @Bindable
  protected FieldChangesActivityModel mActivity;

  protected RowFieldChangesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout participant,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.participant = participant;
    this.container = container;
  }

  public abstract void setActivity(@Nullable FieldChangesActivityModel activity);

  @Nullable
  public FieldChangesActivityModel getActivity() {
    return mActivity;
  }

  @NonNull
  public static RowFieldChangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so its registered adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFieldChangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding built
    // for this layout.
    return ViewDataBinding.<RowFieldChangesBinding>inflateInternal(inflater, R.layout.row_activity_stream_activity_field_changes, root, attachToRoot, component);
  }

  @NonNull
  public static RowFieldChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowFieldChangesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFieldChangesBinding bind(@NonNull View view, @Nullable Object component) {
    // Only for a view inflated from this layout; the id chooses the binding class the cast
    // assumes.
    return (RowFieldChangesBinding) bind(component, view, R.layout.row_activity_stream_activity_field_changes);
  }
}
