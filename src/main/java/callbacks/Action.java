package callbacks;

/**
 * A callback run once when an action has completed.
 */
public interface Action {
    void run();
}
