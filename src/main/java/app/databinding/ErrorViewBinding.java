/*
 * View binding that wraps a LinearLayout root and the TextView with id errorContent. bind looks up
 * the child, and a missing view ends in a NullPointerException naming the absent id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the error view of the indoor map route screen.
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorContent;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView errorContent) {
    this.rootView = rootView;
    this.errorContent = errorContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout or the cast throws ClassCastException. The labeled block lets
   * a failed lookup jump past the return to the error path while id still holds the id being
   * searched.
   */
  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorContent;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      return new ErrorViewBinding((LinearLayout) rootView, errorContent);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
