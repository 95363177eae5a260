/*
 * Holds one application folder and its reports, filled either by Gson or by the constructor. The
 * constructor keeps the given list as it is, so passing null stores null, and getReportModels
 * later returns an empty immutable list in its place.
 */
package com.zennetec.sdk.rest.models.application;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

import java.util.Collections;
import java.util.List;

/**
 * A folder of an application and the documents (reports) it holds.
 */
public class FolderModel {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    /**
     * A missing "Ordinal" key reads as 0, since the field is a primitive int.
     */
    @SerializedName("Ordinal")
    private int ordinal;

    @SerializedName("Reports")
    private List<ReportModel> reportModels;

    public FolderModel(String id, String name, int ordinal, List<ReportModel> reportModels) {
        this.id = id;
        this.name = name;
        this.ordinal = ordinal;
        this.reportModels = reportModels;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public List<ReportModel> getReportModels() {
        return reportModels != null ? reportModels : Collections.<ReportModel>emptyList();
    }
}
