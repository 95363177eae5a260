/*
 * Holds two int request codes, for session and login, as constants.
 */
package app.data2;

public class RequestCodes {
    public static final int sessionRequestCode = 39;

    public static final int loginRequestCode = 131;
}
