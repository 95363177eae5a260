/*
 * Supplies the framework NotificationManager through the module's getNotificationManager, given a
 * Context from the provider. Unlike its neighbours, it has no static create method.
 */
package app.di6;

import android.app.NotificationManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
	private final AppModule2 module;

	private final Provider<Context> provider;

	public NotificationManagerFactory(AppModule2 module, Provider<Context> provider) {
		this.module = module;
		this.provider = provider;
	}

	@Override
	public NotificationManager get() {
		return provideNotificationManager(module, provider.get());
	}

	public static NotificationManager provideNotificationManager(AppModule2 instance,
	                                                             Context context) {
		// A null manager throws NullPointerException here rather than being injected.
		return Preconditions.checkNotNullFromProvides(instance.getNotificationManager(context));
	}
}
