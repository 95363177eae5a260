/*
 * Holds the phone number a phone action calls or texts, read by Gson from the "Phone" key; null
 * when absent.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Phone;

/**
 * Calls or texts a phone number.
 */
public class PhoneActionModel extends BaseActionModel {

    @SerializedName("Phone")
    private Phone phone;

    public Phone getPhone() {
        return phone;
    }
}
