package com.zennetec.analytics.internal.configs;

import org.json.JSONObject;

/**
 * Configuration instance
 */
public final class ResolvedConfig {
    //Resolved configuration JSON.
    public final JSONObject configJson;
    //Where the configuration was loaded from.
    public final ConfigHolder source;

    ResolvedConfig(JSONObject configJson, ConfigHolder source) {
        this.configJson = configJson;
        this.source = source;
    }
}
