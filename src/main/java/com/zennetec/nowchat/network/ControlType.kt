/*
 * Sealed root type with no members, so its subclasses form a closed set.
 */
package com.zennetec.nowchat.network

sealed class ControlType
