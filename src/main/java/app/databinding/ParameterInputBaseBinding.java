/*
 * Declares the views and the two variables, mEditorView and mModel, of the item_parameter_number
 * layout for a generated binding. The constructor only stores the eight views that the subclass
 * hands in. setEditorView and setModel are abstract, so what happens on a change lives in the
 * implementation, and the getters read the protected fields. inflate builds the layout through
 * ViewDataBinding with the default component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.di.ParameterEditorView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * The views and variables of the layout bound by ItemParameterNumberBindingImpl.
 */
public abstract class ParameterInputBaseBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View layoutNonLine;

  @NonNull
  public final EditText multiLineText;

  @NonNull
  public final EditText nonMultiLineText;

  @NonNull
  public final ParameterInputDescriptionView parameterInputDescription;

  @NonNull
  public final AppCompatImageView requiredIcon;

  @NonNull
  public final TextView title;

  @Bindable
  @Nullable
  protected ParameterEditorView mEditorView;

  /**
   * The Input model shown by this layout, or null until a value is set.
   */
  @Bindable
  @Nullable
  protected Input mModel;

  /**
   * Each argument is a view that the subclass found in the inflated layout, and the order must
   * match the subclass's super call. _localFieldCount goes to ViewDataBinding.
   */
  protected ParameterInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, ConstraintLayout contentLayout, View layoutNonLine, EditText multiLineText, EditText nonMultiLineText, ParameterInputDescriptionView parameterInputDescription, AppCompatImageView requiredIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.layoutNonLine = layoutNonLine;
    this.multiLineText = multiLineText;
    this.nonMultiLineText = nonMultiLineText;
    this.parameterInputDescription = parameterInputDescription;
    this.requiredIcon = requiredIcon;
    this.title = title;
  }

  public abstract void setEditorView(@Nullable ParameterEditorView mEditorView);

  public abstract void setModel(@Nullable Input mModel);

  @Nullable
  public ParameterEditorView getEditorView() {
    return mEditorView;
  }

  @Nullable
  public Input getModel() {
    return mModel;
  }

  @NonNull
  public static ParameterInputBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_parameter_number with the default component and returns it typed as this base
    // class. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ParameterInputBaseBinding>inflateInternal(inflater, R.layout.item_parameter_number, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
