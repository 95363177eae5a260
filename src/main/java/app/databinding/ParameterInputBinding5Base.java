package app.databinding;

import android.view.View;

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
 * The views and variables of the layout bound by ParameterInputBinding5.
 */
public abstract class ParameterInputBinding5Base extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View labelText;

  @NonNull
  public final ParameterInputDescriptionView inputDescription;

  @NonNull
  public final AppCompatImageView switchControl;

  @NonNull
  public final AppCompatImageView requiredStart;

  @NonNull
  public final SwitchCompat requiredEnd;

  @NonNull
  public final TextView view6;

  @Bindable
  @Nullable
  protected ParameterEditorView parameterListener;

  @Bindable
  @Nullable
  protected Boolean required;

  @Bindable
  @Nullable
  protected Input inputModel;

  @Bindable
  @Nullable
  protected ThemeColors2 parameterData;

  protected ParameterInputBinding5Base(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox, View labelText, ParameterInputDescriptionView inputDescription, AppCompatImageView switchControl, AppCompatImageView requiredStart, SwitchCompat requiredEnd, TextView view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.labelText = labelText;
    this.inputDescription = inputDescription;
    this.switchControl = switchControl;
    this.requiredStart = requiredStart;
    this.requiredEnd = requiredEnd;
    this.view6 = view6;
  }

  public abstract void setParameterListener(@Nullable ParameterEditorView parameterListener);

  public abstract void setRequired(@Nullable Boolean required);

  public abstract void setInput(@Nullable Input inputModel);

  public abstract void setParameterData(@Nullable ThemeColors2 parameterData);
}
