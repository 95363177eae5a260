/*
 * Gives typed access to the views of the chat screen layout. Instances come only from bind, either
 * on a tree inflated elsewhere or through the inflate overloads, which inflate fragment_chat and
 * then call bind. bind resolves ten child views in a fixed order and throws at the first one that
 * is absent, so every public field of a returned binding is non-null. The banners view is kept
 * only as a nested binding.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.views.SineVisualizerView;

/**
 * View binding for fragment_chat: the banners, the conversation list with its new-messages button and loading views, the topic suggestions, the voice input and the anchored controls.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout, so a layout whose root is another type
   * fails with a ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button newMessagesButton;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final View blockingView;

  @NonNull
  public final RecyclerView suggestionssRecyclerView;

  @NonNull
  public final SineVisualizerView sineVisualizerView;

  @NonNull
  public final TextView voiceInput;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final FrameLayout anchoredControlContainer;

  @NonNull
  public final ChatBannersBinding banners;

  /**
   * Called only from bind after all lookups succeed; the fields are final, so the references never
   * change for this binding.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Button newMessagesButton, @NonNull FrameLayout progressBarContainer, @NonNull View blockingView, @NonNull RecyclerView suggestionssRecyclerView, @NonNull SineVisualizerView sineVisualizerView, @NonNull TextView voiceInput, @NonNull ImageView mic, @NonNull FrameLayout anchoredControlContainer, @NonNull ChatBannersBinding banners) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.newMessagesButton = newMessagesButton;
    this.progressBarContainer = progressBarContainer;
    this.blockingView = blockingView;
    this.suggestionssRecyclerView = suggestionssRecyclerView;
    this.sineVisualizerView = sineVisualizerView;
    this.voiceInput = voiceInput;
    this.mic = mic;
    this.anchoredControlContainer = anchoredControlContainer;
    this.banners = banners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from the
    // parent while inflate still returns the layout's own root, which is what bind needs; passing
    // true here would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when the block is left by break it holds the id of the view
    // that was not found.
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.new_messages_button;
      Button newMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesButton == null) {
        break missingId;
      }
      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }
      id = R.id.blocking_view;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }
      id = R.id.suggestionss_recycler_view;
      RecyclerView suggestionssRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionssRecyclerView == null) {
        break missingId;
      }
      id = R.id.sine_visualizer_view;
      SineVisualizerView sineVisualizerView = ViewBindings.findChildViewById(rootView, id);
      if (sineVisualizerView == null) {
        break missingId;
      }
      id = R.id.voice_input;
      TextView voiceInput = ViewBindings.findChildViewById(rootView, id);
      if (voiceInput == null) {
        break missingId;
      }
      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }
      id = R.id.anchored_control_container;
      FrameLayout anchoredControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (anchoredControlContainer == null) {
        break missingId;
      }
      id = R.id.banners;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View bannersView = ViewBindings.findChildViewById(rootView, id);
      if (bannersView == null) {
        break missingId;
      }
      // An exception from the nested bind propagates as is, and no FragmentChatBinding is created.
      ChatBannersBinding banners = ChatBannersBinding.bind(bannersView);
      return new FragmentChatBinding((LinearLayout) rootView, recyclerView, newMessagesButton, progressBarContainer, blockingView, suggestionssRecyclerView, sineVisualizerView, voiceInput, mic, anchoredControlContainer, banners);
    }
    // getResourceName yields the full package:type/entry name, so if the mic lookup failed the
    // message ends with id/mic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
