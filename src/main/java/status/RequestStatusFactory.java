package status;

import androidx.annotation.Nullable;

/**
 * Builds the request statuses; an error keeps the message of its cause.
 */
public final class RequestStatusFactory {

    private RequestStatusFactory() {
    }

    public static RequestStatus loading() {
        return new RequestStatus(RequestState.LOADING, null, null);
    }

    public static RequestStatus success() {
        return new RequestStatus(RequestState.SUCCESS, null, null);
    }

    public static RequestStatus error(@Nullable Throwable throwable) {
        return new RequestStatus(RequestState.ERROR, throwable != null ? throwable.getMessage() : null, throwable);
    }
}
