/*
 * Screen for entering numbers for a 3-càng bet. The bet type and maximum stake arrive as intent
 * extras, and the submit button hands control to SubmitClickListener. The static accessors expose
 * the activity's fields to helper classes, and the help page points to the number-picking guide.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import chanphom.bkool.danhbai2015.R;

import app.game.BetMoneyDialog2;
import app.game.BetType;
import app.game.GameMessageHandler;
import app.game.SubmitClickListener;

public class BetLode3cangActivity extends BaseActivity {
	
	private BetType lodeType;

	private Button submitButton;
	public EditText betNumbersInput;
	public String [] numbers;
	private int betType;
	public String selectedText;
	public BetMoneyDialog2 betPanel;
	public int maxBetMoney = 0;

	public static BetType getLodeType(BetLode3cangActivity activity) {
		return activity.lodeType;
	}

	public static String [] getNumbers(BetLode3cangActivity activity) {
		return activity.numbers;
	}

	public static void setBetType(BetLode3cangActivity activity,
			int betType) {
		activity.betType = betType;
	}

	public static int getBetType(BetLode3cangActivity activity) {
		return activity.betType;
	}

	public static String getSelectedText(BetLode3cangActivity activity) {
		return activity.selectedText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bet3cang);
		
		initHeader("L\u00f4/\u0110\u1ec1 3 c\u00e0ng", true);
		
		// Both extras are required: getExtras must not be null, and lodeType is an ordinal into
		// BetType.values(), so an out-of-range value throws here.
		int typeIndex1 = this.getIntent().getExtras().getInt("lodeType");
		// A missing maxBetMoney extra reads as 0.
		maxBetMoney = this.getIntent().getExtras().getInt("maxBetMoney");
		lodeType = BetType.values()[typeIndex1];
		
		this.betNumbersInput = (EditText) findViewById(R.id.edit_betNumbers);
		this.submitButton = (Button) findViewById(R.id.btn_submitBet);
		this.submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected final GameMessageHandler createHelper() {
		return new GameMessageHandler(this);
	}
	
	@Override
	public final String getWebViewUrl(){
		// Overrides the game-rules page from BaseActivity with the guide page for choosing
		// numbers.
		return WebViewActivity.guideUrl + "luatchoi/chonso.html";
	}
}
