/*
 * Adapts a plain function into a BroadcastListener, passing each broadcast event to it unchanged.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change

import com.zennetec.analytics.internal.utils.broadcasts.BroadcastListener

internal class ConsumerAdapter<T>(
    private val consumer: (T) -> Unit
) : BroadcastListener<T> {
    override fun onBroadcast(event: T) {
        consumer(event)
    }
}
