/*
 * Exposes the repository's environment list state to the list screen, and reports whether login is
 * allowed.
 */
package app.environments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.content.EnvironmentManager;

import com.zennetec.mobilesky.utils.AppType;

public class EnvironmentsViewModel extends ViewModel {

    private final MediatorLiveData<EnvironmentsState> environmentsData = new MediatorLiveData<>();

    private final EnvironmentManager repository;

    EnvironmentsViewModel(EnvironmentManager repository) {
        this.repository = repository;
        LiveData<EnvironmentsState> source = repository.getEnvironmentsState();
        // Each value from the repository is forwarded unchanged to observers of environmentsData.
        environmentsData.addSource(source, environmentsData::setValue);
    }

    public LiveData<EnvironmentsState> getEnvironments() {
        return environmentsData;
    }

    public Boolean isLoginAllowed() {
        // When the AppType check passes, login is always allowed. Otherwise the repository's
        // logged-in state decides.
        if (AppType.isLightstep()) {
            return true;
        }
        return repository.isLoggedIn();
    }
}
