/*
 * Copies six provider-supplied dependencies into fields of a PreviewMediaActivity. injectMembers
 * pulls one value from each provider in a fixed order and passes it to a matching static setter.
 * The setters are public, so they can also be called one at a time. Each setter writes straight to
 * a field on the activity, so those fields must be visible from this package. Nothing is cached
 * here: each injectMembers call asks every provider again.
 */
package com.zennetec.mobilesky.ui.core.activity;

import app.storage.FileStore;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.sdk.SecurityPolicy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewMediaActivityMembersInjector implements MembersInjector<PreviewMediaActivity> {
	private final Provider<FileStore> secondaryHelperProvider;

	private final Provider<IntentFactory> intentFactoryProvider;

	private final Provider<VideoThumbnailLoader> mediaServiceProvider;

	private final Provider<SecurityPolicy> securityPolicyProvider;

	private final Provider<ThemeColors2> dispatcherProvider;

	private final Provider<ThemedActivityHelper> themeHelperProvider;

	/**
	 * The providers are stored as given, and none is resolved until injectMembers runs.
	 */
	public PreviewMediaActivityMembersInjector(Provider<FileStore> secondaryHelperProvider,
		    Provider<IntentFactory> intentFactoryProvider,
		    Provider<VideoThumbnailLoader> mediaServiceProvider,
		    Provider<SecurityPolicy> securityPolicyProvider,
		    Provider<ThemeColors2> dispatcherProvider,
		    Provider<ThemedActivityHelper> themeHelperProvider) {
		this.secondaryHelperProvider = secondaryHelperProvider;
		this.intentFactoryProvider = intentFactoryProvider;
		this.mediaServiceProvider = mediaServiceProvider;
		this.securityPolicyProvider = securityPolicyProvider;
		this.dispatcherProvider = dispatcherProvider;
		this.themeHelperProvider = themeHelperProvider;
	}

	@Override
	public void injectMembers(PreviewMediaActivity instance) {
		injectSecondaryHelper(instance, secondaryHelperProvider.get());
		injectIntentFactory(instance, intentFactoryProvider.get());
		injectMediaService(instance, mediaServiceProvider.get());
		injectSecurityPolicy(instance, securityPolicyProvider.get());
		injectDispatcher(instance, dispatcherProvider.get());
		injectThemeHelper(instance, themeHelperProvider.get());
	}

	public static void injectSecondaryHelper(
			final PreviewMediaActivity instance,
			final FileStore secondaryHelper) {
		// The FileStore is stored in the activity field named vault.
		instance.vault = secondaryHelper;
	}

	public static void injectIntentFactory(final PreviewMediaActivity instance,
			final IntentFactory intentFactory) {
		instance.intentFactory = intentFactory;
	}

	public static void injectMediaService(final PreviewMediaActivity instance,
			final VideoThumbnailLoader mediaService) {
		instance.imageLoader = mediaService;
	}

	public static void injectSecurityPolicy(final PreviewMediaActivity instance,
			final SecurityPolicy securityPolicy) {
		instance.securityPolicy = securityPolicy;
	}

	public static void injectDispatcher(final PreviewMediaActivity instance,
			final ThemeColors2 dispatcher) {
		// The ThemeColors2 value is stored in the activity field named viewModel.
		instance.viewModel = dispatcher;
	}

	public static void injectThemeHelper(final PreviewMediaActivity instance,
			final ThemedActivityHelper themeHelper) {
		instance.themeHelper = themeHelper;
	}
}
