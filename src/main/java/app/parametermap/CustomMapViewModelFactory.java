/*
 * Builds CustomMapViewModel for Dagger in two phases. get() first calls the constructor through
 * newInstance with nine dependencies, then hands eight more to the setters of
 * UploadViewModel_MembersInjector, so the instance is complete only when get() returns. The
 * factory holds seventeen providers, one per dependency, and queries every one of them on each
 * call. newInstance alone yields a view model with none of the eight injected members set.
 */
package app.parametermap;

import android.app.Application;

import app.actions.AttachmentActionRouter;
import app.content.CustomMapRepository;
import app.core2.OfflineModeManager;
import app.custommap.CustomMapAppseeTracker;
import app.custommap.MapZoomController;
import app.data2.SdkManager;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;
import app.viewmodel.CustomMapPerformanceTracker;

import app.offline3.AttachmentDownloader;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class CustomMapViewModelFactory implements Factory<CustomMapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CustomMapRepository> customMapRepositoryProvider;

  private final Provider<CustomMapPerformanceTracker> performanceTrackerProvider;

  /**
   * Supplies a ParameterCustomMapManagerFactory, passed as the fourth constructor argument.
   */
  private final Provider<ParameterCustomMapManagerFactory> referenceListAdapterProvider;

  private final Provider<CarouselAdapter> carouselAdapterProvider;

  private final Provider<SelectedItemsAdapter> selectedItemsAdapterProvider;

  private final Provider<FloorSwitcherAdapter> floorSwitcherAdapterProvider;

  private final Provider<MapZoomController> mapZoomControllerProvider;

  private final Provider<CustomMapAppseeTracker> appseeTrackerProvider;

  /**
   * This provider and the ones after it are not constructor inputs; get() injects their values
   * after construction.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  /**
   * The File from this provider is handed to injectAttachmentFile.
   */
  private final Provider<File> cacheDirProvider;

  private final Provider<AttachmentActionRouter> attachmentActionRouterProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * Supplies the SdkManager that injectTaskScheduler receives.
   */
  private final Provider<SdkManager> serviceNowManagerProvider;

  public CustomMapViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<CustomMapRepository> customMapRepositoryProvider,
      Provider<CustomMapPerformanceTracker> performanceTrackerProvider,
      Provider<ParameterCustomMapManagerFactory> referenceListAdapterProvider,
      Provider<CarouselAdapter> carouselAdapterProvider,
      Provider<SelectedItemsAdapter> selectedItemsAdapterProvider,
      Provider<FloorSwitcherAdapter> floorSwitcherAdapterProvider,
      Provider<MapZoomController> mapZoomControllerProvider,
      Provider<CustomMapAppseeTracker> appseeTrackerProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> cacheDirProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider) {
    // Only stores the providers; nothing is fetched until get() is called.
    this.applicationProvider = applicationProvider;
    this.customMapRepositoryProvider = customMapRepositoryProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.referenceListAdapterProvider = referenceListAdapterProvider;
    this.carouselAdapterProvider = carouselAdapterProvider;
    this.selectedItemsAdapterProvider = selectedItemsAdapterProvider;
    this.floorSwitcherAdapterProvider = floorSwitcherAdapterProvider;
    this.mapZoomControllerProvider = mapZoomControllerProvider;
    this.appseeTrackerProvider = appseeTrackerProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.attachmentActionRouterProvider = attachmentActionRouterProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.uploadStatusStoreProvider = uploadStatusStoreProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. The argument order must match the
   * constructor's, since the providers are positional and only their generic types tell them
   * apart.
   */
  public static CustomMapViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<CustomMapRepository> customMapRepositoryProvider,
      Provider<CustomMapPerformanceTracker> performanceTrackerProvider,
      Provider<ParameterCustomMapManagerFactory> referenceListAdapterProvider,
      Provider<CarouselAdapter> carouselAdapterProvider,
      Provider<SelectedItemsAdapter> selectedItemsAdapterProvider,
      Provider<FloorSwitcherAdapter> floorSwitcherAdapterProvider,
      Provider<MapZoomController> mapZoomControllerProvider,
      Provider<CustomMapAppseeTracker> appseeTrackerProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> cacheDirProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider) {
    return new CustomMapViewModelFactory(
        applicationProvider,
        customMapRepositoryProvider,
        performanceTrackerProvider,
        referenceListAdapterProvider,
        carouselAdapterProvider,
        selectedItemsAdapterProvider,
        floorSwitcherAdapterProvider,
        mapZoomControllerProvider,
        appseeTrackerProvider,
        attachmentDownloaderProvider,
        cacheDirProvider,
        attachmentActionRouterProvider,
        fileStoreProvider,
        attachmentUploaderProvider,
        offlineModeManagerProvider,
        uploadStatusStoreProvider,
        serviceNowManagerProvider);
  }

  /**
   * Covers only the nine constructor arguments; a caller using it directly must inject the
   * remaining eight members itself.
   */
  public static CustomMapViewModel newInstance(
      Application application,
      CustomMapRepository customMapRepository,
      CustomMapPerformanceTracker performanceTracker,
      ParameterCustomMapManagerFactory referenceListAdapter,
      CarouselAdapter carouselAdapter,
      SelectedItemsAdapter selectedItemsAdapter,
      FloorSwitcherAdapter floorSwitcherAdapter,
      MapZoomController mapZoomController,
      CustomMapAppseeTracker appseeTracker) {
    return new CustomMapViewModel(
        application,
        customMapRepository,
        performanceTracker,
        referenceListAdapter,
        carouselAdapter,
        selectedItemsAdapter,
        floorSwitcherAdapter,
        mapZoomController,
        appseeTracker);
  }

  @Override
  public CustomMapViewModel get() {
    // The constructor dependencies are fetched in parameter order, application first, before any
    // member injection begins.
    CustomMapViewModel instance =
        newInstance(
            applicationProvider.get(),
            customMapRepositoryProvider.get(),
            performanceTrackerProvider.get(),
            referenceListAdapterProvider.get(),
            carouselAdapterProvider.get(),
            selectedItemsAdapterProvider.get(),
            floorSwitcherAdapterProvider.get(),
            mapZoomControllerProvider.get(),
            appseeTrackerProvider.get());
    // Member injection runs strictly after construction, so the constructor cannot see these
    // values. The pairing is fixed: the AttachmentDownloader goes to injectDownloader, the cache
    // File to injectAttachmentFile, the AttachmentActionRouter to injectStorage, the FileStore to
    // injectEncryptor, the AttachmentUploader to injectUploadService, the OfflineModeManager to
    // injectNetworkMonitor and the UploadStatusStore to injectUploadStateStore.
    UploadViewModel_MembersInjector.injectDownloader(
        instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, cacheDirProvider.get());
    UploadViewModel_MembersInjector.injectStorage(
        instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(
        instance, attachmentUploaderProvider.get());
    UploadViewModel_MembersInjector.injectNetworkMonitor(
        instance, offlineModeManagerProvider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(
        instance, uploadStatusStoreProvider.get());
    UploadViewModel_MembersInjector.injectTaskScheduler(
        instance, serviceNowManagerProvider.get());
    // Returned only after all eight injections, so callers of get() never see a half-filled
    // instance.
    return instance;
  }
}
