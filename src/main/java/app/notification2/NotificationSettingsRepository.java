/*
 * Wraps the notification endpoints of SuperGlideApi as RxJava streams and keeps one selected
 * channel in LiveData. refresh() fetches all channel preferences, picks the channel whose trimmed
 * name matches, and posts it to channelLiveData from an io thread, and observers read it through
 * getChannelLiveData(). The other public methods return the api's Single or Completable unchanged
 * or lightly mapped, so nothing is sent until the caller subscribes; refresh() is the only method
 * that subscribes itself.
 */
package app.notification2;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.rest.bodies.CriticalNotificationsPreferenceBody;
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest;
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.push.NotificationSettingsChannelModel;
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse;
import com.zennetec.sdk.rest.responces.ResultResponse;
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse;

import java.util.List;

import logging.Logger;

import app.rest.tracking.SuperGlideApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

public class NotificationSettingsRepository {

  /**
   * Written only by publishChannel with postValue, so updates can come from a background thread;
   * it holds no value (getValue() is null) until the first successful refresh.
   */
  private MutableLiveData<NotificationSettingsChannelModel> channelLiveData = new MutableLiveData<>();

  private SuperGlideApi api;

  NotificationSettingsRepository(SuperGlideApi api) {
    this.api = api;
  }

  @SuppressLint("CheckResult")
  public void refresh(String channelName) {
    // The returned Disposable is dropped, so a refresh cannot be cancelled; a missing list, an
    // unknown channel or a network error goes to Logger::e and leaves the LiveData as it was.
    fetchChannel(channelName)
        .doOnSuccess(this::publishChannel)
        .subscribeOn(Schedulers.io())
        .subscribe(
            NotificationSettingsRepository::onChannelReceived,
            Logger::e
        );
  }

  public Completable updateChannelEnabled(String channelName, Boolean channelState) {
    // The body carries the negation of channelState, so passing true sends false; a null
    // channelState throws a NullPointerException when unboxed.
    return api.updateNotificationChannel(new PostNotificationSettingsUpdateBody(channelName, !channelState));
  }

  public Completable updateCriticalPreferences(
      boolean maintenanceAnnouncement,
      boolean serviceOutage
  ) {
    return api.updateCriticalNotificationSelection(
        new CriticalNotificationsPreferenceBody(
            maintenanceAnnouncement,
            serviceOutage
        )
    );
  }

  public Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> updateIndividualPreference(
      NotificationSettingsUpdateIndividualRequest notificationSettingsUpdateIndividualRequest) {
    return api.updateNotificationPreference(notificationSettingsUpdateIndividualRequest);
  }

  public LiveData<NotificationSettingsChannelModel> getChannelLiveData() {
    return channelLiveData;
  }

  public Single<ResultResponse<NotificationSettingsChannelResponse>> fetchChannels() {
    return api.getNotificationChannelPreferences();
  }

  public Single<NotificationSettingsCategoriesResponse> fetchCategories() {
    // If getResult() returns null, RxJava's map signals a NullPointerException instead of
    // emitting.
    return api.getNotificationCategories()
        .map(ResultResponse::getResult);
  }

  public Single<Boolean> isChannelReadOnly(String channelName) {
    // A response with a null result completes empty and firstOrError then fails with
    // NoSuchElementException, as it does when no name matches exactly; unlike refresh(), names are
    // not trimmed here, and only the first matching channel counts.
    return api.getNotificationChannelPreferences()
        .filter(response -> response.getResult() != null)
        .map(ResultResponse::getResult)
        .map(NotificationSettingsChannelResponse::getChannelList)
        .toObservable()
        .flatMapIterable(NotificationSettingsRepository::listAsIterable)
        .filter(it -> it.getName().equals(channelName))
        .map(NotificationSettingsChannelModel::isReadOnly)
        .firstOrError();
  }

  public Single<Boolean> isChannelActive(String channelName) {
    // Same pipeline as isChannelReadOnly but reads the isActive flag, with the same errors for a
    // null result or an unknown name.
    return api.getNotificationChannelPreferences()
        .filter(response -> response.getResult() != null)
        .map(ResultResponse::getResult)
        .map(NotificationSettingsChannelResponse::getChannelList)
        .toObservable()
        .flatMapIterable(NotificationSettingsRepository::channelsAsIterable)
        .filter(it -> it.getName().equals(channelName))
        .map(NotificationSettingsChannelModel::isActive)
        .firstOrError();
  }


  public Single<ResultResponse<NotificationCategoryPreferencesResponse>> fetchCategoryPreferences(String sysId) {
    return api.getNotificationPreferences(sysId);
  }

  public Single<UserClientModel> fetchUserClient() {
    return api.getUserClient();
  }

  private static void onChannelReceived(NotificationSettingsChannelModel notificationSettingsChannelModel)
      throws Exception {
    // Nothing to do; the channel is already published to the LiveData.
  }

  /**
   * postValue hands the value to the main thread; if several posts arrive before it runs,
   * observers see only the last one.
   */
  private void publishChannel(NotificationSettingsChannelModel notificationSettingsChannelModel) {
    channelLiveData.postValue(notificationSettingsChannelModel);
  }

  /**
   * Both names are trimmed before comparing, so a channel named " alerts " matches "alerts"; the
   * NullPointerException thrown in the mapper becomes onError, and no match gives
   * NoSuchElementException.
   */
  private Single<NotificationSettingsChannelModel> fetchChannel(String channelName) {
    return api.getNotificationChannelPreferences()
        .flattenAsObservable(
            channelResponse -> {
              if (channelResponse.getResult() == null || channelResponse.getResult().getChannelList() == null) {
                throw new NullPointerException("Channel List is 'null'");
              }
              return channelResponse.getResult().getChannelList();
            })
        .filter(it -> it.getName().trim().equals(channelName.trim()))
        .firstOrError();
  }

  /**
   * Identity conversion used as the flatMapIterable mapper; the list passes through as is.
   */
  private static Iterable<NotificationSettingsChannelModel> listAsIterable(
      List<NotificationSettingsChannelModel> channels) throws Exception {
    return channels;
  }

  private static Iterable<NotificationSettingsChannelModel> channelsAsIterable(
      List<NotificationSettingsChannelModel> channels) throws Exception {
    return channels;
  }

  /**
   * Called when the app goes to the background. This repository keeps no backgrounded-time
   * metrics, so there is nothing to send.
   */
  public void sendBackgroundedMetricsIfNecessary() {
  }
}
