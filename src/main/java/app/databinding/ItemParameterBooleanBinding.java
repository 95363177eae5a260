/*
 * Declares the views of the item_parameter_boolean layout as final fields, plus four nullable
 * bindable variables that a concrete subclass fills through the abstract setters. inflate() calls
 * ViewDataBinding.inflateInternal with the default binding component, which builds the concrete
 * binding for that layout. That subclass's constructor passes the mapped views to the protected
 * constructor here. The getters only return the stored fields, so a value passed to a setter can
 * be read back at once, before the next bind runs.
 */
package app.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.zennetec.requestor.mam.intune.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.di.ParameterEditorView;
import app.theme.ThemeColors2;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * The views and variables of the layout bound by ItemParameterBooleanBindingImpl.
 */
public abstract class ItemParameterBooleanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ParameterInputDescriptionView inputDescription;

  @NonNull
  public final AppCompatImageView requiredStart;

  @NonNull
  public final AppCompatImageView requiredEnd;

  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final TextView labelText;

  /**
   * The subclass stores this value but never reads it while binding, so setting it starts no
   * rebind.
   */
  @Bindable
  @Nullable
  protected ParameterEditorView parameterListener;

  /**
   * One value drives the checked state of both checkBox and switchControl. Null is bound as false.
   */
  @Bindable
  @Nullable
  protected Boolean required;

  /**
   * Label, description, read-only, mandatory and render type are all read from this one object.
   */
  @Bindable
  @Nullable
  protected Input inputModel;

  @Bindable
  @Nullable
  protected ThemeColors2 parameterData;

  /**
   * _localFieldCount is the number of observed fields. Each view argument is cast from its own
   * slot of the subclass's mapped bindings array.
   */
  protected ItemParameterBooleanBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox, View divider, ParameterInputDescriptionView inputDescription, AppCompatImageView requiredStart, AppCompatImageView requiredEnd, SwitchCompat switchControl, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.divider = divider;
    this.inputDescription = inputDescription;
    this.requiredStart = requiredStart;
    this.requiredEnd = requiredEnd;
    this.switchControl = switchControl;
    this.labelText = labelText;
  }

  /**
   * Each implementation stores its value. All except setParameterListener also mark a dirty bit
   * and request a rebind.
   */
  public abstract void setParameterListener(@Nullable ParameterEditorView parameterListener);

  public abstract void setRequired(@Nullable Boolean required);

  public abstract void setInput(@Nullable Input inputModel);

  public abstract void setParameterData(@Nullable ThemeColors2 parameterData);

  @Nullable
  public ParameterEditorView getParameterListener() {
    return parameterListener;
  }

  @Nullable
  public Boolean getRequired() {
    return required;
  }

  @Nullable
  public Input getInput() {
    return inputModel;
  }

  @NonNull
  public static ItemParameterBooleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemParameterBooleanBinding>inflateInternal(inflater, R.layout.item_parameter_boolean, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
