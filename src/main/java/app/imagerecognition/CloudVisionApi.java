package app.imagerecognition;

import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest;
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelResponse;

import iw.i_2;
import iw.o_2;
import iw.t_2;

import kotlin.coroutines.Continuation;

/**
 * Suspending call: the trailing Continuation receives the CloudVisionLabelResponse, so callers
 * must invoke it from a coroutine.
 */
public interface CloudVisionApi {

    @o_2("v1/images:annotate")
    Object annotateImage(
            @t_2("key") String key,
            @i_2("X-Android-Package") String packageName,
            @i_2("X-Android-Cert") String certHash,
            @iw.a CloudVisionLabelRequest request,
            Continuation<? super CloudVisionLabelResponse> continuation
    );

}
