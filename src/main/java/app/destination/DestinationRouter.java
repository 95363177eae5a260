/*
 * Turns navigation destinations into the Fragment that shows them. createFragment dispatches on
 * the destination type: document screens go to createDocumentFragment, redirections to
 * createRedirectionFragment, static screens to createStaticFragment and ALP screens to
 * AlpFragment. Document fragments are picked by the template type in the document metadata.
 * Redirections first look that metadata up in the DocumentRepository and ask OfflineModeManager
 * whether to show an offline placeholder and which document id to open. Unknown destination or
 * redirection types, null metadata and redirections without a destination all produce null, so
 * callers must cope with a null Fragment.
 */
package app.destination;

import androidx.fragment.app.Fragment;

import alerts.AlertsFragment;

import app.actions2.AlpFragment;
import app.analytics.consent.AppseeSettingsFragment;
import app.chart.ChartTemplateFragment;
import app.core2.OfflineModeManager;
import app.debugdrawer.SettingsDebugFragment;
import app.deeplink.DeepLinkDestinations;
import app.document.DocumentFragment;
import app.document.DocumentTemplateType;
import app.documents.form.FormScreenFragment;
import app.documents.list.ListTemplateFragment;
import app.globalsearch.GlobalSearchFragment;
import app.globalsearch.GlobalSearchSeeAllFragment;
import app.custommap2.IndoorMapFentelinWrapperFragment;
import app.injection.AppComponent;
import app.injection.EnvironmentRepository;
import app.injection.FavoritesFragment;
import app.injection.FloorItem;
import app.injection2.DeviceRegistrationFragment;
import app.notifications.PushNotificationsListFragment;
import app.notifications2.NotificationPreferencesFragment;
import app.offline4.OfflineSettingsFragment;
import app.offline4.OutboxFragment;
import app.offline4.UnavailableOfflineFragment;
import app.pdfviewer.PdfViewerFragment;
import app.settings.MapsSettingsFragment;
import app.upload.CabrilloWebViewFragment;

import applications.ApplicationsFragment;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.calendar.CalendarFragment;
import com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.RedirectionDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import impersonate.ImpersonateListFragment;

import java.util.ArrayList;
import java.util.List;

import notificationcategories.NotificationCategoryFragment;

import searchtemplate.SearchTemplateFragment;

import security.SecuritySettingsFragment;

import sgvmock.SgvMockFragment;
import sgvmock.SgvMockListFragment;

import timber.log.Timber;

import ui.folders.FoldersFragment;

import urltemplate.UrlTemplateFragment;

public class DestinationRouter {

    /**
     * Used only by the redirection path, to look up the metadata of the target document by id.
     */
    private final DocumentRepository documentRepository;
    /**
     * Read through isOffline in two places: the offline-support check for tabs and the choice of
     * the redirected document id.
     */
    private final OfflineModeManager preferences;

    public DestinationRouter(DocumentRepository documentRepository, OfflineModeManager preferences) {
        this.documentRepository = documentRepository;
        this.preferences = preferences;
    }

    /**
     * Needs no instance state, so it is static. Some screen types forward the destination's
     * argument Bundle, either through setArguments or through a newInstance that takes it, while
     * others such as APPLICATIONS, SETTINGS and SECURITY ignore it. Any type without a case
     * returns null.
     */
    public static Fragment createStaticFragment(StaticDestinationScreen staticDestinationScreen) {
        switch (staticDestinationScreen.getStaticScreenType()) {
            case APPLICATIONS:
                return new ApplicationsFragment();
            case FOLDERS:
                Fragment fragment = new FoldersFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case SETTINGS:
                return EnvironmentRepository.newInstance();
            case NOTIFICATIONS:
                return PushNotificationsListFragment.getInstance();

            case FAVORITES:
                return FavoritesFragment.newInstance(null);
            case SETTINGS_PREFERENCES:
                return FloorItem.newInstance();
            case SETTINGS_NOTIFICATION_PREFERENCES:
                return NotificationPreferencesFragment.Companion.newInstance(null);
            case SETTINGS_DEVICE_REGISTRATION:
                return DeviceRegistrationFragment.Companion.createFragment();
            case APPSEE_SETTINGS:
                fragment = new AppseeSettingsFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            // FORM and FORM_SCREEN are aliases that build the same form screen from the same
            // arguments.
            case FORM:
            case FORM_SCREEN:
                return FormScreenFragment.newInstance(staticDestinationScreen.getArgs());
            case LIST:
                return ListTemplateFragment.newInstance(staticDestinationScreen.getArgs());
            case BROWSER:
                return UrlTemplateFragment.newInstance(staticDestinationScreen.getArgs());
            case PDF_VIEW:
                fragment = new PdfViewerFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case INDOOR_NAVIGATION:
                return MapsSettingsFragment.newInstance();
            case SETTINGS_LEGAL:
                return AppComponent.newInstance();
            case GLOBAL_SEARCH:
                return GlobalSearchFragment.Companion.newInstance(staticDestinationScreen.getArgs());
            case GLOBAL_SEARCH_SEE_ALL:
                return GlobalSearchSeeAllFragment.Companion.newInstance(staticDestinationScreen.getArgs());
            case NOTIFICATION_PREFERENCES:
                return NotificationCategoryFragment.Companion.newInstance(staticDestinationScreen.getArgs());
            case SETTINGS_DEBUG:
                return SettingsDebugFragment.newInstance();
            case CABRILLO_WEBVIEW:
                return CabrilloWebViewFragment.newInstanceFromBundle(staticDestinationScreen.getArgs());
            case MORE:
                fragment = new MoreTabFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case ALERTS:
                fragment = new AlertsFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case SGV_MOCK_LIST:
                return new SgvMockListFragment();
            case SGV_MOCK:
                fragment = new SgvMockFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case SECURITY:
                return new SecuritySettingsFragment();
            case OFFLINE_SETTINGS:
                fragment = new OfflineSettingsFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case IMPERSONATE_LIST:
                fragment = new ImpersonateListFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case OUTBOX:
                fragment = new OutboxFragment();
                fragment.setArguments(staticDestinationScreen.getArgs());
                return fragment;
            case LINK_ROUTING:
                return DeepLinkDestinations.createFragment(staticDestinationScreen.getArgs());
            default:
                return null;
        }
    }

    /**
     * Entry point for document destinations; it always asks for a full-screen fragment, unlike the
     * redirection path, where the presence of a tab decides.
     */
    public static Fragment createDocumentFragment(DocumentMetadata metadata, List<ParamValue<?>> filledParamValues, String requestContext, String param_itemId, String documentIdBack, final List<ListParamFilterValue> filterCondition, final String favoriteId) {
        return createDocumentFragmentInternal(metadata, filledParamValues, requestContext, param_itemId, documentIdBack, true, filterCondition, favoriteId);
    }

    public static Fragment createDocumentFragmentInternal(DocumentMetadata metadata,
                                                          List<ParamValue<?>> filledParamValues,
                                                          String requestContext, String param_itemId,
                                                          String documentIdBack,
                                                          boolean fullscreen,
                                                          final List<ListParamFilterValue> filterCondition,
                                                          final String favoriteId) {

        // Null metadata ends here with null, which is also how a redirection whose metadata lookup
        // failed ends up with no fragment.
        if (metadata == null) {
            return null;
        }
        String documentId = metadata.getId();
        // Every template type not listed, and any other value fromName returns, falls to the plain
        // DocumentFragment built from the id, params and request context alone.
        switch (DocumentTemplateType.fromName(metadata.getType())) {
            case TEMPLATE_FORM:
                return FormScreenFragment.newFormScreen(documentId, filledParamValues, requestContext, documentIdBack, param_itemId, fullscreen, favoriteId);
            case TEMPLATE_LIST:
                return ListTemplateFragment.newInstanceForDocument(documentId, filledParamValues, requestContext, documentIdBack, param_itemId, fullscreen, favoriteId, filterCondition);
            case TEMPLATE_MAP:
                return MapTemplateFragment.newInstance(documentId, filledParamValues, requestContext, param_itemId, fullscreen, filterCondition, favoriteId);
            // URL and search templates take fewer inputs: the URL fragment gets no param values or
            // item id, and the search fragment gets only the document id.
            case TEMPLATE_URL:
                return UrlTemplateFragment.newDocumentInstance(documentId, requestContext, fullscreen, favoriteId);
            case TEMPLATE_SEARCH:
                return SearchTemplateFragment.newInstance(documentId);
            case TEMPLATE_CALENDAR:
                return CalendarFragment.newInstance(documentId, filledParamValues, requestContext, fullscreen, param_itemId, favoriteId);
            // The custom map receives only id, params and request context; fullscreen, item id,
            // filters and favorite id are not passed on.
            case TEMPLATE_CUSTOM_MAP:
                return IndoorMapFentelinWrapperFragment.newInstance(documentId, filledParamValues, requestContext);
            // MASTER_DETAIL builds exactly the same list fragment, with the same arguments, as
            // TEMPLATE_LIST.
            case MASTER_DETAIL:
                return ListTemplateFragment.newInstanceForDocument(documentId, filledParamValues, requestContext, documentIdBack, param_itemId, fullscreen, favoriteId, filterCondition);
            case TEMPLATE_CHART:
                return ChartTemplateFragment.newInstance(documentId,filledParamValues,requestContext,documentIdBack,favoriteId);
            default:
                return DocumentFragment.newInstance(documentId, filledParamValues, requestContext);
        }
    }

    /**
     * Kept as an instance method although it touches no state; both ALP paths, from destinations
     * and from redirections, route through it.
     */
    private Fragment createAlpFragment(String alpId) {
        return AlpFragment.newInstance(alpId);
    }

    // When offline, the redirected document id takes precedence over the destination's one
    private String resolveRedirectionDocumentId(Redirection redirection) {
        // Example: offline, with redirected id "B" and destination id "A", the result is "B";
        // online, or offline with no redirected id, it is "A". Null comes back when the
        // destination is null and the offline branch did not return.
        if (preferences.isOffline()) {
            if (redirection.getRedirectedDocumentId() != null) {
                return redirection.getRedirectedDocumentId();
            }
        }
        if (redirection.getDestination() != null) {
            return redirection.getDestination().getDocumentId();
        }
        return null;
    }

    /**
     * The casts rely on each screen type being paired with its matching subclass; a mismatched
     * pair throws ClassCastException. Types without a case fall through to the null after the
     * switch.
     */
    public Fragment createFragment(DestinationScreen destinationScreen) {
        switch (destinationScreen.getDestinationScreenType()) {
            case DOCUMENT:
                DocumentDestinationScreen docScreen = (DocumentDestinationScreen) destinationScreen;
                return createDocumentFragment(docScreen.getDocumentMetadata(),
                        docScreen.getFilledParamValues(),
                        docScreen.getRequestContext(),
                        docScreen.getItemId(),
                        docScreen.getPreviousDocumentId(),
                        docScreen.getFilterCondition(),
                        docScreen.getFavoriteId());
            case REDIRECTION:
                RedirectionDestinationScreen redirectionDestinationScreen = (RedirectionDestinationScreen) destinationScreen;
                // Redirections reached from here carry no filter condition or favorite id, so both
                // are passed as null.
                return createRedirectionFragment(redirectionDestinationScreen.getRedirection(), redirectionDestinationScreen.getFilledParamValues(), redirectionDestinationScreen.getScreenTab(), redirectionDestinationScreen.getPreviousDocumentId(), null, null);
            case STATIC_SCREEN:
                return createStaticFragment((StaticDestinationScreen) destinationScreen);
            case ALP:
                return createAlpFragment(((AlpDestinationScreen) destinationScreen).getAlpId());

        }
        return null;
    }

    public Fragment createRedirectionFragment(Redirection redirection,
                                              List<ParamValue<?>> filledParamValues,
                                              ScreenTabModel screenTab,
                                              String previousDocumentID,
                                              final ArrayList<ListParamFilterValue> filterCondition,
                                              final String favoriteId) {
        // Checked before the offline test, so a missing destination gives null even when offline.
        if (redirection == null || redirection.getDestination() == null) {
            return null;
        }

        // Runs before the type switch, so it replaces ALP and document redirections alike. A null
        // tab skips it, which means full-screen redirections are never swapped for the offline
        // placeholder.
        if (preferences.isOffline() && screenTab != null && !screenTab.isOfflineSupported()) {
            return UnavailableOfflineFragment.newInstance(screenTab.getTitle());
        }

        switch (redirection.getType()) {
            case TO_ALP:
                return createAlpFragment(redirection.getDestination().getAlpId());
            case TO_DOCUMENT:
                // Metadata is looked up by the destination's own id, not the resolved one.
                // Example: destination "A" redirected offline to "B" finds A's metadata, clones it
                // with id "B", and builds the fragment for "B" with A's template type.
                String sn_documentID = redirection.getDestination().getDocumentId();
                String resolvedDocumentId = resolveRedirectionDocumentId(redirection);
                String itemId = redirection.getDestination().getItemId();

                DocumentMetadata docMeta = documentRepository.findDocumentMetadata(sn_documentID);
                // A failed lookup is only logged, with the resolved id; docMeta stays null and
                // createDocumentFragmentInternal then returns null.
                if (docMeta == null) {
                    Timber.d("No document metadata found for doc %s", resolvedDocumentId);
                } else if (!sn_documentID.equals(resolvedDocumentId)) {
                    docMeta = docMeta.cloneWithDocumentId(resolvedDocumentId);
                }
                // Full screen only when the redirection is not hosted in a tab.
                boolean isFullScreen = screenTab == null;

                return createDocumentFragmentInternal(docMeta, filledParamValues, redirection.getRequestContext(), itemId, previousDocumentID, isFullScreen, filterCondition, favoriteId);

            // Redirection types other than TO_ALP and TO_DOCUMENT produce no fragment.
            default:
                return null;
        }
    }
}
