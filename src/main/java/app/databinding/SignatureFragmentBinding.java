/*
 * Exposes the views of the signature bottom sheet and a theme colors variable, and chooses between
 * its portrait and landscape concrete bindings at inflate time. inflate builds the view unattached
 * and adds it to root if asked. It then reads the view's tag to decide which subclass wraps the
 * view, and both subclasses get the default binding component.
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

import com.google.android.material.button.MaterialButton;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;
import databinding.DialogSignBottomSheetBinding;
import databinding.DialogSignBottomSheetLandBinding;
import databinding.LayoutSignatureFooterBinding;

/**
 * The views and variable of dialog_sign_bottom_sheet: the signature pad with its title, the clear
 * and add-name buttons, the signer's name and the footer whose button submits.
 */
public abstract class SignatureFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final View headerAction;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton addNameButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final LayoutSignatureFooterBinding footer;

  /** The same footer, under the name the signature dialog uses. */
  @NonNull
  public final LayoutSignatureFooterBinding submitLayout;

  @Bindable
  @Nullable
  protected ThemeColors2 mThemeColors;

  /**
   * Stores each view as given; the one footer argument fills both footer and submitLayout.
   */
  protected SignatureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, View headerAction, MaterialButton clearButton, MaterialButton addNameButton, TextView nameText, SignatureView signatureView, LayoutSignatureFooterBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.headerAction = headerAction;
    this.clearButton = clearButton;
    this.addNameButton = addNameButton;
    this.nameText = nameText;
    this.signatureView = signatureView;
    this.footer = footer;
    this.submitLayout = footer;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with attachToRoot false makes inflate return the new layout itself rather than
    // root, so the tag read below belongs to the sheet. When attachToRoot is true, root must be
    // non-null or addView throws a NullPointerException.
    View view = inflater.inflate(R.layout.dialog_sign_bottom_sheet, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // The landscape variant holds the same views; its root tag names the layout-land folder.
    if (String.valueOf(view.getTag()).startsWith("layout-land/")) {
      return new DialogSignBottomSheetLandBinding(DataBindingUtil.getDefaultComponent(), view);
    }
    // Reached for any tag not starting with layout-land/. This includes a missing tag, which
    // String.valueOf turns into "null".
    return new DialogSignBottomSheetBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
