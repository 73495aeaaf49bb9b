package talmelin.gamehd;

/** Opened by MessageUtil.getTableActivityClass; its own area completes the table screen. */
public class XiDzachTableActivity extends android.app.Activity {
}
