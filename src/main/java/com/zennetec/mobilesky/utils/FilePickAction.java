/*
 * Attachment actions that open a gallery or content picker and report the MIME type of the chosen
 * item. The two subclasses differ only in id, and executeAction branches on it to choose the
 * picker intent, then starts that intent with the id as request code. Failures reach the error
 * consumer as string resource ids, and no permissions are requested.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import app.actions.AttachmentActionRouter;

import com.zennetec.requestor.mam.intune.R;

public abstract class FilePickAction implements AttachmentActionRouter.AttachmentAction {

  private final Context context;
  private final IntentFactory intentFactory;

  public FilePickAction(Context context, IntentFactory intentFactory) {
    this.context = context;
    this.intentFactory = intentFactory;
  }

  @Override
  public String resolveUri(Uri uri) {
    if (uri == null) {
      return null;
    }
    UriUtils.getDisplayName(context, uri);
    String mimeType = UriUtils.getMimeType(context, uri);
    return mimeType == null ? "image/*" : mimeType;
  }

  @Override
  public String executeAction(Fragment fragment, Consumer<Integer> errorConsumer) {
    Activity activity = fragment.getActivity();
    if (activity == null) {
      // Without a host activity there is no package manager to check against, so nothing starts.
      return null;
    }
    Intent intent;

    try {
      // ImagePickAction (104) gets the gallery media intent, and ContentPickAction (106) gets the
      // general gallery intent.
      if (getId() != 106) {
        intent = intentFactory.createGalleryMediaIntent(fragment);
      } else {
        intent = intentFactory.createGalleryIntent(fragment);
      }
    } catch (IntentFactory.MAMBlockedException e) {
      // The MAM policy blocked the picker, so the data-leakage message is shown.
      errorConsumer.accept(R.string.data_leakage_prevented);
      return null;
    }

    // Confirms that some app handles the intent before starting it, which avoids
    // ActivityNotFoundException.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      fragment.startActivityForResult(intent, getId());
    } else {
      errorConsumer.accept(R.string.err_no_app_for_action);
    }
    // The selection comes back through the fragment's activity result, so nothing is returned
    // here.
    return null;
  }

  @Override
  public void handlePermissionResult(Fragment hostFragment, String[] request, int[] grantResults,
      Consumer<Integer> errorConsumer) {
    // Doesn't request any specific permission
  }

  @Override
  public String getTitle() {
    return "e106";
  }

  @Override
  public int getIconRes() {
    return R.string.action_open_gallery;
  }

  public static class ImagePickAction extends FilePickAction {

    public ImagePickAction(Context context, IntentFactory intentFactory) {
      super(context, intentFactory);
    }

    @Override
    public int getId() {
      return 104;
    }
  }

  public static class ContentPickAction extends FilePickAction {
    public ContentPickAction(Context context, IntentFactory intentFactory) {
      super(context, intentFactory);
    }

    @Override
    public int getId() {
      return 106;
    }
  }
}
