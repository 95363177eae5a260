// Stand-in for the Intune MAM SDK's MAMTaskStackBuilder (the SDK is not served here): plain pass-throughs to TaskStackBuilder.
package com.microsoft.intune.mam.client.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;

public final class MAMTaskStackBuilder {

    private MAMTaskStackBuilder() {
    }

    public static TaskStackBuilder createTaskStackBuilder(Context context) {
        return TaskStackBuilder.create(context);
    }

    public static PendingIntent getPendingIntent(TaskStackBuilder builder, int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags);
    }
}
