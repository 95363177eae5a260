/*
 * Has no members, and the private constructor prevents instances from being created.
 */
package com.zennetec.analytics.internal.utils;

final class StaticHelpers {
    private StaticHelpers() {
    }
}
