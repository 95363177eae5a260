/*
 * Holds the add/edit environment form and runs pre-authentication for the entered URL. Data
 * binding reads and writes name and url, with changes reported through its own property registry.
 * submit checks and completes the URL, then starts one of two RxJava pre-auth requests. The
 * request depends on whether an existing environment was preselected. Results are checked for app
 * validity and minimum version, then used to add a new environment or update the selected one.
 * Outcomes reach the UI through two streams: uiEvents carries errors, and stateEvents carries the
 * Initial, Loading and PreAuthSuccess states.
 */
package app.environments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.mobilesky.utils.AppPreferences;
import app.util.UrlUtils;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.responces.PreAuthResponse;

import app.content.EnvironmentManager;

import app.data2.ReleaseFamily;
import app.data2.SdkManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.livedata.SingleLiveEvent;

import logging.Logger;

import app.util.LogDispatcher;
import app.util.NetworkSecurityUtil;

import app.binding.AppValidator;
import app.binding.ValidationResult;

public class AddEnvironmentViewModel extends ViewModel implements Observable {

    /**
     * Used in onNewPreAuthResponse, so it must be injected before a new-environment response
     * arrives. The generated factory sets it right after construction.
     */
    AppPreferences settings;

    public final ObservableBoolean hasUrl = new ObservableBoolean();
    /**
     * True when editing an existing environment. submit uses it to choose the request, and the
     * fragment uses it to choose the success step.
     */
    public final ObservableBoolean hasPreselectedEnvironment = new ObservableBoolean();

    /**
     * Progress and success states for the fragment.
     */
    private final SingleLiveEvent<PreAuthResult> stateEvents = new SingleLiveEvent<>();
    /**
     * Errors for the URL field. The fragment treats a null value as a cleared error.
     */
    private final MutableLiveData<InstanceUrlError> uiEvents = new MutableLiveData<>();

    private final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Holds the application context rather than an activity. It is nulled in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private Context appContext;
    private final EnvironmentManager environmentRepository;
    private final SdkManager preAuthRepository;

    private String name;
    private String url;
    /**
     * Set only by prefillFromArguments, together with forceSsoId and forceLocalLogin. These apply
     * to a pre-auth result only when the final URL contains this value.
     */
    private String instanceUrl;
    private String forceSsoId;
    private boolean forceLocalLogin;

    private EnvironmentModel selectedEnvironment;
    /**
     * Set only after a successful new-environment pre-auth. The fragment reads it to hand the
     * environment to its host.
     */
    private EnvironmentModel createdEnvironment;
    private String urlSuffix;

    AddEnvironmentViewModel(EnvironmentManager environmentRepository, SdkManager preAuthRepository, Context appContext) {
        this.environmentRepository = environmentRepository;
        this.preAuthRepository = preAuthRepository;
        // Storing the application context keeps the view model from holding an activity that may
        // be destroyed.
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels any pre-auth request still running, so its callbacks do not fire on a
        // cleared view model.
        disposables.dispose();
        appContext = null;
    }

    @SuppressLint("CheckResult")
    private void requestPreAuth() {
        // Emitted first, so the fragment shows progress before the request starts. The network
        // call runs on the io scheduler and results come back on the main thread, where setValue
        // may be called.
        stateEvents.setValue(PreAuthResult.Initial.INSTANCE);
        disposables.add(preAuthRepository.fetchPreAuth(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewPreAuthResponse, this::onPreAuthError));
    }

    @SuppressLint("CheckResult")
    private void requestPreAuthWithSso() {
        stateEvents.setValue(PreAuthResult.Initial.INSTANCE);
        disposables.add(preAuthRepository.fetchPreAuth(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExistingPreAuthResponse, this::onExistingPreAuthError));
    }

    /**
     * An app validation failure leads to a redirect error. A missing or unsupported minimum
     * version leads to a version error followed by Loading. Otherwise a new environment is stored
     * and success is emitted.
     */
    private void onNewPreAuthResponse(PreAuthResponse preAuthResponse) throws Throwable {
        ValidationResult validationResult = AppValidator.INSTANCE.validate(
                preAuthResponse.getAllowedMobileApps(),
                preAuthResponse.getCustomProperties(),
                appContext
        );

        if (!validationResult.isValid()) {
            uiEvents.postValue(new InstanceUrlError.RedirectError(
                    validationResult.getRedirectUrl())
            );
        } else {
            String minVersion = getAndroidMinVersion(preAuthResponse);
            if (minVersion == null || !EnvironmentsActivity.isVersionSupported(ReleaseFamily.fromVersion(minVersion))) {
                uiEvents.setValue(new InstanceUrlError.UnsupportedVersionError());
                stateEvents.setValue(PreAuthResult.Loading.INSTANCE);
            } else {
                final boolean forceLocalLogin;
                final String forceSsoId;
                // Argument overrides apply only when the final URL contains the prefilled instance
                // URL. For example, prefill "demo" with submitted "demo" plus suffix keeps
                // forceSsoId. Local login is forced if either the server or the arguments ask for
                // it.
                if (!TextUtils.isEmpty(instanceUrl) && url.contains(instanceUrl)) {
                    forceLocalLogin = preAuthResponse.getForceLocalLogin() || this.forceLocalLogin;
                    forceSsoId = this.forceSsoId;
                } else {
                    forceLocalLogin = preAuthResponse.getForceLocalLogin();
                    forceSsoId = "";
                }
                // The environment is stored first, because its name becomes the key for the
                // separation-mode setting on the next line.
                createdEnvironment = environmentRepository.addEnvironment(name, url, minVersion, forceLocalLogin, forceSsoId);
                settings.setDataMetadataSeparationMode(createdEnvironment.getName(), preAuthResponse.isDataMetadataSeparationModeEnabled());
                stateEvents.setValue(new PreAuthResult.PreAuthSuccess(preAuthResponse));
            }
        }
    }

    private void onPreAuthError(Throwable throwable) throws Throwable {
        // Set the appropriate error.
        uiEvents.setValue(new InstanceUrlError.InvalidUrlError(throwable));
        // Emits the Loading state, which only dismisses the fragment's progress dialog.
        stateEvents.setValue(PreAuthResult.Loading.INSTANCE);
        LogDispatcher.logError(throwable, "Exception thrown while attempting to get support clients from: " + url);
    }

    /**
     * Updates the preselected environment instead of adding one. Unlike the new-environment path,
     * there is no app validation here and no explicit null check on the minimum version.
     */
    private void onExistingPreAuthResponse(PreAuthResponse preAuthResponse) throws Throwable {
        String minVersion = getAndroidMinVersion(preAuthResponse);
        if (EnvironmentsActivity.isVersionSupported(ReleaseFamily.fromVersion(minVersion))) {
            final boolean forceLocalLogin;
            final String forceSsoId;
            if (!TextUtils.isEmpty(instanceUrl) && url.contains(instanceUrl)) {
                forceLocalLogin = preAuthResponse.getForceLocalLogin() || this.forceLocalLogin;
                forceSsoId = this.forceSsoId;
            } else {
                EnvironmentModel environment = this.selectedEnvironment;
                if (environment != null && this.url.equalsIgnoreCase(environment.getUrl())) {
                    // This is the original url used for this environment.
                    forceLocalLogin = preAuthResponse.getForceLocalLogin() || environment.isForceLocalLogin();
                    forceSsoId = environment.getForceSsoId();
                } else {
                    // This is a new environment. Use server results.
                    forceLocalLogin = preAuthResponse.getForceLocalLogin();
                    forceSsoId = "";
                }
            }
            environmentRepository.updateAndSync(selectedEnvironment, name, url, getAndroidMinVersion(preAuthResponse), forceLocalLogin, forceSsoId);
            stateEvents.setValue(new PreAuthResult.PreAuthSuccess(preAuthResponse));
        } else {
            uiEvents.setValue(new InstanceUrlError.UnsupportedVersionError());
            stateEvents.setValue(PreAuthResult.Loading.INSTANCE);
        }
    }

    private void onExistingPreAuthError(Throwable throwable) throws Throwable {
        // Set the appropriate error.
        uiEvents.setValue(new InstanceUrlError.InvalidUrlError(throwable));
        stateEvents.setValue(PreAuthResult.Loading.INSTANCE);
        LogDispatcher.logError(throwable, "Exception thrown while attempting to get support clients from: " + url);
    }

    /**
     * Returns null when there is no response or no Android section.
     */
    private String getAndroidMinVersion(PreAuthResponse preAuthResponse) {
        if (preAuthResponse == null) return null;

        PreAuthResponse.Android android = preAuthResponse.getAndroid();
        if (android == null) return null;

        return android.getMinVersion();
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
        // The same property id that setSelectedEnvironment uses for the name, so bound views
        // refresh.
        propertyRegistry.notifyChange(this, 80);
        Logger.log("Name set to '%s'", name);
    }

    public void setUrl(String url) {
        this.url = url;
        propertyRegistry.notifyChange(this, 140);
        // Drives hasUrl, which is false for both null and empty URLs.
        this.hasUrl.set(!TextUtils.isEmpty(url));
        Logger.log("Url set to '%s'", url);
    }

    /**
     * Used for barcode scans. It notifies the URL property id like setUrl does.
     */
    void setUrlFromInput(String scan) {
        this.url = scan;
        propertyRegistry.notifyChange(this, 140);
    }

    /**
     * Copies the environment's name and URL into the form and notifies binding of each change. A
     * null environment clears the selection but leaves the form unchanged.
     */
    void setSelectedEnvironment(EnvironmentModel selectedEnvironment) {
        this.selectedEnvironment = selectedEnvironment;
        if (selectedEnvironment != null) {
            this.name = selectedEnvironment.getName();
            propertyRegistry.notifyChange(this, 80);
            this.url = selectedEnvironment.getUrl();
            propertyRegistry.notifyChange(this, 140);
        }
    }

    EnvironmentModel getCreatedEnvironment() {
        return createdEnvironment;
    }

    void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    public String getUrlSuffix() {
        return urlSuffix;
    }

    public void prefillFromArguments(String instanceUrl, boolean forceLocalLogin, String forceSsoId) {
        this.instanceUrl = instanceUrl;
        this.forceLocalLogin = forceLocalLogin;
        this.forceSsoId = forceSsoId;
        // Goes through setUrl, so hasUrl and bound views update too.
        this.setUrl(instanceUrl);
    }

    void submit() {
        // A null or empty URL stops here with a missing-URL error, before the suffix is added.
        if (TextUtils.isEmpty(url)) {
            uiEvents.setValue(new InstanceUrlError.MissingUrlError());
            return;
        }

        // Since we cannot get to this state is we don't have a URL we will append the default URL suffix to whatever we have.
        url = UrlUtils.appendSuffix(url, urlSuffix);

        // If this url is not secure we should not allow to proceed.
        if (NetworkSecurityUtil.isCleartextBlocked(url)) {
            uiEvents.setValue(new InstanceUrlError.InsecureUrlError());
            return;
        }

        // The request type follows the flag the fragment set in onCreate.
        if (hasPreselectedEnvironment.get()) {
            requestPreAuthWithSso();
        } else {
            requestPreAuth();
        }
    }

    // region Observable implementation

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Together with the registry notifications above, this lets data binding observe the
        // Bindable getters.
        propertyRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyRegistry.remove(callback);
    }

    // endregion

    LiveData<InstanceUrlError> getUiEvents() {
        return uiEvents;
    }

    SingleLiveEvent<PreAuthResult> getStateEvents() {
        return stateEvents;
    }
}
