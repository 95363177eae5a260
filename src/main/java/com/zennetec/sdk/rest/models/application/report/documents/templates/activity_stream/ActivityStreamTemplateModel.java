package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of a record, newest first.
 */
public class ActivityStreamTemplateModel extends BaseTemplateModel {

    @SerializedName("Groups")
    List<ActivityStreamGroup> groups;

    /**
     * Where the users a note may mention are searched: a path of the instance.
     */
    @SerializedName("AtMentionRedirectUrl")
    String atMentionRedirectUrl;

    public String getAtMentionRedirectUrl() {
        return atMentionRedirectUrl;
    }

    /**
     * Never null.
     */
    public List<ActivityStreamGroup> getGroups() {
        return groups != null ? groups : new ArrayList<>();
    }

    @Override
    public boolean isEmpty() {
        return getGroups().isEmpty();
    }
}
