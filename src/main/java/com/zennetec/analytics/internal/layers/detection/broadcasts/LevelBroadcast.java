/*
 * An ActionRecord built from an integer level. Zero maps to the DISABLED action type and any other
 * value maps to ENABLED. A level of 2 takes its label from RegexUtils, and every other level takes
 * it from ThirdPartyIds.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType;
import com.zennetec.analytics.internal.utils.RegexUtils;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class LevelBroadcast extends ActionRecord {

    public static final Stickiness STICKINESS = Stickiness.SINGLE;

    private int level;

    /**
     * True for 1, 2 or higher. A negative level builds an ENABLED record here but still returns
     * false.
     */
    public boolean hasLevel() {
        return level >= 1;
    }

    public boolean isLevelTwo() {
        return level == 2;
    }

    public LevelBroadcast(int level) {
        // The action type and label have to be derived from the argument inside the super call,
        // before the level field is assigned.
        super(level == 0 ? ActionType.DISABLED : ActionType.ENABLED, level == 2 ? RegexUtils.decode("") : ThirdPartyIds.decode(""));
        this.level = level;
    }
}
