/*
 * Supplies a CornerOfflineCloudView with the OfflineModeManager that its onDraw reads to decide
 * whether to paint the offline indicator. The view calls inject during its own setup, before any
 * draw can happen.
 */
package com.zennetec.mobilesky.ui.core.views;

import app.core2.OfflineModeManager;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CornerOfflineCloudViewMembersInjector implements MembersInjector<CornerOfflineCloudView> {
	private final Provider<OfflineModeManager> offlineStatusProvider;

	public CornerOfflineCloudViewMembersInjector(Provider<OfflineModeManager> offlineStatusProvider) {
		this.offlineStatusProvider = offlineStatusProvider;
	}

	@Override
	public void injectMembers(CornerOfflineCloudView instance) {
		injectOfflineStatus(instance, offlineStatusProvider.get());
	}

	public static void injectOfflineStatus(final CornerOfflineCloudView instance,
			final OfflineModeManager offlineStatus) {
		instance.offlineStatus = offlineStatus;
	}
}
