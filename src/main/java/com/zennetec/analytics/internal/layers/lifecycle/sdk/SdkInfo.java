package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import java.util.Objects;

/**
 * The credentials the SDK was started with: the API key ({@link #name}) and its authorisation
 * ({@link #version}).
 */
public final class SdkInfo {

    public final String name;
    public final String version;

    public SdkInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SdkInfo that = (SdkInfo) o;
        return Objects.equals(name, that.name) && Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }
}
