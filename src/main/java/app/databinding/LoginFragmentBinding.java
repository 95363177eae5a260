/*
 * Holds the login screen's views and a nullable sign-in view model. Each view is a final field,
 * set once by the constructor. A concrete subclass passes the views in constructor order and
 * implements setSignInViewModel, and getSignInViewModel reads back the field that setter is meant
 * to fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.ui.core.views.EditTextWithSuffix;

import app.environments.LoginViewModel;

/**
 * The views and variables of the layout bound by SignInBinding.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText airEmailAddress;

  @NonNull
  public final TextView airSubdomain;

  @NonNull
  public final LinearLayout airSubdomainSection;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final TextView airtoggleTest;

  @NonNull
  public final CardView card;

  @NonNull
  public final EditTextWithSuffix subdomainEditText;

  @NonNull
  public final TextView emailAddressTxt;

  @NonNull
  public final AppCompatImageView ivMandatorySymbol;

  @NonNull
  public final AppCompatImageView ivMandatorySymbolSubdomain;

  @NonNull
  public final ImageView lightStep;

  @NonNull
  public final ImageView lightStepImage;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView signIn;

  @Bindable
  @Nullable
  protected LoginViewModel signInViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The views are matched by position, so callers must pass them in exactly the parameter order
   * shown, or a view of the same type lands in the wrong field.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText airEmailAddress, TextView airSubdomain, LinearLayout airSubdomainSection, AppCompatButton signInButton, TextView airtoggleTest, CardView card, EditTextWithSuffix subdomainEditText, TextView emailAddressTxt, AppCompatImageView ivMandatorySymbol, AppCompatImageView ivMandatorySymbolSubdomain, ImageView lightStep, ImageView lightStepImage, ProgressBar progressCircular, TextView signIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airEmailAddress = airEmailAddress;
    this.airSubdomain = airSubdomain;
    this.airSubdomainSection = airSubdomainSection;
    this.signInButton = signInButton;
    this.airtoggleTest = airtoggleTest;
    this.card = card;
    this.subdomainEditText = subdomainEditText;
    this.emailAddressTxt = emailAddressTxt;
    this.ivMandatorySymbol = ivMandatorySymbol;
    this.ivMandatorySymbolSubdomain = ivMandatorySymbolSubdomain;
    this.lightStep = lightStep;
    this.lightStepImage = lightStepImage;
    this.progressCircular = progressCircular;
    this.signIn = signIn;
  }

  /**
   * Left to the subclass, which has to store the value in signInViewModel, because
   * getSignInViewModel only reads that field.
   */
  public abstract void setSignInViewModel(@Nullable LoginViewModel signInViewModel);

  @Nullable
  public LoginViewModel getSignInViewModel() {
    // Returns null until a view model has been set.
    return signInViewModel;
  }
}
