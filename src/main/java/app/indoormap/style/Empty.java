package app.indoormap.style;

public final class Empty extends IndoorMapStyle {

    /**
     * Only instance, since the constructor is private, so identity comparison works.
     */
    public final static Empty INSTANCE = new Empty();

    private Empty() {
        super(null);
    }

}
