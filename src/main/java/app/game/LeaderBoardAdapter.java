/*
 * Binds a list of RankEntry rows to leaderboard views, reusing row views through a ViewHolder kept
 * in each view's tag. Rows 0 to 2 show one of three rank icons and later rows show a "#n" label,
 * while the board's GameType decides which of the level and experience views appear. Each avatar
 * is loaded by name through MessageUtil, using the name from the ItemRegistry entry keyed by the
 * row's type. getCount, getItem and getView all read the public entries list directly.
 */
package app.game;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.LeaderBoardItemActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class LeaderBoardAdapter extends BaseAdapter {
	
	/**
	 * Callers that replace or change this list should call notifyDataSetChanged so the list view
	 * recounts its rows.
	 */
	public List<RankEntry> entries;
	private Context context;
	private LayoutInflater inflater;
	private Drawable firstRankIcon;
	private Drawable secondRankIcon;
	private Drawable thirdRankIcon;
	private GameType boardType;
	
	public LeaderBoardAdapter(LeaderBoardItemActivity context,
			GameType type,
			List<RankEntry> entries, 
			Drawable firstRankIcon, 
			Drawable secondRankIcon, 
			Drawable thirdRankIcon) {
		this.context = context;
		this.entries = entries;
		notifyDataSetChanged();
		this.firstRankIcon = firstRankIcon;
		this.secondRankIcon = secondRankIcon;
		this.thirdRankIcon = thirdRankIcon;
		this.boardType = type;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final RankEntry entry = entries.get(position);
		// A fresh holder is filled only when a view is inflated; for a reused view, the holder
		// stored in its tag replaces it.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.leaderboard_item_row_info, null);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.playerImage);
			holder.nameView = (TextView)convertView.findViewById(R.id.playerName);
			holder.positionImageView = (ImageView)convertView.findViewById(R.id.playerPositionImage);
			holder.positionTitleView = (TextView)convertView.findViewById(R.id.playerPositionTitle);
			holder.creditsView = (TextView)convertView.findViewById(R.id.playerCredits);
			holder.levelView = (TextView)convertView.findViewById(R.id.playerLevel);
			holder.experienceView = (TextView)convertView.findViewById(R.id.playerExperience);
			holder.experienceIconView = (ImageView)convertView.findViewById(R.id.playerExperienceIcon);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)(convertView.getTag());
		}
		
		// Every branch sets the visibility of both the icon and the title, because a reused row
		// may have shown either one.
		if(position == 0){
			holder.positionImageView.setVisibility(View.VISIBLE);
			holder.positionImageView.setImageDrawable(firstRankIcon);
			holder.positionTitleView.setVisibility(View.GONE);
		} else if(position == 1){
			holder.positionImageView.setVisibility(View.VISIBLE);
			holder.positionImageView.setImageDrawable(secondRankIcon);
			holder.positionTitleView.setVisibility(View.GONE);
		} else if(position == 2){
			holder.positionImageView.setVisibility(View.VISIBLE);
			holder.positionImageView.setImageDrawable(thirdRankIcon);
			holder.positionTitleView.setVisibility(View.GONE);
		}
		else{
			holder.positionImageView.setVisibility(View.GONE);
			holder.positionTitleView.setVisibility(View.VISIBLE);
			// Labels count from one, so position 3 reads "#4".
			holder.positionTitleView.setText("#" + (position + 1));
		}
		
		// DAI_GIA hides level and experience, NHIET_TINH shows experience only, and any other type
		// shows both, with the level view reading "Level(" + score + ")", for example "Level(7)".
		if(boardType == GameType.DAI_GIA){
			holder.levelView.setVisibility(View.GONE);
			holder.experienceView.setVisibility(View.GONE);
			holder.experienceIconView.setVisibility(View.GONE);
		}
		else{
			holder.experienceView.setVisibility(View.VISIBLE);
			String exp;
			if(boardType == GameType.NHIET_TINH){
				// The rank field fills a format string from resources on both kinds of board.
				exp = String.format(context.getResources().getString(R.string.leaderboard_nhiettinh_text), entry.rank);
				holder.levelView.setVisibility(View.GONE);
			} else{
				holder.levelView.setVisibility(View.VISIBLE);
				holder.levelView.setText("Level(" + entry.score + ")");
				exp = String.format(context.getResources().getString(R.string.leaderboard_cao_thu_text), entry.rank);
			}
			holder.experienceView.setText(exp);
			holder.experienceView.setText(exp);
			holder.experienceIconView.setVisibility(View.VISIBLE);
		}
		
		holder.nameView.setText(entry.name);
		// The level field is printed with grouping separators for the default locale, so 1234567
		// shows as "1,234,567" in an English locale.
		holder.creditsView.setText(String.format("%,d", entry.level));
		
		ItemRegistry registry = ItemRegistry.getInstance();
		// type (the avatar id) must have an entry in registry.items, because the result is dereferenced
		// without a check.
		String imageName = registry.items.get(entry.type).name;
		Drawable drawable = MessageUtil.loadItemImage(convertView.getContext(), imageName);
		// When no image loads, the view is cleared so a recycled row shows no earlier avatar.
		if(drawable != null)
			holder.avatarView.setImageDrawable(drawable);
		else
			holder.avatarView.setImageDrawable(null);
		
		return convertView;
	}
	
	/**
	 * Holds the row's child views, found once when the row is inflated, so they need no
	 * findViewById on each rebind.
	 */
	public static final class ViewHolder {
		ImageView avatarView;
		ImageView positionImageView;
		TextView positionTitleView;
		TextView nameView;
		TextView creditsView;
		TextView levelView;
		TextView experienceView;
		ImageView experienceIconView;
	}
}
