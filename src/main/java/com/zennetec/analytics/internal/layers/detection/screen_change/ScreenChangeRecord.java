/*
 * Mutable record of one screen change, made of a name, a dialog flag, a ScreenChangeType, a start
 * time and an optional time to switch. It is serialized to JSON with the type written as its enum
 * ordinal.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.JsonSource;
import com.zennetec.analytics.internal.utils.observables.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenChangeRecord implements JsonSource {
    private long timeToSwitch;
    private String screenName;
    private long startTime;
    private boolean isDialog;
    private final long NO_ID = -1;
    private ScreenChangeType type;

    public ScreenChangeRecord(String name, long id, boolean dialog, ScreenChangeType screenChangeType) {
        // The id argument becomes startTime. timeToSwitch starts at -1, which toJson treats as not
        // set.
        this.timeToSwitch = -1;
        this.screenName = name;
        this.startTime = id;
        this.isDialog = dialog;
        this.type = screenChangeType;
    }

    public void setTimeToSwitch(long timeSpent) {
        this.timeToSwitch = timeSpent;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public ScreenChangeType getType() {
        return this.type;
    }

    public void setType(ScreenChangeType screenChangeType) {
        this.type = screenChangeType;
    }

    public void setScreenName(String name) {
        this.screenName = name;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(Observable.decode(""), this.screenName);
        json.put(ServerSettings.unscramble(""), this.isDialog);
        // Reordering ScreenChangeType changes the ordinal written for the same type, and a null
        // type fails here.
        json.put(Observable.decode(""), this.type.ordinal());
        json.put(ServerSettings.unscramble(""), this.startTime);
        // timeToSwitch is written only after setTimeToSwitch stores something other than -1, so a
        // real value of -1 would also be left out.
        if (this.timeToSwitch != -1) {
            json.put(Observable.decode(""), this.timeToSwitch);
        }
        return json;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public void setStartTime(long bootTime) {
        this.startTime = bootTime;
    }
}
