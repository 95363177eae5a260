package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.Consumer;

final class CallbackTask2 extends SafeTask {
    final Consumer notifier;
    final Object payload;

    CallbackTask2(Consumer notifier, Object payload) {
        this.notifier = notifier;
        this.payload = payload;
    }

    @Override
    public void execute() {
        notifier.accept(this.payload);
    }
}
