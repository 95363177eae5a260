package app.di6;

import app.links.EmailSender;
import app.links.LinkServiceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EmailSenderFactory implements Factory<EmailSender> {
	private final AppModule2 module;

	private final Provider<LinkServiceProvider> provider;

	public EmailSenderFactory(AppModule2 module, Provider<LinkServiceProvider> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static EmailSenderFactory create(AppModule2 module, Provider<LinkServiceProvider> provider) {
		return new EmailSenderFactory(module, provider);
	}

	/**
	 * EmailSender comes from getPolicyChecker, given the LinkServiceProvider resolved at this
	 * get().
	 */
	public static EmailSender provideEmailSender(AppModule2 instance, LinkServiceProvider linkServiceProvider) {
		return Preconditions.checkNotNullFromProvides(instance.getPolicyChecker(linkServiceProvider));
	}

	@Override
	public EmailSender get() {
		return provideEmailSender(module, provider.get());
	}
}
