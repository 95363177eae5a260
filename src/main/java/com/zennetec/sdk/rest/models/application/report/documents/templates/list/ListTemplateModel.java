package com.zennetec.sdk.rest.models.application.report.documents.templates.list;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

/**
 * A list of records in groups, with an optional header group and footer.
 */
public class ListTemplateModel extends SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem> {

    @SerializedName("HeaderGroup")
    SGVGroup<ListTemplateItem> headerGroup;

    @SerializedName("Footer")
    Footer footer;

    @SerializedName("ShowSingleGroupTitle")
    boolean showSingleGroupTitle;

    public SGVGroup<ListTemplateItem> getHeaderGroup() {
        return headerGroup;
    }

    public Footer getFooter() {
        return footer;
    }

    /**
     * Whether the title of a group is shown when the list has only that group.
     */
    public boolean shouldShowSingleGroupTitle() {
        return showSingleGroupTitle;
    }
}
