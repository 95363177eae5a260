/*
 * Builds Android intents for dialing, texting, maps, URLs, sharing, file and gallery picking,
 * camera capture and opening documents, and launches them through a chooser. Most public builders
 * first check the injected CollectionBlockStatus, some together with the AppConfigManager phone
 * setting. When the action is blocked they throw the checked MAMBlockedException, which callers
 * must handle before launching. createActionIntent sends an ActionModel to the phone, URL or map
 * builder according to its type.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.links.AppConfigManager;
import app.privacy.CollectionBlockStatus;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.Phone;

import links.UrlIntentProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import logging.Logger;

/**
 * Helper class implementing intent creation.
 */
public class IntentFactory implements UrlIntentProvider {

    /**
     * Supplies the block flags read before intents are built: a general isBlocked plus separate
     * flags for video, photo, file and gallery collection.
     */
    private final CollectionBlockStatus policy;
    /**
     * Only its phone-action setting is read. When that setting allows phone actions, phone and SMS
     * intents are built even if the policy is blocked.
     */
    private final AppConfigManager settings;

    public IntentFactory(CollectionBlockStatus policy, AppConfigManager settings){
        this.policy = policy;
        this.settings = settings;
    }

    /**
     * Null intents are ignored; several builders return null for missing input. A context that is
     * not an Activity has no task to start into, so the chooser needs FLAG_ACTIVITY_NEW_TASK
     * there.
     */
    public void launchIntent(Context context, Intent intent) {
        if (intent == null) return;
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.chooser_title_universal));
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } else {
            // No installed activity resolves the intent, so the user sees an error toast instead
            // of a failing startActivity.
            Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Intent getUrlIntent(String url) {
        return createUrlIntent(url);
    }

    public Intent createActionIntent(ActionModel actionModel, boolean track) throws MAMBlockedException {
        if (actionModel == null) {
            return null;
        }

        // track only adds a log line for actions marked as not available offline; the intent is
        // built either way.
        if (track) {
            if (!actionModel.isAvailableOffline()) {
                Logger.log("Action %s says not available offline, but still allowing it per requirements", actionModel.getType().toString());
            }
        }

        // Action types other than PHONE, LINK and LOCATION yield null, which launchIntent ignores.
        switch (actionModel.getType()) {
            case PHONE: {
                return createPhoneIntent(((PhoneActionModel) actionModel).getPhone());
            }
            case LINK: {
                return createUrlIntent(((LinkActionModel) actionModel).getLink().getUrl().getRedirectURL());
            }
            case LOCATION: {
                Location location = ((LocationActionModel) actionModel).getLocation();
                if (location == null) {
                    Logger.d("Null location - there should normally never be a Location action without a location");
                    return null;
                }

                // A missing address becomes an empty query, and missing coordinates become 0,0.
                // createMapIntent treats that pair as no position and searches by the address
                // instead.
                String name = location.getAddress() != null ? location.getAddress() : "";

                double lat;
                double lng;
                if (location.getCoordinates() != null) {
                    lat = location.getCoordinates().getLatitude();
                    lng = location.getCoordinates().getLongitude();
                } else {
                    lat = 0;
                    lng = 0;
                }

                return createMapIntent(lat, lng, name);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * @param url - Url to open
     * @return Intent to view url
     */
    @Nullable
    public Intent createUrlIntent(String url) {
        if (url != null && !url.isEmpty()) {
            String fixedUrl;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                fixedUrl = url;
            } else {
                // Default to HTTP, when there's no protocol in url
                fixedUrl = "http://" + url;
            }
            return new Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl));
        } else {
            return null;
        }
    }

    /**
     * @param phone - Phone callee
     * @return Intent to open the dialer with phone
     */
    @Nullable
    private Intent createDialIntent(Phone phone) {
        // Uri.encode escapes characters that have meaning in a URI, such as '#' or spaces, so the
        // whole number reaches the dialer. ACTION_DIAL opens the dialer with the number filled in
        // but places no call.
        if (phone != null && !TextUtils.isEmpty(phone.getNumber())) {
            final String encodedPhone = Uri.encode(phone.getNumber());
            return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + encodedPhone));
        } else {
            return null;
        }
    }

    @Nullable
    public Intent createPhoneIntent(Phone phone) throws MAMBlockedException {
        final boolean isFileBlocked = policy.isBlocked();
        // Refused only when phone actions are disabled in settings and the policy is also blocked;
        // either condition on its own still allows the intent.
        if (!settings.isPhoneActionAllowed() && isFileBlocked) {
            throw new MAMBlockedException();
        }
        return createDialIntent(phone);
    }

    public Intent createTelIntent(String phone) throws MAMBlockedException {
        final boolean isFileBlocked = policy.isBlocked();
        if (!settings.isPhoneActionAllowed() && isFileBlocked) {
            throw new MAMBlockedException();
        }

        // Only strings already in tel: form are accepted, and they reach the dialer unencoded; any
        // other string yields null.
        if (phone.startsWith("tel:") && !TextUtils.isEmpty(phone)) {
            return new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
        } else {
            return null;
        }
    }

    @Nullable
    private Intent createSmsIntent(Phone phone) {
        if (phone != null && !TextUtils.isEmpty(phone.getNumber())) {
            // The number goes into the sms: URI unencoded, and the message body from getSms
            // travels as EXTRA_TEXT.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + phone.getNumber()));
            sendIntent.putExtra(Intent.EXTRA_TEXT, phone.getSms());
            return sendIntent;
        } else {
            return null;
        }
    }

    public Intent createViewIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    public Intent createMapIntent(double lat, double lng, String query) throws MAMBlockedException {
        final boolean isFileBlocked = policy.isBlocked();
        if (isFileBlocked) {
            throw new MAMBlockedException();
        }

        String uri;
        // 0,0 with a non-empty query becomes an address search, so "central station" gives
        // "geo:0,0?q=central+station". Every other case uses the coordinates, repeated as the
        // query: 1.5 and 2.25 give "geo:1.500000,2.250000?q=1.500000,2.250000". Locale.US keeps
        // the decimal separator a dot.
        if (lat == 0 && lng == 0 && !TextUtils.isEmpty(query)) {
            try {
                String encodedQuery = URLEncoder.encode(query, "UTF-8");
                uri = String.format(Locale.US, "geo:0,0?q=%s", encodedQuery);
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
                uri = "";
            }
        } else {
            uri = String.format(Locale.US, "geo:%1$f,%2$f?q=%1$f,%2$f", lat, lng);
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    public Intent createVideoCaptureIntent(Context context, File file) throws MAMBlockedException {
        if (policy.isVideoCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100000000);
        // The camera app writes into the file through a FileProvider content URI. The authority
        // must match a provider declared for this app, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.intune.fileprovider", file));
        return intent;
    }

    public Intent createFilePickerIntent() throws MAMBlockedException {
        if (policy.isFileCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    public Intent createGalleryIntent(Fragment fragment) throws MAMBlockedException {
        if (policy.isGalleryCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is on only when the fragment's arguments set gallery_multi_selection
        // to true. Missing arguments mean single selection.
        if (fragment.getArguments() != null && fragment.getArguments().getBoolean("gallery_multi_selection")) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    public Intent createGalleryMediaIntent(Fragment fragment) throws MAMBlockedException {
        if (policy.isGalleryCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, MediaTypes.IMAGE_AND_VIDEO)
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (fragment.getArguments() != null && fragment.getArguments().getBoolean("gallery_multi_selection")) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Nullable
    public Intent createSmsIntentWithPolicy(Phone phone) throws MAMBlockedException {
        final boolean p = policy.isBlocked();
        // Same rule as createPhoneIntent: blocked only when phone actions are disabled and the
        // policy is blocked.
        if (!settings.isPhoneActionAllowed() && p) {
            throw new MAMBlockedException();
        }
        return createSmsIntent(phone);
    }

    public Intent createShareTextIntent(String text) throws MAMBlockedException {
        final boolean isFileBlocked = policy.isBlocked();
        if (isFileBlocked) {
            throw new MAMBlockedException();
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        return sendIntent;
    }

    public Intent createShareFileIntent(String contentType, Uri contentUri) throws MAMBlockedException {
        final boolean isFileBlocked = policy.isBlocked();
        if (isFileBlocked) {
            throw new MAMBlockedException();
        }

        // The read grant lets the receiving app open the content URI without holding a permission
        // of its own.
        return new Intent(Intent.ACTION_SEND)
                .setType(contentType)
                .putExtra(Intent.EXTRA_STREAM, contentUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public Intent createPhotoCaptureIntent(Context context, File file) throws MAMBlockedException {
        if (policy.isPhotoCollectionBlocked()) {
            throw new MAMBlockedException();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With a null file no output URI is set, and ACTION_IMAGE_CAPTURE then returns only a
        // small thumbnail in the result.
        if (file != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.intune.fileprovider", file));
        }
        return intent;
    }

    public Intent createOpenFileIntent(String contentType, Uri contentUri,
                                       PackageManager packageManager) throws MAMBlockedException {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Parameters after ';' are dropped so the type can match intent filters; "text/plain;
        // charset=utf-8" becomes "text/plain".
        if (contentType != null && contentType.contains(";")) {
            contentType = contentType.substring(0, contentType.indexOf(';'));
        }
        intent.setDataAndType(contentUri, contentType);

        // Detect if app exists that can open this document
        ComponentName resolvedActivity = intent.resolveActivity(packageManager);
        // Resolution runs before the policy check, so a file that no app can open returns null
        // instead of throwing.
        if (resolvedActivity == null) {
            return null;
        }

        final boolean p = policy.isBlocked();
        final boolean isPkgProtectedApp = resolvedActivity.getPackageName().equals("com.zennetec.requestor.mam.intune");
        // Under a blocked policy the file can still be opened when the resolved handler is this
        // app's own package; any other handler is refused.
        if (p && !isPkgProtectedApp) {
            throw new MAMBlockedException();
        }

        return intent;
    }

    // MIME types accepted when picking media from the gallery
    static class MediaTypes {
        static final String[] IMAGE_AND_VIDEO = {"image/*", "video/*"};
    }

    public static class MAMBlockedException extends Exception {
    }
}
