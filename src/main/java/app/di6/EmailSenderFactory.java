package app.di6;

import app.links.EmailSender;
import app.links.LinkServiceProvider;

public final class EmailSenderFactory implements mn.e<EmailSender> {
	private final AppModule2 module;

	private final yo.a<LinkServiceProvider> provider;

	public EmailSenderFactory(AppModule2 module, yo.a<LinkServiceProvider> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static EmailSenderFactory create(AppModule2 module, yo.a<LinkServiceProvider> provider) {
		return new EmailSenderFactory(module, provider);
	}

	/**
	 * EmailSender comes from getPolicyChecker, given the LinkServiceProvider resolved at this
	 * get().
	 */
	public static EmailSender provideEmailSender(AppModule2 instance, LinkServiceProvider linkServiceProvider) {
		return mn.j.f(instance.getPolicyChecker(linkServiceProvider));
	}

	@Override
	public EmailSender get() {
		return provideEmailSender(module, provider.get());
	}
}
