/*
 * Holds the title view and the input field of a modal text field dialog, with a TextFieldArgs
 * object as its one bindable variable. A subclass implements setFieldArgs, and getFieldArgs
 * returns the stored value or null. Every inflate overload ends in inflateInternal for
 * dialog_modal_text_field, and bind narrows the binding found on a view.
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
import app.document.TextFieldDialogFragment.TextFieldArgs;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Dialog with one text field: its title, hint and default value come from the field arguments.
 */
public abstract class TextFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText input;

  @Bindable
  protected TextFieldArgs mFieldArgs;

  /**
   * Only two views are passed in: titleView and input are stored as given, after the superclass
   * records the root and the field count.
   */
  protected TextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.input = input;
  }

  public abstract void setFieldArgs(@Nullable TextFieldArgs fieldArgs);

  @Nullable
  public TextFieldArgs getFieldArgs() {
    return mFieldArgs;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextFieldBinding>inflateInternal(inflater, R.layout.dialog_modal_text_field, root, attachToRoot, component);
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, returning the dialog layout root unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TextFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding on a view already inflated from dialog_modal_text_field.
    return (TextFieldBinding) bind(component, view, R.layout.dialog_modal_text_field);
  }
}
