/*
 * Popup that shows one player's profile at the game table. setupContent finds the name, avatar,
 * money, level, win, loss, rank and badge views in the layout, and it shows the add-friend and
 * kick buttons only when they are allowed. showBadge fills in badges, and a click on a badge opens
 * a text message with the badge's title and level.
 */
package app.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class PlayerProfileDialog extends TablePopupWindow {
   public ProfileListener listener;
   TextView nameView;
   private Button addFriendButton;
   private Button kickButton;
   public Activity activity;
   String name;
   ImageView avatarView;
   TextView levelView;
   TextView moneyView;
   TextView numWinView;
   TextView numLoseView;
   TextView rankView;
   LinearLayout badgeContainer;
   ViewGroup parentGroup;
   private boolean isSelf;
   private boolean canKick;

   public PlayerProfileDialog(GameTableActivity activity, String name, boolean isSelf, ViewGroup parentGroup, boolean canKick) {
      super(activity, R.layout.dlg_player_profile);
      // Every field is set before initContent, so setup started from there can read name, isSelf
      // and canKick.
      this.name = name;
      this.activity = activity;
      this.isSelf = isSelf;
      this.parentGroup = parentGroup;
      this.canKick = canKick;
      this.initContent();
   }

   // Shows the badge's title and level as a message
   static void showBadgeInfo(PlayerProfileDialog dialog, VictoryTitle title) {
      Activity activity = dialog.activity;
      // The newline puts the level on its own line under the title, which gives a two-line
      // message.
      String titleLine = "Huân chương vinh danh: " + title.getVictoryTitle() + "\n";
      String levelLine = "Cấp độ: " + title.rank.toString();
      GameMessages.showMessage(activity, titleLine + levelLine);
   }

   static void showBadge(PlayerProfileDialog dialog, ImageView view, VictoryTitle title) {
      view.setVisibility(View.VISIBLE);
      // The view is made visible before its image is set, and the click listener holds this
      // badge's title.
      view.setImageDrawable(MessageUtil.loadBadgeImage(dialog.activity, title));
      view.setOnClickListener(dialog.new AvatarClickListener(title));
   }

   @Override
   protected final void setupContent() {
      this.nameView = (TextView)contentView.findViewById(R.id.tv_username);
      this.avatarView = (ImageView)contentView.findViewById(R.id.img_avatar);
      this.moneyView = (TextView)contentView.findViewById(R.id.tv_money);
      this.levelView = (TextView)contentView.findViewById(R.id.tv_level);
      this.numWinView = (TextView)contentView.findViewById(R.id.tv_numwin);
      this.numLoseView = (TextView)contentView.findViewById(R.id.tv_numlose);
      this.rankView = (TextView)contentView.findViewById(R.id.tv_rank);
      this.badgeContainer = (LinearLayout)contentView.findViewById(R.id.ll_badge_container);
      this.addFriendButton = (Button)contentView.findViewById(R.id.btn_addfriend);
      this.kickButton = (Button)contentView.findViewById(R.id.btn_kick);
      // The add-friend button is wired only for another player's profile; on the player's own
      // profile it keeps the layout's visibility.
      if(!this.isSelf) {
         this.addFriendButton.setVisibility(View.VISIBLE);
         this.addFriendButton.setOnClickListener(new DialogCancelListener(this));
      }

      // The kick button likewise appears only when canKick was passed as true.
      if(this.canKick) {
         this.kickButton.setVisibility(View.VISIBLE);
         this.kickButton.setOnClickListener(new KickClickListener(this));
      }

   }

   /**
    * Inner class, so each click can reach the enclosing dialog and its activity when it shows the
    * badge text.
    */
   final class AvatarClickListener implements View.OnClickListener {
      private VictoryTitle player;

      public AvatarClickListener(VictoryTitle player) {
         this.player = player;
      }

      @Override
      public final void onClick(View view) {
         PlayerProfileDialog.showBadgeInfo(PlayerProfileDialog.this, player);
      }
   }

   public interface ProfileListener {
      void onSelect(int value);
   }
}
