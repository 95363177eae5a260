package com.zennetec.sdk.offline;

import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.Date;
import java.util.List;

import app.offline3.SyncStatus;

import org.parceler.Parcel;

public interface OutboxItem {
    SyncStatus getSyncState();

    Id getId();

    String getDisplayName();


    boolean isPending();

    /**
     * The type tells OutboxManager which repository handles a delete, and the int id is only unique
     * within that type. The public no-arg constructor is needed because read calls new
     * OutboxItem.Id().
     */
    @Parcel
    public static class Id {
        public Id() {
        }

        public Id(Class<?> type, int id) {
            this.type = type;
            this.id = id;
        }

        public Class<?> type;
        public int id;
    }

    Date getCreatedDate();

    String getSysId();

    PostWriteBackActionBody getWriteBackAction();

    String getTableName();

    List<? extends ParamValue<?>> getParams();
}
