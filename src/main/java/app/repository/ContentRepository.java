package app.repository;

import app.content.ContentItems;
import zo.n_2;
import zo.v_2;

/**
 * Each method takes only a continuation and returns Object.
 */
public interface ContentRepository {

    Object refresh(cp.d<? super n_2<v_2>> continuation);

    Object fetchItems(cp.d<? super n_2<ContentItems>> continuation);

    Object fetchLabel(cp.d<? super n_2<String>> continuation);
}
