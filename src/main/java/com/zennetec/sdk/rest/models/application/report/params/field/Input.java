package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.annotations.SerializedName;


/**
 * How a param field is entered and where its value comes from.
 */
public class Input implements Cloneable {

    /**
     * The ordinals are used as view types by the params list, so UNSUPPORTED must stay a
     * constant like the others.
     */
    public enum InputType {
        @SerializedName("CheckBox")
        CHECK_BOX,
        @SerializedName("InlineDatePicker")
        INLINE_DATE_PICKER,
        @SerializedName("InlineDateTimePicker")
        INLINE_DATE_TIME_PICKER,
        @SerializedName("InlineTextField")
        INLINE_TEXT_FIELD,
        @SerializedName("InlineTextView")
        INLINE_TEXT_VIEW,
        @SerializedName("TextBox")
        TEXT_BOX,
        @SerializedName("ListPicker")
        LIST_PICKER,
        @SerializedName("SearchListPicker")
        SEARCH_LIST_PICKER,
        @SerializedName("ImagePicker")
        IMAGE_PICKER,
        @SerializedName("QR")
        QR,
        @SerializedName("SignaturePicker")
        SIGNATURE_PICKER,
        @SerializedName("SubForm")
        SUB_FORM,
        UNSUPPORTED
    }

    public enum InputSource {
        @SerializedName("User")
        USER,
        @SerializedName("System")
        SYSTEM
    }

    @SerializedName("Type")
    private InputType inputType;

    @SerializedName("Source")
    private InputSource inputSource;

    /**
     * A type the app does not know reads as UNSUPPORTED.
     */
    public InputType getInputType() {
        return inputType != null ? inputType : InputType.UNSUPPORTED;
    }

    public InputSource getInputSource() {
        return inputSource;
    }

    @Override
    public Input clone() {
        try {
            return (Input) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
