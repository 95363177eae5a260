package com.zennetec.analytics.internal.utils.concurrency;

/**
 * Holds the result of a task: a value or an error.
 *
 * @param <R> Type of the result
 */
public final class TaskResult<R> {
    private boolean done;
    private R value;
    private Throwable error;

    public TaskResult(R value) {
        setValue(value);
    }

    public boolean isFinished() {
        return done || error != null;
    }

    public void setValue(R value) {
        this.value = value;
        done = true;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public R getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }

    public TaskResult() {
    }
}
