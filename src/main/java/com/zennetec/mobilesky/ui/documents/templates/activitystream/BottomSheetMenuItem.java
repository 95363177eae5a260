/*
 * Parcelable menu entry whose ButtonType decides its icon code and its text resource. Each switch
 * maps the five named types to their own value and sends every other case, WORD_NOTE included, to
 * the default.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.requestor.mam.intune.R;

import org.parceler.Parcel;

@Parcel
public class BottomSheetMenuItem {

    /**
     * The no-arg constructor keeps this default, and the parcel read path then overwrites it with
     * the stored type.
     */
    ButtonType type = ButtonType.WORD_NOTE;

    public BottomSheetMenuItem() {
    }

    public BottomSheetMenuItem(ButtonType type) {
        this.type = type;
    }

    public String getIconCode() {
        // Switching on a null type throws NullPointerException, and the one-argument constructor
        // accepts null.
        switch (type) {
            case ADD_COMMENT:
                return "e105";
            case OPEN_GALLERY:
                return "e106";
            case TAKE_PHOTO:
                return "e107";
            case ATTACH_FILE:
                return "e108";
            case RECORD_VIDEO:
                return "e109";
            default:
                return "e104";
        }
    }

    public int getTextSource() {
        // Mirrors the cases of getIconCode, so a new ButtonType needs a case in both, or it falls
        // to the WORD_NOTE defaults.
        switch (type) {
            case ADD_COMMENT:
                return R.string.action_additional_comment;
            case OPEN_GALLERY:
                return R.string.action_open_gallery;
            case TAKE_PHOTO:
                return R.string.action_take_photo;
            case ATTACH_FILE:
                return R.string.action_attach_file;
            case RECORD_VIDEO:
                return R.string.action_record_video;
            default:
                return R.string.action_add_work_notes;
        }
    }

    public ButtonType getType() {
        return type;
    }

    @Parcel
    public enum ButtonType {
        RECORD_VIDEO, OPEN_GALLERY, TAKE_PHOTO, ATTACH_FILE, ADD_COMMENT, WORD_NOTE
    }
}
