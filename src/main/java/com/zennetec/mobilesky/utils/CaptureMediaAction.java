/*
 * Base for attachment actions that capture a photo or video with a camera app into a file under
 * the output directory. executeAction picks an output file once; if camera permissions are
 * missing, it requests them and returns that file's path early. After a grant,
 * handlePermissionResult reruns executeAction, which reuses the same file, launches the capture
 * intent with request code getId(), then clears the file. Subclasses supply the permissions, the
 * capture intent and the MIME type that chooses the file extension.
 */
package com.zennetec.mobilesky.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zennetec.requestor.mam.intune.R;

import app.actions.AttachmentActionRouter;

import app.util.FileType;

import java.io.File;

import permission.CameraPermissions;
import permission.PermissionController;

public abstract class CaptureMediaAction implements AttachmentActionRouter.AttachmentAction {

  private final File outputDir;
  private final PermissionController permissions;
  @Nullable
  File outputFile;
  protected final IntentFactory intentFactory;

  public CaptureMediaAction(PermissionController permissions, File outputDir,
                            IntentFactory factory) {
    this.permissions = permissions;
    this.outputDir = outputDir;
    this.intentFactory = factory;
  }

  @Override
  public String resolveUri(Uri key) {
    return getMimeType();
  }

  @Override
  @Nullable
  public String executeAction(Fragment fragment, Consumer<Integer> errorConsumer) {
    final FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return null;
    }
    // A file is created only when none is pending, which keeps the name chosen before a permission
    // prompt.
    if (outputFile == null) {
      if (getMimeType() != null) {
        FileType fileType = FileType.fromMimeType(getMimeType());
        // A JPEG type yields a timestamp name ending in .jpg and MP4 one ending in .mp4; any other
        // type gets a bare timestamp with no extension.
        switch (fileType) {
          case JPEG:
            outputFile = FileUtils.createFileWithExtension(outputDir, "jpg");
            break;
          case MP4:
            outputFile = FileUtils.createFileWithExtension(outputDir, "mp4");
            break;
          default:
            outputFile = FileUtils.createTimestampedFile(outputDir);
            break;
        }
      } else {
        outputFile = FileUtils.createTimestampedFile(outputDir);
      }
    }
    // The path is returned before any intent starts, so the caller knows where the capture will
    // land; outputFile stays set for the retry.
    if (!permissions.hasPermissions(getPermissions())) {
      String permissionRationale = fragment.getString(
          R.string.permission_rationale_camera);
      permissions.requestPermissionsFromFragment(fragment, permissionRationale,
          getPermissions(), getId());
      return outputFile.getAbsolutePath();
    }

    Intent intent;
    try {
      intent = createIntent(activity, outputFile);
    } catch (IntentFactory.MAMBlockedException e) {
      errorConsumer.accept(R.string.data_leakage_prevented);
      // Returning here leaves outputFile set, so the next attempt reuses that file name.
      return null;
    }
    // Resolving against the package manager avoids starting an intent that no app can handle.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      fragment.startActivityForResult(intent, getId());
    } else {
      errorConsumer.accept(R.string.err_no_app_for_action);
    }

    String result = outputFile.getAbsolutePath();
    // Cleared after each launch attempt, whether or not an app was found, so the next capture gets
    // a fresh timestamped file.
    outputFile = null;
    return result;
  }

  @Override
  public void handlePermissionResult(Fragment hostFragment, String[] request,
                                     int[] grantResults, Consumer<Integer> errorConsumer) {
    // Rechecks through the controller instead of reading grantResults. If permission is still
    // denied, nothing happens and outputFile stays pending.
    if (permissions.hasPermissions(getPermissions())) {
      executeAction(hostFragment, errorConsumer);
    }
  }

  protected abstract String[] getPermissions();
  protected abstract Intent createIntent(FragmentActivity activity, File output) throws
      IntentFactory.MAMBlockedException;

  protected abstract String getMimeType();

  /**
   * Photo capture: request code 102, camera permissions, JPEG output through the photo capture
   * intent.
   */
  public static class CapturePhotoAction extends CaptureMediaAction {

    public CapturePhotoAction(PermissionController permissions, File outputDir, IntentFactory factory) {
      super(permissions, outputDir, factory);
    }

    @Override
    public int getId() {
      return 102;
    }

    @Override
    public String getTitle() {
      return "e107";
    }

    @Override
    public int getIconRes() {
      return R.string.action_take_photo;
    }

    @Override
    public String[] getPermissions() {
      return CameraPermissions.getRequired();
    }

    @Override
    protected Intent createIntent(FragmentActivity activity, File outputFile) throws
        IntentFactory.MAMBlockedException {
      return intentFactory.createPhotoCaptureIntent(activity, outputFile);
    }

    @Override
    public String getMimeType() {
      return "image/jpeg";
    }
  }

  /**
   * Video capture: request code 103, camera permissions, MP4 output. Its package-private
   * constructor limits creation to this package.
   */
  public static class CaptureVideoAction extends CaptureMediaAction {

    CaptureVideoAction(PermissionController permissions, File outputDir, IntentFactory factory) {
      super(permissions, outputDir, factory);
    }

    @Override
    public int getId() {
      return 103;
    }

    @Override
    public String getTitle() {
      return "e109";
    }

    @Override
    public int getIconRes() {
      return R.string.action_record_video;
    }

    @Override
    public String[] getPermissions() {
      return CameraPermissions.getRequired();
    }

    @Override
    public Intent createIntent(FragmentActivity activity, File outputFile) throws
        IntentFactory.MAMBlockedException {
      return intentFactory.createVideoCaptureIntent(activity, outputFile);
    }

    @Override
    public String getMimeType() {
      return "video/mp4";
    }
  }
}
