/*
 * Fills four fields of an ImageUploadActivity from providers held since construction.
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * writes straight into the activity's field. The setters are public and static, so a caller can
 * set one field on its own without going through the providers.
 */
package app.imagerecognition;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity;
import com.zennetec.mobilesky.utils.NetworkHelper;

import permission.PermissionController;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageUploadActivityMembersInjector implements MembersInjector<ImageUploadActivity> {
  private final Provider<GoogleVisionService> googleVisionServiceProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<PermissionController> permissionControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ImageUploadActivityMembersInjector(Provider<GoogleVisionService> googleVisionServiceProvider,
        Provider<NetworkHelper> networkHelperProvider,
        Provider<PermissionController> permissionControllerProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.googleVisionServiceProvider = googleVisionServiceProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.permissionControllerProvider = permissionControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Calls get() on each provider on every injection, so the activity receives whatever each
   * provider returns at that moment. The four writes always run in this fixed order.
   */
  @Override
  public void injectMembers(ImageUploadActivity instance) {
    injectGoogleVisionService(instance, googleVisionServiceProvider.get());
    injectNetworkHelper(instance, networkHelperProvider.get());
    injectPermissionController(instance, permissionControllerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectGoogleVisionService(ImageUploadActivity activity, GoogleVisionService googleVisionService) {
    activity.googleVisionService = googleVisionService;
  }

  public static void injectNetworkHelper(ImageUploadActivity activity, NetworkHelper networkHelper) {
    activity.networkHelper = networkHelper;
  }

  /**
   * The PermissionController is stored in the activity's permissionHelper field, so that is the
   * field to look for when tracing where it is used.
   */
  public static void injectPermissionController(ImageUploadActivity activity, PermissionController permissionController) {
    activity.permissionHelper = permissionController;
  }

  public static void injectViewModelFactory(ImageUploadActivity activity,
      ViewModelProvider.Factory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
