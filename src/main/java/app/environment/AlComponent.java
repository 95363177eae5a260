package app.environment;

/**
 * A component of the current environment that SdkManager hands out through getDatabaseClient.
 * The environment's session does not build one yet, so that getter gives null.
 */
public class AlComponent {
}
