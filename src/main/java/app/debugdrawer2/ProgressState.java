/*
 * Three stages of a task's progress, declared from not started to complete.
 */
package app.debugdrawer2;

public enum ProgressState {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETE
}
