package com.zennetec.cabrillo;

import org.json.JSONObject;

/**
 * A button a page asks the host to show in the toolbar, the overflow menu or the bottom row.
 * Tapping it runs the page's script for the button's id.
 */
public class CabrilloButton {

    /**
     * DEFAULT goes on the toolbar when there is room, OVERFLOW always into the overflow menu,
     * REPLACE_BACK_BUTTON takes the place of the up arrow.
     */
    public enum Style {
        DEFAULT,
        OVERFLOW,
        REPLACE_BACK_BUTTON
    }

    private final String id;
    private final String title;
    private final String imageName;
    private final Integer textColor;
    private final Integer badgeCount;
    private final boolean enabled;
    private final String accessibilityLabel;
    private final String accessibilityValue;
    private final Style buttonStyle;

    public CabrilloButton(String id, String title, String imageName, Integer textColor, Integer badgeCount,
                          boolean enabled, String accessibilityLabel, String accessibilityValue, Style buttonStyle) {
        this.id = id;
        this.title = title;
        this.imageName = imageName;
        this.textColor = textColor;
        this.badgeCount = badgeCount;
        this.enabled = enabled;
        this.accessibilityLabel = accessibilityLabel;
        this.accessibilityValue = accessibilityValue;
        this.buttonStyle = buttonStyle;
    }

    /**
     * Reads a button the page sent: id, title, imageName, textColor ("#rrggbb"), badgeCount,
     * enabled (default true), accessibilityLabel, accessibilityValue and style (default DEFAULT).
     */
    public static CabrilloButton fromJson(JSONObject json) {
        Integer textColor = null;
        String color = json.optString("textColor", null);
        if (color != null) {
            try {
                textColor = android.graphics.Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour leaves the default
            }
        }
        Integer badgeCount = json.has("badgeCount") ? json.optInt("badgeCount") : null;
        Style style = Style.DEFAULT;
        String styleName = json.optString("style", null);
        if (styleName != null) {
            for (Style value : Style.values()) {
                if (value.name().equalsIgnoreCase(styleName)) {
                    style = value;
                }
            }
        }
        return new CabrilloButton(
            json.optString("id", null),
            json.optString("title", ""),
            json.optString("imageName", null),
            textColor,
            badgeCount,
            json.optBoolean("enabled", true),
            json.optString("accessibilityLabel", null),
            json.optString("accessibilityValue", null),
            style);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getAccessibilityValue() {
        return accessibilityValue;
    }

    public Style getButtonStyle() {
        return buttonStyle;
    }
}
