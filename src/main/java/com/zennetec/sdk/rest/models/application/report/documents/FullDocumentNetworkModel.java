package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.List;

import parcelers.ParcelGson;

/**
 * A whole document as the server sends it: its id, its template with the items, and the filters
 * it offers.
 */
public class FullDocumentNetworkModel implements Parcelable {

    /**
     * What the document shows.
     */
    public static class Content {

        @SerializedName("Template")
        TemplateModel template;

        public Content() {
        }

        public Content(TemplateModel template) {
            this.template = template;
        }

        public TemplateModel getTemplate() {
            return template;
        }

        /**
         * A content showing the given template instead.
         */
        public Content copy(TemplateModel template) {
            return new Content(template);
        }
    }

    @SerializedName("Id")
    String id;

    @SerializedName("Content")
    Content content;

    @SerializedName("ServerFilters")
    ServerFilters serverFilters;

    @SerializedName("AppScopeInfo")
    AppScopeInfo appScopeInfo;

    public String getId() {
        return id;
    }

    public Content getContent() {
        return content;
    }

    public TemplateModel getTemplate() {
        return content != null ? content.getTemplate() : null;
    }

    public ServerFilters getServerFilters() {
        return serverFilters;
    }

    public AppScopeInfo getAppScopeInfo() {
        return appScopeInfo;
    }

    /**
     * The data entered on a parameter screen; null for any other kind of document.
     */
    public ParameterData getParameterData() {
        TemplateModel template = getTemplate();
        return template instanceof ParameterTemplateModel ? ((ParameterTemplateModel) template).getParameterData() : null;
    }

    /**
     * The pages of a parameter screen; null for any other kind of document.
     */
    public List<Page> getPages() {
        TemplateModel template = getTemplate();
        return template instanceof ParameterTemplateModel ? ((ParameterTemplateModel) template).getPages() : null;
    }

    /**
     * Marks a parameter screen as changed by the user (or not); other documents are left alone.
     */
    public void isModified(boolean modified) {
        TemplateModel template = getTemplate();
        if (template instanceof ParameterTemplateModel) {
            ((ParameterTemplateModel) template).setModified(modified);
        }
    }

    /**
     * The item with this record id in the group (item stream) with this id; null when there is
     * none.
     */
    public CellsItem getItemFromScreen(String itemStreamSegmentId, String recordId) {
        TemplateModel template = getTemplate();
        if (!(template instanceof SGVTemplateModel) || recordId == null) {
            return null;
        }
        for (Object group : ((SGVTemplateModel<?, ?>) template).getGroups()) {
            SGVGroup<?> sgvGroup = (SGVGroup<?>) group;
            if (sgvGroup == null || (itemStreamSegmentId != null && !itemStreamSegmentId.equals(sgvGroup.getId()))) {
                continue;
            }
            for (Object item : sgvGroup.getItems()) {
                if (item instanceof CellsItem && recordId.equals(((CellsItem) item).getId())) {
                    return (CellsItem) item;
                }
            }
        }
        return null;
    }

    /**
     * A shallow copy of this document with the given content.
     */
    public FullDocumentNetworkModel copy(Content content) {
        FullDocumentNetworkModel copy = new FullDocumentNetworkModel();
        copy.id = id;
        copy.content = content;
        copy.serverFilters = serverFilters;
        copy.appScopeInfo = appScopeInfo;
        return copy;
    }

    /**
     * A copy sharing nothing with this document, made through its JSON form.
     */
    public FullDocumentNetworkModel deepCopy() {
        return ParcelGson.GSON.fromJson(ParcelGson.GSON.toJson(this), FullDocumentNetworkModel.class);
    }

    /**
     * Parcelled as its JSON form, like the other server models.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ParcelGson.GSON.toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FullDocumentNetworkModel> CREATOR = new Creator<FullDocumentNetworkModel>() {
        @Override
        public FullDocumentNetworkModel createFromParcel(Parcel source) {
            return ParcelGson.GSON.fromJson(source.readString(), FullDocumentNetworkModel.class);
        }

        @Override
        public FullDocumentNetworkModel[] newArray(int size) {
            return new FullDocumentNetworkModel[size];
        }
    };
}
