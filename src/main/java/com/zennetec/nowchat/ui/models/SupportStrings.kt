package com.zennetec.nowchat.ui.models

/**
 * Texts and addresses of the contact support options.
 */
interface SupportStrings {
    val contactSupportPrimaryText: String?
    val supportEmail: String?
    val supportEmailLabel: String?
    val supportPhone: String?
    val supportPhoneLabel: String?
}
