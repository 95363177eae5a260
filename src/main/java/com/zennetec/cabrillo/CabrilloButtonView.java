package com.zennetec.cabrillo;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * A bottom-row button of a Cabrillo page.
 */
public final class CabrilloButtonView {

    private CabrilloButtonView() {
    }

    /**
     * A flat button with the button's title in the accent colour (or the button's own text
     * colour), enabled as the page asks.
     */
    public static View create(Context context, CabrilloButton button, int accentColor) {
        MaterialButton view = new MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle);
        view.setText(button.getTitle());
        view.setTextColor(button.getTextColor() != null ? button.getTextColor() : accentColor);
        view.setEnabled(button.isEnabled());
        if (button.getAccessibilityLabel() != null) {
            view.setContentDescription(button.getAccessibilityLabel());
        }
        return view;
    }
}
