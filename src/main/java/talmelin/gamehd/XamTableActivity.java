package talmelin.gamehd;

/** Opened by MessageUtil.getTableActivityClass; its own area completes the table screen. */
public class XamTableActivity extends android.app.Activity {
}
