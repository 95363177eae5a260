/*
 * Carries an item after an action changed its record, with the ids that place it: its item id, its
 * stream segment and its document, plus the isAlpDocument flag. All five values are set once by
 * the constructor, kept final and only read back through getters.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

/**
 * An item of a document screen as it is after an action changed its record.
 */
public class RefreshedItem {

    private final String itemId;
    private final String itemStreamSegmentId;
    private final String documentId;
    private final CellsItem item;
    private final boolean isAlpDocument;

    /**
     * Stores the arguments as given, with no null checks, so any of the references may be null.
     */
    public RefreshedItem(String itemId, String itemStreamSegmentId, String documentId, CellsItem item, boolean isAlpDocument) {
        this.itemId = itemId;
        this.itemStreamSegmentId = itemStreamSegmentId;
        this.documentId = documentId;
        this.item = item;
        this.isAlpDocument = isAlpDocument;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemStreamSegmentId() {
        return itemStreamSegmentId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public CellsItem getItem() {
        return item;
    }

    public boolean isAlpDocument() {
        return isAlpDocument;
    }
}
