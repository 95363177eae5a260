/*
 * Inflates or wraps the language_item row layout and holds its LinearLayout root, the flag and
 * name TextViews and the selection ImageView. Both inflate overloads go through bind, which looks
 * the three children up by id in turn; the first one absent stops the lookups and is named in a
 * NullPointerException.
 */
package app.ui.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * View binding for language_item: one row of the language chooser with its flag, name and selection mark.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flag;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final ImageView selectedIndicator;

  private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView flag, @NonNull TextView languageName, @NonNull ImageView selectedIndicator) {
    this.rootView = rootView;
    this.flag = flag;
    this.languageName = languageName;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent, while adding it is
    // left to attachToParent.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so a missing one can be named.
    int id;
    // Each id is assigned before its lookup, so after a break id names the first missing view:
    // with flag present but language_name absent, the message names language_name and
    // selectedIndicator is never looked up.
    missingId: {
      id = R.id.flag;
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.selectedIndicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout fails this cast with a ClassCastException.
      return new LanguageItemBinding((LinearLayout) rootView, flag, languageName, selectedIndicator);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
