/*
 * Holds the edit and remove ImageViews of the attachment_item_actions layout, whose root must be a
 * LinearLayout. inflate builds the layout, optionally adds it to the parent, then passes it to
 * bind, which looks up each button by id and throws if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * The edit and remove buttons of an attachment.
 */
public final class AttachmentItemActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView removeButton;

  private AttachmentItemActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView editButton, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root rather than the
    // parent; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.attachment_item_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentItemActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends any failed lookup to the shared error path, with id still holding
    // the id that was not found: if editButton is found but removeButton is not, the message names
    // removeButton's resource.
    missingId: {
      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      // Reached only when both lookups succeed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new AttachmentItemActionsBinding((LinearLayout) rootView, editButton, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
