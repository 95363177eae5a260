package com.zennetec.cabrillo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Pair;

import javax.inject.Inject;

/**
 * The up indicator of a Cabrillo page: the icon of a REPLACE_BACK_BUTTON button, or the plain
 * back arrow.
 */
public class CabrilloHomeButtonGenerator {

    private final Context context;
    private final CabrilloButtonIcons buttonIcons;

    @Inject
    public CabrilloHomeButtonGenerator(Context context, CabrilloButtonIcons buttonIcons) {
        this.context = context;
        this.buttonIcons = buttonIcons;
    }

    /**
     * The drawable and content description for the up indicator; a null button (or one without a
     * known icon) gives the back arrow, described by the button's accessibility label or title.
     */
    public Pair<Drawable, String> generateHomeOverrideDrawable(CabrilloButton button) {
        String description = "";
        if (button != null) {
            description = button.getAccessibilityLabel() != null ? button.getAccessibilityLabel() : button.getTitle();
            if (button.getImageName() != null) {
                Pair<Drawable, String> icon = buttonIcons.get(button.getImageName(), button.getTextColor());
                if (icon != null) {
                    return new Pair<>(icon.first, description);
                }
            }
        }
        Drawable backArrow = AppCompatResources.getDrawable(context, com.zennetec.nowchat.R.drawable.ic_back_white);
        return new Pair<>(backArrow, description);
    }
}
