package com.zennetec.mobilesky.ui.core.activity;

import app.storage.FileStore;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.sdk.SecurityPolicy;
import dagger.MembersInjector;

/**
 * Each setter assigns one field with no null check. Names differ from fields: secondaryHelper
 * fills vault, mediaService fills imageLoader and dispatcher fills viewModel.
 */
public final class PreviewMediaActivityMembersInjector implements MembersInjector<PreviewMediaActivity> {
	public static void injectSecondaryHelper(
			final PreviewMediaActivity instance,
			final FileStore secondaryHelper) {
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
		instance.viewModel = dispatcher;
	}

	public static void injectThemeHelper(final PreviewMediaActivity instance,
			final ThemedActivityHelper themeHelper) {
		instance.themeHelper = themeHelper;
	}
}
