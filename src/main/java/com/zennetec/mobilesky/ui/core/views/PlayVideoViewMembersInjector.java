package com.zennetec.mobilesky.ui.core.views;

import app.deeplink.LinkResultMapper;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import dagger.MembersInjector;

/**
 * Sets both package-private fields PlayVideoView reads on click; both are needed before the first
 * click.
 */
public final class PlayVideoViewMembersInjector implements MembersInjector<PlayVideoView> {
	public static void injectVideoLauncher(final PlayVideoView instance,
			final LinkResultMapper videoLauncher) {
		instance.videoLauncher = videoLauncher;
	}

	public static void injectVideoService(final PlayVideoView instance,
			final UrlLinkHandler videoService) {
		instance.videoService = videoService;
	}
}
