/*
 * Turns an incoming deep link Uri into a DestinationScreen, delivered as an RxJava Maybe that
 * either emits the screen or fails. resolve first asks DeepLinkParamsParser for structured params
 * and passes them to resolveParams, which branches on the action to a server redirect or a
 * universal link. When parsing yields nothing, a path whose second segment is "redirect" is tried
 * as a redirect instead. Redirects are fetched through the RestClient on the io scheduler and
 * mapped to a screen using document metadata from DocumentRepository. Rejected input ends in an
 * error Maybe rather than a thrown exception.
 */
package com.zennetec.mobilesky.deeplink;

import android.content.Context;
import android.net.Uri;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.InstanceIdValidator;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.deeplink.DeepLinkException;
import app.deeplink.DeepLinkParamsParser;
import app.deeplink.UniversalLinkRepository;

import app.data2.RestClient;

import app.upload.CabrilloWebViewFragment;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

public class DeepLinkResolver {
    private final Context context;
    private final DeepLinkParamsParser deepLinkParser;
    private final DocumentRepository documentRepository;
    private final UrlLinkHandler allowedLinkChecker;
    /**
     * Also acts as a readiness gate: resolve rejects every link while this is null.
     */
    private final RestClient redirectionService;
    private final UniversalLinkRepository universalLinkService;
    private final InstanceIdValidator urlValidator;
    private final Provider<DurationLabels> propertiesProvider;

    public DeepLinkResolver(Context context, RestClient redirectionService, DeepLinkParamsParser deepLinkParser, UniversalLinkRepository universalLinkService, Provider<DurationLabels> propertiesProvider, InstanceIdValidator urlValidator, UrlLinkHandler allowedLinkChecker, DocumentRepository documentRepository) {
        this.context = context;
        this.redirectionService = redirectionService;
        this.deepLinkParser = deepLinkParser;
        this.universalLinkService = universalLinkService;
        this.propertiesProvider = propertiesProvider;
        this.urlValidator = urlValidator;
        this.allowedLinkChecker = allowedLinkChecker;
        this.documentRepository = documentRepository;
    }

    /**
     * deeplinkUrl is the full original link, kept only so an instance mismatch error can report
     * it.
     */
    private Maybe<DestinationScreen> resolveParams(DeepLinkParams params, String deeplinkUrl, RestClient client) {
        DeepLinkParams.DeepLinkAction action = params.getAction();
        if (action == null) {
            Timber.i("DeepLink params action is missing");
            return errorResult(this.context.getString(R.string.err_invalid_deep_link_message));
        }
        switch (action) {
            case REDIRECT:
                return resolveRedirect(params.getRedirectPayload(), client);
            case UNIVERSAL_LINK:
                // The universal link checks run in a fixed order, and the first failing one
                // decides the error: missing url, instance id mismatch, isExternalUrl returning
                // false, then the feature flag from the current properties.
                final String url = params.getUrl();
                if (url == null) {
                    // A plain Throwable rather than a DeepLinkException, so callers that inspect
                    // DeepLinkError get nothing for this case.
                    return Maybe.error(new Throwable("Universal link is missing"));
                }
                if (!this.urlValidator.isValidInstanceId(params.getInstanceId(), false)) {
                    return Maybe.error(new DeepLinkException(new DeepLinkError.InstanceMismatchError(url, deeplinkUrl, params.getInstanceUrl(), params.getInstanceName())));
                }
                if (!this.allowedLinkChecker.isExternalUrl(url)) {
                    return Maybe.error(new DeepLinkException(new DeepLinkError.ExternalLinkError(url)));
                }
                if (!this.propertiesProvider.get().isUniversalLinksEnabled()) {
                    return Maybe.error(new DeepLinkException(new DeepLinkError.UniversalLinksFeatureDisabledError(url)));
                }
                // toSingle supplies a static web view screen for the url, and toMaybe converts
                // back so every branch returns the same type.
                return this.universalLinkService.openUniversalLink(url).toSingle(CabrilloWebViewFragment.createStaticScreen(new UrlModel(url), null)).toMaybe();
            default:
                return errorResult(this.context.getString(R.string.err_invalid_deep_link_message));
        }
    }

    private Maybe<DestinationScreen> errorResult(String message) {
        return Maybe.error(new Throwable(message));
    }

    /**
     * The id is the redirect payload or the third path segment, and a null id fails at once
     * without a network call.
     */
    private Maybe<DestinationScreen> resolveRedirect(String id, RestClient client) {
        if (id == null) {
            return errorResult(this.context.getString(R.string.err_invalid_deep_link_message));
        }
        // The fetch runs on the io scheduler. Any exception thrown by toDestination inside map
        // reaches the subscriber as an error.
        return client.fetchRedirection(id).subscribeOn(Schedulers.io()).map(redirection -> toDestination(redirection)).toMaybe();
    }

    private String extractRedirectId(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getPathSegments().size() < 2) {
            return null;
        }
        // In resolve this only runs after isRedirectLink has confirmed at least three segments, so
        // index 2 exists; for /a/redirect/abc the id is "abc".
        return uri.getPathSegments().get(2);
    }

    private boolean isRedirectLink(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (uri.getPathSegments().size() < 3) {
            return false;
        }
        // Matches on the second segment only, so /any/redirect/id qualifies whatever the first
        // segment is.
        return uri.getPathSegments().get(1).equals("redirect");
    }

    private DestinationScreen toDestination(Redirection result) throws Exception {
        DocumentMetadata document = this.documentRepository.findDocumentMetadata(result.getDestinationDocumentId());
        // Redirect params are computed only when metadata for the destination document is found;
        // otherwise the factory receives null params.
        return DestinationFactory.createFromRedirection(result, document != null ? result.getParams(document) : null, null);
    }

    public Maybe<DestinationScreen> resolve(Uri uri) {
        if (this.redirectionService == null) {
            return errorResult(this.context.getString(R.string.err_invalid_deep_link_message));
        }
        if (uri == null) {
            return errorResult(this.context.getString(R.string.err_invalid_deep_link_message));
        }
        // Parsed params take precedence: a link that yields params is never treated as a
        // path-based redirect, even if its path also matches.
        DeepLinkParams params = this.deepLinkParser.parseParams(uri);
        if (params != null) {
            return resolveParams(params, uri.toString(), this.redirectionService);
        }
        if (isRedirectLink(uri)) {
            return resolveRedirect(extractRedirectId(uri), this.redirectionService);
        }
        return errorResult(this.context.getString(R.string.err_invalid_deep_link_message));
    }
}
