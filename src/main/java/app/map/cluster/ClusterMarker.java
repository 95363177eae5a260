/*
 * Map cluster item that carries a fixed position plus mutable display data: title, snippet,
 * subtitle, a ListTemplateItem, an ordinal, a color and a focused flag. ClusterRenderer reads
 * color and focused to pick the badge tint and focused style, and reads titles when titles are
 * shown.
 */
package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A cluster item that includes {@link ListTemplateItem} data
 */
public class ClusterMarker implements ClusterItem {
    /**
     * Fixed at construction and read by the clustering library to place the item.
     */
    private final LatLng position;
    private String snippet;
    private String title;
    private String subtitle;
    private ListTemplateItem item;
    /**
     * The ordinal starts at 0 and focused starts false until set. color stays 0 until
     * setColor runs.
     */
    private int ordinal = 0;
    private int color;
    private boolean focused = false;

    public ClusterMarker(LatLng position) {
        this.position = position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    /**
     * ClusterRenderer uses the first non-empty title among a cluster's items when no item is
     * focused.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Always null, so the item supplies no z-index of its own.
     */
    @Override
    public Float getZIndex() {
        return null;
    }

    public ListTemplateItem getItem() {
        return item;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setItem(ListTemplateItem item) {
        this.item = item;
    }

    public int getOrdinal() {
        return ordinal;
    }

    /**
     * ClusterRenderer passes this value as the badge tint for single items and uses the first
     * item's value for a whole cluster.
     */
    public int getColor() {
        return color;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
