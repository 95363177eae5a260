/*
 * Packages a BiConsumer with two fixed arguments as a SafeTask, so the call can be queued like any
 * other task; execute passes firstArg then secondArg to the consumer as stored at construction.
 */
package com.zennetec.analytics.internal.utils;

final class CallbackTask extends SafeTask {

    final com.zennetec.analytics.internal.utils.functional.BiConsumer consumer;
    final Object firstArg;
    final Object secondArg;

    CallbackTask(com.zennetec.analytics.internal.utils.functional.BiConsumer consumer, Object firstArg, Object secondArg) {
        this.consumer = consumer;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void execute() {
        consumer.accept(firstArg, secondArg);
    }
}
