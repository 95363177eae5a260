/*
 * Screen change raised for a dialog. It is always an OVERLAY named by the signature's hash, with
 * no activity or fragment, and it counts as a detected screen. SessionStore also keeps its
 * signature.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts;

import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenSignature;

/**
 * Screen change to a dialog, described by its {@link ScreenSignature}.
 */
public final class ScreenChangeDetail extends ScreenChangeEvent {

    private final ScreenSignature transition;

    public ScreenChangeDetail(ScreenSignature transition) {
        super(ScreenChangeType.OVERLAY, transition.getHash(), null, null, true);
        this.transition = transition;
    }

    public ScreenSignature getTransition() {
        return transition;
    }
}
