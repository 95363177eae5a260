package res;

/**
 * Ids of the bindable variables of the SGV card layouts.
 */
public class BR {
    public static final int _all = 0;
    public static final int displayTheme = 1;
    public static final int highlighted = 2;
}
