/*
 * Wraps one UserContext as a broadcast event with SINGLE stickiness. Its string form is a decoded
 * prefix, then the user's own string form, then a closing brace; a null user prints as the text
 * null, because string concatenation never throws on null.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.users.UserContext;
import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class UserBroadcast extends Event {

    public static final Stickiness STICKINESS = Stickiness.SINGLE;

    private final UserContext user;

    public UserBroadcast(final UserContext user) {
        this.user = user;
    }

    public UserContext getUser() {
        return this.user;
    }

    @Override
    public String toString() {
        return ServerSettings.unscramble("") + this.user + '}';
    }

}
