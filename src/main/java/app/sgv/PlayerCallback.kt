package app.sgv

/**
 * Listener handed to the video cell views by the carousel; it declares no callbacks of its own.
 */
interface PlayerCallback
