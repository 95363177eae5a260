/*
 * Holds final references to four views of a parameter label layout and two nullable bindable
 * variables, an input and a flag. A subclass receives the views through the constructor and
 * implements both setters, so it alone decides how the variables reach the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * The views and variables of the layout bound by ParameterLabelBinding.
 */
public abstract class ParameterLabelBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView categoryTextView;

  @NonNull
  public final com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView inputDescriptionView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView labelTextView;

  @NonNull
  public final android.widget.ImageView mandatoryIndicator;

  /**
   * Protected with no getter in this class, so only a subclass can read the input back when it
   * binds.
   */
  @Bindable
  @Nullable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mParameter;

  @Bindable
  @Nullable
  protected java.lang.Boolean mFlag;

  /**
   * The views are final and set once here, so they cannot be swapped after construction.
   */
  protected ParameterLabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView categoryTextView, com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView inputDescriptionView, com.zennetec.sdk.mam.ui.views.TextView labelTextView, android.widget.ImageView mandatoryIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTextView = categoryTextView;
    this.inputDescriptionView = inputDescriptionView;
    this.labelTextView = labelTextView;
    this.mandatoryIndicator = mandatoryIndicator;
  }

  public abstract void setParameter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mParameter);

  public abstract void setFlag(@Nullable java.lang.Boolean mFlag);
}
