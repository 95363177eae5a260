/*
 * Keeps UploadManager.session in step with SessionInfoBroadcast: onBroadcast sets it to the
 * broadcast's session, while onStickyBroadcast sets it to null.
 */
package com.zennetec.analytics.internal.layers.network;

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.StickyListener;

final class SessionListener
    implements StickyListener<SessionInfoBroadcast>
{
    final UploadManager owner;

    SessionListener(UploadManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStickyBroadcast(final SessionInfoBroadcast sessionInfoBroadcast)
    {
        owner.session = null;
    }

    @Override
    public void onBroadcast(final SessionInfoBroadcast sessionInfoBroadcast) throws Exception
    {
        owner.session = sessionInfoBroadcast.getSession();
    }
}
