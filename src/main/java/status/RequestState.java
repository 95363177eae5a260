package status;

/**
 * Stage of a network request.
 */
public enum RequestState {
    LOADING,
    SUCCESS,
    ERROR
}
