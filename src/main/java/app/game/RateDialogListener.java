/*
 * Handles the result of a rating prompt, and the dialog is always dismissed. A confirm records the
 * time in shared preferences and then opens either a store page or the given package link. An
 * information result runs the optional follow-up task.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

final class RateDialogListener
  implements DialogHelper.ResultCallback
{
  private final String appPackage;
  private final Context context;
  private final InputDialog dialog;
  private final String link;
  private final Runnable onDismiss;
  private final String prefKey;

  RateDialogListener(InputDialog dialog, String link, FragmentActivity activity, String prefKey, String appPackage, ActivityPostLoadTask onDismiss)
  {
    this.dialog = dialog;
    this.link = link;
    this.context = activity;
    this.prefKey = prefKey;
    this.appPackage = appPackage;
    this.onDismiss = onDismiss;
  }

  @Override
  public final void onResult(int result)
  {
    this.dialog.dismiss();
    if (result == DialogHelper.MODE_CONFIRM)
    {
      int requestCode = GameConfig.indexOfGame(this.link);
      Context prefsContext = this.context;
      String key = this.prefKey;
      // Mode 0 is private, and commit writes synchronously, so the timestamp is stored before the
      // page opens.
      SharedPreferences.Editor editor = prefsContext.getSharedPreferences("ArcherPrefsFile", 0).edit();
      editor.putLong(key, System.currentTimeMillis());
      editor.commit();
      if (StringUtil.isEmpty(this.appPackage))
      {
        Context urlContext = this.context;
        String url = this.link;
        MessageUtil.openUrlForResult(urlContext, url.contains("market://details?id") ? url : String.format("market://details?id=%s", url), requestCode);
        return;
      }
      // A non-empty appPackage is opened as given, without the market prefix.
      MessageUtil.openUrlForResult(this.context, this.appPackage, requestCode);
      return;
    }
    // Any result other than confirm or information ends after the dismiss.
    if ((result == DialogHelper.MODE_INFORMATION) && (this.onDismiss != null))
    {
      this.onDismiss.run();
    }
  }
}
