/*
 * Wraps a Consumer and one payload in a SafeTask, so that running the task later passes that
 * payload to the consumer.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.Consumer;

final class UnaryCallbackTask extends SafeTask {
    final Consumer notifier;
    final Object payload;

    UnaryCallbackTask(Consumer notifier, Object payload) {
        this.notifier = notifier;
        this.payload = payload;
    }

    @Override
    public void execute() {
        notifier.accept(this.payload);
    }
}
