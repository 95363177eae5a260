/*
 * Combines RecordSource with a Lookup whose key and value set are wrapped in Result, and adds a
 * map of indexed terms.
 */
package navigation.tabs;

import java.util.Map;
import java.util.Set;

import app.navigation2.NavigationState;
import kotlin.Result;

public interface SearchSource<S extends NavigationState, L> extends RecordSource, Lookup<Result<S>, Result<Set<L>>> {
    Map<String, Set<L>> getIndexedTerms();
}
