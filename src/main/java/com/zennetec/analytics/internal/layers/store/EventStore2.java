package com.zennetec.analytics.internal.layers.store;

import android.graphics.Rect;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.TextDecoder;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Logger2;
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

public final class EventStore2 implements StoredSession {

  private final com.zennetec.analytics.internal.layers.lifecycle.session.Session session;

  public Set<com.zennetec.analytics.internal.layers.detection.broadcasts.BroadcastObserver> observers = new HashSet<>();

  public List<com.zennetec.analytics.internal.layers.detection.display_config.DisplayConfigEntry> displayConfigs = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.Layer> layers = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectEntry> displayRects = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGesture> touchGestures = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchGestureEvent> touchGestureEvents = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.screen_change.Screen> screenChanges = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionEvent> actionEvents = new ArrayList<>();

  public List<com.zennetec.analytics.internal.layers.detection.screen_change.ScreenTransition> screenChangeEvents = new ArrayList<>();

  private com.zennetec.analytics.internal.layers.detection.screen_change.Screen lastScreenChange;

  File directory;

  public EventStore2(com.zennetec.analytics.internal.layers.lifecycle.session.Session session) {
    this.session = session;
  }

  public void receiveScreenChange(com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast change) {
    try {
      String screenName = change.getScreenName();
      boolean isUserScreen = change.isUserScreen();
      com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType type = change.getType();

      if (isUserScreen && !isIgnoredScreenChange(type)) {
        try {
          // The listener may rename the detected screen; a blank name drops it
          SNAnalyticsListener listener = SNAnalytics.listener;
          String renamed;

          if (listener == null) {
            renamed = screenName;
          } else {
            String detectedName = screenName;
            renamed = ThreadUtils.computeOnHandler(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> listener.onSNAnalyticsScreenDetected(detectedName, change.getScreenClass(), change.getScreenArguments()));
          }

          if (StringUtils.isBlank(renamed)) {
            Logger2.logFine(1, ItemSelection.decode(""));
            return;
          }

          Logger2.warn("", new StringBuilder().insert(0, TextDecoder.decode("")).append(renamed).toString());

          if (!renamed.equals(screenName)) {
            isUserScreen = false;
          }

          screenName = renamed;
        } catch (Throwable t) {
          AnalyticsLog.logException(t, ItemSelection.decode(""));
        }
      }

      com.zennetec.analytics.internal.layers.detection.screen_change.Screen previous = lastScreenChange;

      if (previous != null && StringUtils.equalsIgnoreCase(previous.getName(), screenName)) {
        Logger2.logFormatted(1, TextDecoder.decode(""), screenName);
        return;
      }

      com.zennetec.analytics.internal.layers.detection.screen_change.Screen screen = new com.zennetec.analytics.internal.layers.detection.screen_change.Screen(screenName, change.getTimestamp(), isUserScreen, type);

      if (lastScreenChange == null || screen.getRelativeTime() > lastScreenChange.getRelativeTime()) {
        lastScreenChange = screen;
      }

      if (screen.getRelativeTime() < 0) {
        screen.setRelativeTime(0L);

        if (!isUserScreen) {
          screen.setAbsoluteTime(change.getAbsoluteTime());
        }
      }

      if (previous != null && previous.getRelativeTime() == screen.getRelativeTime() && previous.getRelativeTime() != 0 && !isIgnoredScreenChange(previous.getType())) {
        Logger2.logFine(1, ItemSelection.decode(""));
        screenChanges.remove(previous);
      }

      Logger2.logFormatted(1, TextDecoder.decode(""), screenName, type.toString(), screen.getRelativeTime());

      screenChanges.add(screen);

      try {
        com.zennetec.analytics.internal.configs.AnalyticsConfig.getInstance().setCurrentScreen(screenName);
      } catch (JSONException e) {
        AnalyticsLog.logException(e, ItemSelection.decode(""));
      }

      if (change instanceof com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.TransitionScreenChangeBroadcast) {
        screenChangeEvents.add(((com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.TransitionScreenChangeBroadcast) change).getTransition());
      }
    } catch (Exception e) {
      AnalyticsLog.logException(e, TextDecoder.decode(""));
    }
  }

  private boolean isIgnoredScreenChange(com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType type) {
    return type == com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType.OVERLAY || type == com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType.TRANSIENT;
  }

  @Override
  public List<com.zennetec.analytics.internal.layers.Layer> getEvents() {
    return layers;
  }

  @Override
  public com.zennetec.analytics.internal.layers.lifecycle.session.Session getSession() {
    return session;
  }

  void addDisplayRect(long startTime, Rect rect) {
    long diff = getSession().getTimeSinceResume(startTime);

    Logger2.logFormatted(1, ItemSelection.decode(""), rect.toString());
    displayRects.add(new com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectEntry(rect, diff < 0 ? 0L : diff));
  }

  protected int countLayerItems() {
    int count = 0;

    for (com.zennetec.analytics.internal.layers.Layer l : layers) {
      if (l.getValues() == null) {
        count++;

        continue;
      }

      count += l.getValues().size();
    }

    return count;
  }

  public void addLayer(long startTime, String layerKey, Map<String, Object> layerValue, String type) {
    if (StringUtils.isBlank(layerKey)) {
      Logger2.logFine(3, TextDecoder.decode(""));
      return;
    }

    String layerValueString = layerValue != null && !layerValue.isEmpty() ? StringUtils.joinIterable(layerValue.values(), ItemSelection.decode("")) : "";

    Logger2.logFormatted(1, TextDecoder.decode(""), layerKey, layerValueString);

    long diff = getSession().getTimeSinceResume(startTime);

    com.zennetec.analytics.internal.layers.Layer layer = new com.zennetec.analytics.internal.layers.Layer(layerKey, DataUtils.sanitizeMap(layerValue, false, false));

    if (diff < 0) {
      layer.setAbsoluteTime(getSession().getTimeSinceStart(startTime));
      diff = 0;
    }

    layer.setRelativeTime(diff);

    layer.setType(type);

    int size = layer.getValues() != null ? layer.getValues().size() : 1;

    if (com.zennetec.analytics.internal.configs.AnalyticsConfig.getInstance().getMaxLayerItems() > 0) {
      if (countLayerItems() + size > com.zennetec.analytics.internal.configs.AnalyticsConfig.getInstance().getMaxLayerItems()) {
        Logger2.logFormatted(3, ItemSelection.decode(""), layer.getName());
        return;
      }
    }

    layers.add(layer);
  }

  public void addBroadcastEvent(com.zennetec.analytics.internal.layers.detection.broadcasts.BroadcastEvent broadcastEvent) {
    Logger2.logFormatted(1, TextDecoder.decode(""), broadcastEvent.getType(), broadcastEvent.getTarget(), broadcastEvent.getTimestamp());
    actionEvents.add(broadcastEvent);
  }

  public void addActionEvent(com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionEvent actionEvent) {
    Logger2.logFormatted(1, ItemSelection.decode(""), actionEvent.getType(), actionEvent.getTarget(), actionEvent.getTimestamp());
    actionEvents.add(actionEvent);
  }

  public void addTouchGestureBatch(com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchGestureBatch batch) {
    Logger2.logFormatted(1, TextDecoder.decode(""), batch.getMotionEvent().getActionMasked());

    for (com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGesture e : batch) {
      touchGestures.add(e);
    }
  }

  public void addTouchGestureEvent(com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchGestureEvent streamedEvent) {
    Logger2.logFormatted(1, ItemSelection.decode(""), streamedEvent.getType());
    touchGestureEvents.add(streamedEvent);
  }

  void addDisplayConfig(long startTime, Constants type) {
    long diff = getSession().getTimeSinceResume(startTime);

    Logger2.logFormatted(1, TextDecoder.decode(""), type.toString());

    if (displayConfigs.size() == 1) {
      com.zennetec.analytics.internal.layers.detection.display_config.DisplayConfigEntry d = displayConfigs.get(0);

      // A lone undefined entry is replaced by the first defined one
      if (d.getValue() == Constants.UNDEFINED && Constants.UNDEFINED != type) {
        displayConfigs.clear();
      }

      if (d.getValue() == type) {
        return;
      }
    }

    displayConfigs.add(new com.zennetec.analytics.internal.layers.detection.display_config.DisplayConfigEntry(diff < 0 ? 0 : diff, type));
  }

  public void registerObserver(com.zennetec.analytics.internal.layers.detection.broadcasts.BroadcastObserver observer) {
    Logger2.logFine(1, ItemSelection.decode(""));

    // Replace an equal observer that is already registered
    if (!observers.add(observer)) {
      observers.remove(observer);
      observers.add(observer);
    }
  }

  @Override
  public File getFile() {
    return directory;
  }
}
