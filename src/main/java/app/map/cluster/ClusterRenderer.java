package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import logging.Logger;
import app.ui.bottomsheet.UploadStateStore;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws items and clusters as badge markers, adding titles only when showTitles is on. It also
 * records which cluster each item last belonged to.
 */
public class ClusterRenderer extends DefaultClusterRenderer<ClusterMarker> implements GoogleMap.OnCameraIdleListener {
    private final GoogleMap clusterManager;
    private final MarkerBadgeView normalIconFactory;
    private final MarkerBadgeView focusedIconFactory;
    private final SgvMarker itemIconFactory;
    private final Context context;
    /**
     * Maps each item to its cluster from the latest onClustersChanged() call. Keys match by instance.
     */
    private final Map<ClusterMarker, Cluster<ClusterMarker>> markerCache = new HashMap<>();
    private UploadStateStore mapRenderer;
    private boolean showTitles;

    public ClusterRenderer(Context context, GoogleMap clusterManager, ClusterManager<ClusterMarker> renderer) {
        super(context, clusterManager, renderer);
        this.context = context;
        this.clusterManager = clusterManager;
        normalIconFactory = new MarkerBadgeView(context, false);
        focusedIconFactory = new MarkerBadgeView(context, true);
        itemIconFactory = new SgvMarker(context, SgvModels.getSgvModel());
    }

    /*
     *   Returns the pin color of the first item in the cluster, or 0 if it is empty.
     */
    private int getClusterCount(Cluster<ClusterMarker> cluster) {
        for (ClusterMarker cm : cluster.getItems()) {
            return cm.getColor();
        }
        return 0;
    }

    /**
     * Creates icon depending on cluster size
     *
     * @param cluster cluster
     * @return icon
     */
    private Bitmap createClusterIcon(Cluster<ClusterMarker> cluster, boolean focused, int ordinal) {
        // A null cluster gets empty text, which the badge view draws as the note icon, and it is
        // never stacked.
        String text = (cluster != null) ? String.valueOf(cluster.getSize()) : "";
        // Stacked means every item sits exactly at the cluster's own position.
        boolean allMarkersAreOnTheSamePosition = cluster != null && allSamePosition(cluster);
        Bitmap bitmap = focused
                ? focusedIconFactory.renderBadge(text, ordinal, allMarkersAreOnTheSamePosition)
                : normalIconFactory.renderBadge(text, ordinal, allMarkersAreOnTheSamePosition);
        return bitmap;
    }

    /**
     * Gets the Title to set for a cluster
     *
     * @param cluster cluster
     * @return Cluster Title
     */
    private String getClusterTitle(Cluster<ClusterMarker> cluster) {
        // Returns the first non-empty item title in iteration order, or "" when no item has one.
        for (ClusterMarker cm : cluster.getItems()) {
            if (!TextUtils.isEmpty(cm.getTitle())) {
                return cm.getTitle();
            }
        }
        return "";
    }

    private boolean allSamePosition(Cluster<ClusterMarker> cluster) {
        for (ClusterMarker cm : cluster.getItems()) {
            if (!cm.getPosition().equals(cluster.getPosition())) {
                return false;
            }
        }
        return true;
    }

    private void setIcon(Marker markerOptions, Bitmap bitmap) {
        // A null marker is skipped, so callers can pass a marker that was not found.
        if (markerOptions != null) {
            markerOptions.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<ClusterMarker> cluster, MarkerOptions markerOptions) {
        int ordinal = getClusterCount(cluster);
        boolean isCollectionFocused = false;
        String title = "";
        // The first focused item gives the collection its title and focused state
        for (ClusterMarker cm : cluster.getItems()) {
            if (cm.isFocused()) {
                isCollectionFocused = true;
                title = cm.getTitle();
                break;
            }
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterIcon(cluster, isCollectionFocused, ordinal)));
        if (showTitles) {
            if (isCollectionFocused) {
                markerOptions.title(title);
            } else {
                markerOptions.title(getClusterTitle(cluster));
            }
        }
    }

    @Override
    protected void onClusterRendered(Cluster<ClusterMarker> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
        marker.setTag("cluster");
    }

    @Override
    protected void onClusterUpdated(Cluster<ClusterMarker> cluster, Marker marker) {
        // Skips all work, including the super call, when marker.getTag() returns null.
        if (marker.getTag() == null) {
            return;
        }
        super.onClusterUpdated(cluster, marker);
        int ordinal = getClusterCount(cluster);
        boolean isCollectionFocused = false;
        String title = "";
        // The first focused item gives the collection its title and focused state
        for (ClusterMarker cm : cluster.getItems()) {
            if (cm.isFocused()) {
                isCollectionFocused = true;
                title = cm.getTitle();
                break;
            }
        }
        Bitmap bitmap = createClusterIcon(cluster, isCollectionFocused, ordinal);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        if (showTitles) {
            if (isCollectionFocused) {
                marker.setTitle(title);
            } else {
                marker.setTitle(getClusterTitle(cluster));
            }
        }
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // True only for clusters holding two or more items.
        return cluster.getSize() > 1;
    }

    public void updateMarkerIcon(Marker marker, int ordinal) {
        Bitmap clusterIcon = createClusterIcon(getCluster(marker), false, ordinal);
        setIcon(marker, clusterIcon);
    }

    /**
     * Updates the icon of the marker that shows the given item
     *
     * @param clusterItem - Marker to update
     * @param isVisible   - Whether to show the item's own icon instead of the badge
     */
    public void updateClusterItem(ClusterMarker clusterItem, boolean isVisible) {
        // Note: first try loading marker
        // if it fails to load, it could be part of a collection
        Marker marker = getMarker(clusterItem);
        if (marker == null) {
            // Use the marker of the cluster holding the item
            marker = getMarker(markerCache.get(clusterItem));
        }
        // setItemIcon drops the update when neither lookup found a marker.
        if (isVisible) {
            setItemIcon(clusterItem.getItem(), marker);
        } else {
            updateMarkerIcon(marker, clusterItem.getColor());
        }
    }

    public void updateMarkerIconNoFocus(Marker marker, int ordinal) {
        // Renders the badge with focused set to true.
        Bitmap clusterIcon = createClusterIcon(getCluster(marker), true, ordinal);
        setIcon(marker, clusterIcon);
    }

    /**
     * Updates the icon of the marker that shows the given item
     *
     * @param clusterItem - Marker to update
     * @param isVisible   - Whether to show the item's own icon instead of the badge
     */
    public void updateClusterItemNoFocus(ClusterMarker clusterItem, boolean isVisible) {
        // Note: first try loading marker
        // if it fails to load, it could be part of a collection
        Marker marker = getMarker(clusterItem);
        if (marker == null) {
            // Use the marker of the cluster holding the item
            marker = getMarker(markerCache.get(clusterItem));
        }
        if (isVisible) {
            setItemIcon(clusterItem.getItem(), marker);
        } else {
            updateMarkerIconNoFocus(marker, clusterItem.getColor());
        }
    }

    public void setItemIcon(ListTemplateItem item, Marker marker) {
        Bitmap bm = itemIconFactory.renderItem(item);
        setIcon(marker, bm);
    }

    @Override
    public void onCameraIdle() {
        // Does nothing until setMapRenderer has been called.
        if (mapRenderer != null) {
            mapRenderer.onCameraBoundsChanged(clusterManager.getProjection().getVisibleRegion().latLngBounds);
        }
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterMarker clusterItem, MarkerOptions markerOptions) {
        int color = clusterItem.getColor();
        // Items get empty text, so the badge shows the note icon with no number.
        Bitmap bitmap = clusterItem.isFocused()
                ? focusedIconFactory.renderBadge("", color, false)
                : normalIconFactory.renderBadge("", color, false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        if (showTitles) {
            markerOptions.title(clusterItem.getTitle());
        }
    }

    @Override
    protected void onClusterItemRendered(ClusterMarker clusterItem, Marker marker) {
        Logger.debug("MAP: onClusterItemRendered called");
        super.onClusterItemRendered(clusterItem, marker);
        marker.setTag("marker");
        if (showTitles) {
            marker.setTitle(clusterItem.getTitle());
        }
    }

    @Override
    protected void onClusterItemUpdated(ClusterMarker clusterItem, Marker marker) {
        Logger.debug("MAP: onClusterItemUpdated called");
        int color = clusterItem.getColor();
        Bitmap bitmap = (clusterItem.isFocused())
                ? focusedIconFactory.renderBadge("", color, false)
                : normalIconFactory.renderBadge("", color, false);
        // The bitmap is rendered every time but applied only when marker.getTag() is not null.
        if (marker.getTag() != null) {
            if (showTitles) {
                marker.setTitle(clusterItem.getTitle());
            }
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<ClusterMarker>> clusters) {
        // The cache is rebuilt from scratch after super.onClustersChanged, so items that left a cluster lose their
        // old entry. An item listed in two clusters keeps the last one iterated.
        super.onClustersChanged(clusters);
        markerCache.clear();
        for (Cluster<ClusterMarker> cluster : clusters) {
            for (ClusterMarker marker : cluster.getItems()) {
                markerCache.put(marker, cluster);
            }
        }
    }

    public void setMapRenderer(UploadStateStore mapRenderer) {
        this.mapRenderer = mapRenderer;
    }

    public void setShowTitles(boolean showTitles) {
        this.showTitles = showTitles;
    }
}
