/*
 * Pairs a RequestStatus with optional data so that a request's progress travels as one value. The
 * static factories are the only way to build one: loading and error carry no data, while success
 * keeps whatever data it is given, null included.
 */
package app.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import status.RequestState;
import status.RequestStatus;
import status.RequestStatusFactory;

/**
 * One state of a request with its result: loading, the data it returned, or the error it failed
 * with.
 */
public final class ResponseCallback<T> {

    @NonNull
    private final RequestStatus status;
    @Nullable
    private final T data;

    private ResponseCallback(@NonNull RequestStatus status, @Nullable T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> ResponseCallback<T> loading() {
        return new ResponseCallback<>(RequestStatusFactory.loading(), null);
    }

    public static <T> ResponseCallback<T> success(@Nullable T data) {
        return new ResponseCallback<>(RequestStatusFactory.success(), data);
    }

    public static <T> ResponseCallback<T> error(@Nullable Throwable throwable) {
        return new ResponseCallback<>(RequestStatusFactory.error(throwable), null);
    }

    @NonNull
    public RequestStatus getStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    /**
     * Neither check is true for a success, so a caller sees a success as neither loading nor
     * failed.
     */
    public boolean isError() {
        return status.getState() == RequestState.ERROR;
    }

    public boolean isLoading() {
        return status.getState() == RequestState.LOADING;
    }
}
