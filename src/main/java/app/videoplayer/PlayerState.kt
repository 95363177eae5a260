package app.videoplayer

/**
 * State of an embedded video player: the playback states its page reports, plus whether the
 * player is reachable at all (ONLINE, OFFLINE); UNKNOWN until the first report.
 */
enum class PlayerState {
    UNKNOWN,
    OFFLINE,
    ONLINE,
    UNSTARTED,
    PLAYING,
    PAUSED,
    ENDED
}
