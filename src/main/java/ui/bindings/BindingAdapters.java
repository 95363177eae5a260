/*
 * Static data binding adapters that turn layout attributes into view setup. Most take theme colors
 * and build ColorStateLists or tints for switches, tabs, buttons, floating action buttons and
 * images; in each list the first state set matching the view's state picks the color. Others load
 * avatar or URL images with initials or no-image placeholders, animate visibility by fading or
 * sliding, toggle enabled state, set widths in dp and format a timestamp through a direction-aware
 * string resource. Private helpers build ripple backgrounds and enabled/disabled color lists. The
 * methods keep no state of their own except the view tag that fadeVisibility sets.
 */
package ui.bindings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalrorix.sdk.models.MPIMap;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

import app.theme.ThemeColors;

import app.image2.ImageLoadDelegate;

import app.util.DisplayUtil;

import app.widget.CircleInitialsDrawable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BindingAdapters {
    @BindingAdapter({"theme"})
    public static void bindSwitchTheme(SwitchCompat switchView, ThemeColors colors) {
        int thumbOn = colors.getPrimaryColor();
        int thumbOff = switchView.getResources().getColor(R.color.thumb_disabled);
        int thumbNeutral = switchView.getResources().getColor(R.color.thumb_unchecked);
        // Alpha 50 out of 255 makes the checked track a faint version of the primary color.
        int trackOn = ColorUtils.setAlphaComponent(colors.getPrimaryColor(), 50);
        int trackOff = switchView.getResources().getColor(R.color.track_disabled);
        int trackNeutral = switchView.getResources().getColor(R.color.track_unchecked);

        // State sets are checked in order and the first match wins. A disabled switch uses the
        // disabled colors whether checked or not, an enabled checked one uses the primary colors,
        // and the empty set catches every other state.
        DrawableCompat.setTintList(switchView.getThumbDrawable(), new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}}, new int[]{thumbOff, thumbOn, thumbNeutral}));
        DrawableCompat.setTintList(switchView.getTrackDrawable(), new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}}, new int[]{trackOff, trackOn, trackNeutral}));
    }

    @BindingAdapter({"theme"})
    public static void bindTabTheme(TabLayout tabLayout, ThemeColors colors) {
        // Unselected tab text uses tab_default, while the selected tab's text and the indicator
        // use the primary color.
        tabLayout.setTabTextColors(tabLayout.getResources().getColor(R.color.tab_default), colors.getPrimaryColor());
        tabLayout.setSelectedTabIndicatorColor(colors.getPrimaryColor());
    }

    @BindingAdapter("user")
    public static void bindUserImage(NowImageView imageView, UserModel user) {
        // A null user returns early, leaving whatever image the view already shows.
        if (user == null) {
            return;
        }
        final CircleInitialsDrawable drawable = new CircleInitialsDrawable(user.getInitials());
        imageView.setTransformation(ImageLoadDelegate.Transformation.CIRCLE_CROP);
        // Without an avatar URL the initials circle is shown directly; with one, it serves only as
        // the placeholder while the URL loads.
        if (TextUtils.isEmpty(user.getAvatar())) {
            imageView.loadDrawable(drawable);
        } else {
            imageView.setPlaceholder(drawable);
            imageView.loadUrlString(user.getAvatar());
        }
    }

    @BindingAdapter("user")
    public static void bindUserName(TextView textView, UserModel user) {
        if (user == null) {
            return;
        }
        textView.setText(user.getDisplayName());
    }

    @BindingAdapter("setViewThemeWithRoundedCorners")
    public static void bindRoundedBackground(View view, ThemeColors color) {
        // The resource is set first so getBackground returns it; the cast requires that drawable
        // to be a GradientDrawable.
        view.setBackgroundResource(R.drawable.custom_map_next_step_background);

        final GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setColor(color.getBackgroundColor());
    }

    private static void applyTint(int tintColor, Drawable drawable) {
        // SRC_IN keeps the drawable's shape (its alpha) and replaces its colors with the tint.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Builds a rounded rectangle with an optional stroke and wraps it in a ripple; with a null
     * mask, the ripple is bounded by the shape.
     */
    private static Drawable createRippleBackground(int backgroundColor, int strokeColor, int disabledBackgroundColor, int rippleColor, int disabledTextColor, float cornerRadius, float strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        // 0 (transparent, also the value when the attribute is unset) and -1 (opaque white) get
        // one fixed color with no disabled variant. Any other color switches to
        // disabledBackgroundColor when the button is disabled.
        if (backgroundColor == -1 || backgroundColor == 0) {
            shape.setColor(backgroundColor);
        } else {
            shape.setColor(createTintList(backgroundColor, disabledBackgroundColor));
        }
        shape.setCornerRadius(cornerRadius);
        shape.setShape(GradientDrawable.RECTANGLE);

        // A stroke is drawn only when a border color is given; a disabled button's border takes
        // the disabled text color.
        if (strokeColor != 0) {
            shape.setStroke((int) strokeWidth, createTintList(strokeColor, disabledTextColor));
        }
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null);
    }

    /**
     * Two entries: the first color for enabled views, the second for disabled ones.
     */
    private static ColorStateList createTintList(int iconTint, int disabledTint) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}},
                new int[]{iconTint, disabledTint}
        );
    }

    /**
     * Not a binding adapter; it looks the edit text up under the given view's parent, so that
     * parent must contain R.id.valueEditText.
     */
    public static void focusValueEditText(View spinner) {
        ((View)spinner.getParent()).findViewById(R.id.valueEditText).requestFocus();
    }

    @BindingAdapter("buttonDrawableColor")
    public static void bindButtonDrawableColor(AppCompatButton view, @ColorInt int tintColor) {
        // Goes through TextViewCompat, unlike bindDrawableTint, which calls the framework method
        // on the button directly.
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(tintColor));
    }

    @BindingAdapter("drawableTint")
    public static void bindDrawableTint(AppCompatButton view, int color) {
        view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
    }

    /**
     * With requireAll false, any attribute left out arrives as 0.
     */
    @BindingAdapter(value = {"backgroundColor", "textColor", "borderColor", "disabledBackgroundColor", "disabledTextColor"}, requireAll = false)
    public static void bindButtonColors(Button button, @ColorInt int backgroundColor, @ColorInt int textColor, @ColorInt int borderColor, @ColorInt int disabledBackgroundColor, @ColorInt int disabledTextColor) {
        Context context = button.getContext();
        int rippleColor = ContextCompat.getColor(context, R.color.ripple_grey);
        float cornerRadius = context.getResources().getDimension(com.zennetec.nowchat.R.dimen.footer_button_corner_radius);
        float strokeWidth = context.getResources().getDimension(R.dimen.footer_button_stroke_width);
        // 0 means no disabled color was given, so the resource defaults are used; a color
        // explicitly set to fully transparent (0) also gets the default.
        disabledBackgroundColor = (disabledBackgroundColor == 0) ? ContextCompat.getColor(context, R.color.disabled_bg_color) : disabledBackgroundColor;
        disabledTextColor = (disabledTextColor == 0) ? ContextCompat.getColor(context, R.color.disabled_txt_color) : disabledTextColor;

        button.setTextColor(createTintList(textColor, disabledTextColor));
        button.setBackground(createRippleBackground(backgroundColor, borderColor, disabledBackgroundColor, rippleColor, disabledTextColor, cornerRadius, strokeWidth));
    }

    @BindingAdapter({"theme"})
    public static void bindButtonTheme(Button button, ThemeColors colors) {
        // The first matching row decides: a disabled button gets neutral_2 and an enabled one the
        // primary color, whether or not it is pressed or selected.
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        button.getResources().getColor(R.color.neutral_2),
                        colors.getPrimaryColor(),
                        colors.getPrimaryColor(),
                        colors.getPrimaryColor(),
                        button.getResources().getColor(R.color.neutral_2)
                }
        );

        button.setBackgroundTintList(tint);
    }

    @BindingAdapter("clockTime")
    public static void bindClockTime(TextView activityStreamItemTime, Date clockTime) {
        // A null time clears the text rather than keeping an older value.
        if (clockTime == null) {
            activityStreamItemTime.setText("");
            return;
        }
        // The date follows the default locale's medium style, while the time always uses the
        // 24-hour pattern, for example 14:05:09.
        String dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(clockTime);
        String timeString = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(clockTime);
        Boolean isLTR = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0; //1 = RTL, 0 = LTR
        // Right-to-left locales get their own string resource; both receive the date, then the
        // time, as format arguments.
        activityStreamItemTime.setText(activityStreamItemTime.getResources().getString(isLTR ? R.string.activity_stream_item_date_and_time : R.string.activity_stream_item_date_and_time_rtl, dateString, timeString));
    }

    @BindingAdapter("colorfulIconModel")
    public static void bindColorfulIcon(IconView view, IconModel model) {
        // Falls back to the legacy default icon when either the model or its colorful icon is
        // null.
        view.setIcon(model != null && model.colorfulIcon() != null ? model.colorfulIcon() : IconModel.legacyDefaultIcon());
    }

    @BindingAdapter("fadeIsVisible")
    public static void fadeVisibility(View view, boolean isVisible) {
        // The first binding of a view only sets visibility, without animation, and marks the view
        // by setting its plain tag; later bindings animate. The tag must therefore not be used for
        // anything else on that view.
        if (view.getTag() == null) {
            view.setTag(true);
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            // Cancels a running fade so a show and a hide never animate at once.
            view.animate().cancel();

            // Fade in: the view becomes visible at alpha 0, then reaches full opacity over 100 ms.
            if (isVisible && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setAlpha(1f);
                    }
                });
            } else if (!isVisible && view.getVisibility() != View.GONE) {
                // Fade out over 300 ms; only at the end is the view set GONE and alpha restored to
                // 1, so a later fade-in or plain show starts from a normal alpha.
                view.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setAlpha(1f);
                        view.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @BindingAdapter("imageUrl")
    public static void bindImageUrl(NowImageView view, UrlModel url) {
        // The same no-image drawable covers both loading and failure; the load itself goes through
        // VideoThumbnailLoader.
        view.setPlaceholder(R.drawable.ic_no_image);
        view.setErrorDrawable(R.drawable.ic_no_image);
        new VideoThumbnailLoader().loadThumbnail(view, url);
    }

    @BindingAdapter({"urlModel", "corners"})
    public static void bindImageUrlCorners(@NonNull NowImageView view, @Nullable UrlModel url, float corners) {
        view.setPlaceholder(R.drawable.ic_no_image);
        view.setErrorDrawable(R.drawable.ic_no_image);
        view.setTransformation(ImageLoadDelegate.Transformation.CENTER_CROP);
        view.setScaleType(ImageView.ScaleType.CENTER);
        // The radius is truncated to an int, so 7.9 becomes 7.
        view.setCornerRadius((int) corners);
        new VideoThumbnailLoader().loadThumbnail(view, url);
    }

    @BindingAdapter("theme")
    public static void tintImageView(ImageView view, ThemeColors colorTheme) {
        Drawable background = view.getBackground();
        // The background and the image content are each tinted when present; a view with neither
        // is left unchanged.
        if (background != null) {
            applyTint(colorTheme.getPrimaryColor(), background);
        }
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            applyTint(colorTheme.getPrimaryColor(), drawable);
        }
    }

    @BindingAdapter("isDisabled")
    public static void bindDisabled(View view, boolean isDisabled) {
        view.setEnabled(!isDisabled);
        // A disabled view is drawn at 30% opacity.
        view.setAlpha(isDisabled ? .3f : 1.f);
    }

    @BindingAdapter("isEnabled")
    public static void bindEnabled(View view, boolean isEnabled) {
        view.setEnabled(isEnabled);
    }

    @BindingAdapter({"isIncrementing", "currentMap", "currentPathMaps"})
    public static void bindMapButtons(MaterialButton view, boolean isIncrementing, MPIMap currentMap, List<MPIMap> pathMaps) {
        // indexOf returns -1 when the current map is not on the path. The forward button needs a
        // found index below the last one, and the back button any index above 0. For example, with
        // 3 maps at index 2, forward is disabled and back enabled; at -1 both are disabled.
        int currentMapIndex = pathMaps.indexOf(currentMap);
        if (isIncrementing) {
            view.setEnabled(currentMapIndex < pathMaps.size() - 1 && currentMapIndex > -1);
        } else {
            view.setEnabled(currentMapIndex > 0);
        }
    }

    @BindingAdapter("isFloatingButtonVisible")
    public static void bindFloatingVisible(FloatingActionButton view, boolean isVisible) {
        // show and hide on FloatingActionButton animate the change.
        if (isVisible) {
            view.show();
        } else {
            view.hide();
        }
    }

    @BindingAdapter("isRefreshEnabled")
    public static void bindRefreshEnabled(SwipeRefreshLayout view, boolean isRefreshEnabled) {
        view.setEnabled(isRefreshEnabled);
    }

    @BindingAdapter("theme")
    public static void bindPinBackspace(PinKeyboardView pinKeyboardView, ThemeColors themeColors2) {
        // Applies the theme tint only to the keyboard's backspace image, through tintImageView.
        final ImageView imageView = pinKeyboardView.findViewById(R.id.backspace);
        tintImageView(imageView, themeColors2);
    }

    @BindingAdapter("custom_width")
    public static void bindCustomWidth(View view, float widthValue) {
        // Non-negative values are dp converted to pixels, for example 48 dp. Negative values apply
        // only when they equal MATCH_PARENT (-1) or WRAP_CONTENT (-2); any other negative value is
        // ignored.
        if (widthValue >= 0) {
            view.getLayoutParams().width = DisplayUtil.dpToPx(widthValue, view.getResources());
        } else if ((int) widthValue == ViewGroup.LayoutParams.MATCH_PARENT || (int) widthValue == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.getLayoutParams().width = (int) widthValue;
        }
    }

    @BindingAdapter({"themeEnableState"})
    public static void bindIconTint(MaterialButton button, ThemeColors colors) {
        int checkedColor = colors.getPrimaryColor();
        int uncheckedColor = button.getResources().getColor(R.color.gray);

        // A disabled button's icon is gray, an enabled one uses the primary color, and the empty
        // set catches any other state.
        ColorStateList states = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        uncheckedColor,
                        checkedColor,
                        uncheckedColor
                }
        );
        button.setIconTint(states);
    }

    @BindingAdapter({"theme"})
    public static void bindFabTheme(@NonNull final FloatingActionButton fab, @NonNull ThemeColors colors) {
        // The icon is always white; only the background follows the theme.
        fab.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
        fab.setSupportBackgroundTintList(ColorStateList.valueOf(colors.getPrimaryColor()));
    }

    @BindingAdapter("participant")
    public static void bindParticipantImage(NowImageView imageView, ParticipantModel participant) {
        if (participant == null) {
            return;
        }
        final CircleInitialsDrawable drawable = new CircleInitialsDrawable(participant.getInitials());
        imageView.setTransformation(ImageLoadDelegate.Transformation.CIRCLE_CROP);
        // Same approach as bindUserImage, with null and empty image URLs both falling back to the
        // initials circle.
        if (participant.getImageUrl() == null || participant.getImageUrl().isEmpty()) {
            imageView.loadDrawable(drawable);
        } else {
            imageView.setPlaceholder(drawable);
            imageView.loadUrlString(participant.getImageUrl());
        }
    }

    @BindingAdapter("ripple")
    public static void bindRipple(View view, int color) {
        // Solid content of the given color, with a grey ripple drawn over it.
        ColorStateList rippleColorStateList = ColorStateList.valueOf(view.getResources().getColor(R.color.ripple_grey));
        Drawable colorDrawable = new ColorDrawable(color);
        // The mask must have some color set with Alpha non zero, otherwise is rendered as a square
        Drawable mask = new ColorDrawable(Color.WHITE);
        Drawable rippleDrawable = new RippleDrawable(rippleColorStateList, colorDrawable, mask);
        view.setBackground(rippleDrawable);
    }

    @BindingAdapter("slideAnimateIsVisible")
    public static void bindSlideAnimation(View view, boolean isVisible) {
        // The view is made visible before the enter animation starts, so the animation has
        // something to draw.
        if (isVisible && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            Animation animationRisingTime = AnimationUtils.loadAnimation(view.getContext(), R.anim.enter_from_bottom);
            view.startAnimation(animationRisingTime);
        }
        // Only a view that is not already GONE is slid out.
        if (!isVisible && view.getVisibility() != View.GONE) {
            Animation animationSettingTime = AnimationUtils.loadAnimation(view.getContext(), R.anim.exit_to_bottom);
            view.startAnimation(animationSettingTime);
            view.setVisibility(View.GONE);
        }
    }
}
