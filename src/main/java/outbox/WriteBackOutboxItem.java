/*
 * Represents a queued write-back action for offline sync, exposed as an OutboxItem. create copies
 * the action and its context into public fields and stamps the action's submitted form with the
 * creation date. The OutboxItem getters then read those fields, mapping sourceName to the sys id
 * and actionId to the table name. isPending combines the sync state with two checks for whether
 * any input is present.
 */
package outbox;

import app.offline3.SyncStatus;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.SubmittedForm;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WriteBackOutboxItem implements OutboxItem {
    public PostWriteBackActionBody writeBackAction;
    public String actionId;
    public Date createdOn;
    public String description;
    public SyncStatus state;
    public String sourceName;
    public List<? extends ParamValue<?>> paramValues;
    public Redirection redirection;
    public FullDocumentNetworkModel document;

    /**
     * This class never changes it, and create leaves it at 0.
     */
    public int retryCount;

    /**
     * writeBackAction must not be null, because its action id is read at once and a null action
     * throws NullPointerException. docSource may be null and then becomes an empty string.
     */
    public static WriteBackOutboxItem create(
            PostWriteBackActionBody writeBackAction,
            Date createdDate,
            SyncStatus state,
            String docSource,
            List<? extends ParamValue<?>> paramValues,
            Redirection redirection,
            FullDocumentNetworkModel document
    ) {
        WriteBackOutboxItem item = new WriteBackOutboxItem();
        item.writeBackAction = writeBackAction;
        item.actionId = writeBackAction.getActionId();

        item.createdOn = createdDate;
        item.state = state;

        // The description always starts empty here, and getDisplayName returns it as is.
        item.description = "";
        item.sourceName = docSource == null ? "" : docSource;
        item.paramValues = paramValues;
        item.redirection = redirection;
        item.document = document;
        // If the action has a form, the form's offline creation date is set to createdOn; if the
        // form is null, nothing is set.
        applyOfflineDate(item.writeBackAction.getForm(), item.createdOn);
        return item;
    }

    private static void applyOfflineDate(SubmittedForm form, Date createdDate) {
        if (form != null) {
            form.setOfflineCreatedOnDate(createdDate);
        }
    }

    @Override
    public String getSysId() {
        return sourceName;
    }

    @Override
    public String getTableName() {
        return actionId;
    }

    @Override
    public Date getCreatedDate() {
        return createdOn;
    }

    @Override
    public List<? extends ParamValue<?>> getParams() {
        return paramValues;
    }

    @Override
    public PostWriteBackActionBody getWriteBackAction() {
        return writeBackAction;
    }

    /**
     * True only for an item whose sync failed and that has either a non-empty paramValues list or
     * non-empty input values in the action's parameter data. For example, a SYNC_ERROR item with
     * an empty list and null parameter data is not pending, and a SYNCED item is never pending.
     */
    @Override
    public boolean isPending() {
        return state == SyncStatus.SYNC_ERROR && (hasParamValues() || hasInputValues());
    }

    @Override
    public String getDisplayName() {
        return description;
    }

    /**
     * The Id is made from the runtime class and retryCount.
     */
    @Override
    public Id getId() {
        return new Id(getClass(), retryCount);
    }

    @Override
    public SyncStatus getSyncState() {
        return state;
    }

    /**
     * Checks the action, then its parameter data, then the input map, returning false at the first
     * null. An empty map also counts as no input.
     */
    public boolean hasInputValues() {
        if (writeBackAction == null) {
            return false;
        }
        ParameterData parameterData = writeBackAction.getParameterData();
        if (parameterData == null) {
            return false;
        }
        HashMap<?, ?> inputValues = parameterData.getInputValues();
        return inputValues != null && !inputValues.isEmpty();
    }

    /**
     * A null list and an empty list both count as having no parameters.
     */
    public boolean hasParamValues() {
        return paramValues != null && !paramValues.isEmpty();
    }
}
