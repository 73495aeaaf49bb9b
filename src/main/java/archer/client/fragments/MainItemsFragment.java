/*
 * Builds the main screen's horizontal row of launcher items and routes a tap on any of them.
 * onCreateView adds the items, each with an integer id, three of them only when a config or
 * session flag allows it, and a guild item depending on those three. handleItemClick switches on
 * that id: card games post a SendEventRunnable to the layout's context, some games first check a
 * server-supplied suggestion line, 7 posts a sync task, and the rest start an activity. onResume
 * and setNotificationCount show or hide the badge on the layout from a count.
 */
package archer.client.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import talmelin.gamehd.DropwordActivity;
import talmelin.gamehd.EventHtmlListActivity;
import talmelin.gamehd.LeaderBoardMainActivity;
import talmelin.gamehd.LodeActivity;
import talmelin.gamehd.LotteResultActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.ShoppingActivity;
import talmelin.gamehd.SoccerActivity;
import talmelin.gamehd.WebViewFullActivity;
import talmelin.gamehd.XengClientActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.Iterator;

import app.game.CardEntry;
import app.game.CardListParser;
import app.game.DialogHelper;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.InputDialog;
import app.game.SendEventRunnable;
import app.game.MainItemsScrollListener;
import app.game.MainItemsSyncTask;
import app.game.MarketChoiceListener;
import app.game.RateDialogListener2;
import app.game.RunnableExecutor;
import app.game.StateHolder;
import app.game.GameMessages;

public class MainItemsFragment extends Fragment {

    /**
     * Assigned only in onCreateView; handleItemClick and setNotificationCount dereference it, so
     * neither may run before the view is created.
     */
    private MyHorizontalLayout itemsLayout;

    public static MyHorizontalLayout getItemsLayout(MainItemsFragment f) {
        return f.itemsLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView v = (HorizontalScrollView) inflater.inflate(R.layout.mainscreen_fragment_test,
                container, false);
        itemsLayout = (MyHorizontalLayout) v.findViewById(R.id.mainItemsContainer);

        // timestamp is tested as a bit set: with timestamp 0b0110 and a state index of 2, the mask
        // is 0b0100, the AND equals the mask, so the flag is true.
        boolean idle = (GameSession.getInstance().states.timestamp & (1L << StateHolder.STATE_IDLE)) == 1L << StateHolder.STATE_IDLE;
        boolean active = (GameSession.getInstance().states.timestamp & (1L << StateHolder.STATE_ACTIVE)) == 1L << StateHolder.STATE_ACTIVE;
        // Guild item is shown when an odd number of the optional items are enabled
        boolean isNA = GameConfig.hasEvent ^ idle ^ active;
        // Each second argument matches a case label in handleItemClick.
        if (GameConfig.hasEvent) itemsLayout.addItem(R.string.game_text_event, 18, R.drawable.icon_dropword, R.drawable.icon_dropword_pressed);
        if (idle) itemsLayout.addItem(R.string.game_text_cado, 21, R.drawable.icon_soccer, R.drawable.icon_soccer_pressed);
        if (active) itemsLayout.addItem(R.string.game_text_lode, 22, R.drawable.icon_lode, R.drawable.icon_lode_pressed);
        itemsLayout.addItem(R.string.game_text_cotuong, 19, R.drawable.icon_game_cotuong, R.drawable.icon_game_cotuong_pressed);
        itemsLayout.addItem(R.string.game_text_coup, 20, R.drawable.icon_game_coup, R.drawable.icon_game_coup_pressed);
        itemsLayout.addItem(R.string.game_text_chan, 17, R.drawable.icon_game_chan, R.drawable.icon_game_chan_pressed);
        itemsLayout.addItem(R.string.game_text_phom, 0, R.drawable.icon_game_phom, R.drawable.icon_game_phom_pressed);
        itemsLayout.addItem(R.string.game_text_tlmn, 4, R.drawable.icon_game_tlmn, R.drawable.icon_game_tlmn_pressed);
        itemsLayout.addItem(R.string.game_text_xam, 5, R.drawable.icon_game_xam, R.drawable.icon_game_xam_pressed);
        itemsLayout.addItem(R.string.game_text_xito, 2, R.drawable.icon_game_xito, R.drawable.icon_game_xito_pressed);
        itemsLayout.addItem(R.string.game_text_3cay, 1, R.drawable.icon_game_3cay, R.drawable.icon_game_3cay_pressed);
        itemsLayout.addItem(R.string.game_text_lieng, 6, R.drawable.icon_game_lieng, R.drawable.icon_game_lieng_pressed);
        itemsLayout.addItem(R.string.game_text_poker, 3, R.drawable.icon_game_poker, R.drawable.icon_game_poker_pressed);
        itemsLayout.addItem(R.string.game_text_xidzach, 14, R.drawable.icon_game_xidzach, R.drawable.icon_game_xidzach_pressed);
        itemsLayout.addItem(R.string.game_text_maubinh, 15, R.drawable.icon_game_maubinh, R.drawable.icon_game_maubinh_pressed);
        itemsLayout.addItem(R.string.game_text_xeng, 7, R.drawable.icon_game_xeng, R.drawable.icon_game_xeng_pressed);
        itemsLayout.addItem(R.string.game_text_caothu, 10, R.drawable.icon_leaderboard, R.drawable.icon_leaderboard_pressed);
        itemsLayout.addItem(R.string.game_text_thongbao, 9, R.drawable.icon_loalang, R.drawable.icon_loalang_pressed);
        itemsLayout.addItem(R.string.game_text_shop, 11, R.drawable.icon_shop, R.drawable.icon_shop_pressed);
        itemsLayout.addItem(R.string.game_text_xoso, 8, R.drawable.icon_xoso, R.drawable.icon_xoso_pressed);
        itemsLayout.addItem(R.string.game_text_mxh, 12, R.drawable.icon_mxh, R.drawable.icon_mxh_pressed);
        if (isNA) {
            // No case handles id 13, so a tap on this item goes to the default branch in
            // handleItemClick.
            itemsLayout.addItem(R.string.game_text_banghoi, 13, R.drawable.icon_banghoi, -1);
        }

        itemsLayout.setListener(new MainItemsScrollListener(this));

        return v;
    }

    /**
     * needSuggest becomes true only in the default branch, for ids with no case, such as 13 or 16.
     */
    public static void handleItemClick(final MainItemsFragment f, final int row) {
        boolean needSuggest = false;

        switch (row) {
            case 0: // Text: "Phom"
            case 1: // Text: "3Cay"
            case 2: // Text: "XiTo"
            case 4: // Text: "TLMN"
            case 5: // Text: "Xam"
            case 6: // Text: "Lieng"
            case 14: // Text: "XiDzach"
            case 15: // Text: "MauBinh"
            {
                SendEventRunnable gameRunnable = new SendEventRunnable(f, row);
                // The layout's context must implement RunnableExecutor or this cast throws
                // ClassCastException; a null context only skips the post.
                RunnableExecutor executor = (RunnableExecutor) f.itemsLayout.getContext();
                if (executor != null) {
                    executor.post(gameRunnable);
                }
                break;
            }
            case 3: // Text: "Poker"
            case 17: // Text: "Chan"
            case 19: // Text: "Co Tuong"
            case 20: // Text: "Coup"
            {
                // With no recommendation list or no matching entry, content stays empty:
                // "".split(";") gives one element, so the length test fails and the event is
                // posted as for the other games.
                String content = "";
                if (GameConfig.recommendedGames != null) {
                    CardListParser gameList = GameConfig.recommendedGames;
                    // Ids here are at most 20, so the byte cast keeps the value for comparison
                    // with entry.id (the line's field 3).
                    byte entryType = (byte) row;
                    CardEntry entry = null;
                    // A null or empty entry list leaves entry null.
                    if (gameList.entries != null && gameList.entries.size() != 0) {
                        Iterator<CardEntry> iterator = gameList.entries.iterator();
                        // The first entry with a matching id wins; later duplicates are ignored.
                        while (iterator.hasNext()) {
                            CardEntry candidate = iterator.next();
                            if (candidate.id == entryType) {
                                entry = candidate;
                                break;
                            }
                        }
                    }
                    if (entry != null) {
                        content = entry.info;
                    }
                }

                // Expected form is type;package;text. For example, "suggest;pkg;Install it?" gives
                // type "suggest", packageName "pkg" and text "Install it?". Lines with fewer than
                // three fields are ignored.
                final String[] arr = content.split(";");
                if (arr != null && arr.length > 2) {
                    final String type = arr[0].trim();
                    final String packageName = arr[1].trim();
                    final String text = arr[2].trim();
                    // A packageName holding an http or https address is flagged so the dialog
                    // listener can treat it as a link rather than a package.
                    final boolean isWebUrl = packageName.contains("https://") || packageName.contains("http://");

                    // A suggestion applies only while the package is missing; once it is installed
                    // this falls through, and unless the type is force, the event is posted
                    // directly.
                    if (type.equalsIgnoreCase("suggest") && !MessageUtil.isPackageInstalled(f.getActivity(), packageName)) {
                        InputDialog dialog = new InputDialog(f.getActivity(), R.layout.dlg_confirm,
                                DialogHelper.DialogType.Confirm, text);
                        dialog.show();
                        dialog.resultCallback = new RateDialogListener2(f, dialog, isWebUrl, packageName, row);
                        // Leaving the switch here skips the post below, so this game runs only if
                        // the dialog's listener acts on its result.
                        break;
                    }

                    // Unlike suggest, force shows its dialog whether or not the package is
                    // installed, and its listener is not given the row.
                    if (type.equalsIgnoreCase("force")) {
                        InputDialog dialog = new InputDialog(f.getActivity(), R.layout.dlg_confirm,
                                DialogHelper.DialogType.Confirm, text);
                        dialog.show();
                        dialog.resultCallback = new MarketChoiceListener(f, dialog, isWebUrl, packageName);
                        break;
                    }
                }

                SendEventRunnable eventRunnable = new SendEventRunnable(f, row);
                RunnableExecutor executor = (RunnableExecutor) f.itemsLayout.getContext();
                if (executor != null) {
                    executor.post(eventRunnable);
                }
                break;
            }
            case 7: // Text: "Xeng"
            {
                // Unlike the card games, 7 posts a MainItemsSyncTask rather than a
                // SendEventRunnable, through the same executor cast.
                MainItemsSyncTask syncTask = new MainItemsSyncTask(f);
                RunnableExecutor executor = (RunnableExecutor) f.itemsLayout.getContext();
                // The reply, 70 [7], opens XengClientActivity (BaseActivity.resetView).
                if (executor != null) {
                    executor.post(syncTask);
                }
                break;
            }
            case 8: // Text: "Xo So"
                f.startActivity(new Intent(f.getActivity(), LotteResultActivity.class));
                break;
            case 9: // Text: "Loa Lang"
                f.startActivity(new Intent(f.getActivity(), EventHtmlListActivity.class));
                break;
            case 10: // Text: "Cao Thu"
                f.startActivity(new Intent(f.getActivity(), LeaderBoardMainActivity.class));
                break;
            case 11: // Text: "Shop"
                f.startActivity(new Intent(f.getActivity(), ShoppingActivity.class));
                break;
            case 12: // Text: "Mang Xa Hoi"
                // If no installed app handles the page link, startActivity throws
                // ActivityNotFoundException, and the catch opens GameConfig.facebookUrl in
                // WebViewFullActivity instead.
                try {
                    String facebookUrl = "fb://page/" + f.getResources().getString(R.string.face_book_page_id);
                    f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                } catch (Exception e) {
                    Intent intent = new Intent(f.getActivity(), WebViewFullActivity.class);
                    intent.putExtra("page", GameConfig.facebookUrl);
                    f.startActivity(intent);
                }
                break;
            case 18: // Text: "Event"
                f.startActivity(new Intent(f.getActivity(), DropwordActivity.class));
                break;
            case 21: // Text: "Ca do"
                f.startActivity(new Intent(f.getActivity(), SoccerActivity.class));
                break;
            case 22: // Text: "Lo De"
                f.startActivity(new Intent(f.getActivity(), LodeActivity.class));
                break;
            default:
                needSuggest = true;
                break;
        }

        if (needSuggest == true) {
            Context context = f.getActivity();
            // Unknown ids get a message, not an exception, so adding an item without a case is
            // harmless at runtime.
            GameMessages.showMessage(context, context.getResources().getString(R.string.game_text_developing));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // MainActivity.eventCount is read again on every resume, so the badge follows changes made
        // while this fragment was in the background.
        setNotificationCount(MainActivity.eventCount);
    }

    /**
     * Requires onCreateView to have run; the badge's own context serves once the fragment is
     * detached too. A count of zero or less hides the badge; INVISIBLE keeps its layout space.
     */
    public final void setNotificationCount(int count) {
        // The animation is loaded on every call, even when the badge is then hidden.
        Animation animAlpha = AnimationUtils.loadAnimation(itemsLayout.getContext(), R.anim.anim_alpha);
        Button badgeButton = itemsLayout.badgeButton;
        if (count > 0) {
            badgeButton.setVisibility(View.VISIBLE);
            badgeButton.setText(String.valueOf(count));
            badgeButton.setAnimation(animAlpha);
        } else {
            badgeButton.clearAnimation();
            badgeButton.setVisibility(View.INVISIBLE);
        }
    }

}
