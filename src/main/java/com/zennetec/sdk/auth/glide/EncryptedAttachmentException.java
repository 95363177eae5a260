package com.zennetec.sdk.auth.glide;

/**
 * Reports an attachment whose content is encrypted, so it can't be shown as it is.
 */
public class EncryptedAttachmentException extends Exception {
}
