/*
 * Inflates or wraps the language_chooser layout and holds its FrameLayout root and the
 * RecyclerView of languages. Both inflate overloads end in bind, which looks the list up by id and
 * builds the holder; a layout without it ends in a NullPointerException naming the missing id.
 */
package app.ui.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * View binding for language_chooser: the list of languages in the language chooser dialog.
 */
public final class LanguageChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView languageChooserRecyclerview;

  private LanguageChooserBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView languageChooserRecyclerview) {
    this.rootView = rootView;
    this.languageChooserRecyclerview = languageChooserRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent,
    // while adding it stays under attachToParent below.
    View root = inflater.inflate(R.layout.language_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageChooserBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so a missing one can be named.
    int id;
    // A null lookup breaks out of this block past the return, so control reaches the throw with id
    // still holding the id that failed.
    missingId: {
      id = R.id.language_chooser_recyclerview;
      RecyclerView languageChooserRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (languageChooserRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root fails here with a
      // ClassCastException.
      return new LanguageChooserBinding((FrameLayout) rootView, languageChooserRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
