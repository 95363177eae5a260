/*
 * Static setters for the three injected fields of AddWorkNotesActivity, each assigning its
 * argument as given.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream.input;

import com.zennetec.sdk.SecurityPolicy;

import app.content.MentionRepository;
import app.data2.SdkManager;

/**
 * Writes straight into the package-private fields. securityPolicy must be set before onCreate,
 * which dereferences it.
 */
public final class AddWorkNotesActivityMembersInjector {

    private AddWorkNotesActivityMembersInjector() {
    }

    /**
     * Read each time the text typed after "@" changes.
     */
    public static void injectMentionRepository(AddWorkNotesActivity instance, MentionRepository mentionRepository) {
        instance.mentionRepository = mentionRepository;
    }

    /**
     * Read when Post is tapped, to get the active session.
     */
    public static void injectSdkManager(AddWorkNotesActivity instance, SdkManager sdkManager) {
        instance.sdkManager = sdkManager;
    }

    public static void injectSecurityPolicy(AddWorkNotesActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }
}
