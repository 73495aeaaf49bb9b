/*
 * Dialog that shows one soccer bet: its type, stake, selections, combined odds and outcome. The
 * values are stored by the constructor and bound to views in initContent, which BaseDialog calls
 * after the layout is set.
 */
package app.game;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import talmelin.gamehd.SoccerbetStatActivity;

import chanphom.bkool.danhbai2015.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class SoccerBetDetailDialog extends BaseDialog {
	private boolean isSingle;
	private int money;
	/**
	 * -1 means not yet processed, 0 lost, -2 postponed and refunded; any other value is the amount
	 * won.
	 */
	private int result;
	private float odds;
	private List<ChipWager> selections;
	private BetTicketAdapter adapter;

	public SoccerBetDetailDialog(SoccerbetStatActivity activity, int money,
	                             boolean isSingle, int result, List selections) {
		super(activity, R.layout.dlg_cuocitem_detail);
		this.money = money;
		this.isSingle = isSingle;
		this.result = result;
		this.selections = selections;
	}

	@Override
	protected void initContent() {
		TextView betType = (TextView) findViewById(R.id.tv_soccerbet_loaicuoc);
		TextView status = (TextView) findViewById(R.id.tv_soccerbet_status);
		TextView betMoney = (TextView) findViewById(R.id.tv_soccerbet_betmoney);
		ListView betItemlv = (ListView) findViewById(R.id.lv_betticket_soccer);
		ImageView closeIv = (ImageView) findViewById(R.id.img_soccercuoc_close);
		TextView oddsTextView = (TextView) findViewById(R.id.tv_soccerbet_odds);
		closeIv.setOnClickListener(new DismissOnClickListener(this));
		betType.setText(this.isSingle ? "Cược Đơn" : "Cược Xiên");
		this.adapter = new BetTicketAdapter(this.context, this.selections, true);
		betItemlv.setAdapter(this.adapter);
		// %,d groups thousands by the default locale, so 1500000 shows as 1,500,000 in an English
		// locale.
		String text = String.format("%,d", (Object[]) new Object[]{this.money});
		betMoney.setText(String.format("Tiền cược: %s$", new Object[]{text}));
		// Starting at 1 means an empty selection list shows odds of 1.0.
		this.odds = 1.0f;
		// The combined odds are the product of every selection's odds. For example, 1.25 × 1.5
		// gives 1.875, which is shown as 1.88.
		for (ChipWager item : this.selections) {
			this.odds *= item.amount.value;
		}
		// new BigDecimal(float) keeps the float's exact binary value before rounding half-up to
		// two places. A product stored just below a half step rounds down; 1.875 is exact, so it
		// rounds to 1.88.
		this.odds = new BigDecimal(this.odds).setScale(2, RoundingMode.HALF_UP).floatValue();
		oddsTextView.setText(String.format("Tỉ lệ chung: %s", new Object[]{String.valueOf(this.odds)}));
		if (this.result == -1) {
			status.setText("Chưa xử lý");
		} else if (this.result == 0) {
			status.setText("Thua");
		} else if (this.result == -2) {
			status.setText("Trận đấu bị hoãn - Đã trả lại tiền.");
		} else {
			String resultNum = String.format("%,d", this.result);
			status.setText(String.format("Thắng: %s$", resultNum));
		}
	}
}
