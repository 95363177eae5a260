package com.zennetec.mobilesky.ui.documents.templates.map;

import android.content.Context;

import app.theme.ThemeColors2;

import javax.inject.Inject;

/**
 * Builds the card adapter of the map screen.
 */
public class CardAdapterFactory {

    @Inject
    public CardAdapterFactory() {
    }

    /**
     * The context is the screen's; the cards are rendered in the given theme.
     */
    public CardAdapter create(Context context, ThemeColors2 themeColors) {
        return new MapCardAdapter(themeColors);
    }
}
