/*
 * Holds one screen placed on a navigation stack, with its generated id and the id of the entry
 * beneath it, which is null for a bottom entry. All three fields are final, and clone builds a new
 * entry that shares the same screen reference.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;

public class DestinationEntry {
    private final String entryId;
    private final String parentId;
    private final DestinationScreen destination;

    public DestinationEntry(String entryId, String parentId, DestinationScreen destination) {
        this.entryId = entryId;
        this.parentId = parentId;
        this.destination = destination;
    }

    public DestinationScreen getDestination() {
        return destination;
    }

    public String getParentId() {
        return parentId;
    }

    public String getEntryId() {
        return entryId;
    }

    private DestinationEntry(DestinationEntry other) {
        this.entryId = other.entryId;
        this.parentId = other.parentId;
        this.destination = other.destination;
    }

    @Override
    public DestinationEntry clone() {
        return new DestinationEntry(this);
    }

    /**
     * Returns the entry id itself, so the key and the id are interchangeable.
     */
    public String getEntryKey() {
        return entryId;
    }
}
