/*
 * Holds the state for a screen that turns an action into a destination screen and reports the
 * outcome through LiveData. openAction hands the action to the push notifications repository and
 * subscribes to the returned Single on the IO scheduler. The load state, the result and any error
 * message are posted from there. Construction also starts a one-off documents load for the MADRID
 * release family, watches the document repository's loaded flag to fire one loaded event, and
 * registers the menu stack with the menu store. onCleared undoes the subscription, the observer
 * and the registration.
 */
package app.documents;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.content.PushNotificationsRepository;
import app.data2.SdkManager;
import app.data2.ReleaseFamily;
import app.core2.OfflineModeManager;

import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.requestor.mam.intune.R;

import java.util.List;

import app.livedata.SingleLiveEvent;

import menu.MenuStore;

import status.RequestState;
import status.RequestStatus;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DocumentViewModel extends AndroidViewModel {

    private final PushNotificationsRepository apiService;
    private final DocumentRepository repository;
    private final OfflineModeManager network;
    private final ApplicationRepository documentsSource;
    private final SdkManager sessionManager;
    private final MenuStore menuStore;
    private final DestinationStack menuState = new DestinationStack(true);
    private final Observer<Boolean> observer;
    /**
     * Only the latest openAction subscription is kept, because each call overwrites this field;
     * onCleared disposes it.
     */
    private Disposable subscription;
    /**
     * Copy of the last value passed to setState, read by the LOADING guard in subscribeTo; code
     * that posts straight to stateLive leaves this field unchanged.
     */
    private LoadState state = LoadState.IDLE;
    private final MutableLiveData<DestinationScreen> resultLive = new MutableLiveData<>();
    private final MediatorLiveData<LoadState> stateLive = new MediatorLiveData<>();
    private final SingleLiveEvent<String> messageLive = new SingleLiveEvent<>();

    // the loaded event is posted only once
    private boolean hasShownHint = false;
    private final SingleLiveEvent<Boolean> loadedLive = new SingleLiveEvent<>();

    public DocumentViewModel(
            Application application,
            PushNotificationsRepository apiService,
            DocumentRepository repository,
            OfflineModeManager network,
            ApplicationRepository documentsSource,
            SdkManager sessionManager,
            MenuStore menuStore
    ) {
        super(application);
        this.apiService = apiService;
        this.repository = repository;
        this.network = network;
        this.documentsSource = documentsSource;
        this.sessionManager = sessionManager;
        this.menuStore = menuStore;
        loadDocumentsIfNeeded();
        observer = this::onAuthChanged;
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared or
        // the repository's LiveData keeps this view model reachable.
        repository.getLoadedState().observeForever(observer);
        registerMenu();
    }

    private void postResult(DestinationScreen result) throws Exception {
        resultLive.postValue(result);
    }

    /**
     * A throwable without a message posts null to the message event.
     */
    private void onError(Throwable e) throws Exception {
        showError(e.getLocalizedMessage());
    }

    private void onAuthChanged(Boolean loaded) {
        if (loaded && !hasShownHint) {
            loadedLive.postValue(true);
            hasShownHint = true;
        }
    }

    /**
     * With subscribeOn(io) and no observeOn, the success and error callbacks run off the main
     * thread, which is why every result here is sent with postValue.
     */
    private void subscribeTo(Single<DestinationScreen> observed) {
        if (observed == null) return;
        // Calls made while a load is in progress are ignored. After completion or error, a new
        // call may start again.
        if (state == LoadState.LOADING) return;
        // The offline check comes after the LOADING guard and before subscribing, so an offline
        // call ends in ERROR with the offline message and starts no request.
        if (network.isOffline()) {
            final String message = getApplication().getResources().getString(R.string.err_cannot_open_in_offline_mod);
            showError(message);
            return;
        }
        // In RxJava doOnSubscribe fires synchronously inside subscribe here, so the state is
        // already LOADING when this returns. doOnSuccess runs before postResult, so COMPLETED is
        // posted ahead of the result.
        subscription = observed
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onLoading)
                .doOnSuccess(this::onCompleted)
                .subscribe(this::postResult, this::onError);
    }

    /**
     * The field changes at once, while observers see the new value only after the main thread
     * handles the post.
     */
    private void setState(LoadState state) {
        this.state = state;
        stateLive.postValue(state);
    }

    private void loadDocumentsIfNeeded() {
        // The documents load applies only to the MADRID configuration; any other configuration
        // leaves stateLive untouched.
        if (sessionManager.getConfig() != ReleaseFamily.MADRID) return;

        final RequestStatus status = documentsSource.getStatusLiveData().getValue();
        // A null status means nothing has been requested yet and ERROR triggers a retry; any other
        // status skips the load. LOADING is posted straight to stateLive without setting the state
        // field, so it does not block openAction.
        if (status == null || status.getState() == RequestState.ERROR) {
            stateLive.postValue(LoadState.LOADING);
            documentsSource.loadApplicationsAndProperties(this::onDocumentsLoaded);
        }
    }

    private void registerMenu() {
        menuStore.register(menuState);
    }

    /**
     * An empty list still counts as COMPLETED; only a null list maps to ERROR.
     */
    private void onDocumentsLoaded(List list) {
        if (list == null) {
            stateLive.postValue(LoadState.ERROR);
        } else {
            stateLive.postValue(LoadState.COMPLETED);
        }
    }

    private void onLoading(Disposable disposable) throws Exception {
        setState(LoadState.LOADING);
    }

    private void onCompleted(DestinationScreen s) throws Exception {
        setState(LoadState.COMPLETED);
    }

    public void openAction(ActionModelAction action) {
        subscribeTo(apiService.createNotificationDestination(action));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops an in-flight request from delivering its result after the view model is
        // cleared.
        if (subscription != null) subscription.dispose();
        repository.getLoadedState().removeObserver(observer);
        menuStore.unregister();
    }

    public LiveData<DestinationScreen> getResult() {
        return resultLive;
    }

    public LiveData<Boolean> getLoadedLive() {
        return loadedLive;
    }

    public LiveData<String> getMessage() {
        return messageLive;
    }

    public DestinationStack getMenu() {
        return menuState;
    }

    public LiveData<LoadState> getState() {
        return stateLive;
    }

    /**
     * This method is public, and it also moves state to ERROR.
     */
    public void showError(String message) {
        setState(LoadState.ERROR);
        messageLive.postValue(message);
    }

    public enum LoadState {
        IDLE, LOADING, COMPLETED, ERROR
    }
}
