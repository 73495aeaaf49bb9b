/*
 * Holds the client's runtime settings as mutable static fields with built-in defaults, which a
 * JSON document from config servers overwrites. refreshConfig first applies any settings already
 * stored, then tries a series of config URLs in turn. fetchServerSettings stores the first
 * response that names a game server. refreshConfig then applies the stored settings again through
 * applyConfigJson. That method copies every present key into its field, persists host, port and
 * some URLs to the "ArcherPrefsFile" preferences, and reconnects GameSession when host or port
 * changed. indexOfGame and gameNameById map between game names and numeric ids.
 */
package app.game;

import android.content.SharedPreferences;

import talmelin.gamehd.LoginActivity;
import talmelin.gamehd.SupportedNetworkHandlerActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameConfig
{
  public static String serverHost = "game.example";
  public static int serverPort = 18090;
  public static int pingInterval = 5000;
  public static int timeout = 8000;
  public static int resendTime = 2;
  public static int reconnectTime = 10;
  public static String phoneNumber = "0900000000";
  public static String appVersion = "0.8.9";
  public static String minVersion = "0.0.0";
  public static int dailyBonus = 1000;
  public static int defaultBonus = 1000;
  public static int fbcBonus = 500;
  public static int fblBonus = 2000;
  public static int fbaBonus = 2000;
  public static int fbivfBonus = 250;
  public static String fbAppId = "YOUR_FACEBOOK_APP_ID";
  public static int gPlusOneBonus = 2000;
  public static int recommentBonus = 30000;
  public static int newGameBonus = 30000;
  /**
   * gameNames, gameCodes and gameExtras are parallel arrays filled from the newgamepackage entry,
   * so index i in each describes the same game; index i also corresponds to id gameIdBase + i.
   */
  public static String[] gameNames = new String[0];
  public static String[] gameCodes = new String[0];
  public static String[] gameExtras = new String[0];
  /**
   * First game id: with the default 256, the third entry of gameNames has id 258.
   */
  public static int gameIdBase = 256;
  public static String appPackage = "example.gamebai.chan";
  public static String facebookUrl = "http://www.facebook.com/ExampleGame";
  public static boolean debugMode = false;
  public static boolean alwaysShowPayment = false;
  public static boolean enableRateApp = false;
  public static boolean dailyAchievement = true;
  public static boolean hasEvent = false;
  public static boolean webUpdate = false;
  public static boolean fbLike = false;
  public static boolean enableGoogleIap = false;
  public static boolean defaultEnabled = true;
  public static String recommendChan = "";
  public static String recommendPoker = "";
  public static String recommendChess = "";
  public static String webUrl = "game.example";
  public static String previewVersion = "0.0.0";
  /** Turns on the store-review gate: payment stays hidden while the installed version is not older than previewVersion. */
  public static boolean flagC;
  public static String informText = "";
  public static String newsIp = "game.example";
  public static boolean reservedFlag = false;
  public static boolean isNewTlmnServer = false;
  public static String gcmEndpoint = "http://game.example/WebCommon/notification/register";
  public static String gcmSenderId = "YOUR_GCM_SENDER_ID";
  /**
   * Starts from DeviceSettings.defaultBitset and is replaced only when the config carries
   * devicesettingbitset.
   */
  public static int deviceSettingBitset = DeviceSettings.defaultBitset;
  public static int generalSetting = 0;
  public static int registerBonus = 10000;
  public static int completeRegisterDglCount = 0;
  public static String bongdaLogoUrl = "http://203.0.113.1/bongda";
  public static String admobAppId = "";
  /**
   * Only the initial capacity of the query list; buildConfigUrl adds six pairs, so the list grows
   * past it.
   */
  private static int paramCapacity = 5;
  /**
   * The keys below serve two uses: buildConfigUrl uses the first group as query parameter names,
   * and applyConfigJson reads the rest from the config JSON. versionParamKey and versionKey share
   * the text "version", one for each use.
   */
  private static String appIdKey = "appid";
  private static String clientIdKey = "clientid";
  private static String providerIdKey = "providerid";
  private static String osTypeKey = "ostype";
  private static String versionParamKey = "version";
  private static String timeKey = "time";
  private static String enableRateAppKey = "enablerateapp";
  private static String phoneNumberKey = "phonenumber";
  private static String timeoutKey = "timeout";
  private static String fbcBonusKey = "fbcbonus";
  private static String fblBonusKey = "fblbonus";
  private static String fbaBonusKey = "fbabonus";
  private static String fbivfBonusKey = "fbivfbonus";
  private static String fbAppIdKey = "fbappid";
  private static String fbLikeKey = "fblike";
  private static String fbFanpageKey = "fbfanpage";
  private static String dailyBonusKey = "dailybonus";
  private static String reconnectTimeKey = "reconnecttime";
  private static String resendTimeKey = "resendtime";
  private static String previewVersionKey = "previewversion";
  private static String hasEventKey = "hasevent";
  private static String talmelinPackageKey = "bigkoolpackage";
  private static String newGamePackageKey = "newgamepackage";
  private static String recommendChanKey = "recommendchan";
  private static String recommendPokerKey = "recommendpoker";
  private static String enableGoogleIapKey = "enablegoogleiap";
  private static String recommendChessKey = "recommendchess";
  private static String webUrlKey = "weburl";
  private static String webUpdateKey = "webupdate";
  private static String versionKey = "version";
  private static String dailyAchievementKey = "dailyachievement";
  private static String serverIpAddressKey = "serveripaddress";
  private static String newGameBonusKey = "newgamebonus";
  private static String recommentBonusKey = "recommentbonus";
  private static String minVersionKey = "minversion";
  private static String pingMessageIntervalKey = "pingmessageinterval";
  private static String myIpKey = "myip";
  private static String alwaysShowPaymentKey = "alwaysshowpayment";
  private static String gPlusOneBonusKey = "gplusonebonus";
  private static String portKey = "port";
  private static String newsIpKey = "newsip";
  private static String informTextKey = "informtext";
  private static String privateLinkKey = "privatelink";
  private static String gcmEndpointKey = "gcmendpoint";
  private static String gcmSenderIdKey = "gcmsenderid";
  private static String recommendGamesKey = "recommendgames";
  private static String deviceSettingBitsetKey = "devicesettingbitset";
  private static String generalSettingKey = "generalsetting";
  private static String registerBonusKey = "registerbonus";
  private static String completeRegisterDglCountKey = "completeregisterdglcount";
  private static String admobAppIdKey = "admobappid";
  private static String isNewTlmnServerKey = "isnewtlmnserver";
  private static String linkBongdaLogoKey = "link_bongda_logo";
  /**
   * Null until a config carries recommendgames; resetConfig sets it back to null on every apply.
   */
  public static CardListParser recommendedGames;
  /**
   * Bit tested by isGeneralSettingBitSet; 0 means the lowest bit of generalSetting.
   */
  private static int generalSettingBitIndex = 0;
  public static int[][] bonusTable = { { 100, 200, 500 }, { 1000, 2000, 5000 }, { 10000, 20000, 30000 } };
  
  /**
   * Case-insensitive linear search that returns the id of the first matching name, or -1. For
   * example, with gameNames {"chan", "poker"} and base 256, "POKER" gives 257; a null argument
   * matches nothing and gives -1.
   */
  public static int indexOfGame(String paramString)
  {
    for (int i = 0; i < gameNames.length; i++) {
      if (gameNames[i].equalsIgnoreCase(paramString)) {
        return gameIdBase + i;
      }
    }
    return -1;
  }
  
  /**
   * Inverse of indexOfGame: only ids in [gameIdBase, gameIdBase + gameNames.length) map to a name,
   * and everything else gives null. For example, 257 gives gameNames[1], while 256 with an empty
   * array gives null.
   */
  public static String gameNameById(int paramInt)
  {
    if (paramInt < gameIdBase) {
      return null;
    }
    if (paramInt - gameIdBase >= gameNames.length) {
      return null;
    }
    return gameNames[(paramInt - gameIdBase)];
  }
  
  // Returns true only when a new server address was applied
  private static boolean applyConfigJson(LoginActivity paramLoginActivity, String paramString)
    throws JSONException
  {
    boolean bool = false;
    boolean bool2 = false;
    // Parsing happens before resetConfig, so malformed text throws JSONException and leaves every
    // field as it was.
    JSONObject localJSONObject = new JSONObject(paramString);
    // Clears the game name and code lists, the recommend strings, informText and recommendedGames,
    // so a document that omits them leaves them empty rather than keeping old values; every other
    // field keeps its previous value unless its key is present.
    resetConfig();
    // optString returns "" for a missing key, so each field changes only when its key is present
    // and non-empty. Numeric keys go through Integer.parseInt, whose NumberFormatException on
    // non-numeric text aborts the rest of the method, and fields assigned before that point stay
    // changed.
    if (localJSONObject.optString(phoneNumberKey).length() > 0) {
      phoneNumber = localJSONObject.optString(phoneNumberKey);
    }
    if (localJSONObject.optString(versionKey).length() > 0) {
      appVersion = localJSONObject.optString(versionKey);
    }
    if (localJSONObject.optString(minVersionKey).length() > 0) {
      minVersion = localJSONObject.optString(minVersionKey);
    }
    if (localJSONObject.optString(timeoutKey).length() > 0) {
      timeout = Integer.parseInt(localJSONObject.optString(timeoutKey));
    }
    if (localJSONObject.optString(pingMessageIntervalKey).length() > 0) {
      pingInterval = Integer.parseInt(localJSONObject.optString(pingMessageIntervalKey));
    }
    if (localJSONObject.optString(resendTimeKey).length() > 0) {
      resendTime = Integer.parseInt(localJSONObject.optString(resendTimeKey));
    }
    if (localJSONObject.optString(reconnectTimeKey).length() > 0) {
      reconnectTime = Integer.parseInt(localJSONObject.optString(reconnectTimeKey));
    }
    if (localJSONObject.optString(dailyBonusKey).length() > 0) {
      dailyBonus = Integer.parseInt(localJSONObject.optString(dailyBonusKey));
    }
    if (localJSONObject.optString(fbcBonusKey).length() > 0) {
      fbcBonus = Integer.parseInt(localJSONObject.optString(fbcBonusKey));
    }
    if (localJSONObject.optString(fbaBonusKey).length() > 0) {
      fbaBonus = Integer.parseInt(localJSONObject.optString(fbaBonusKey));
    }
    if (localJSONObject.optString(fblBonusKey).length() > 0) {
      fblBonus = Integer.parseInt(localJSONObject.optString(fblBonusKey));
    }
    if (localJSONObject.optString(fbivfBonusKey).length() > 0) {
      fbivfBonus = Integer.parseInt(localJSONObject.optString(fbivfBonusKey));
    }
    if (localJSONObject.optString(fbAppIdKey).length() > 0) {
      fbAppId = localJSONObject.optString(fbAppIdKey);
    }
    if (localJSONObject.optString(fbFanpageKey).length() > 0) {
      facebookUrl = localJSONObject.optString(fbFanpageKey);
    }
    if (localJSONObject.optString(gPlusOneBonusKey).length() > 0) {
      gPlusOneBonus = Integer.parseInt(localJSONObject.optString(gPlusOneBonusKey));
    }
    if (localJSONObject.optString(recommentBonusKey).length() > 0) {
      recommentBonus = Integer.parseInt(localJSONObject.optString(recommentBonusKey));
    }
    if (localJSONObject.optString(newGameBonusKey).length() > 0) {
      newGameBonus = Integer.parseInt(localJSONObject.optString(newGameBonusKey));
    }
    if (localJSONObject.optString(talmelinPackageKey).length() > 0) {
      appPackage = localJSONObject.optString(talmelinPackageKey);
    }
    if (localJSONObject.optString(recommendChanKey).length() > 0) {
      recommendChan = localJSONObject.optString(recommendChanKey);
    }
    if (localJSONObject.optString(recommendPokerKey).length() > 0) {
      recommendPoker = localJSONObject.optString(recommendPokerKey);
    }
    if (localJSONObject.optString(recommendChessKey).length() > 0) {
      recommendChess = localJSONObject.optString(recommendChessKey);
    }
    if (localJSONObject.optString(serverIpAddressKey).length() > 0)
    {
      // Compares against the host saved under "gameip". When nothing is saved yet, getString
      // returns null and equals(null) is false, so a first run always counts as a change.
      bool2 = !localJSONObject.optString(serverIpAddressKey).equals(paramLoginActivity.getSharedPreferences("ArcherPrefsFile", 0).getString("gameip", null));
      serverHost = localJSONObject.optString(serverIpAddressKey);
      String localObject = serverHost;
      // Saves the new host so the next apply compares against it instead of reporting the same
      // change again.
      SharedPreferences localPrefs = paramLoginActivity.getSharedPreferences("ArcherPrefsFile", 0);localPrefs.edit().putString("gameip", (String)localObject).commit();
    }
    if (localJSONObject.optString(newGamePackageKey).length() > 0)
    {
      // Entries are "name#code[#extra]" separated by commas
      String[] localObject = localJSONObject.optString(newGamePackageKey).split(",");
      // For example, "chan#c1#x,poker#p1" gives names {chan, poker}, codes {c1, p1} and extras {x,
      // null}.
      gameNames = new String[localObject.length];
      gameCodes = new String[localObject.length];
      gameExtras = new String[localObject.length];
      for (int i = 0; i < localObject.length; i++)
      {
        // An entry without a '#' splits into one element, so reading index 1 throws
        // ArrayIndexOutOfBoundsException and stops the apply.
        String[] arrayOfString = localObject[i].split("#");
        gameNames[i] = arrayOfString[0];
        gameCodes[i] = arrayOfString[1];
        if (arrayOfString.length >= 3) {
          gameExtras[i] = arrayOfString[2];
        } else {
          gameExtras[i] = null;
        }
      }
    }
    if (localJSONObject.optString(alwaysShowPaymentKey).length() > 0) {
      // This flag is true for any non-zero number, while the flags below need exactly 1. A value
      // of "2" turns alwaysShowPayment on but would leave enableRateApp off.
      alwaysShowPayment = Integer.parseInt(localJSONObject.optString(alwaysShowPaymentKey)) != 0;
    }
    if (localJSONObject.optString(enableRateAppKey).length() > 0) {
      enableRateApp = Integer.parseInt(localJSONObject.optString(enableRateAppKey)) == 1;
    }
    if (localJSONObject.optString(dailyAchievementKey).length() > 0) {
      dailyAchievement = Integer.parseInt(localJSONObject.optString(dailyAchievementKey)) == 1;
    }
    if (localJSONObject.optString(hasEventKey).length() > 0) {
      hasEvent = Integer.parseInt(localJSONObject.optString(hasEventKey)) == 1;
    }
    if (localJSONObject.optString(webUpdateKey).length() > 0) {
      webUpdate = Integer.parseInt(localJSONObject.optString(webUpdateKey)) == 1;
    }
    if (localJSONObject.optString(webUrlKey).length() > 0) {
      webUrl = localJSONObject.optString(webUrlKey);
    }
    if (localJSONObject.optString(fbLikeKey).length() > 0) {
      fbLike = Integer.parseInt(localJSONObject.optString(fbLikeKey)) == 1;
    }
    if (localJSONObject.optString(enableGoogleIapKey).length() > 0) {
      enableGoogleIap = Integer.parseInt(localJSONObject.optString(enableGoogleIapKey)) == 1;
    }
    if (localJSONObject.optString(myIpKey).length() > 0)
    {
      // Saved as "fsip", which refreshConfig reads to build the first config URL on the next
      // refresh.
      String localObject = localJSONObject.optString(myIpKey);
      SharedPreferences localPrefs = paramLoginActivity.getSharedPreferences("ArcherPrefsFile", 0);localPrefs.edit().putString("fsip", (String)localObject).commit();
    }
    if (localJSONObject.optString(previewVersionKey).length() > 0) {
      previewVersion = localJSONObject.optString(previewVersionKey);
    }
    if (localJSONObject.optString(portKey).length() > 0)
    {
      // Same change test as for the host, compared as text with the port saved under "gameport"; a
      // missing saved port counts as changed.
      bool = !localJSONObject.optString(portKey).equals(paramLoginActivity.getSharedPreferences("ArcherPrefsFile", 0).getString("gameport", null));
      serverPort = Integer.parseInt(localJSONObject.optString(portKey));
      String localObject = String.valueOf(serverPort);
      SharedPreferences localPrefs = paramLoginActivity.getSharedPreferences("ArcherPrefsFile", 0);localPrefs.edit().putString("gameport", (String)localObject).commit();
    }
    if (localJSONObject.optString(newsIpKey).length() > 0) {
      newsIp = localJSONObject.optString(newsIpKey);
    }
    if (localJSONObject.optString(informTextKey).length() > 0) {
      informText = localJSONObject.optString(informTextKey);
    }
    if (localJSONObject.optString(privateLinkKey).length() > 0)
    {
      String localObject = localJSONObject.optString(privateLinkKey);
      // Saved as "bkconfiglink", the last fallback source refreshConfig tries.
      SharedPreferences localPrefs = paramLoginActivity.getSharedPreferences("ArcherPrefsFile", 0);localPrefs.edit().putString("bkconfiglink", (String)localObject).commit();
    }
    if (localJSONObject.optString(gcmEndpointKey).length() > 0) {
      gcmEndpoint = localJSONObject.optString(gcmEndpointKey);
    }
    if (localJSONObject.optString(gcmSenderIdKey).length() > 0) {
      gcmSenderId = localJSONObject.optString(gcmSenderIdKey);
    }
    if (localJSONObject.optString(isNewTlmnServerKey).length() > 0) {
      isNewTlmnServer = Integer.parseInt(localJSONObject.optString(isNewTlmnServerKey)) == 1;
    }
    // Reconnect when either the host or the port changed
    if ((bool2) || (bool)) {
      // Runs after host and port are both applied, so a document changing both causes one connect
      // with the new pair. The return value reflects only the host change, so a port-only change
      // reconnects but the method returns false.
      GameSession.getInstance().connect(serverHost, serverPort);
    }
    if (localJSONObject.optString(recommendGamesKey).length() > 0)
    {
      // Comma-separated list handed as an array to CardListParser.
      Object localObject = localJSONObject.optString(recommendGamesKey).split(",");
      recommendedGames = new CardListParser((String[])localObject);
    }
    if (localJSONObject.optString(deviceSettingBitsetKey).length() > 0) {
      deviceSettingBitset = Integer.parseInt(localJSONObject.optString(deviceSettingBitsetKey));
    }
    if (localJSONObject.optString(generalSettingKey).length() > 0) {
      generalSetting = Integer.parseInt(localJSONObject.optString(generalSettingKey));
    }
    if (localJSONObject.optString(registerBonusKey).length() > 0) {
      registerBonus = Integer.parseInt(localJSONObject.optString(registerBonusKey));
    }
    if (localJSONObject.optString(completeRegisterDglCountKey).length() > 0) {
      completeRegisterDglCount = Integer.parseInt(localJSONObject.optString(completeRegisterDglCountKey));
    }
    if (localJSONObject.optString(admobAppIdKey).length() > 0) {
      admobAppId = localJSONObject.optString(admobAppIdKey);
    }
    if (localJSONObject.optString(linkBongdaLogoKey).length() > 0) {
      bongdaLogoUrl = localJSONObject.optString(linkBongdaLogoKey);
    }
    return bool2;
  }
  
  /**
   * A negative generalSetting always gives false, even if the tested bit is set. Otherwise it
   * tests bit generalSettingBitIndex, so with index 0 a value of 5 (binary 101) gives true and 4
   * gives false.
   */
  public static boolean isGeneralSettingBitSet()
  {
    return (generalSetting >= 0) && ((generalSetting & 1 << generalSettingBitIndex) != 0);
  }
  
  /**
   * Called by applyConfigJson only after the JSON has parsed, so a bad document never clears these
   * fields.
   */
  private static void resetConfig()
  {
    gameNames = new String[0];
    gameCodes = new String[0];
    recommendChan = "";
    recommendPoker = "";
    recommendChess = "";
    informText = "";
    recommendedGames = null;
  }
  
  /**
   * Appends six URL-encoded pairs to the base URL: package name, device id, "android", app
   * version, current time in milliseconds and provider id. The result looks like
   * base?appid=...&clientid=...; the time pair differs on every call.
   */
  public static String buildConfigUrl(SupportedNetworkHandlerActivity paramSupportedNetworkHandlerActivity, String paramString)
  {
    List localList = new ArrayList(paramCapacity);
    localList.add(new BasicNameValuePair(appIdKey, paramSupportedNetworkHandlerActivity.getPackageName()));
    localList.add(new BasicNameValuePair(clientIdKey, MessageUtil.getDeviceId2(paramSupportedNetworkHandlerActivity)));
    localList.add(new BasicNameValuePair(osTypeKey, "android"));
    localList.add(new BasicNameValuePair(versionParamKey, MessageUtil.getAppVersion(paramSupportedNetworkHandlerActivity)));
    localList.add(new BasicNameValuePair(timeKey, String.valueOf(System.currentTimeMillis())));
    localList.add(new BasicNameValuePair(providerIdKey, String.valueOf(MessageUtil.getCpId(paramSupportedNetworkHandlerActivity))));
    return String.format("%s?%s", new Object[] { paramString, URLEncodedUtils.format(localList, "utf-8") });
  }
  
  // Downloads the config and stores it only if it names a game server
  private static boolean fetchServerSettings(LoginActivity paramLoginActivity, String paramString)
  {
    // A new client per call; the finally block shuts its connection manager down on every exit
    // path, including the early returns.
    HttpClient localHttpClient = new DefaultHttpClient();
    HttpGet localHttpGet = new HttpGet(paramString);
    try
    {
      HttpResponse localObject = localHttpClient.execute(localHttpGet);
      String localStringBuilder = EntityUtils.toString(((HttpResponse)localObject).getEntity());
      // An empty body counts as a failed fetch and stores nothing.
      if ((localStringBuilder == null) || (localStringBuilder.equals(""))) {
            return false;
      }
        JSONObject localJSONObject = new JSONObject(localStringBuilder);
        // The body must parse as JSON and carry a non-empty serveripaddress. A parse failure lands
        // in the empty catch, and both cases return false without storing anything.
        if (localJSONObject.optString(serverIpAddressKey).length() <= 0) {
            return false;
        }
        SharedPreferences.Editor localEditor = paramLoginActivity.getSharedPreferences("ArcherPrefsFile", 0).edit();
        // Stores the raw response text, not the parsed object; refreshConfig applies it
        // afterwards.
        localEditor.putString("serverSettings", localStringBuilder).commit();
        return true;
    }
    catch (Exception localException) {}
    finally
    {
      localHttpClient.getConnectionManager().shutdown();
    }
    return false;
  }
  
  /**
   * Returns the host-changed result of the last applyConfigJson that finished. The network
   * requests run synchronously, so the calling thread blocks for up to five HTTP fetches.
   */
  public static boolean refreshConfig(LoginActivity paramLoginActivity)
  {
    boolean bool1 = false;
    // Settings kept from an earlier run are applied first, so a refresh with no reachable server
    // still leaves the last stored config in effect; any failure here is swallowed.
    String str1 = MessageUtil.getServerSettings(paramLoginActivity);
    boolean bool2 = false;
    if (str1 != null) {
      try
      {
        bool2 = applyConfigJson(paramLoginActivity, str1);
      }
      catch (Exception localException) {}
    }
    // Try each config source in turn until one returns usable settings
    String str2 = String.format("http://%s/WebCommon/config", new Object[] { LoginPrefs.getConfigValue(paramLoginActivity, "fsip") });
    // Sources are tried in order: the saved "fsip" host, three fixed hosts, then the saved
    // "bkconfiglink" URL. For example, if the first fails and config1.example answers with a
    // server address, the remaining three are never requested.
    bool1 = fetchServerSettings(paramLoginActivity, buildConfigUrl((SupportedNetworkHandlerActivity)paramLoginActivity, str2)) ? true : bool1;
    if (!bool1) {
      if (fetchServerSettings(paramLoginActivity, buildConfigUrl((SupportedNetworkHandlerActivity)paramLoginActivity, String.format("http://%s/WebCommon/config", new Object[] { "config1.example" })))) {
        bool1 = true;
      }
    }
    if (!bool1) {
      if (fetchServerSettings(paramLoginActivity, buildConfigUrl((SupportedNetworkHandlerActivity)paramLoginActivity, String.format("http://%s/WebCommon/config", new Object[] { "config2.example" })))) {
        bool1 = true;
      }
    }
    if (!bool1) {
      if (fetchServerSettings(paramLoginActivity, buildConfigUrl((SupportedNetworkHandlerActivity)paramLoginActivity, String.format("http://%s/WebCommon/config", new Object[] { "config3.example" })))) {
        bool1 = true;
      }
    }
    if (!bool1) {
      if (fetchServerSettings(paramLoginActivity, LoginPrefs.getConfigValue(paramLoginActivity, "bkconfiglink"))) {
        bool1 = true;
      }
    }
    // Runs only after a fetch succeeded. It applies the settings read back through
    // MessageUtil.getServerSettings, and if this apply throws, bool2 keeps the result of the first
    // apply.
    if (bool1) {
      try
      {
        bool2 = applyConfigJson(paramLoginActivity, MessageUtil.getServerSettings(paramLoginActivity));
      }
      catch (Exception localException) {}
    }
    return bool2;
  }
}
