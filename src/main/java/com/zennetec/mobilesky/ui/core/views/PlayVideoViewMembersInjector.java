package com.zennetec.mobilesky.ui.core.views;

import app.deeplink.LinkResultMapper;

import com.zennetec.mobilesky.utils.UrlLinkHandler;

/**
 * Sets both package-private fields PlayVideoView reads on click; both are needed before the first
 * click.
 */
public final class PlayVideoViewMembersInjector implements kn.b<PlayVideoView> {
	public static void injectVideoLauncher(final PlayVideoView instance,
			final LinkResultMapper videoLauncher) {
		instance.videoLauncher = videoLauncher;
	}

	public static void injectVideoService(final PlayVideoView instance,
			final UrlLinkHandler videoService) {
		instance.videoService = videoService;
	}
}
