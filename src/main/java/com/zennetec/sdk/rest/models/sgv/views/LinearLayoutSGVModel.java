/*
 * Describes a container view that Gson reads from JSON: its orientation, how space is shared, how
 * children line up, and a list of child SGVModels, each of which may itself be a container. The
 * getters fill in defaults so that missing keys still give a usable layout: vertical, stretch and
 * an empty child list. Orientation carries the matching android.widget.LinearLayout constant, so
 * it can be handed straight to the platform widget.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.widget.LinearLayout;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A row or column of child views.
 */
public class LinearLayoutSGVModel extends SGVModel {

    public enum Orientation {
        @SerializedName("horizontal")
        HORIZONTAL(LinearLayout.HORIZONTAL),
        @SerializedName("vertical")
        VERTICAL(LinearLayout.VERTICAL);

        private final int value;

        Orientation(int value) {
            this.value = value;
        }

        /**
         * The LinearLayout orientation constant.
         */
        public int getValue() {
            return value;
        }
    }

    public enum Distribution {
        @SerializedName("equal")
        EQUAL,
        @SerializedName("fill")
        FILL
    }

    public enum Alignment {
        @SerializedName("top")
        TOP,
        @SerializedName("center")
        CENTER,
        @SerializedName("bottom")
        BOTTOM,
        @SerializedName("left")
        LEFT,
        @SerializedName("right")
        RIGHT,
        @SerializedName("stretch")
        STRETCH
    }

    @SerializedName("Orientation")
    private Orientation orientation;

    @SerializedName("Distribution")
    private Distribution distribution;

    @SerializedName("Alignment")
    private Alignment alignment;

    @SerializedName("StretchLayout")
    private boolean stretchLayout;

    @SerializedName("Children")
    private List<SGVModel> children;

    /**
     * VERTICAL when none was sent.
     */
    public Orientation getOrientation() {
        return orientation != null ? orientation : Orientation.VERTICAL;
    }

    public Distribution getDistribution() {
        // No default here, unlike orientation and alignment: the result is null when Distribution
        // is missing or is neither "equal" nor "fill".
        return distribution;
    }

    /**
     * STRETCH when none was sent.
     */
    public Alignment getAlignment() {
        return alignment != null ? alignment : Alignment.STRETCH;
    }

    public boolean isStretchLayout() {
        return stretchLayout;
    }

    /**
     * False both when Children is missing and when it is empty, which matches getChildren
     * returning an empty list in both cases.
     */
    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    /**
     * Never null.
     */
    public List<SGVModel> getChildren() {
        return children != null ? children : new ArrayList<>();
    }
}
