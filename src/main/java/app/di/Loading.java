package app.di;

public final class Loading extends ParamsScreenBase {
    /**
     * Only instance; the dialog state of the parameter screen until the document is loaded.
     */
    public final static Loading INSTANCE = new Loading();

    private Loading() {
        super();
    }
}
