/*
 * Binds the chat_banners layout. inflate() builds the views, and bind() looks up seven views under
 * the FrameLayout root in this order: the banner container, the network banner and its text, then
 * the sub header with its avatar, name and message. None of the seven may be missing: the first
 * absent one ends the search and is reported by id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for chat_banners: the network banner and the live agent sub header above the conversation.
 */
public final class ChatBannersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatBannerContainer;

  @NonNull
  public final LinearLayout networkStatusBanner;

  @NonNull
  public final TextView networkStatusText;

  @NonNull
  public final LinearLayout chatSubHeaderBanner;

  @NonNull
  public final ImageView liveAgentAvatar;

  /**
   * Field names follow the view ids as they stand, so name and message here are TextViews, not
   * strings.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView message;

  private ChatBannersBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout chatBannerContainer, @NonNull LinearLayout networkStatusBanner, @NonNull TextView networkStatusText, @NonNull LinearLayout chatSubHeaderBanner, @NonNull ImageView liveAgentAvatar, @NonNull TextView name, @NonNull TextView message) {
    this.rootView = rootView;
    this.chatBannerContainer = chatBannerContainer;
    this.networkStatusBanner = networkStatusBanner;
    this.networkStatusText = networkStatusText;
    this.chatSubHeaderBanner = chatSubHeaderBanner;
    this.liveAgentAvatar = liveAgentAvatar;
    this.name = name;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBannersBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the inflated root is what gets returned; attaching is done by addView
    // afterwards.
    View root = inflater.inflate(R.layout.chat_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBannersBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // Each lookup first writes its id into id, so after a break that variable holds the id of
      // the view that failed.
      id = R.id.chat_banner_container;
      LinearLayout chatBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatBannerContainer == null) {
        break missingId;
      }
      id = R.id.network_status_banner;
      LinearLayout networkStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBanner == null) {
        break missingId;
      }
      id = R.id.network_status_text;
      TextView networkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusText == null) {
        break missingId;
      }
      id = R.id.chat_sub_header_banner;
      LinearLayout chatSubHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (chatSubHeaderBanner == null) {
        break missingId;
      }
      id = R.id.live_agent_avatar;
      ImageView liveAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveAgentAvatar == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // The cast needs a FrameLayout root; the views are passed in the constructor's parameter
      // order.
      return new ChatBannersBinding((FrameLayout) rootView, chatBannerContainer, networkStatusBanner, networkStatusText, chatSubHeaderBanner, liveAgentAvatar, name, message);
    }
    // Runs only after a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
