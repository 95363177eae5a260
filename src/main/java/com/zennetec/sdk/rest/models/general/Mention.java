/*
 * User offered for mention in a comment: id, name, email, initials, avatar path and a visibility
 * flag, read by Gson with getters only.
 */
package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;

/**
 * A user who can be mentioned in a comment.
 */
public class Mention {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Email")
    private String email;

    @SerializedName("Initials")
    private String initials;

    @SerializedName("AvatarPath")
    private String avatarPath;

    /**
     * A boxed Boolean, so a missing RecordIsVisible stays null rather than false.
     */
    @SerializedName("RecordIsVisible")
    private Boolean recordIsVisible;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getInitials() {
        return initials;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    /**
     * Can return null; unboxing it directly into a boolean would throw a NullPointerException.
     */
    public Boolean getRecordIsVisible() {
        return recordIsVisible;
    }
}
