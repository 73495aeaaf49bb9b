package app.game;

import android.content.Context;
import android.content.SharedPreferences;

import talmelin.gamehd.BaseLoginActivity;
import talmelin.gamehd.LoginActivity;

public final class LoginPrefs {

    /**
     * Kiểm tra mốc thời gian lưu theo khóa còn nằm trong vòng 2 ngày.
     * @return true nếu mốc thời gian đã lưu chưa quá 2 ngày
     */
    public static boolean isWithinTwoDays(Context context, String category) {

      SharedPreferences sharedPref = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
      String key = category;
      long value = sharedPref.getLong(key, -1);
      if (value == -1) {
        return false;
      }
      return System.currentTimeMillis() <= value + 2 * 24 * 60 * 60 * 1000;
    }
    /**
     * Kiểm tra ứng dụng được cài chưa (dựa theo market url cho kiểm tra)
     * @param context ngữ cảnh
     * @param category gói ứng dụng dưới dạng: com.packagename.appname
     * @return true nếu đã ghi nhận việc cài đặt
     */
    public static boolean isAppInstalled(Context context, String category) {
      // Xử lý url
      if (category.contains("market://details?id=")) {
        category = category.substring(20);
        category = category.split("&")[0].trim();
      }
      SharedPreferences sharedPref = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
      String key = "install#"+StringUtil.shortenName(category);
      int defVal=-1;
      int value = sharedPref .getInt(key, defVal);
      if (value == -1) {
        return false;
      } else {
        return true;
      }
    }
    public static String getConfigValue (LoginActivity context, String key) {
        SharedPreferences pre = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        String retVal = null;
        if (key.equals("fsip")) {
            // default value
            String defVal = "203.0.113.10";
            retVal = pre.getString(key, defVal);
        }
        else if (key.equals("bkconfiglink")) {
            // default value
            String defVal = "https://config.example/app/settings.txt";
            retVal = pre.getString(key, defVal);
        }
        else if (key.equals("gameip")) {
            // default value
            String defVal = "203.0.113.10";
            retVal = pre.getString(key, defVal);
        }
        else if (key.equals("gameport")) {
            // default value
            String defVal = "18090";
            retVal = pre.getString(key, defVal);
        }
        return retVal;
    }
    public static boolean loadLoginInfo(Credentials info, BaseLoginActivity context ) {
        SharedPreferences pre = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);

        String tmpuser = pre.getString("username", "");
        info.setUsername(tmpuser);
        String tmppass = pre.getString("password", "");
        info.setPassword(tmppass);
        if (StringUtil.isEmpty(tmpuser) || StringUtil.isEmpty(tmppass)) {
            return false;
        }
        else {
            return true;
        }
    }
}
