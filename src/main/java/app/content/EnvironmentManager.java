/*
 * Keeps the list of login environments from two sources: a bundled JSON list held in memory and a
 * database table reached through EnvironmentsDao. A MediatorLiveData observes the table and, on
 * each change, republishes the visible bundled entries next to all stored ones as an
 * EnvironmentsState. Writes to the table run on the AppExecutors cached executor or the RxJava io
 * scheduler, so callers return before the writes land and see them only through that LiveData.
 * Lookups such as findEnvironmentByUrl and updateEnvironmentIfChanged read the table on the
 * calling thread.
 */
package app.content;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.environments.DeviceTrustUIManager;
import app.environments.EnvironmentsState;
import app.links.AppConfigManager;

import com.zennetec.mobilesky.utils.AppExecutors;
import app.util.UrlUtils;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.environments.EnvironmentLoader;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.responces.SubdomainLinkedToEmail;

import java.util.ArrayList;
import java.util.List;

import environments.db.EnvironmentEntity;
import environments.db.EnvironmentsDao;

import errors.ErrorConsumer;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class EnvironmentManager {

  /**
   * Resource string passed to UrlUtils.buildUrl together with the default subdomain in
   * loadDefaultEnvironment.
   */
  private final String defaultUrlSuffix;

  private final EnvironmentsDao environmentRepository;

  private final AppConfigManager settingsStore;

  private final DeviceTrustUIManager navigator;

  private final MediatorLiveData<EnvironmentsState>
      environmentsState = new MediatorLiveData<>();

  private final MediatorLiveData<Boolean> loggedInState = new MediatorLiveData<>();

  /**
   * In-memory bundled list; loadDefaultEnvironment may append to it, but no database write ever
   * changes it.
   */
  private final List<EnvironmentModel> environments;

  public EnvironmentManager(Context context,
      EnvironmentsDao environmentRepository,
      AppConfigManager settingsStore,
      DeviceTrustUIManager navigator) {
    this.environmentRepository = environmentRepository;
    this.settingsStore = settingsStore;
    this.defaultUrlSuffix = context.getString(R.string.url_suffix);
    this.navigator = navigator;
    // Load the local environments from the bundled json file
    this.environments = EnvironmentLoader.loadEnvironments(context, "organisation_environments.json");

    // Every emission of observeAll is forwarded to onEnvironmentsChanged. By LiveData rules, the
    // source is only observed while environmentsState has an active observer.
    environmentsState.addSource(environmentRepository.observeAll(), this::onEnvironmentsChanged);
  }

  private void refreshIfNeeded() {
    if (settingsStore.isLoggedIn()) {
      fetchEnvironments();
    }
  }

  /**
   * Matches exactly and case-sensitively. A bundled entry wins over a stored one with the same
   * URL, and a stored match is rebuilt as a new model. Returns null when neither list holds the
   * URL.
   */
  private EnvironmentModel findEnvironmentByUrl(String url) {
    // Check if the environment is a local environment
    for (EnvironmentModel env : environments) {
      if (env.getUrl().equals(url)) {
        return env;
      }
    }
    // check the db
    for (EnvironmentEntity entity : environmentRepository.getAll()) {
      if (entity.url.equals(url)) {
        return new EnvironmentModel(entity.name,
            entity.url,
            entity.minVersion,
            entity.forceLocalLogin,
            entity.forceSsoId,
            entity.emailSysId);
      }
    }
    return null;
  }

  /**
   * Only bundled entries are filtered by isVisible; stored entries go into the state's second list
   * in full.
   */
  private List<EnvironmentModel> getVisibleEnvironments() {
    List<EnvironmentModel> visible = new ArrayList<>();

    for (EnvironmentModel env : environments) {
      if (env.isVisible()) {
        visible.add(env);
      }
    }

    return visible;
  }

  private void saveEnvironment(String domain, String label,
      String versionThreshold, boolean alternateAuth, String authRealmPrimary) {
    // New rows start with an empty emailSysId; only importSubdomains and updateEnvironment write a
    // real one.
    environmentRepository.insert(
        new EnvironmentEntity(domain, label, versionThreshold, alternateAuth, authRealmPrimary, ""));
  }

  private void clearEnvironments() {
    environmentRepository.clear();
  }

  private void removeEnvironment(EnvironmentModel environment) {
    environmentRepository.delete(environment.getName(), environment.getUrl());
  }

  private void updateEnvironment(EnvironmentModel oldEnv, String newUrl,
      String newName, String newMinVersion, boolean isForceLocalLoginEnabled,
      String forceSsoId) {
    // The row is located by the old URL, so the URL itself may change, and the old emailSysId is
    // carried over.
    environmentRepository.update(oldEnv.getUrl(),
        new EnvironmentEntity(newUrl, newName, newMinVersion,
            isForceLocalLoginEnabled, forceSsoId, oldEnv.getEmailSysId()));
  }

  private void onEnvironmentsChanged(List<EnvironmentEntity> entities) {

    List<EnvironmentModel> environments = new ArrayList<>();
    // A null emission is treated as an empty table rather than skipped, so the state is still
    // republished.
    if (entities != null) {
      for (EnvironmentEntity entity : entities) {
        environments.add(new EnvironmentModel(entity.name, entity.url,
            entity.minVersion, entity.forceLocalLogin, entity.forceSsoId,
            entity.emailSysId));
      }
    }

    EnvironmentsState state =
        new EnvironmentsState(getVisibleEnvironments(), environments);

    // setValue is allowed here because LiveData delivers source emissions on the main thread.
    environmentsState.setValue(state);
  }

  private void replaceEnvironments(List<EnvironmentEntity> environments) {
    environmentRepository.replaceAll(environments);
  }

  public void importSubdomains(List<SubdomainLinkedToEmail> subdomains) {
    List<EnvironmentEntity> entities = new ArrayList<>();

    // Each subdomain becomes a row with an empty min version, an empty SSO id and local login off.
    // A null list throws here, on the calling thread, before anything is written.
    for (SubdomainLinkedToEmail sub : subdomains) {
      entities.add(new EnvironmentEntity(sub.getSubdomainUrl(),
          sub.getSubdomainName(), "", false, "",
          sub.getEmailSysId()));
    }

    // The whole table is replaced, not merged, so entries saved by addEnvironment disappear unless
    // they are listed again.
    AppExecutors.getCachedExecutor().execute(() -> replaceEnvironments(entities));
  }

  public void setLoggedIn(boolean isLoggedIn) {
    // postValue may be called from any thread; if several posts happen before the main thread
    // runs, observers see only the last value.
    loggedInState.postValue(isLoggedIn);
  }

  /**
   * Reads the settings store, not loggedInState, so the result does not follow setLoggedIn.
   */
  public boolean isLoggedIn() {
    return settingsStore.isLoggedIn();
  }

  public void selectEnvironment(EnvironmentModel environment) {
    // Rewrites the stored row for this URL with the environment's own values, so the row changes
    // only if it differed.
    updateAndSync(environment, environment.getName(),
        environment.getUrl(),
        environment.getMinVersion(),
        environment.isForceLocalLogin(),
        environment.getForceSsoId());
  }

  public boolean updateEnvironmentIfChanged(String newUrl, boolean newLocalOnLoginPage,
      String newForceLocalLoginId) {
    List<EnvironmentEntity> entities = environmentRepository.getAll();
    for (EnvironmentEntity entity : entities) {
      // The URL match ignores case, unlike findEnvironmentByUrl, and only the first match counts.
      // Example: a row with forceLocalLogin false and SSO id "abc", called with false and "ABC",
      // is left alone, and the method still returns true.
      if (entity.url.equalsIgnoreCase(newUrl)) {
        if (entity.forceLocalLogin != newLocalOnLoginPage ||
            !entity.forceSsoId.equalsIgnoreCase(newForceLocalLoginId)) {
          // only update if changed
          EnvironmentModel curEnv = new EnvironmentModel(entity.name,
              entity.url,
              entity.minVersion,
              entity.forceLocalLogin,
              entity.forceSsoId,
              entity.emailSysId);
          updateAndSync(curEnv, entity.name, entity.url,
              entity.minVersion,
              newLocalOnLoginPage,
              newForceLocalLoginId);
        }
        return true;
      }
    }
    // False only when no stored row has this URL; bundled entries are not searched.
    return false;
  }

  public LiveData<Boolean> getLoggedInState() {
    return loggedInState;
  }

  /**
   * May read the database on the calling thread through findEnvironmentByUrl. An existing entry
   * that has a min version is returned as is, and the other arguments are ignored. Otherwise a new
   * model with an empty emailSysId is returned at once while the insert runs in the background.
   */
  public EnvironmentModel addEnvironment(String name, String url,
      String minVersion, boolean forceLocalLogin, String forceSsoId) {
    // check to make sure the url doesn't already exist
    EnvironmentModel curNode = findEnvironmentByUrl(url);
    // also save it again when the known entry has no min version
    if (curNode == null || TextUtils.isEmpty(curNode.getMinVersion())) {
      curNode =
          new EnvironmentModel(name, url, minVersion, forceLocalLogin,
              forceSsoId, "");
      // The URL and name are copied into final locals so that the lambda can capture them.
      final String authRealm = curNode.getUrl();
      final String finalName = curNode.getName();
      AppExecutors.getCachedExecutor()
          .execute(() -> saveEnvironment(authRealm, finalName, minVersion,
              forceLocalLogin, forceSsoId));
    }

    return curNode;
  }

  public void clearAll() {
    // Clears synchronously on the calling thread, unlike fetchEnvironments, which clears on the io
    // scheduler.
    environmentRepository.clear();
  }

  public void fetchEnvironments() {
    // Only empties the table. The Disposable is dropped, so the work cannot be cancelled, and
    // failures are passed to ErrorConsumer.
    Completable.fromAction(this::clearEnvironments)
        .subscribeOn(Schedulers.io())
        .subscribe(() -> {
        }, ErrorConsumer::accept);
  }

  public void removeAndSync(EnvironmentModel node) {
    // The delete is queued, but the cached auth data is removed at once on the calling thread, so
    // it may be gone before the row is.
    AppExecutors.getCachedExecutor().execute(() -> removeEnvironment(node));
    // also clear the cached auth data for this url
    navigator.deleteAdaptiveAuthCachedData(node.getUrl());
  }

  public void updateAndSync(final EnvironmentModel oldEnvironment,
      String newName, String newUrl, String newMinVersion,
      boolean isForceLocalLoginEnabled, String forceSsoId) {
    // updateAndSync takes the name before the URL, while updateEnvironment takes the URL before
    // the name; the lambda swaps them into place.
    AppExecutors.getCachedExecutor()
        .execute(() -> updateEnvironment(oldEnvironment, newUrl, newName,
            newMinVersion, isForceLocalLoginEnabled,
            forceSsoId));
  }

  // Adds the configured default subdomain as a local environment, if one is set.
  public void loadDefaultEnvironment() {
    String defaultSubdomain = settingsStore.getSubdomain();

    if (!TextUtils.isEmpty(defaultSubdomain)) {
      String defaultName = UrlUtils.buildName(settingsStore.getBaseUrl(), defaultSubdomain);
      String defaultUrl =
          UrlUtils.buildUrl(defaultSubdomain, defaultUrlSuffix);
      final EnvironmentModel curEnvironment =
          new EnvironmentModel(defaultName, defaultUrl, "", false, "", "");
      // contains relies on EnvironmentModel.equals. The entry is appended at the end, so
      // getCurrentEnvironment returns it only when the bundled list was empty.
      if (!this.environments.contains(curEnvironment)) {
        this.environments.add(curEnvironment);
      }
      // if logged in, clear the stored environments
      refreshIfNeeded();
    }
  }

  /**
   * Looks only at the bundled list, never at the database.
   */
  public EnvironmentModel getCurrentEnvironment() {
    // First local environment; may return `null`
    return environments.isEmpty() ? null : environments.get(0);
  }

  public LiveData<EnvironmentsState> getEnvironmentsState() {
    return environmentsState;
  }
}
