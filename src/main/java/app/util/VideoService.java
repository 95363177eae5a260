package app.util;

public interface VideoService {

    /**
     * The {videoId} placeholder and the videoId parameter name must match.
     */
    @iw.f_2("api/v2/video/{videoId}.json")
    Object fetchVideo(@iw.s_2("videoId") String videoId, cp.d<? super ew.s_2<er.f0_2>> continuation);
}
