package com.zennetec.sdk.rest.models.sgv.cells;

/**
 * The kinds of cell; each names the class it is read into. The value of MEDIA is also the key
 * under which a media cell holds its media.
 */
public enum CellType {
    TEXT("Text", TextCell.class),
    NUMBER("Number", NumberCell.class),
    BOOLEAN("Boolean", BooleanCell.class),
    IMAGE("Image", ImageCell.class),
    LOCATION("Location", TextCell.class),
    ATTACHMENT("Attachment", AttachmentCell.class),
    MEDIA("Media", MediaCell.class),
    MEDIA_PDF("MediaPdf", PdfMediaCell.class),
    WORKFLOW("Workflow", WorkflowCell.class),
    CHECKLIST("Checklist", ChecklistCell.class),
    SPANNABLE_RATING("SpannableRating", RatingCell.class),
    SELECT_RATING("SelectRating", RatingCell.class),
    BUTTON("Button", ButtonCell.class),
    UNKNOWN("Unknown", TextCell.class);

    private final String value;
    private final Class<? extends Cell> classOf;

    CellType(String value, Class<? extends Cell> classOf) {
        this.value = value;
        this.classOf = classOf;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends Cell> getClassOf() {
        return classOf;
    }

    /**
     * Ignores case; null or any other text is UNKNOWN, read as a text cell.
     */
    public static CellType parse(String type) {
        for (CellType cellType : values()) {
            if (cellType.value.equalsIgnoreCase(type)) {
                return cellType;
            }
        }
        return UNKNOWN;
    }
}
