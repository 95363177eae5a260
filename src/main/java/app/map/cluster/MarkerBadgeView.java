/*
 * Renders a map pin as a bitmap by filling a single inflated layout and capturing it. The
 * constructor reads pixel sizes and inflates the focused or unfocused layout, keeping references
 * to its child views; renderBadge then tints the pin parts with one color, picks one of three
 * arrangements (note icon, stacked count badge, or centred number) and returns renderMeasured().
 * Because one view tree is reused, each call overwrites the state left by the previous one.
 */
package app.map.cluster;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennetec.requestor.mam.intune.R;

/**
 * A {@link BitmapMarker} defining an implementation to render and display "badge" markers that shows the number of a sequence
 */
public class MarkerBadgeView extends BitmapMarker {
    /**
     * Fixed per instance; picks the layout, whether the bottom dot exists and which margins and
     * paddings apply.
     */
    protected final boolean focused;
    protected final int strokeWidth;
    protected final int marginTiny;
    protected final int marginSmall;
    protected final int marginMedium;
    protected final int marginLarge;
    protected final int marginLarger;
    /**
     *  Marker view
     */
    protected View markerView;
    protected GradientDrawable badgeBackground;
    protected Drawable pinBackground;
    protected TextView badgeTextView;
    protected FrameLayout badgeFrame;
    protected View noteIconView;
    protected ImageView bottomArrowView;
    protected ImageView bottomDotView;
    protected TextView titleTextView;

    /**
     *
     * @param context Android context
     * @param focused determines if marker should be rendered focused/unfocused
     */
    public MarkerBadgeView(Context context, boolean focused) {
        super(context);
        // Sizes are read once here; marginMedium and marginLarger read the same dimension, as do
        // marginSmall and marginTiny.
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.map_marker_badge_stroke_width);
        marginLarge = context.getResources().getDimensionPixelSize(com.zennetec.nowchat.R.dimen.margin_3x);
        marginMedium = context.getResources().getDimensionPixelSize(com.zennetec.nowchat.R.dimen.margin_2x);
        marginSmall = context.getResources().getDimensionPixelSize(R.dimen.margin_1x);
        marginLarger = context.getResources().getDimensionPixelSize(com.zennetec.nowchat.R.dimen.margin_2x);
        marginTiny = context.getResources().getDimensionPixelSize(R.dimen.margin_1x);
        // focused must be set before inflateViews, because getLayoutResource reads it to choose
        // the layout.
        this.focused = focused;
        inflateViews();
    }

    protected int getLayoutResource() {
        return focused
                ? R.layout.map_marker_focused
                : R.layout.map_marker_not_focused;
    }

    /**
     * Calling it again replaces every view reference with a fresh copy of the layout.
     */
    public void inflateViews() {

        ViewGroup badgeView = (ViewGroup) LayoutInflater.from(getContext()).inflate(getLayoutResource(), null, false);
        setView(badgeView);

        bottomArrowView = badgeView.findViewById(R.id.iv_pin_bottom_arrow);
        // The dot is looked up only in the focused layout, so bottomDotView stays null otherwise
        // and renderBadge checks for that.
        if (focused) {
            bottomDotView = badgeView.findViewById(R.id.iv_pin_bottom_dot);
        }
        markerView = badgeView.findViewById(R.id.frame_pin_content);
        pinBackground = markerView.getBackground();
        noteIconView = badgeView.findViewById(R.id.iv_note_icon);
        badgeFrame = badgeView.findViewById(R.id.frame_badge);
        badgeTextView = badgeFrame.findViewById(R.id.badge_text_view);
        // The badge text background must be a GradientDrawable, or this cast throws
        // ClassCastException; its stroke is recoloured on each render.
        badgeBackground = (GradientDrawable) badgeTextView.getBackground();
        titleTextView = badgeView.findViewById(R.id.text_view);
    }

    /**
     * @param text "String" to display inside the rendered marker
     * @param color the color to render the marker
     * @param isStacked determines whether the number inside the marker does not represent the
     *                  current order number but rather that there are multiple items at that location
     * @return {@link Bitmap} rendering of the marker style
     */
    public Bitmap renderBadge(CharSequence text, int color, boolean isStacked) {
        // Null or empty text selects the note arrangement.
        boolean hasNumber = text != null && text.length() > 0;
        // Counts characters, not digits: "1" gives false, "12" and "100" give true.
        boolean twoDigits = hasNumber && text.length() >= 2;

        titleTextView.setText(text);
        titleTextView.setTextColor(Color.WHITE);

        badgeTextView.setText(text);
        badgeTextView.setTextColor(color);

        // These layout params are changed in place, and every branch below writes topMargin so no
        // margin from an earlier render remains.
        ViewGroup.MarginLayoutParams pinBackgroundLayoutParams = (ViewGroup.MarginLayoutParams) markerView.getLayoutParams();

        // Update layout
        pinBackground.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        // The arrow and the optional dot take the same tint as the pin background, so all pin
        // parts share one color.
        bottomArrowView.setImageTintList(ColorStateList.valueOf(color));
        if (bottomDotView != null) {
            bottomDotView.setImageTintList(ColorStateList.valueOf(color));
        }
        badgeBackground.setStroke(strokeWidth, color);

        // Example: ClusterRenderer passes empty text for single items, which shows only the note
        // icon with title and badge hidden.
        if (!hasNumber) { // Note
            pinBackgroundLayoutParams.topMargin = 0;
            titleTextView.setVisibility(View.GONE);
            badgeFrame.setVisibility(View.GONE);
            noteIconView.setVisibility(View.VISIBLE);
        } else if (isStacked) { // Stacked
            // Stacked keeps the note icon and shows the count in the badge frame; the pin content
            // shifts down by a top margin that depends on focus.
            noteIconView.setVisibility(View.VISIBLE);
            badgeFrame.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);

            if (focused) {
                pinBackgroundLayoutParams.topMargin = marginLarger;
            } else {
                pinBackgroundLayoutParams.topMargin = marginTiny;
            }
        } else {    // Single number
            // Single number: "7" gets marginSmall padding on both sides, while "12" gets
            // marginLarge when focused and marginMedium otherwise.
            pinBackgroundLayoutParams.topMargin = 0;
            if (twoDigits) {
                if (focused) {
                    titleTextView.setPaddingRelative(marginLarge, 0, marginLarge, 0);
                } else {
                    titleTextView.setPaddingRelative(marginMedium, 0, marginMedium, 0);
                }
            } else {
                titleTextView.setPaddingRelative(marginSmall, 0, marginSmall, 0);
            }

            titleTextView.setVisibility(View.VISIBLE);
            noteIconView.setVisibility(View.GONE);
            badgeFrame.setVisibility(View.GONE);
        }

        // The bitmap is taken from the view tree as configured above.
        return renderMeasured();
    }
}
