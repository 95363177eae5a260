/*
 * Gives typed access to the toolbar, close button, title and topic list of the topic picker
 * layout. The inflate overloads inflate fragment_topic_picker and delegate to bind, which looks
 * the four views up in the order they are declared and either builds the binding with all of them
 * or throws naming the first one missing.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for fragment_topic_picker: the toolbar with its close button and title, above the topic list.
 */
public final class FragmentTopicPickerBinding implements ViewBinding {
  /**
   * Always the view given to bind, cast to LinearLayout; getRoot returns it with that type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView topicRecyclerView;

  private FragmentTopicPickerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView closeButton, @NonNull TextView titleTextView, @NonNull RecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the returned root is the layout's own
    // view, never the parent; with true and a null parent, addView is called on null and throws.
    View root = inflater.inflate(R.layout.fragment_topic_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicPickerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view for the
    // message below.
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.topic_recycler_view;
      RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }
      // Reached only when all four lookups returned non-null.
      return new FragmentTopicPickerBinding((LinearLayout) rootView, toolbar, closeButton, titleTextView, topicRecyclerView);
    }
    // The full resource name, such as one ending in id/close_button, makes the failing view clear
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
