package app.activitystream

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup

/**
 * What an activity stream shows: its groups of entries, in order.
 */
class ActivityStreamData(val groups: List<ActivityStreamGroup> = emptyList()) {

    /**
     * The kind of an activity row: the title shown above it and the colour of its marker.
     */
    class ActivityItem(val title: String?, val color: Int)
}
