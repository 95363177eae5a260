/*
 * Fills the two package-private fields that PlayVideoView uses to open a video: the UrlLinkHandler
 * that resolves the link and the LinkResultMapper that launches it. PlayVideoView triggers this
 * from its init, before inflating its layout.
 */
package com.zennetec.mobilesky.ui.core.views;

import app.deeplink.LinkResultMapper;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayVideoViewMembersInjector implements MembersInjector<PlayVideoView> {
	private final Provider<LinkResultMapper> videoLauncherProvider;

	private final Provider<UrlLinkHandler> videoServiceProvider;

	/**
	 * The providers are kept as given and are not resolved until injectMembers runs.
	 */
	public PlayVideoViewMembersInjector(Provider<LinkResultMapper> videoLauncherProvider,
		    Provider<UrlLinkHandler> videoServiceProvider) {
		this.videoLauncherProvider = videoLauncherProvider;
		this.videoServiceProvider = videoServiceProvider;
	}

	@Override
	public void injectMembers(PlayVideoView instance) {
		injectVideoLauncher(instance, videoLauncherProvider.get());
		injectVideoService(instance, videoServiceProvider.get());
	}

	public static void injectVideoLauncher(final PlayVideoView instance,
			final LinkResultMapper videoLauncher) {
		instance.videoLauncher = videoLauncher;
	}

	public static void injectVideoService(final PlayVideoView instance,
			final UrlLinkHandler videoService) {
		instance.videoService = videoService;
	}
}
