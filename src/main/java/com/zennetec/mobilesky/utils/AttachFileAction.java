/*
 * Attachment action that lets the user pick any file with a picker app. executeAction builds the
 * picker intent and starts it for result with request code 105, which is the value getId returns.
 * Failures are reported to the error consumer as string resource ids. resolveUri later turns the
 * picked uri into a MIME type. No permission is requested, so handlePermissionResult does nothing.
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

import java.io.File;

public class AttachFileAction implements AttachmentActionRouter.AttachmentAction {

  private final Context context;
  private final File outputDir;
  private final IntentFactory intentFactory;

  public AttachFileAction(Context context, File outputDir, IntentFactory intentFactory) {
    this.context = context;
    this.outputDir = outputDir;
    this.intentFactory = intentFactory;
  }

  @Override
  public String resolveUri(Uri uri) {
    // A null uri yields null without any content lookup.
    if (uri == null) {
      return null;
    }
    UriUtils.getDisplayName(context, uri);
    String mimeType = UriUtils.getMimeType(context, uri);
    return mimeType == null ? "*/*" : mimeType;
  }

  @Override
  public String executeAction(Fragment fragment, Consumer<Integer> errorConsumer) {
    Activity activity = fragment.getActivity();
    // A fragment with no activity has no package manager to resolve against, so nothing is
    // started.
    if (activity == null) {
      return null;
    }
    Intent intent;

    try {
      intent = intentFactory.createFilePickerIntent();
    } catch (IntentFactory.MAMBlockedException e) {
      errorConsumer.accept(R.string.data_leakage_prevented);
      return null;
    }

    // Checks that an installed app handles the intent, because starting an unresolvable intent
    // would throw ActivityNotFoundException.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      fragment.startActivityForResult(intent, 105);
    } else {
      errorConsumer.accept(R.string.err_no_app_for_action);
    }
    // Returns null on every path, because the picked file arrives later through the activity
    // result.
    return null;
  }

  @Override
  public void handlePermissionResult(Fragment hostFragment, String[] request,
                                     int[] grantResults, Consumer<Integer> errorConsumer) {
    // Doesn't request any specific permission
  }

  @Override
  public int getId() {
    return 105;
  }

  @Override
  public String getTitle() {
    return "e108";
  }

  @Override
  public int getIconRes() {
    return R.string.action_attach_file;
  }
}
