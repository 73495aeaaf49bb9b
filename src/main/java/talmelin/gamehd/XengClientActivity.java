package talmelin.gamehd;

/**
 * Opened from the main screen's tiles; its own area completes the screen.
 */
public class XengClientActivity extends BaseActivity {
}
