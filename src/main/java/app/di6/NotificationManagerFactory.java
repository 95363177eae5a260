package app.di6;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerFactory implements mn.e<NotificationManager> {
	@Override
	public NotificationManager get() {
		return provideNotificationManager(null, null);
	}

	/**
	 * Static form. The caller must supply both the module and the Context.
	 */
	public static NotificationManager provideNotificationManager(AppModule2 instance,
	                                                             Context context) {
		return mn.j.f(instance.getNotificationManager(context));
	}
}
