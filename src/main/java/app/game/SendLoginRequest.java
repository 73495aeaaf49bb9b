/*
 * Captures login credentials and device details and, when run, does no network work itself. It
 * hands a SendLoginRequestTask carrying the same values to the shared executor, so the login runs
 * there rather than on the calling thread. The values pass on in constructor order: username,
 * password, client id, login type, device id, model, app version, language.
 */
package app.game;

import talmelin.gamehd.LoginActivity;

public final class SendLoginRequest
    implements Runnable
{

    private final String clientId;
    private final String appVersion;
    private final String deviceId;
    private final String deviceModel;
    private final String language;
    private final int loginType;
    private final String password;
    private final String username;
    final LoginActivity activity;

    public SendLoginRequest(LoginActivity loginactivity, String s, String s1, String s2, int i, String s3, String s4, String s5, String s6)
    {
        activity = loginactivity;
        username = s;
        password = s1;
        clientId = s2;
        loginType = i;
        deviceId = s3;
        deviceModel = s4;
        appVersion = s5;
        language = s6;
    }

    @Override
    public final void run()
    {
        ScheduledExecutorHolder.getExecutor().execute(new SendLoginRequestTask(this, username, password, clientId, loginType, deviceId, deviceModel, appVersion, language));
    }
}
