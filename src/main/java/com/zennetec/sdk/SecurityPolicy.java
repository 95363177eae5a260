/*
 * Applies security settings taken from a DurationLabels provider, which is asked for them on each
 * call rather than cached. A null result turns every check off: the boolean queries return false
 * and the actions do nothing. applyScreenProtection sets FLAG_SECURE on the window it is given,
 * and the ON_PAUSE hook clears the clipboard through ClipboardHelper when the setting asks for it.
 */
package com.zennetec.sdk;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zennetec.sdk.properties.DurationLabels;

import app.util.ClipboardHelper;
import javax.inject.Provider;

public class SecurityPolicy implements LifecycleObserver {

    private final Provider<DurationLabels> settingsProvider;
    private final ClipboardHelper dataCleaner;
    /**
     * Kept from construction and handed to the clipboard clear when the lifecycle pauses.
     */
    private Context context;

    public SecurityPolicy(Provider<DurationLabels> settingsProvider, Context context, ClipboardHelper dataCleaner) {
        this.settingsProvider = settingsProvider;
        this.context = context;
        this.dataCleaner = dataCleaner;
    }

    private void wipeDataIfRequired(Context context) {
        DurationLabels labels = settingsProvider.get();
        if (labels == null) {
            return;
        }

        if(labels.isClearClipboardOnBackground()) {
            dataCleaner.clearClipboard(context);
        }
    }

    public boolean isSecureEnabled() {
        DurationLabels labels = settingsProvider.get();
        if (labels == null) {
            return false;
        }

        return labels.isSecureEnabled();
    }

    public boolean isDebugBlocked() {
        DurationLabels labels = settingsProvider.get();
        if (labels == null) {
            return false;
        }

        return labels.isDebugBlocked();
    }

    public void applyScreenProtection(Window window) {
        DurationLabels labels = settingsProvider.get();
        if (labels == null) {
            return;
        }

        if (labels.isScreenCaptureBlocked()) {
            // Passing FLAG_SECURE as both value and mask sets only that flag and leaves the
            // window's other flags untouched; nothing here clears it again.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Fires only once this observer is added to a Lifecycle; each pause runs the settings check
     * again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppGoesToBackground() {
        wipeDataIfRequired(context);
    }
}
