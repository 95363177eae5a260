package app.documents.form;

/**
 * What a form screen offers the templates embedded in it.
 */
public interface FormScreenContract {

    /** Reloads the form. */
    void onRefresh();

    /** Reloads the activity stream shown in the form. */
    void notifyActivityStreamRefresh();
}
