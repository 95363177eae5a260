/*
 * Declares the views of a profile edit layout, with two bindable variables: a `UserModel` and an
 * `AlpViewModel` edit state. The protected constructor only stores the views it is given. Filling
 * the variables and writing them to the views is left to the concrete binding subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.actions2.AlpViewModel;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class ProfileEditBinding extends ViewDataBinding {
  /**
   * The toolbar slot is typed as `ShimmerContainerView`, so the layout's toolbar view must be of
   * that type.
   */
  public final ShimmerContainerView toolbar;

  public final ConstraintLayout nameContainer;

  public final ConstraintLayout avatarContainer;

  public final AppCompatImageView leadingIcon;

  /**
   * Protected, so a subclass reads it while binding; it stays null until something sets it.
   */
  @Bindable
  protected UserModel user;

  public final AppCompatImageView trailingIcon;

  @Bindable
  protected AlpViewModel editState;

  /**
   * Holds the avatar image; `avatarContainer` and `nameContainer` are separate `ConstraintLayout`
   * groups around it and the name input.
   */
  public final NowImageView photoView;

  public final EditText inputField;

  public final ConstraintLayout actionContainer;

  public final LinearLayout formLayout;

  public final TextView captionText;

  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerContainerView toolbar, ConstraintLayout nameContainer,
      ConstraintLayout avatarContainer, AppCompatImageView leadingIcon,
      AppCompatImageView trailingIcon, NowImageView photoView, EditText inputField,
      ConstraintLayout actionContainer, LinearLayout formLayout, TextView captionText) {
    // The local field count passes straight to the base class, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.nameContainer = nameContainer;
    this.avatarContainer = avatarContainer;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.photoView = photoView;
    this.inputField = inputField;
    this.actionContainer = actionContainer;
    this.formLayout = formLayout;
    this.captionText = captionText;
  }
}
