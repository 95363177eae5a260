/*
 * Represents a URL request queued for offline sync, exposed as an OutboxItem. It carries the
 * target URL, its UrlModel, a creation date, a label, a description, a sync state and an optional
 * error message. Queue code reads it through the OutboxItem getters and updates it through
 * setState and setErrorMessage. It has no table name, parameters or write-back body, so those
 * getters return null and isPending reports false.
 */
package outbox;

import app.offline3.SyncStatus;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Date;
import java.util.List;

public class UrlOutboxItem implements OutboxItem {
    public int id;
    private String targetUrl;
    private UrlModel urlModel;
    private String errorMessage;
    private Date createdDate;
    private String label;
    private String description;
    private SyncStatus state;

    /**
     * Takes the target URL from the file's key and starts with id 0 and a null error message.
     */
    public UrlOutboxItem(OfflineFileEntity file, UrlModel urlModel,
                         Date createdDate, String label, String description,
                         SyncStatus state) {
        this(0, file.getKey(), urlModel, createdDate, label, description, state, null);
    }

    public UrlOutboxItem(int id, String targetUrl, UrlModel urlModel,
                         Date createdDate, String label, String description,
                         SyncStatus state, String errorMessage) {
        this.id = id;
        this.targetUrl = targetUrl;
        this.urlModel = urlModel;
        this.createdDate = createdDate;
        this.label = label;
        this.description = description;
        this.state = state;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getTableName() {
        return null;
    }

    /**
     * The label serves as the sys id.
     */
    @Override
    public String getSysId() {
        return label;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public List<? extends ParamValue<?>> getParams() {
        return null;
    }

    @Override
    public PostWriteBackActionBody getWriteBackAction() {
        return null;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    /**
     * The error message is used as the display name, so it stays null until setErrorMessage is
     * called, unless the full constructor supplied one.
     */
    @Override
    public String getDisplayName() {
        return errorMessage;
    }

    /**
     * Built from the runtime class and the public id field; items made with the short constructor
     * carry id 0 until id is assigned.
     */
    @Override
    public Id getId() {
        return new Id(getClass(), id);
    }

    @Override
    public SyncStatus getSyncState() {
        return state;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getDescription() {
        return description;
    }

    public UrlModel getUrlModel() {
        return urlModel;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * getSyncState returns the new value straight away, since it reads this same field.
     */
    public void setState(SyncStatus state) {
        this.state = state;
    }
}
