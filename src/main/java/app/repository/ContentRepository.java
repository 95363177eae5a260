package app.repository;

import app.content.ContentItems;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method takes only a continuation and returns Object.
 */
public interface ContentRepository {

    Object refresh(Continuation<? super Result<Unit>> continuation);

    Object fetchItems(Continuation<? super Result<ContentItems>> continuation);

    Object fetchLabel(Continuation<? super Result<String>> continuation);
}
