package com.zennetec.sdk.rest.models.application.report.documents;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.List;

import parcelers.ParcelGson;

/**
 * A whole document as the server sends it: its id, its template with the items, and the filters
 * it offers.
 */
public class FullDocumentNetworkModel {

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
        Object value = callOnParameterTemplate("getParameterData");
        return value instanceof ParameterData ? (ParameterData) value : null;
    }

    /**
     * The pages of a parameter screen; null for any other kind of document.
     */
    @SuppressWarnings("unchecked")
    public List<Page> getPages() {
        return (List<Page>) callOnParameterTemplate("getPages");
    }

    /**
     * Marks a parameter screen as changed by the user (or not); other documents are left alone.
     */
    public void isModified(boolean modified) {
        TemplateModel template = getTemplate();
        if (template != null && template.getType() == TemplateType.PARAMETER) {
            try {
                template.getClass().getMethod("setModified", boolean.class).invoke(template, modified);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Calls a getter of the parameter template; null for other templates. The parameter template
     * is reached by reflection for the reason given at TemplateType.PARAMETER.
     */
    private Object callOnParameterTemplate(String getter) {
        TemplateModel template = getTemplate();
        if (template == null || template.getType() != TemplateType.PARAMETER) {
            return null;
        }
        try {
            return template.getClass().getMethod(getter).invoke(template);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
     * A copy sharing nothing with this document, made through its JSON form.
     */
    public FullDocumentNetworkModel deepCopy() {
        return ParcelGson.GSON.fromJson(ParcelGson.GSON.toJson(this), FullDocumentNetworkModel.class);
    }
}
