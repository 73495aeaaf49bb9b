package talmelin.gamehd;

/** Opened by MessageUtil.getTableActivityClass; its own area completes the table screen. */
public class XitoTableActivity extends android.app.Activity {
}
