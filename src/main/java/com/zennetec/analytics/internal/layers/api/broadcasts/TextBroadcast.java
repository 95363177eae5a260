/*
 * Event carrying one text value that is stored as given, including null, and returned unchanged by
 * getText.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class TextBroadcast extends Event {

    private final String text;

    public TextBroadcast(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
