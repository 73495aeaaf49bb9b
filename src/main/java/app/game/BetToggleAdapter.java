/*
 * Backs a grid of toggle buttons for picking bet numbers. The bet type sets how many numbers are
 * shown and how many may be picked, and each position's checked flag is kept in checkedStates.
 * getView labels and binds a reused ToggleButton for each position and passes its clicks to a
 * BetToggleListener built with this adapter and that position. Building the adapter empties the
 * static BetLodeActivity.selectedNumbers list, so a new grid starts with no numbers picked.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import talmelin.gamehd.BetLodeActivity;

import chanphom.bkool.danhbai2015.R;

public final class BetToggleAdapter extends BaseAdapter {
	
	Context context;
	private LayoutInflater inflater;
	private BetType betType;
	
	private int itemCount;
	int maxSelections;
	
	String maxSelectMessage = "Ba\u0323n chi\u0309 co\u0301 th\u00ea\u0309 cho\u0323n t\u00f4\u0301i \u0111a %d s\u00f4\u0301";
	
	boolean[] checkedStates;
	
	/**
	 * Khởi tạo adapter chọn số cược
	 * @param context Ngữ cảnh
	 * @param betType Loại cược
	 */
	public BetToggleAdapter(BetLodeActivity context, BetType betType) {
		this.context = context;
		this.betType = betType;
		
		// De, Lo and Xien2 to Xien4 show the numbers 0 to 99; DeDau, DeCuoi and any other type
		// show 0 to 9.
		switch(betType){
		case De:
		case Lo:
		case Xien2:
		case Xien3:
		case Xien4:
			this.itemCount = 100;
			break;
		case DeDau:
		case DeCuoi:
			this.itemCount = 10;
			break;
		default:
			this.itemCount = 10;
		}
		
		// Lo and De allow up to 100 picks, Xien2, Xien3 and Xien4 allow 2, 3 and 4, and every
		// other type allows 10.
		switch(betType){
		case Lo:
		case De:
			this.maxSelections = 100;
			break;
		case Xien2:
			this.maxSelections = 2;
			break;
		case Xien3:
			this.maxSelections = 3;
			break;
		case Xien4:
			this.maxSelections = 4;
			break;
		case DeDau:
		case DeCuoi:
			this.maxSelections = 10;
			break;
		default:
			this.maxSelections = 10;
		}
		
		this.checkedStates = new boolean[itemCount];
		BetLodeActivity.selectedNumbers.clear();
		
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return itemCount;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		String numberText = "";
		ToggleHolder holder = new ToggleHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.toggleview, null);
			holder.toggleView = (ToggleButton)convertView;
			convertView.setTag(holder);
		}
		else
		{
			holder = (ToggleHolder)(convertView.getTag());
		}
		
		
		
		// Single digits get a leading zero except for DeDau and DeCuoi, so position 5 reads "05"
		// in the 100-number grid but "5" for DeDau.
		if(position < 10){
			if(this.betType == BetType.DeDau || this.betType == BetType.DeCuoi)
				numberText = String.format("%d", position);
			else
				numberText = String.format("0%d", position);
		}
		else
			numberText = String.valueOf(position);
			
		holder.toggleView.setText(numberText);
		// Setting both the on and off texts keeps the toggle from swapping its label when it is
		// checked.
		holder.toggleView.setTextOn(numberText);
		holder.toggleView.setTextOff(numberText);
		holder.toggleView.setChecked(this.checkedStates[position]);
		// A new listener is made on each bind so that a reused view reports its current position.
		holder.toggleView.setOnClickListener(new BetToggleListener(this, position));
		
		return convertView;
	}
	
	static final class ToggleHolder {
		ToggleButton toggleView;
	}
}
