/*
 * Supplies an EmailSender built from a LinksComponent by the module's getPolicyChecker. create is
 * a static alternative to the constructor.
 */
package app.di6;

import app.links.EmailSender;
import app.links.LinksComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EmailSenderFactory implements Factory<EmailSender> {
	private final AppModule2 module;

	private final Provider<LinksComponent> provider;

	public EmailSenderFactory(AppModule2 module, Provider<LinksComponent> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static EmailSenderFactory create(AppModule2 module, Provider<LinksComponent> provider) {
		return new EmailSenderFactory(module, provider);
	}

	/**
	 * EmailSender comes from getPolicyChecker, given the LinksComponent resolved at this
	 * get().
	 */
	public static EmailSender provideEmailSender(AppModule2 instance, LinksComponent linkServiceProvider) {
		// A null EmailSender is rejected with NullPointerException, so injection sites can rely on
		// a non-null value.
		return Preconditions.checkNotNullFromProvides(instance.getPolicyChecker(linkServiceProvider));
	}

	@Override
	public EmailSender get() {
		// Nothing is cached, so two get() calls run getPolicyChecker twice.
		return provideEmailSender(module, provider.get());
	}
}
