/*
 * Sorts files into a small set of kinds by their exact MIME type. A static map, filled once while
 * the enum class initialises, ties each known MIME string to a kind. fromMimeType looks the string
 * up there and treats anything unmapped as OTHER. Several strings can share a kind, for instance
 * five Word variants, while PDF, MP4 and JPEG each have one string.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public enum FileType {
    WORD,
    EXCEL,
    POWER_POINT,
    PDF,
    MP4,
    JPEG,
    OTHER;

    /**
     * Written only by the static block below and private to the enum, so its contents stay fixed
     * once the class has initialised.
     */
    private static final Map<String, FileType> mimeTypes = new HashMap();

    static {
        mimeTypes.put("application/msword", WORD);
        mimeTypes.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", WORD);
        mimeTypes.put("application/vnd.ms-word.document.macroEnabled.12", WORD);
        mimeTypes.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", WORD);
        mimeTypes.put("application/vnd.ms-word.template.macroEnabled.12", WORD);

        mimeTypes.put("application/vnd.ms-excel", EXCEL);
        mimeTypes.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", EXCEL);
        mimeTypes.put("application/vnd.openxmlformats-officedocument.spreadsheetml.template", EXCEL);
        mimeTypes.put("application/vnd.ms-excel.sheet.macroEnabled.12", EXCEL);
        mimeTypes.put("application/vnd.ms-excel.template.macroEnabled.12", EXCEL);
        mimeTypes.put("application/vnd.ms-excel.addin.macroEnabled.12", EXCEL);
        mimeTypes.put("application/vnd.ms-excel.sheet.binary.macroEnabled.12", EXCEL);

        mimeTypes.put("application/vnd.ms-powerpoint", POWER_POINT);
        mimeTypes.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", POWER_POINT);
        mimeTypes.put("application/vnd.openxmlformats-officedocument.presentationml.template", POWER_POINT);
        mimeTypes.put("application/vnd.openxmlformats-officedocument.presentationml.slideshow", POWER_POINT);
        mimeTypes.put("application/vnd.ms-powerpoint.addin.macroEnabled.12", POWER_POINT);
        mimeTypes.put("application/vnd.ms-powerpoint.presentation.macroEnabled.12", POWER_POINT);
        mimeTypes.put("application/vnd.ms-powerpoint.template.macroEnabled.12", POWER_POINT);
        mimeTypes.put("application/vnd.ms-powerpoint.slideshow.macroEnabled.12", POWER_POINT);

        mimeTypes.put("application/pdf", PDF);

        mimeTypes.put("video/mp4", MP4);

        mimeTypes.put("image/jpeg", JPEG);
    }

    /**
     * The lookup is exact and case-sensitive: "application/pdf" gives PDF, but "Application/PDF",
     * "image/png", an empty string or null all give OTHER, because the map returns null for each
     * of them.
     */
    public static FileType fromMimeType(String mimeType) {
        FileType fileType = mimeTypes.get(mimeType);
        return fileType == null ? OTHER : fileType;
    }
}
