package com.zennetec.cabrillo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;

import com.zennetec.requestor.mam.intune.R;

import javax.inject.Inject;

/**
 * The icons a page may name for its buttons, each with its content description.
 */
public class CabrilloButtonIcons {

    private final Context context;

    @Inject
    public CabrilloButtonIcons(Context context) {
        this.context = context;
    }

    /**
     * The icon of the image name, tinted with the text colour when one is given, and its
     * description; null for an image name this app has no icon for.
     */
    public Pair<Drawable, String> get(String imageName, Integer textColor) {
        int iconRes = iconFor(imageName);
        if (iconRes == 0) {
            return null;
        }
        Drawable drawable = AppCompatResources.getDrawable(context, iconRes);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        if (textColor != null) {
            DrawableCompat.setTint(drawable, textColor);
        }
        return new Pair<>(drawable, imageName);
    }

    private static int iconFor(String imageName) {
        if (imageName == null) {
            return 0;
        }
        switch (imageName) {
            case "back":
                return R.drawable.ic_back_white;
            case "close":
                return R.drawable.ic_close_x_gray;
            case "share":
                return R.drawable.ic_share;
            case "delete":
                return R.drawable.ic_delete_bin;
            default:
                return 0;
        }
    }
}
