/*
 * Runs on the shared executor for SendLoginRequest. It first installs, on the game session, a
 * LoginMessageHandler bound to the owner's login activity, and then calls login with the stored
 * values. Setting the handler before logging in means replies to this login reach that handler.
 */
package app.game;

final class SendLoginRequestTask
    implements Runnable
{

    final SendLoginRequest owner;
    private final String clientId;
    private final String appVersion;
    private final String deviceId;
    private final String deviceModel;
    private final String language;
    private final int loginType;
    private final String password;
    private final String username;

    SendLoginRequestTask(SendLoginRequest sendloginrequest, String s, String s1, String s2, int i, String s3, String s4, String s5, String s6)
    {
        owner = sendloginrequest;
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
        GameSession.getInstance().setHandler(new LoginMessageHandler(owner.activity));
        GameSession.getInstance().login(username, password, clientId, loginType, deviceId, deviceModel, appVersion, language);
    }
}
