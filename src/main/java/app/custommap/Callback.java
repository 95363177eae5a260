package app.custommap;

/**
 * Single-method callback that delivers one MapListItem result.
 */
public interface Callback {
    void onResult(MapListItem floor);
}
