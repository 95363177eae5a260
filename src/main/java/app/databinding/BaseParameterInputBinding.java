/*
 * Declares the views of a reference input row and three bindable variables: a Boolean flag, the
 * Input and an editor view handler. A second set of names sits beside the layout's own. valueText
 * and descriptionView point at the same objects as inputField and rootLayout, and the editable and
 * editor-view accessors read and write the flag and handler fields. inflate builds
 * ItemParameterReferenceListModalOpenerBindingImpl directly instead of asking DataBindingUtil for
 * one.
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
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.di.ParameterEditorView;

/**
 * The views and variables of the layout bound by ItemParameterReferenceListModalOpenerBindingImpl
 * (item_parameter_reference_list_modal_opener): a reference input that opens its list.
 */
public abstract class BaseParameterInputBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView optionalBadge;

  @NonNull
  public final ParameterInputDescriptionView inputDescription;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView mandatoryBadge;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView inputField;

  @NonNull
  public final ConstraintLayout requiredBadge;

  /** The value text, as the reference view holder names the input field. */
  @NonNull
  public final TextView valueText;

  /** The row, whose content description the reference view holder sets. */
  @NonNull
  public final View descriptionView;

  @Bindable
  @Nullable
  protected java.lang.Boolean mRequired;

  @Bindable
  @Nullable
  protected Input mInput;

  @Bindable
  @Nullable
  protected ParameterEditorView mHandler;

  protected BaseParameterInputBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView optionalBadge, ParameterInputDescriptionView inputDescription, TextView labelView, ImageView mandatoryBadge, AppCompatImageView statusIcon, ConstraintLayout rootLayout, TextView inputField, ConstraintLayout requiredBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.optionalBadge = optionalBadge;
    this.inputDescription = inputDescription;
    this.labelView = labelView;
    this.mandatoryBadge = mandatoryBadge;
    this.statusIcon = statusIcon;
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.requiredBadge = requiredBadge;
    // These are reference copies, not new views: a change made through valueText or
    // descriptionView shows on inputField or rootLayout.
    this.valueText = inputField;
    this.descriptionView = rootLayout;
  }

  public abstract void setRequired(@Nullable java.lang.Boolean mRequired);

  public abstract void setInput(@Nullable Input mInput);

  public abstract void setHandler(@Nullable ParameterEditorView mHandler);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public java.lang.Boolean getEditable() {
    // Returns the same Boolean that setRequired or setEditable stored, or null if none has been
    // set.
    return mRequired;
  }

  @Nullable
  public ParameterEditorView getEditorView() {
    // Returns whatever setHandler or setEditorView last stored.
    return mHandler;
  }

  /** Whether the reference can be changed now, as the reference view holder names required. */
  public void setEditable(@Nullable java.lang.Boolean editable) {
    setRequired(editable);
  }

  /** The editor that handles a tap on the row, as the template adapter names the handler. */
  public void setEditorView(@Nullable ParameterEditorView editorView) {
    setHandler(editorView);
  }

  @NonNull
  public static BaseParameterInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached so the returned view is the row itself; with attachToRoot true, root
    // must be non-null or addView throws.
    View view = inflater.inflate(R.layout.item_parameter_reference_list_modal_opener, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Uses the default component, and skips the library's lookup of a binding already tagged on
    // the view, so each call creates a new binding.
    return new ItemParameterReferenceListModalOpenerBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
