package functions;

/**
 * A callback run when a step of the sign-in finishes. It is RxJava's Action, so it can be handed
 * to RxJava operators, but its run() throws nothing checked, so the sign-in code calls it directly.
 */
public interface Action extends io.reactivex.functions.Action {
    @Override
    void run();
}
