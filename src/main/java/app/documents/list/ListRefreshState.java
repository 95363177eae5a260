package app.documents.list;

/**
 * Whether list screens must reload when they come back to the front. Nothing in the app asks for
 * such a reload yet, so the answer stays no.
 */
public final class ListRefreshState {

    private static volatile boolean refreshRequested;

    private ListRefreshState() {
    }

    /**
     * Answers once: a request is cleared when it is read.
     */
    public static boolean isRefreshRequested() {
        boolean requested = refreshRequested;
        refreshRequested = false;
        return requested;
    }
}
