package app.documents.form;

/**
 * Whether a form has alerts, and whether the user has seen them yet.
 */
public enum AlertState {
    NO_ALERT,
    NOT_VISITED,
    VISITED
}
