/*
 * Collects in memory what one session records: screen changes, custom events (layers), display
 * rects and states, touches, actions and observers. StoredSession readers get the events and the
 * session from it. receiveScreenChange lets the app's listener rename detected screens, drops a
 * repeat of the latest screen and replaces an earlier entry that started at the same time.
 * Absolute times are turned into offsets through the Session, and negative offsets become 0.
 */
package com.zennetec.analytics.internal.layers.store;

import android.graphics.Rect;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.BuildConfig;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.DataUtils;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public final class SessionStore implements StoredSession {

  private final com.zennetec.analytics.internal.layers.lifecycle.session.Session session;

  /**
   * Uniqueness here follows the observers' equals; registerObserver keeps the newest of equal
   * ones.
   */
  public Set<com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedBroadcast> observers = new HashSet<>();

  public List<com.zennetec.analytics.internal.layers.detection.display_config.DisplayStatus> displayConfigs = new ArrayList<>();

  /**
   * Custom events, capped by the offline queue limit in addLayer; getEvents returns this same
   * list.
   */
  public List<com.zennetec.analytics.internal.layers.AnalyticsEvent> layers = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.display_config.DisplayBounds> displayRects = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchSnapshot> touchGestures = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent> touchGestureEvents = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord> screenChanges = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord> actionEvents = new ArrayList<>();

  /**
   * Signatures of dialog changes, added only for ScreenChangeDetail broadcasts.
   */
  public List<com.zennetec.analytics.internal.layers.detection.screen_change.ScreenSignature> screenChangeEvents = new ArrayList<>();

  /**
   * The latest screen by start time, used to drop repeated names.
   */
  private com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord lastScreenChange;

  File directory;

  public SessionStore(com.zennetec.analytics.internal.layers.lifecycle.session.Session session) {
    this.session = session;
  }

  public void receiveScreenChange(com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent change) {
    try {
      String screenName = change.getScreenName();
      boolean isUserScreen = change.isUserScreen();
      com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType type = change.getType();

      // Only detected screens that are not overlays or transients go to the listener; all others
      // keep the name they came with.
      if (isUserScreen && !isIgnoredScreenChange(type)) {
        try {
          // The listener may rename the detected screen; a blank name drops it
          SNAnalyticsListener listener = SNAnalytics.listener;
          String renamed;

          if (listener == null) {
            renamed = screenName;
          } else {
            String detectedName = screenName;
            // The listener runs on the SDK callback handler with the detected name, activity and
            // fragment, and its answer is returned here.
            renamed = ThreadUtils.computeOnHandler(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> listener.onSNAnalyticsScreenDetected(detectedName, change.getScreenClass(), change.getScreenArguments()));
          }

          // A blank answer drops the change, and nothing is recorded for it.
          if (StringUtils.isBlank(renamed)) {
            Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));
            return;
          }

          Logger.warn("", new StringBuilder().insert(0, BuildConfig.decode("")).append(renamed).toString());

          // A renamed screen is recorded as not detected. This also lets the negative-start branch
          // below set its time to switch.
          if (!renamed.equals(screenName)) {
            isUserScreen = false;
          }

          screenName = renamed;
        } catch (Throwable t) {
          // A failing listener is logged and the original name is kept, so the change is still
          // recorded.
          AnalyticsLog.logException(t, SessionReporter.decode(""));
        }
      }

      com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord previous = lastScreenChange;

      // A name equal to the latest screen's, ignoring case, is a repeat and is not recorded; for
      // example, "Home" after "home".
      if (previous != null && StringUtils.equalsIgnoreCase(previous.getScreenName(), screenName)) {
        Logger.logFormatted(Logger.LEVEL_DEBUG, BuildConfig.decode(""), screenName);
        return;
      }

      com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord screen = new com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord(screenName, change.getTimestamp(), isUserScreen, type);

      // lastScreenChange only moves forward in time, so an older change that arrives late is
      // stored but does not become the point of comparison for repeats.
      if (lastScreenChange == null || screen.getStartTime() >= lastScreenChange.getStartTime()) {
        lastScreenChange = screen;
      }

      // A negative start is set to 0, and for a screen that is not detected, the change's absolute
      // time is kept as its time to switch.
      if (screen.getStartTime() < 0) {
        screen.setStartTime(0L);

        if (!isUserScreen) {
          screen.setTimeToSwitch(change.getAbsoluteTime());
        }
      }

      // Two changes at the same nonzero start: the earlier one is removed unless it was an overlay
      // or transient. For example, two screens both starting at 1200 leave only the second.
      if (previous != null && previous.getStartTime() == screen.getStartTime() && previous.getStartTime() != 0 && !isIgnoredScreenChange(previous.getType())) {
        Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));
        screenChanges.remove(previous);
      }

      Logger.logFormatted(Logger.LEVEL_DEBUG, BuildConfig.decode(""), screenName, type.toString(), screen.getStartTime());

      screenChanges.add(screen);

      try {
        // The current screen name goes to the OfflineController; a JSON error there is logged and
        // does not undo the entry added above.
        com.zennetec.analytics.internal.configs.OfflineController.getInstance().setSetting(screenName);
      } catch (JSONException e) {
        AnalyticsLog.logException(e, SessionReporter.decode(""));
      }

      if (change instanceof com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeDetail) {
        screenChangeEvents.add(((com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeDetail) change).getTransition());
      }
    } catch (Exception e) {
      // Any other failure ends the call with a log entry, and entries already added stay.
      AnalyticsLog.logException(e, BuildConfig.decode(""));
    }
  }

  private boolean isIgnoredScreenChange(com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType type) {
    return type == com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType.OVERLAY || type == com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType.TRANSIENT;
  }

  @Override
  public List<com.zennetec.analytics.internal.layers.AnalyticsEvent> getEvents() {
    return layers;
  }

  @Override
  public com.zennetec.analytics.internal.layers.lifecycle.session.Session getSession() {
    return session;
  }

  void addDisplayRect(long startTime, Rect rect) {
    // Offset from the session's resume; a negative value is stored as 0.
    long diff = getSession().getTimeSinceResume(startTime);

    Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), rect.toString());
    displayRects.add(new com.zennetec.analytics.internal.layers.detection.display_config.DisplayBounds(rect, diff < 0 ? 0L : diff));
  }

  /**
   * Sums each layer's properties, counting 1 for a layer with no property map; layers with 3
   * properties, none, and 2 properties count 6.
   */
  protected int countLayerItems() {
    int count = 0;

    for (com.zennetec.analytics.internal.layers.AnalyticsEvent l : layers) {
      if (l.getProperties() == null) {
        count++;

        continue;
      }

      count += l.getProperties().size();
    }

    return count;
  }

  public void addLayer(long startTime, String layerKey, Map<String, Object> layerValue, String type) {
    // A blank key is rejected before any other work.
    if (StringUtils.isBlank(layerKey)) {
      Logger.logFine(Logger.LEVEL_WARN, BuildConfig.decode(""));
      return;
    }

    // The values are joined only for the debug log below.
    String layerValueString = layerValue != null && !layerValue.isEmpty() ? StringUtils.joinIterable(layerValue.values(), SessionReporter.decode("")) : "";

    Logger.logFormatted(Logger.LEVEL_DEBUG, BuildConfig.decode(""), layerKey, layerValueString);

    long diff = getSession().getTimeSinceResume(startTime);

    com.zennetec.analytics.internal.layers.AnalyticsEvent layer = new com.zennetec.analytics.internal.layers.AnalyticsEvent(layerKey, DataUtils.sanitizeMap(layerValue, false, false));

    // A start before the resume keeps its offset from the session start as the sequence number and
    // gets timestamp 0.
    if (diff < 0) {
      layer.setSequenceNumber(getSession().getTimeSinceStart(startTime));
      diff = 0;
    }

    layer.setTimestamp(diff);

    layer.setLabel(type);

    // A layer without properties counts as 1, the same rule as countLayerItems.
    int size = layer.getProperties() != null ? layer.getProperties().size() : 1;

    // A limit of 0 or less means no cap. With a limit of 10 and 8 items stored, a layer with 3
    // properties is dropped and one with 2 is kept.
    if (com.zennetec.analytics.internal.configs.OfflineController.getInstance().getQueueLimit() > 0) {
      if (countLayerItems() + size > com.zennetec.analytics.internal.configs.OfflineController.getInstance().getQueueLimit()) {
        Logger.logFormatted(Logger.LEVEL_WARN, SessionReporter.decode(""), layer.getName());
        return;
      }
    }

    layers.add(layer);
  }

  public void addBroadcastEvent(com.zennetec.analytics.internal.layers.detection.broadcasts.LevelBroadcast broadcastEvent) {
    Logger.logFormatted(Logger.LEVEL_DEBUG, BuildConfig.decode(""), broadcastEvent.getActionType(), broadcastEvent.getViewTag(), broadcastEvent.getTimestamp());
    // Broadcast events share the actionEvents list with action records, in arrival order.
    actionEvents.add(broadcastEvent);
  }

  public void addActionEvent(com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord actionEvent) {
    Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), actionEvent.getActionType(), actionEvent.getViewTag(), actionEvent.getTimestamp());
    actionEvents.add(actionEvent);
  }

  public void addTouchGestureBatch(com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo batch) {
    Logger.logFormatted(Logger.LEVEL_DEBUG, BuildConfig.decode(""), batch.getMotionEvent().getActionMasked());

    // Each snapshot of the batch is added in iteration order; the batch itself is not kept.
    for (com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchSnapshot e : batch) {
      touchGestures.add(e);
    }
  }

  public void addTouchGestureEvent(com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent streamedEvent) {
    Logger.logFormatted(Logger.LEVEL_DEBUG, SessionReporter.decode(""), streamedEvent.getGestureKind());
    touchGestureEvents.add(streamedEvent);
  }

  void addDisplayConfig(long startTime, Constants type) {
    long diff = getSession().getTimeSinceResume(startTime);

    Logger.logFormatted(Logger.LEVEL_DEBUG, BuildConfig.decode(""), type.toString());

    // The checks apply only when exactly one entry is stored. There, [UNKNOWN] followed by a state
    // S gives [S], and [S] followed by S stays [S]. With two or more entries, a repeated state is
    // added again.
    if (displayConfigs.size() == 1) {
      com.zennetec.analytics.internal.layers.detection.display_config.DisplayStatus d = displayConfigs.get(0);

      // A lone undefined entry is replaced by the first defined one
      if (d.getState() == Constants.UNKNOWN && Constants.UNKNOWN != type) {
        displayConfigs.clear();
      }

      if (d.getState() == type) {
        return;
      }
    }

    displayConfigs.add(new com.zennetec.analytics.internal.layers.detection.display_config.DisplayStatus(diff < 0 ? 0 : diff, type));
  }

  public void registerObserver(com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedBroadcast observer) {
    Logger.logFine(Logger.LEVEL_DEBUG, SessionReporter.decode(""));

    // Replace an equal observer that is already registered
    if (!observers.add(observer)) {
      // HashSet.add keeps the old element when an equal one exists, so that one is removed and the
      // new instance is added.
      observers.remove(observer);
      observers.add(observer);
    }
  }

  @Override
  public File getFile() {
    // Returns directory, which stays null unless code in this package assigns it.
    return directory;
  }
}
