/*
 * An event holding a single boolean flag, marked @Subscribe and given SINGLE stickiness for the
 * event bus.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.utils.ThirdPartyIds;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class FlagBroadcast extends Event {

    /**
     * Class-level stickiness setting read from the constant, shared by every instance.
     */
    public static final Stickiness STICKINESS = Stickiness.SINGLE;

    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        // Builds the text as the simple class name, then a separator from ThirdPartyIds.decode,
        // then the flag value.
        return new StringBuilder().insert(0, FlagBroadcast.class.getSimpleName()).append(ThirdPartyIds.decode("")).append(flag).toString();
    }

    public FlagBroadcast(boolean flag) {
        this.flag = flag;
    }
}
