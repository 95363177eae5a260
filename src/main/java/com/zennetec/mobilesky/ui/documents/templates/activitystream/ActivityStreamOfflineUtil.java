/*
 * Copies each activity stream item's offline-modified flag onto the activity model it wraps,
 * changing the given groups in place.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem;

import java.util.List;

class ActivityStreamOfflineUtil {

  /**
   * Returns the argument itself, so calls can be chained; an empty list, or groups without items,
   * pass through unchanged.
   */
  static List<ActivityStreamGroup> propagateOfflineState(List<ActivityStreamGroup> models) {
    for (ActivityStreamGroup group : models) {
      for (ActivityStreamItem item : group.getItems()) {
        item.getActivityModel().setModifiedOffline(item.isModifiedOffline());
      }
    }
    return models;
  }
}
