/*
 * Retrofit interface whose fetchVideo is a Kotlin suspend function, hence the Continuation
 * parameter, and which substitutes videoId into the request path.
 */
package app.util;


import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
public interface VideoService {

    @GET("api/v2/video/{videoId}.json")
    Object fetchVideo(@Path("videoId") String videoId, Continuation<? super Response<ResponseBody>> continuation);
}
