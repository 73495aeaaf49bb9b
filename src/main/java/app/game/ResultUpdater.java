/*
 * Fills a PlayerProfileDialog with one player's name, stats, avatar and title badges, then shows
 * it at the dialog's parent group. It touches Android views, so it must run on the UI thread.
 */
package app.game;

import android.app.Activity;
import android.widget.ImageView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultUpdater implements Runnable {
    final PlayerProfileDialog holder;
    /**
     * Holds VictoryTitle entries and may be null.
     */
    private final List cards;
    private final byte avatarIndex;
    private final int points, money, rank, round, bet;

    public ResultUpdater(PlayerProfileDialog dialog, int money, int round, int rank, int bet, int points, byte avatarIndex, ArrayList titles) {
        holder = dialog;
        this.money = money;
        this.round = round;
        this.rank = rank;
        this.bet = bet;
        this.points = points;
        this.avatarIndex = avatarIndex;
        cards = titles;
    }

    @Override
    public void run() {
        holder.nameView.setText(holder.name);
        holder.numWinView.setText(String.valueOf(money));
        this.holder.numLoseView.setText(String.valueOf(round));
        // Integer.MAX_VALUE marks an unranked player and shows the unranked text. Other ranks are
        // 0-based and shown plus one, so 0 appears as 1.
        if (rank == Integer.MAX_VALUE) {
            holder.rankView.setText(((Activity) holder.activity).getResources().getString(R.string.unrank_shorttext));
        } else {
            holder.rankView.setText(String.valueOf(rank + 1));
        }
        // Uses the default locale's grouping, then a dollar sign: 1234567 gives 1,234,567$ where
        // commas group digits.
        holder.moneyView.setText(String.format("%,d", bet) + "$");
        holder.levelView.setText(String.valueOf(points));
        // avatarIndex picks an entry of the ItemRegistry items, and that entry's image path is
        // loaded into the avatar view.
        holder.avatarView.setImageDrawable(MessageUtil.loadItemImage(holder.activity, ItemRegistry.getInstance().items.get(avatarIndex).path));
        // A null list leaves the title icons untouched. Each title fills the next child of
        // badgeContainer in list order.
        if(cards != null){
	        int index = 0;
	        for(Iterator iterator = cards.iterator();iterator.hasNext();){
	        	VictoryTitle title = (VictoryTitle)iterator.next();
	        	// badgeContainer needs at least as many children as there are titles, since
	        	// getChildAt returns null past the end.
	        	ImageView childAt = (ImageView)holder.badgeContainer.getChildAt(index++);
	        	PlayerProfileDialog.showBadge(holder,childAt,title);
	        }
        }
        // The dialog is shown only after every view has been filled.
        holder.showAt(holder.parentGroup);
    }
}
