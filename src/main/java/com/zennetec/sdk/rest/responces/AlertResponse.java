/*
 * Carries the answer that Gson reads after a write-back action. Callers read the alerts, the next
 * destination, the document to refresh with and the upload URLs for each attachment input. The
 * constructors let code build an answer locally from alerts, a document and a refreshed item.
 * refreshedItem is transient, so Gson neither reads nor writes it, and it is set only through a
 * constructor. Equality looks only at the alerts, the two flags and the refresh message.
 */
package com.zennetec.sdk.rest.responces;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.DestinationDocumentModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The server's answer to a write-back action: alerts to show, where to go next, the refreshed
 * document, and where to upload the action's attachments.
 */
public class AlertResponse {

    /**
     * Where the files of one attachment input are uploaded.
     */
    public static class AttachmentResponse {

        @SerializedName("AttachmentUploadUrl")
        private String attachmentUploadUrl;

        public String getAttachmentUploadUrl() {
            return attachmentUploadUrl;
        }
    }

    @SerializedName("Alerts")
    private List<AlertModel> alerts;

    @SerializedName("Document")
    private FullDocumentNetworkModel document;

    @SerializedName("Redirection")
    private Redirection redirection;

    /**
     * Null when Attachments was missing, because getAttachments has no fallback, so callers must
     * check before iterating.
     */
    @SerializedName("Attachments")
    private Map<String, AttachmentResponse> attachments;

    @SerializedName("PersistAlerts")
    private boolean persistAlerts;

    @SerializedName("DismissScreen")
    private boolean dismissScreen;

    @SerializedName("RefreshMessage")
    private String refreshMessage;

    @SerializedName("DestinationDocument")
    private DestinationDocumentModel destinationDocumentModel;

    private transient RefreshedItem refreshedItem;

    public AlertResponse() {
    }

    public AlertResponse(FullDocumentNetworkModel document) {
        this.document = document;
    }

    public AlertResponse(List<AlertModel> alerts, FullDocumentNetworkModel document) {
        this.alerts = alerts;
        this.document = document;
    }

    /**
     * This is the only constructor that sets refreshedItem; the others leave it null.
     */
    public AlertResponse(List<AlertModel> alerts, FullDocumentNetworkModel document, RefreshedItem refreshedItem) {
        this.alerts = alerts;
        this.document = document;
        this.refreshedItem = refreshedItem;
    }

    /**
     * Never null.
     */
    public List<AlertModel> getAlerts() {
        // Replaces a missing list with an empty one and keeps it, so later calls return the same
        // list and anything added to it stays.
        if (alerts == null) {
            alerts = new ArrayList<>();
        }
        return alerts;
    }

    public FullDocumentNetworkModel getDocument() {
        return document;
    }

    public Redirection getRedirection() {
        return redirection;
    }

    public Map<String, AttachmentResponse> getAttachments() {
        return attachments;
    }

    public boolean shouldPersistAlerts() {
        return persistAlerts;
    }

    public boolean isDismissScreen() {
        return dismissScreen;
    }

    public String getRefreshMessage() {
        return refreshMessage;
    }

    public RefreshedItem getRefreshedItem() {
        return refreshedItem;
    }

    public DestinationDocumentModel getDestinationDocumentModel() {
        return destinationDocumentModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlertResponse that = (AlertResponse) o;
        // The document, redirection, attachments, destination and refreshed item are left out, so
        // two answers with the same alerts, flags and message but different documents compare
        // equal.
        return persistAlerts == that.persistAlerts && dismissScreen == that.dismissScreen
                && Objects.equals(alerts, that.alerts) && Objects.equals(refreshMessage, that.refreshMessage);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so answers that are equal also hash
        // alike.
        return Objects.hash(alerts, persistAlerts, dismissScreen, refreshMessage);
    }
}
