package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.Consumer2;

final class CallbackTask2 extends SafeTask {
    final Consumer2 notifier;
    final Object payload;

    CallbackTask2(Consumer2 notifier, Object payload) {
        this.notifier = notifier;
        this.payload = payload;
    }

    @Override
    public void execute() {
        notifier.accept(this.payload);
    }
}
