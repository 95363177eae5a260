package com.zennetec.storage;

import app.storage.SqlOpener;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Hands the one opener of a storage component out as a provider.
 */
public final class SqlOpenerSingletons {

    private SqlOpenerSingletons() {
    }

    public static Provider<SqlOpener> provider(SqlOpenerFactory factory) {
        return InstanceFactory.<SqlOpener>create(factory);
    }
}
