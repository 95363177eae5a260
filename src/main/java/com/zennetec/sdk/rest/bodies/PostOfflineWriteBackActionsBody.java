/*
 * Gson request body that batches several write-back action bodies under SubmitActionRequests. The
 * list is stored by reference, so changes made to it before serialization appear in the request.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostOfflineWriteBackActionsBody {

    @SerializedName("SubmitActionRequests")
    private List<PostWriteBackActionBody> postWriteBackActionBodyList;

    public PostOfflineWriteBackActionsBody(List<PostWriteBackActionBody> postWriteBackActionBodyList) {
        this.postWriteBackActionBodyList = postWriteBackActionBodyList;
    }
}
