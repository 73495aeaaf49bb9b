/*
 * Shows a full-screen Chan betting dialog with a list of hand-type names, a view of the current
 * selection, submit and cancel buttons, and a countdown. Picks are kept in two parallel lists,
 * selectedTypes and selectedAmounts, and list clicks go to a BetSelectionListener built with this
 * dialog. Submit passes both lists to submitListener, and cancel empties them. initContent starts
 * the countdown and dismiss cancels it. The static buildSelectionText turns the two lists into one
 * comma-separated summary.
 */
package app.game;

import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import talmelin.gamehd.ChanTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;

/**
 * Chiu Chan dialog.
 */
public final class ChanDialog extends BaseDialog implements View.OnClickListener {

	private ListView listView;
	private Button submitButton;
	private Button cancelButton;
	private CountDownTimer countdownTimer;
	TextView selectionView;
	TextView timeoutView;
	
	/**
	 * The index in this array is the integer stored in selectedTypes and read as a ChanHandType
	 * ordinal. The formatters test 0 Xuông, 1 Chì, 2 Thông, 13 Địa Ù and 14 Chíu Ù, so the order
	 * must stay in step with that enum.
	 */
	private String[] optionNames = {
		"Xuông",
		"Chì",
		"Thông",
		"Tôm",
		"Lèo",
		"Bạch Thủ",
		"Bạch Định",
		"Tám Đỏ",
		
		"Bạch Thủ Chi",
		"Chíu",
		"Thiên Khai",
		"Bòn",
		
		"Thiên Ù",
		"Địa Ù",
		"Chíu Ù",
		"Ù Bòn",
		
		"Thập Thành",
		"Kính Tứ Chi",
		"Hoa Rơi Cửa Phật",
		"Cá Lội Sân Đình"
	};
	/**
	 * Text of the current selection; cancel replaces it with an empty builder.
	 */
	StringBuilder selectionText;
	/**
	 * Parallel to selectedAmounts: entry i of each list describes one pick, and buildSelectionText
	 * reads both lists by the same index.
	 */
	ArrayList<Integer> selectedTypes = new ArrayList<Integer>();
	ArrayList<Integer> selectedAmounts = new ArrayList<Integer>();
	
	public interface BetSubmitListener {
		void onSubmit(ArrayList<Integer> betType, ArrayList<Integer> betAmount);
	}
	
	public BetSubmitListener submitListener;
	
	/**
	 * Sixty seconds, passed to the countdown timer and shown as a millisecond count, 60000, in
	 * timeoutView before the timer starts.
	 */
	private int timeoutMillis = 60 * 1000;
	
	/**
	 * Khởi tạo dialog viết cược chắn.
	 * @param a Activity.
	 */
	public ChanDialog(ChanTableActivity a) {
		super(a, R.layout.dlg_cuocchan);
	}

	private AdapterView.OnItemClickListener itemClickListener = new BetSelectionListener(ChanDialog.this);
	
	/* (non-Javadoc)
	 * @see android.app.Dialog#show()
	 */
	@Override
	public void show() {
		// The layout params are copied before showing but applied after super.show(). They size
		// the window to the full screen width and height from MessageUtil.getScreenSize, and the
		// zero-colour drawable makes the window background transparent.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = MessageUtil.getScreenSize(context)[0];
		lp.height = MessageUtil.getScreenSize(context)[1];
		super.show();
		getWindow().setAttributes(lp);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	@Override
	public void onBackPressed() {
		// Do nothing to disallow closing the dialog with the back button.
	}

	@Override
	protected void initContent() {
		listView = (ListView)findViewById(R.id.lv_listcuoc);
		selectionView = (TextView)findViewById(R.id.tv_xuongcuoc);
		selectionView.setMovementMethod(ScrollingMovementMethod.getInstance());
		timeoutView = (TextView)findViewById(R.id.tv_timeout_uchan);
		
		selectionText = new StringBuilder();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,	
				R.layout.item_lv_textview_simple, optionNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		submitButton = (Button)findViewById(R.id.btn_submitcuoc);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		timeoutView.setText(String.valueOf(timeoutMillis));
		
		// The countdown starts as soon as the content is set up; dismiss cancels it.
		countdownTimer = new CountdownTextTimer(this, timeoutMillis);
		countdownTimer.start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			selectionText = new StringBuilder();
			selectionView.setText("");
			selectedTypes.clear();
			selectedAmounts.clear();
			break;
		case R.id.btn_submitcuoc:
			// submitListener must be set before submit is pressed. It receives the dialog's own
			// lists, not copies.
			submitListener.onSubmit(selectedTypes, selectedAmounts);
			break;
		}
	}
	
	/**
	 * Xây dựng chuỗi kết quả đặt cược.
	 * @param selectedTypes Danh sách loại cược được chọn.
	 * @param selectedAmounts Danh sách số lượng được chọn.
	 * @return Chuỗi kết quả cược.
	 */
	public static StringBuilder buildSelectionText(ArrayList<Integer> selectedTypes, ArrayList<Integer> selectedAmounts) {
		// A single pick is formatted by formatOption alone. Two or more picks are joined with
		// commas from three parts, in this order: base types, special types, then amount types.
		StringBuilder displayText = new StringBuilder();

		if(selectedTypes.size() == 0)
			return displayText;
		
		if(selectedTypes.size() == 1){
			int selectedType = selectedTypes.get(0);
			int selectedAmount = selectedAmounts.get(0);
			displayText.append(formatOption(selectedType, selectedAmount));
		}
		else
		{
			// The base part always comes out in the order Thông, Chì, Xuông, whatever order they
			// were picked in, so types [0, 2] give "Thông,Xuông".
			StringBuilder basePart = new StringBuilder();
			int idx = selectedTypes.indexOf(2);
			if(idx != -1)
				basePart.append("Thông");
			idx = selectedTypes.indexOf(1);
			if(idx != -1){
				if(basePart.length() > 0)
					basePart.append(",Chì");
				else
					basePart.append("Chì");
			}
			idx = selectedTypes.indexOf(0);
			if(idx != -1){
				if(basePart.length() > 0)
					basePart.append(",Xuông");
				else
					basePart.append("Xuông");
			}
			
			String myBase = basePart.toString();
			String mySpecial = buildSpecialText(selectedTypes);
			String myAmount = buildAmountText(selectedTypes, selectedAmounts);
			
			if(myBase.length() > 0)
				displayText.append(myBase);
			// The special part may start with a comma, which is kept when a base part comes before
			// it and dropped when none does.
			if(mySpecial.length() > 0){
				if(myBase.length() > 0){
					if(mySpecial.charAt(0) == ',')
						displayText.append(mySpecial);
					else
						displayText.append(",").append(mySpecial);
				} else {
					if(mySpecial.charAt(0) == ',')
						displayText.append(mySpecial.substring(1));
					else
						displayText.append(mySpecial);
				}
			}
			if(myAmount.length() > 0){
				if(displayText.length() != 0)
					displayText.append(",").append(myAmount);
				else
					displayText.append(myAmount);
			}
		}
		// Strips one leading comma left over from the parts above.
		if(displayText.charAt(0) == ',')
			return displayText.replace(0, 1, "");
		return displayText;
	}
	
	private static String formatOption(int selectedType, int selectedAmount) {
		String displayText;
		// For Tom, Leo, TamDo, Chiu, ThienKhai and Bon, the enum's toString is a format pattern
		// filled with the amount; an amount of 1 reads "Có" and any other number is shown in
		// digits. Every other type shows its toString alone.
		switch (ChanHandType.values()[selectedType]) {
			case Tom:
			case Leo:
			case TamDo:
			case Chiu:
			case ThienKhai:
			case Bon: {
				String myAmount = selectedAmount == 1 ? "Có" : String.valueOf(selectedAmount);
				displayText = String.format(ChanHandType.values()[selectedType].toString(), myAmount);
				break;
			}
			default:
				displayText = ChanHandType.values()[selectedType].toString();
				break;
		}
		return displayText;
	}
	
	private static String buildSpecialText(ArrayList<Integer> selectedTypes) {
		StringBuilder betText = new StringBuilder();
		// When both Địa Ù (13) and Chíu Ù (14) are picked, they merge into one "Địa Chíu Ù" label
		// with no leading comma, and both are skipped in the loop. Either one picked alone is
		// written on its own.
		boolean diaU_chiuU = false;
		int diaUIndex = selectedTypes.indexOf(13);
		int chiuUIndex = selectedTypes.indexOf(14);
		if(diaUIndex != -1 && chiuUIndex != -1){
			diaU_chiuU = true;
			betText.append("Địa Chíu Ù");
		}
		for (int i = 0; i < selectedTypes.size(); i++) {
			if(diaU_chiuU && (i == chiuUIndex || i == diaUIndex))
				continue;
			
			int selectedType = selectedTypes.get(i);
			switch (ChanHandType.values()[selectedType]) {
				case BachThu:
				case BachThuChi:
				case ThienU:
				case UBon:
				case ThapThanh:
				case HoaRoiCuaPhat:
				case CaLoiSanDinh: {
					// These types fall into formatOption's default branch, so the text is just the
					// type's toString and the amount of 1 has no effect.
					String myAmount = "1";
					String displayText = formatOption(selectedType, Integer.parseInt(myAmount));
					betText.append("," + displayText);
					break;
				}
				case DiaU:
				case ChiuU:
					if(!diaU_chiuU){
						String myAmount = "1";
						String displayText = formatOption(selectedType, Integer.parseInt(myAmount));
						betText.append("," + displayText);
					}
					break;
			}
		}
		return betText.toString();
	}
	
	private static String buildAmountText(ArrayList<Integer> selectedTypes, ArrayList<Integer> selectedAmounts) {
		StringBuilder betText = new StringBuilder();
		for (int i = 0; i < selectedTypes.size(); i++) {
			int selectedType = selectedTypes.get(i);
			int selectedAmount = selectedAmounts.get(i);
			// Tom, Leo, Chiu, ThienKhai and Bon are formatted with their amount, BachDinh, TamDo
			// and KinhTuChi show only their name, and any other type adds nothing.
			switch (ChanHandType.values()[selectedType]) {
				case Tom:
				case Leo:
				case Chiu:
				case ThienKhai:
				case Bon: {
					String myAmount = selectedAmount == 1 ? "Có" : String.valueOf(selectedAmount);
					String displayText = String.format(ChanHandType.values()[selectedType].toString(), myAmount);
					betText.append(displayText).append(",");
					break;
				}
				case BachDinh:
				case TamDo:
				case KinhTuChi:
					betText.append(ChanHandType.values()[selectedType].toString()).append(",");
					break;
			}
		}
		// Drops the trailing comma that each entry leaves behind.
		if(betText.length() > 0)
			betText = new StringBuilder(betText.substring(0, betText.length() - 1));
		return betText.toString();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// The timer is null until initContent has run.
		if(countdownTimer != null)
			countdownTimer.cancel();
	}

}
