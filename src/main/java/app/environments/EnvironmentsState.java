/*
 * Value holder for the two environment lists that the list screen shows, with checks for whether
 * each list, or both, are empty. The package-private constructor starts with two empty lists. The
 * public one stores the lists it is given.
 */
package app.environments;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentsState {

    private List<EnvironmentModel> savedEnvironments = new ArrayList<>();
    private List<EnvironmentModel> recentEnvironments = new ArrayList<>();

    EnvironmentsState() {}

    /**
     * Returns the held list itself, so callers share and can change it.
     */
    public List<EnvironmentModel> getRecentEnvironments() {
        return recentEnvironments;
    }

    public List<EnvironmentModel> getSavedEnvironments() {
        return savedEnvironments;
    }

    public boolean hasRecentEnvironments() {
        return !recentEnvironments.isEmpty();
    }

    public boolean hasSavedEnvironments() {
        return !savedEnvironments.isEmpty();
    }

    /**
     * True only when both lists are empty.
     */
    public boolean isEmpty() {
        return savedEnvironments.isEmpty() && recentEnvironments.isEmpty();
    }

    /**
     * The lists are stored as given, without copying. Both must be non-null, because the has and
     * isEmpty methods call isEmpty on them.
     */
    public EnvironmentsState(List<EnvironmentModel> savedEnvironments, List<EnvironmentModel> recentEnvironments) {
        this.savedEnvironments = savedEnvironments;
        this.recentEnvironments = recentEnvironments;
    }
}
