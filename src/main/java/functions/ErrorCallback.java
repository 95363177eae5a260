package functions;

/**
 * Receives the error that ended a step of the sign-in. It is RxJava's Consumer, but its accept()
 * throws nothing checked, so the sign-in code calls it directly.
 */
public interface ErrorCallback<T> extends io.reactivex.functions.Consumer<T> {
    @Override
    void accept(T t);
}
