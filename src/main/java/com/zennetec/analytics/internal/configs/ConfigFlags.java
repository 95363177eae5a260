package com.zennetec.analytics.internal.configs;

import com.zennetec.analytics.internal.utils.observables.MutableObservable;
import com.zennetec.analytics.internal.utils.observables.SimpleObservable;

//Observable configuration flags with their default values.
public final class ConfigFlags {
    /**
     * Whether sync is enabled.
     * Default is {@code false}
     */
    public static final MutableObservable<Boolean> syncEnabled = new SimpleObservable<>(Boolean.FALSE);
    /**
     * Whether debug mode is enabled or not.
     * Default is {@code false}
     */
    public static final MutableObservable<Boolean> debugEnabled = new SimpleObservable<>(Boolean.FALSE);
    /**
     * Whether caching is enabled or not.
     * Default is {@code false}
     */
    public static final MutableObservable<Boolean> cacheEnabled = new SimpleObservable<>(Boolean.FALSE);


    public static final MutableObservable<Boolean> telemetryEnabled = new SimpleObservable<>(Boolean.FALSE);

    public static final MutableObservable<Boolean> encryptionEnabled = new SimpleObservable<>(Boolean.FALSE);
    /**
     * Whether retrying is enabled or not.
     * Default is {@code false}
     */
    public static final MutableObservable<Boolean> retryEnabled = new SimpleObservable<>(Boolean.FALSE);

    public static final MutableObservable<ConfigMode> configMode = new SimpleObservable<>(ConfigMode.DISABLED);
    /**
     * Whether analytics is enabled or not.
     * Default is {@code false}
     */
    public static final MutableObservable<Boolean> analyticsEnabled = new SimpleObservable<>(Boolean.FALSE);

    public static final MutableObservable<Boolean> offlineMode = new SimpleObservable<>(Boolean.FALSE);

    public static final MutableObservable<Boolean> compressionEnabled = new SimpleObservable<>(Boolean.FALSE);
    /**
     * Maximum batch size.
     * Default is {@code 200}
     */
    public static final MutableObservable<Integer> maxBatchSize = new SimpleObservable<>(Integer.valueOf(200));
    /**
     * Whether logging is enabled or not.
     * Default is {@code false}
     */
    public static final MutableObservable<Boolean> logEnabled = new SimpleObservable<>(Boolean.FALSE);
}
