/*
 * An empty package-private final class with no members or behavior.
 */
package com.zennetec.analytics;

final class NoOpHolder
{
}
