package com.zennetec.mobilesky.ui.core.views;

import app.core2.OfflineModeManager;
import dagger.MembersInjector;

/**
 * Fills offlineStatus, which onDraw dereferences on every draw.
 */
public final class CornerOfflineCloudViewMembersInjector implements MembersInjector<CornerOfflineCloudView> {
	public static void injectOfflineStatus(final CornerOfflineCloudView instance,
			final OfflineModeManager offlineStatus) {
		instance.offlineStatus = offlineStatus;
	}
}
