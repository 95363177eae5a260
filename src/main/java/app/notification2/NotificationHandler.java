package app.notification2;

/**
 * The notification handler of the current environment that SdkManager hands out through
 * getNotificationHandler. The environment's session does not build one yet, so that getter gives
 * null.
 */
public class NotificationHandler {
}
