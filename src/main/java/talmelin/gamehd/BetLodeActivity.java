/*
 * Runs the screen where the player picks numbers for one bet type, read as a BetType ordinal from
 * the launching intent along with a maximum stake. onCreate wires a grid backed by
 * BetToggleAdapter and a submit button handled by BetLodeClickListener. The chosen numbers live in
 * the static selectedNumbers list, and the static refreshSelectionText rebuilds the status line
 * from it. That method works only after onCreate has assigned the static statusText. Static
 * accessors let outside helpers read and write this activity's fields.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;

import app.game.BetLodeClickListener;
import app.game.BetMoneyDialog2;
import app.game.BetToggleAdapter;
import app.game.BetType;

public class BetLodeActivity extends BaseActivity {
	/**
	 * Static so the static refreshSelectionText can reach it; it is assigned in onCreate, which
	 * must run before any refresh.
	 */
	private static TextView statusText;
	private GridView numberGrid;
	private Button submitButton;
	/**
	 * Shared static list of chosen number strings, joined in list order by refreshSelectionText.
	 */
	public static ArrayList<String> selectedNumbers = new ArrayList<String>();
	private int selectedCount;
	public String label;
	public BetType lodeType;
	public BetMoneyDialog2 betInfo;

	public int maxBetMoney = 0;
	public String[] numbers;

	/** BetType ordinal to 1 + ordinal, so the Xien types give 2, 3 and 4. */
	private static final int[] LODE_TYPE_MAP = new int[BetType.values().length];
	static {
		// Each ordinal i maps to i + 1, so ordinal 0 gives 1.
		for (int i = 0; i < LODE_TYPE_MAP.length; i++)
			LODE_TYPE_MAP[i] = i + 1;
	}

	/**
	 * Returns the shared array itself, so a caller writing into it changes the table for every
	 * user.
	 */
	public static int[] lodeTypeMap() {
		return LODE_TYPE_MAP;
	}

	public static String getLabel(BetLodeActivity activity) {
		return activity.label;
	}

	public static BetType getLodeType(BetLodeActivity activity) {
		return activity.lodeType;
	}

	/** The amount per number chosen in the bet dialog. */
	public static int getSelectedCount(BetLodeActivity activity) {
		return activity.selectedCount;
	}

	public static void setSelectedCount(BetLodeActivity activity, int amount) {
		activity.selectedCount = amount;
	}

	public static String[] getNumbers(BetLodeActivity activity) {
		return activity.numbers;
	}

	/**
	 * With ["05", "12"] the text becomes the prefix plus "05-12". With 11 or more entries the loop
	 * stops on its first pass, keeping the shown text unchanged.
	 */
	public static void refreshSelectionText() {
		if (selectedNumbers.size() == 0) {
			statusText.setText("Bạn chưa chọn số nào");
			return;
		}

		StringBuilder numberText = new StringBuilder();
		String currentText;

		for (int i = 0; i < selectedNumbers.size(); i++) {
			if (selectedNumbers.size() <= 10) {
				numberText.append(selectedNumbers.get(i));
				if (i < selectedNumbers.size() - 1) {
					numberText.append("-");
				}
			} else {
				// more than 10 numbers: keep the current text and add the limit note once
				currentText = statusText.getText().toString();
				// A "(" means the limit note is already present, so repeated refreshes don't stack
				// it.
				if (currentText.contains("(")) {
					numberText.append(currentText);
				} else {
					numberText.append(currentText);
					numberText.append("(Tối đa đặt 10 số 1 lần)");
				}
				break;
			}
		}
		if (selectedNumbers.size() <= 10) {
			statusText.setText("Bạn chọn các số : " + numberText.toString());
		} else {
			statusText.setText(numberText.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.betlode);
		int loadeTypeId;
		// The extra holds a BetType ordinal, used as an index into BetType.values().
		loadeTypeId = getIntent().getExtras().getInt("lodeType");
		maxBetMoney = getIntent().getExtras().getInt("maxBetMoney");
		lodeType = BetType.values()[loadeTypeId];
		initHeader(
				String.format("Đặt cược (Loa\u0323i: %s)", lodeType.toString()),
				true);
		numberGrid = (GridView) findViewById(R.id.gv_betlode);
		submitButton = (Button) findViewById(R.id.btn_submitBet);
		statusText = (TextView) findViewById(R.id.tv_betstatus);
		statusText.setText("Bạn chưa chọn số nào");
		// Only DeDau and DeCuoi switch to 5 columns; other types keep the layout's column count.
		if(lodeType == BetType.DeDau || lodeType == BetType.DeCuoi){
			numberGrid.setNumColumns(5);
		}
		BetToggleAdapter adapter = new BetToggleAdapter(
				this, lodeType);
		numberGrid.setAdapter(adapter);
		submitButton.setOnClickListener(new BetLodeClickListener(this));
	}

	@Override
	public final String getWebViewUrl() {
		return WebViewActivity.guideUrl + "luatchoi/chonso.html";
	}
}
