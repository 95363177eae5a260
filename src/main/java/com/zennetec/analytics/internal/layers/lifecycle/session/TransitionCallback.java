/*
 * Callback attached when a session's FINISHED or ENDED change is sent; if the send is cancelled,
 * onCancel posts that same SessionChangeBroadcast instead.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.Callback;

final class TransitionCallback extends Callback {
    
    final SessionLifecycleManager manager;
    final SessionChangeBroadcast transition;

    TransitionCallback(SessionLifecycleManager manager, SessionChangeBroadcast transition) {
        this.manager = manager;
        this.transition = transition;
    }

    @Override
    public void onCancel() {
        transition.post();
    }
}
