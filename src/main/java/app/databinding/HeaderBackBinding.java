/*
 * Gives typed access to a header layout's back button, looking it up once when bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;

public final class HeaderBackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  private HeaderBackBinding(ConstraintLayout rootView, ImageButton backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks for the button among rootView's descendants; if absent, throws NullPointerException
   * naming the missing resource instead of returning a binding with a null field.
   */
  public static HeaderBackBinding bind(View rootView) {
    ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.iv_header_back);
    if (backButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_header_back);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new HeaderBackBinding((ConstraintLayout) rootView, backButton);
  }
}
