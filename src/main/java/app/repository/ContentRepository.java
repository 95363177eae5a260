package app.repository;

import app.auth.AuthHeader;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method takes only a continuation and returns Object.
 */
public interface ContentRepository {

    Object refreshToken(Continuation<? super Result<Unit>> continuation);

    Object getDeviceToken(Continuation<? super Result<AuthHeader>> continuation);

    Object getToken(Continuation<? super Result<String>> continuation);
}
