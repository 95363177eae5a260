package navigation.tabs;

import java.util.Map;
import java.util.Set;

import links.LinkItem;

/**
 * Combines record access and key/value lookup with an index from term to the link items found
 * under it.
 */
public interface SearchSource extends RecordSource, Lookup {
    Map<String, Set<LinkItem>> getIndexedTerms();
}
