/*
 * Lists every template kind with the class a template of that kind is read into. The
 * @SerializedName on each constant gives the JSON text Gson maps to it. getClassOf returns that
 * class, bounded to BaseTemplateModel subclasses, so a reader can pick the concrete model from the
 * type and still treat it as a TemplateModel. BaseTemplateModel.getType returns UNKNOWN when its
 * type field is null.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.selrevan.SelreVanTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;

/**
 * The kinds of template; each names the class a template of that kind is read into. The parcel
 * code stores the constant name, so the names must stay.
 */
public enum TemplateType {
    @SerializedName("cells")
    CELLS(CellsTemplateModel.class),
    @SerializedName("activity_stream")
    ACTIVITY_STREAM(ActivityStreamTemplateModel.class),
    @SerializedName("redirections")
    REDIRECTIONS(RedirectionsTemplateModel.class),
    /**
     * The JSON text "browser" maps to the constant URL; the text and the constant name differ
     * here, as they do for ITEM_SECTIONS and "sections".
     */
    @SerializedName("browser")
    URL(UrlTemplateModel.class),
    @SerializedName("calendar")
    CALENDAR(CalendarTemplateModel.class),
    @SerializedName("list")
    LIST(ListTemplateModel.class),
    @SerializedName("map")
    MAP(MapTemplateModel.class),
    @SerializedName("custom_map")
    CUSTOM_MAP(CustomMapTemplateModel.class),
    @SerializedName("form")
    FORM(FormScreenTemplateModel.class),
    @SerializedName("search")
    SEARCH(GlobalSearchResultsTemplateModel.class),
    @SerializedName("chart")
    CHART(ChartTemplateModel.class),
    @SerializedName("sections")
    ITEM_SECTIONS(SelreVanTemplateModel.class),
    @SerializedName("parameter")
    PARAMETER(ParameterTemplateModel.class),
    UNKNOWN(BaseTemplateModel.class);

    /**
     * Bounded to BaseTemplateModel so that every kind's class can stand where a BaseTemplateModel
     * or TemplateModel is expected.
     */
    private final Class<? extends BaseTemplateModel> classOf;

    TemplateType(Class<? extends BaseTemplateModel> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends BaseTemplateModel> getClassOf() {
        return classOf;
    }
}
