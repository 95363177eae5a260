package com.zennetec.analytics.internal.utils;

/**
 * The type Reset task.
 *
 */
final class ResetTask extends SafeTask {

    final DelayedTask owner;

    /**
   * Instantiates a new Reset task.
   *
   * @param owner the owner
   */
  ResetTask(final DelayedTask owner) {
    this.owner = owner;
    }

    @Override
    public void execute() {
        owner.action.run();
        owner.startTime = 0L;
        owner.scheduled = false;
    }
}
