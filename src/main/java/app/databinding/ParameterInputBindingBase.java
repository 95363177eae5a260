/*
 * Declares the views and variables of the item_parameter_signature layout on top of
 * DefaultInputBinding, which receives signatureImage through the super call. The five variables
 * have abstract setters for the subclass. Two DefaultInputBinding entry points are mapped onto
 * them: setEditorView forwards to setListener, and setFileVault forwards to setParamState, so a
 * caller holding the base type ends up in the same setters. setInitial only stores its value, and
 * inflate creates the layout through ViewDataBinding.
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

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.di.ParameterViewModel;
import app.di.ParameterEditorView;
import app.storage.FileStore;

/**
 * The views and variables of the layout bound by ParameterInputBinding.
 */
public abstract class ParameterInputBindingBase extends DefaultInputBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView categoryView;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView inputDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSignature;

  @NonNull
  public final android.widget.ImageView dividerView;

  @NonNull
  public final android.widget.ImageView signaturePlaceholder;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView signatureImage;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView labelView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView placeholderView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout actionView;

  @Bindable
  @Nullable
  protected java.lang.Boolean required;

  @Bindable
  @Nullable
  protected ParameterViewModel viewModel;

  @Bindable
  @Nullable
  protected Input input;

  @Bindable
  @Nullable
  protected FileStore paramState;

  @Bindable
  @Nullable
  protected ParameterEditorView listener;

  protected ParameterInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView categoryView, android.view.View divider, com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView inputDescription, androidx.appcompat.widget.AppCompatImageView ivSignature, android.widget.ImageView dividerView, android.widget.ImageView signaturePlaceholder, androidx.appcompat.widget.AppCompatImageView signatureImage, com.zennetec.sdk.mam.ui.views.TextView labelView, com.zennetec.sdk.mam.ui.views.TextView placeholderView, androidx.constraintlayout.widget.ConstraintLayout actionView) {
    // signatureImage goes to the DefaultInputBinding constructor and is also stored in this
    // class's own field below, so both names refer to the same view.
    super(_bindingComponent, _root, _localFieldCount, signatureImage);
    this.categoryView = categoryView;
    this.divider = divider;
    this.inputDescription = inputDescription;
    this.ivSignature = ivSignature;
    this.dividerView = dividerView;
    this.signaturePlaceholder = signaturePlaceholder;
    this.signatureImage = signatureImage;
    this.labelView = labelView;
    this.placeholderView = placeholderView;
    this.actionView = actionView;
  }

  public abstract void setRequired(@Nullable java.lang.Boolean required);

  public abstract void setViewModel(@Nullable ParameterViewModel viewModel);

  public abstract void setInput(@Nullable Input input);

  public abstract void setParamState(@Nullable FileStore paramState);

  public abstract void setListener(@Nullable ParameterEditorView listener);

  /** The parameter screen's adapter and holder set the listener and the file store under these names (DefaultInputBinding). */
  @Override
  public void setEditorView(@Nullable ParameterEditorView editorView) {
    // Whatever the subclass's setListener does with the value applies to the inherited editor-view
    // entry point as well, and getListener reads back the listener field.
    setListener(editorView);
  }

  @Override
  public void setFileVault(@Nullable FileStore fileVault) {
    // Routes the inherited file-vault setter to setParamState, so the same FileStore reaches the
    // paramState variable.
    setParamState(fileVault);
  }

  @Override
  public void setInitial(@Nullable Boolean initial) {
    // Writes the inherited initial field directly. Unlike the forwarded setters, nothing here
    // notifies observers or requests a rebind.
    this.initial = initial;
  }

  @Nullable
  public Input getInput() {
    return input;
  }

  @Nullable
  public ParameterEditorView getListener() {
    return listener;
  }

  @NonNull
  public static ParameterInputBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_parameter_signature with the default component and returns the binding typed
    // as this base class.
    return ViewDataBinding.<ParameterInputBindingBase>inflateInternal(inflater, R.layout.item_parameter_signature, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
