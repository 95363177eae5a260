package status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stage of a network request, with the error message and cause when it failed.
 */
public final class RequestStatus {

    @NonNull
    private final RequestState state;
    @Nullable
    private final String message;
    @Nullable
    private final Throwable throwable;

    public RequestStatus(@NonNull RequestState state, @Nullable String message, @Nullable Throwable throwable) {
        this.state = state;
        this.message = message;
        this.throwable = throwable;
    }

    @NonNull
    public RequestState getState() {
        return state;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }
}
