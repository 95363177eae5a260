package app.imagerecognition;

import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest;
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelResponse;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;

/**
 * Suspending call: the trailing Continuation receives the CloudVisionLabelResponse, so callers
 * must invoke it from a coroutine.
 */
public interface CloudVisionApi {

    @POST("v1/images:annotate")
    Object annotateImage(
            @Query("key") String key,
            @Header("X-Android-Package") String packageName,
            @Header("X-Android-Cert") String certHash,
            @Body CloudVisionLabelRequest request,
            Continuation<? super CloudVisionLabelResponse> continuation
    );

}
