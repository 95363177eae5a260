/*
 * Holds margins that Gson reads in dp and converts each side to pixels using a Context's display
 * density. The raw getters return a missing left or right as null, while the px getters count it
 * as 0. Top and bottom are primitives, so a missing one is 0 in both kinds of getter.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Space around a view, in dp. Left and right may be missing, so the view's default applies.
 */
public class Margin {

    @SerializedName("Left")
    private Integer left;

    @SerializedName("Right")
    private Integer right;

    @SerializedName("Top")
    private int top;

    @SerializedName("Bottom")
    private int bottom;

    public Integer getLeft() {
        return left;
    }

    public Integer getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeftPx(Context context) {
        return toPx(context, left != null ? left : 0);
    }

    public int getRightPx(Context context) {
        return toPx(context, right != null ? right : 0);
    }

    public int getTopPx(Context context) {
        return toPx(context, top);
    }

    public int getBottomPx(Context context) {
        return toPx(context, bottom);
    }

    private static int toPx(Context context, int dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75, which becomes 14 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
