/*
 * Holds the result of an activation: a status, numeric code, message, days left and name. Every
 * instance starts as UndefineError, with empty strings and zeros.
 */
package app.game;

public final class ActivationInfo {
    public enum ActivationStatus
    {
        Success,
        Used,
        Expired,
        Locked,
        NotActivated,
        WrongFormat,
        Unavailable,
        UndefineError
    }

    private int code;

    private ActivationStatus status;

    private String message;

    private int daysLeft;

    private String name;

    {
        name = "";
        message = "";
        status = ActivationStatus.UndefineError;
        daysLeft = 0;
        code = 0;
    }
}
