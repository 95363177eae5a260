package app.di6;

import android.app.NotificationManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
	@Override
	public NotificationManager get() {
		return provideNotificationManager(null, null);
	}

	/**
	 * Static form. The caller must supply both the module and the Context.
	 */
	public static NotificationManager provideNotificationManager(AppModule2 instance,
	                                                             Context context) {
		return Preconditions.checkNotNullFromProvides(instance.getNotificationManager(context));
	}
}
