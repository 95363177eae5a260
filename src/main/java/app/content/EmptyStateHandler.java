package app.content;

import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The empty states of the screens, by template id: what a screen shows when it has nothing.
 */
public class EmptyStateHandler {
    private final Map<String, EmptyStateModel> emptyStates = new HashMap<>();

    public EmptyStateHandler() {
    }

    /**
     * Null when no empty state is known for the template.
     */
    public synchronized EmptyStateModel getEmptyState(String templateId) {
        return emptyStates.get(templateId);
    }
}
