package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.di.ParameterEditorView;

/**
 * The views and variables of the layout bound by ParameterInputBinding4.
 */
public abstract class BaseParameterInputBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView inputDescription;

  @NonNull
  public final ParameterInputDescriptionView labelView;

  @NonNull
  public final TextView mandatoryBadge;

  @NonNull
  public final ImageView optionalBadge;

  @NonNull
  public final AppCompatImageView requiredBadge;

  @NonNull
  public final ConstraintLayout statusIcon;

  @NonNull
  public final TextView rootLayout;

  @NonNull
  public final ConstraintLayout inputField;

  @Bindable
  @Nullable
  protected java.lang.Boolean mRequired;

  @Bindable
  @Nullable
  protected Input mInput;

  @Bindable
  @Nullable
  protected ParameterEditorView mHandler;

  protected BaseParameterInputBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView inputDescription, ParameterInputDescriptionView labelView, TextView mandatoryBadge, ImageView optionalBadge, AppCompatImageView requiredBadge, ConstraintLayout statusIcon, TextView rootLayout, ConstraintLayout inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.inputDescription = inputDescription;
    this.labelView = labelView;
    this.mandatoryBadge = mandatoryBadge;
    this.optionalBadge = optionalBadge;
    this.requiredBadge = requiredBadge;
    this.statusIcon = statusIcon;
    this.rootLayout = rootLayout;
    this.inputField = inputField;
  }

  public abstract void setRequired(@Nullable java.lang.Boolean mRequired);

  public abstract void setInput(@Nullable Input mInput);

  public abstract void setHandler(@Nullable ParameterEditorView mHandler);
}
