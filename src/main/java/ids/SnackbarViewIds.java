package ids;

/**
 * Holds the ids of the message and action views inside a Snackbar under fixed names.
 */
public final class SnackbarViewIds {
    public static final int snackbarText = com.google.android.material.R.id.snackbar_text;
    public static final int snackbarAction = com.google.android.material.R.id.snackbar_action;
}
