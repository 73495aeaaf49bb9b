/*
 * Shows lottery draw results for one day on a single screen. The activity keeps the shown date in
 * `date` and hands itself to the date, previous-day, next-day and today listeners and to the
 * handler from `createHelper`, which use the static accessors. `LotteResultLogTask` is posted
 * after the first resume. Results come back through `onLotteResult`. `showResult` then fills one
 * text row per prize tier and ten rows for the final digits, grouped by the digit before them. The
 * eighth-prize row is shown only when that tier has numbers.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.common.lotte.ILotteResult;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import app.game.GameMessageHandler;
import app.game.CurrentDateClickListener;
import app.game.DatePickerClickListener;
import app.game.GameMessages;
import app.game.LotteDateSetListener;
import app.game.LotteResultHandler;
import app.game.LotteResultListener;
import app.game.LotteResultLogTask;
import app.game.LotteYesterdayClickListener;
import app.game.NextDayClickListener;
import app.game.ShowLotteResultTask;

public class LotteResultActivity extends BaseActivity implements LotteResultListener {

    private TextView dateText;
    private Button selectDateButton;
    private Button todayButton;
    private ImageView prevDayImage;
    private ImageView nextDayImage;
    /**
     * The date on screen. It starts as the moment the activity is built and is replaced by the
     * result's own date in `showResult`, so the label follows what came back rather than what was
     * asked for.
     */
    private Date date;
    /**
     * Built once in the constructor around this activity, and exposed through `getDateSetListener`
     * for whoever opens the picker.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public LotteResultActivity() {
        date = Calendar.getInstance().getTime();
        dateSetListener = new LotteDateSetListener(this);
    }

    /**
     * Static accessors let the listener and task classes read private state, given the activity
     * instance.
     */
    public static Date getDate(LotteResultActivity par0) {
        return par0.date;
    }

    public static DatePickerDialog.OnDateSetListener getDateSetListener(LotteResultActivity par0) {
        return par0.dateSetListener;
    }

    protected final boolean isProgressEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_result);
        initHeader(getString(R.string.header_lotte), false);
        this.dateText = (TextView) findViewById(R.id.tv_selectDate);
        this.selectDateButton = (Button) findViewById(R.id.btn_selectDate);
        this.prevDayImage = (ImageView) findViewById(R.id.img_prev_day);
        this.nextDayImage = (ImageView) findViewById(R.id.img_next_day);
        this.prevDayImage.setOnClickListener(new LotteYesterdayClickListener(this));
        this.nextDayImage.setOnClickListener(new NextDayClickListener(this));
        this.selectDateButton.setOnClickListener(new DatePickerClickListener(this));
        this.todayButton = (Button) findViewById(R.id.btn_today);
        this.todayButton.setOnClickListener(new CurrentDateClickListener(this));
        // Run before any result arrives, so the label first shows the current day.
        showDate(this.date);
    }

    @Override
    protected final void onFirstResume() {
        super.onFirstResume();
        // Posted only on the first resume, after `onCreate` has bound the views that the result
        // display writes to.
        post(new LotteResultLogTask(this));
    }

    private void showDate(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH is zero-based, hence
        // the +1 below: 7 March 2015 prints as "7-3-2015", with no zero padding.
        int dd = c.get(5);
        int mm = c.get(2);
        int yyyy = c.get(1);
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(dd)).append("-");
        sb.append(String.valueOf(mm + 1)).append("-");
        sb.append(String.valueOf(yyyy));
        this.dateText.setText(sb.toString());
    }

    /**
     * Uses the old `Date` constructor, whose year counts from 1900 and whose month is zero-based.
     * Fields 11 and 12 are HOUR_OF_DAY and MINUTE of now, so the time of day carries over. For
     * example, buildDate(7, 2, 2015) gives 7 March 2015 at the current hour and minute.
     */
    public static Date buildDate(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        return new Date(year - 1900, month, day, calendar.get(11), calendar.get(12));
    }

    @Override
    public final void onLotteResult(ILotteResult result) {
        // The progress indicator is hidden on both paths, so a missing result does not leave it
        // spinning.
        hideProgress2();
        if (result == null) {
            GameMessages.showMessage(this, getResources().getString(R.string.lotte_result_not_found));
        } else {
            // View updates are pushed onto the UI thread whatever thread delivered the result.
            runOnUiThread(new ShowLotteResultTask(this, result));
        }
    }

    /**
     * Does nothing for a null result. The special and first prizes are single strings, so each is
     * wrapped in a one-element array to share `setPrizeText` with the multi-number tiers.
     */
    public static void showResult(LotteResultActivity activity, ILotteResult result) {
        if (result != null) {
            activity.date = result.getDate();
            activity.showDate(activity.date);
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize0), new String[]{result.getSpecialPrize()});
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize1), new String[]{result.getFirstPrize()});
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize2), result.getSecondPrizes());
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize3), result.getThirdPrizes());
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize4), result.getFourthPrizes());
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize5), result.getFifthPrizes());
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize6), result.getSixthPrizes());
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize7), result.getSeventhPrizes());
            // Each of the ten rows lists, for leading digit n, the last digits of prizes whose
            // final two characters start with n.
            showLastDigits(0, (TextView) activity.findViewById(R.id.tv_zero_end), result);
            showLastDigits(1, (TextView) activity.findViewById(R.id.tv_one_end), result);
            showLastDigits(2, (TextView) activity.findViewById(R.id.tv_two_end), result);
            showLastDigits(3, (TextView) activity.findViewById(R.id.tv_third_end), result);
            showLastDigits(4, (TextView) activity.findViewById(R.id.tv_four_end), result);
            showLastDigits(5, (TextView) activity.findViewById(R.id.tv_five_end), result);
            showLastDigits(6, (TextView) activity.findViewById(R.id.tv_six_end), result);
            showLastDigits(7, (TextView) activity.findViewById(R.id.tv_seven_end), result);
            showLastDigits(8, (TextView) activity.findViewById(R.id.tv_eight_end), result);
            showLastDigits(9, (TextView) activity.findViewById(R.id.tv_nine_end), result);
            View xoso8 = activity.findViewById(R.id.xoso_row8);
            String[] eighth_prizes = result.getEighthPrizes();
            // With no eighth prizes the row is removed from layout and the method returns early,
            // leaving the eighth-prize text unchanged.
            if (eighth_prizes == null || eighth_prizes.length <= 0) {
                xoso8.setVisibility(View.GONE);
                return;
            }
            xoso8.setVisibility(View.VISIBLE);
            setPrizeText(activity.findViewById(R.id.tv_xoso_prize8), eighth_prizes);
        }
    }

    /**
     * Scans the special through seventh tiers but not the eighth. Matches are sorted ascending and
     * joined with commas, and duplicates are kept. For digit 1, prizes ending in "15", "10" and
     * "15" give "0,5,5".
     */
    private static void showLastDigits(int digit, TextView view, ILotteResult result) {
        ArrayList digits = new ArrayList();
        StringBuilder sb = new StringBuilder();
        collectLastDigits(digits, digit, new String[]{result.getSpecialPrize()});
        collectLastDigits(digits, digit, new String[]{result.getFirstPrize()});
        collectLastDigits(digits, digit, result.getSecondPrizes());
        collectLastDigits(digits, digit, result.getThirdPrizes());
        collectLastDigits(digits, digit, result.getFourthPrizes());
        collectLastDigits(digits, digit, result.getFifthPrizes());
        collectLastDigits(digits, digit, result.getSixthPrizes());
        collectLastDigits(digits, digit, result.getSeventhPrizes());
        // The list holds only `Integer` values, so natural ascending order applies.
        Collections.sort(digits);
        int i = 0;
        Iterator it = digits.iterator();
        while (it.hasNext()) {
            sb.append(String.valueOf((Integer) it.next()));
            // A comma follows every entry except the last; a single entry gets none.
            if (digits.size() > 1) {
                i++;
                if (i < digits.size()) {
                    sb.append(",");
                }
            }
        }
        // When no prize matches, the view is emptied.
        view.setText(sb.toString());
    }

    // Adds the last digit of every prize whose two-digit ending starts with the given digit.
    private static void collectLastDigits(ArrayList digits, int last, String... prizes) {
        // A null or empty tier adds nothing.
        if (prizes == null || prizes.length == 0) {
            return;
        }
        String[] values = prizes;
        int count = values.length;
        for (int index = 0; index < count; index++) {
            String prize = values[index];
            if (prize != null) {
                int len = prize.length();
                if (len >= 2) {
                    // Prizes shorter than two characters, or whose last two characters are not
                    // both digits (such as "7" or "4A"), are skipped.
                    String p = prize.substring(len - 2);
                    if (p.length() == 2 && p.matches("\\d\\d")) {
                        int d = Integer.parseInt(String.valueOf(p.charAt(0)));
                        if (d == last) {
                            digits.add(Integer.valueOf(Integer.parseInt(String.valueOf(p.charAt(1)))));
                        }
                    }
                }
            }
        }
    }

    /**
     * A null view is ignored. A null or empty array clears the text. Otherwise the non-null
     * numbers are joined with "-", so {"123", null, "456"} gives "123-456", and an array of only
     * nulls gives an empty string.
     */
    private static void setPrizeText(View view, String... prizes) {
        TextView tv = (TextView) view;
        if (view == null) {
            return;
        }
        if (prizes == null || prizes.length == 0) {
            tv.setText(null);
            return;
        }
        String prizeStr = null;
        if (prizes != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < prizes.length; i++) {
                if (prizes[i] != null) {
                    if (sb.length() > 0) {
                        sb.append("-");
                    }
                    sb.append(prizes[i]);
                }
            }
            prizeStr = sb.toString();
        }
        tv.setText(prizeStr);
    }

    @Override
    protected final Class<?> getNextActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected final GameMessageHandler createHelper() {
        // The handler is bound to this activity.
        return new LotteResultHandler(this);
    }
}
