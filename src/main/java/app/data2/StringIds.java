/*
 * Exposes text ids as public static final int fields, so other code reads every id through one
 * class. There are no methods or instances. Each field is set once when the class is initialized
 * and is only read afterwards. Field names mix two styles, camelCase such as networkError and
 * snake_case such as no_network, so callers must use each name exactly as it is declared.
 */
package app.data2;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds string resource ids under fixed names for shared use.
 */
public final class StringIds {
    /**
     * Each value is copied from an outside entry rather than written here, so removing that entry
     * makes this line fail to compile, and that failure points at the one place to update.
     */
    public static final int appName = R.string.app_name;
    public static final int attachmentOutboxTitle = R.string.attachment_outbox_title;
    public static final int cancel = R.string.cancel;
    public static final int debugLabel = R.string.debug_label;
    public static final int dismiss = R.string.dismiss;
    public static final int editorToolbarTitle = R.string.editor_toolbar_title;
    public static final int fallbackText = R.string.fallback_text;
    public static final int fieldDescriptionFormat = R.string.field_description_format;
    public static final int hintFieldLabel = R.string.hint_field_label;
    public static final int languageChooserTitle = R.string.language_chooser_title;
    public static final int loading = R.string.loading;
    public static final int loggedOutInactivity = R.string.logged_out_inactivity;
    public static final int loginFallbackMessage = R.string.login_fallback_message;
    public static final int nameFieldLabel = R.string.name_field_label;
    public static final int networkError = R.string.network_error;
    /**
     * no_network and networkError are separate fields holding separate values, and neither stands
     * in for the other.
     */
    public static final int no_network = R.string.no_network;
    public static final int noActivityFound = R.string.no_activity_found;
    public static final int notification_cancel = R.string.notification_cancel;
    public static final int notification_cancel_message = R.string.notification_cancel_message;
    public static final int notification_error_message = R.string.notification_error_message;
    public static final int notification_progress_message = R.string.notification_progress_message;
    public static final int notification_success_message = R.string.notification_success_message;
    public static final int notification_title = R.string.notification_title;
    public static final int noVideo = R.string.no_video;
    public static final int qrFormatError = R.string.qr_format_error;
    public static final int qrFormatGood = R.string.qr_format_good;
    public static final int releaseLabel = R.string.release_label;
    public static final int rootedDeviceLogoutReason = R.string.rooted_device_logout_reason;
    public static final int summaryToolbarTitle = R.string.summary_toolbar_title;
    public static final int toolbarDescriptionFormat = R.string.toolbar_description_format;
    public static final int unavailableText = R.string.unavailable_text;
    public static final int upload_failed = R.string.upload_failed;
    public static final int videoErrorMessage = R.string.video_error_message;
    public static final int videoPlayerContentDescription = R.string.video_player_content_description;
    public static final int voice_input_permissions = R.string.voice_input_permissions;
    public static final int write_back_error = R.string.write_back_error;
    public static final int write_back_warning = R.string.write_back_warning;
}
