/*
 * Builds a menu of free-gold tasks, hides entries that do not apply to the current session and
 * config, and opens the screen or dialog for a tapped task. items2 holds every task in code order,
 * while items holds only the codes that are shown. onCreate may first report one installed partner
 * game to the server. The reward helper opened by task 0 receives values through onValueAt and
 * onValue while its dialog shows. It and the referral dialog are handled again in onStop and
 * onDestroy.
 */
package archer.client.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import talmelin.gamehd.DailyTaskActivity;
import talmelin.gamehd.FaceBookInviteActivity;
import talmelin.gamehd.FaceBookSharePromotionLinkActivity;
import talmelin.gamehd.FreeGoldActivity;
import talmelin.gamehd.LuckyBoxActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.DialogHelper;
import app.game.InputDialog;
import app.game.FreegoldConfirmListener;
import app.game.GameConfig;
import app.game.DialogHelper.DialogType;
import app.game.GameSession;
import app.game.MessageUtil;
import app.game.IndexedLabel;
import app.game.InputDialog2;
import app.game.LoginPrefs;
import app.game.PacketFactory;
import app.game.StringUtil;
import app.game.TaskMenuAdapter;
import app.game.UpdateListener;
import app.game.ValueListener;

/**
 * menu quan ly task
 */
public class FreegoldListFragment extends ListViewFragment implements ValueListener {
    
    /**
     * Every task label, added so that items2.get(code) is the label with that code.
     */
    List<IndexedLabel> items2;
    
    /**
     * Set only by task 0. It is also cast to Dialog, so createHelper must return a Dialog.
     */
    UpdateListener rewardHelper;
    
    private InputDialog2 inputDialog = null;
    BaseAdapter adapter = null;
    
    public static InputDialog2 getInputDialog(FreegoldListFragment context) {
        return context.inputDialog;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // kiem tra session va nhac cai game truoc khi lam phan nay
        if(GameSession.getInstance().featuresEnabled) {
            // When featuresEnabled is set and the install prompt reports true, the rest of
            // onCreate is skipped.
            if(MessageUtil.promptNewGameInstall(getActivity(), null)) {
                return;
            }
        }
        for (int i = 0; i < GameConfig.gameNames.length; i++) {
            String cmd = GameConfig.gameNames[i];

            if (cmd.contains("market://details?id=")) {
                cmd = cmd.substring(20).split("&")[0];
                cmd = cmd.trim();
            }
            
            if (MessageUtil.isPackageInstalled(getActivity(), cmd)) {
                Context activity = getActivity();
                String packageName = cmd;
                if (packageName.contains("market://details?id=")) {
                    packageName = packageName.substring(20).split("&")[0].trim();
                }
                // only when this game has not been recorded as installed yet
                if (activity.getSharedPreferences("ArcherPrefsFile", 0)
                        .getInt("install#" + StringUtil.shortenName(packageName), -1) == -1
                        && LoginPrefs.isWithinTwoDays(getActivity(), cmd)) {
                    // Reports the game with the device id and then returns, so at most one game is
                    // sent per onCreate. The check above treats a missing install# entry, read
                    // with default -1, as not yet recorded.
                    PacketFactory.sendPair(cmd, MessageUtil.getDeviceId2(getActivity()));
                    return;
                }
            }
        }
    }

    @Override
    public final void onListItemClick(AdapterView<?> parent, int idx, long id) {
        // items maps the tapped position to a task code, and items2 maps that code back to its
        // label, so positions stay correct when tasks are hidden. Example: with code 0 hidden,
        // position 0 gives code 1.
        IndexedLabel actionLabel = items2.get((int) items.get(idx));
        
        switch (actionLabel.code) {
        // Opens the reward helper for the current verify state; when createHelper returns null,
        // nothing is shown.
        case 0:
            rewardHelper = MessageUtil.createHelper(getActivity(), GameSession.getInstance().verifyState);
            if (rewardHelper != null) {
                ((Dialog) rewardHelper).show();
            }
            break;
        case 1:
            startActivity(new Intent(getActivity(), DailyTaskActivity.class));
            return;
        case 2:
            // Without fbLike, this task only shows a notice that the feature is not supported.
            if(GameConfig.fbLike) {
                startActivity(new Intent(getActivity(), FreeGoldActivity.class));
            } else {
                InputDialog dialogHelper = new InputDialog(getActivity(), R.layout.dlg_confirm, DialogType.Information, "Chức năng này chưa được hỗ trợ. Xin vui lòng quay lại sau!");
                dialogHelper.show();
            }
            break;
        case 3:
            startActivity(new Intent(getActivity(), FaceBookInviteActivity.class));
            return;
        case 4:
            startActivity(new Intent(getActivity(), FaceBookSharePromotionLinkActivity.class));
            return;
        case 5:
            startActivity(new Intent(getActivity(), LuckyBoxActivity.class));
            return;
        case 6:
            String message = getResources().getString(R.string.recommendation_friend);
            inputDialog = new InputDialog2(getActivity(), R.layout.dlg_text_input, DialogType.Confirm, 1, message);
            inputDialog.show();
            
            // The callback is attached after show() and receives this fragment, so the dialog's
            // result can reach it.
            inputDialog.resultCallback = new FreegoldConfirmListener(this);
            
            break;
        case 7:
            //mo link market
            try {
                // Any exception while building or opening the store link is caught and ignored, so
                // the tap then does nothing.
                String buildShareLink = MessageUtil.buildShareLink(getActivity());
                MessageUtil.openUrlForResult(getActivity(), buildShareLink, 1);
            } catch (Exception e) {
            }
            return;
        }
    }
    
    @Override
    protected final BaseAdapter createAdapter() {
        // The adapter is built once and reused until onDestroy clears it.
        if(adapter == null){
            adapter = new TaskMenuAdapter(getActivity(), items, items2);
        }
        return adapter;
    }

    @Override
    protected final void initData() {
        items = new ArrayList<Integer>();
        
        items2 = new ArrayList<IndexedLabel>();
        items2.add(new IndexedLabel(0, String.format("Hoàn thiện đăng ký nhận ngay %s xu",
                Integer.toString(GameConfig.registerBonus))));
        items2.add(new IndexedLabel(1, "Nhiệm vụ hàng ngày"));
        items2.add(new IndexedLabel(2, "Hoàn thiện đăng ký qua Facebook"));
        items2.add(new IndexedLabel(3, "Mời bạn bè chơi CardHouse qua Facebook"));
        items2.add(new IndexedLabel(4, "Chia sẻ link tải CardHouse với bạn bè"));
        items2.add(new IndexedLabel(5, "Chiếc hộp may mắn"));
        items2.add(new IndexedLabel(6, "Người giới thiệu nhận thưởng"));
        items2.add(new IndexedLabel(7, "Bình chọn 5*, g+1 trên Playstore"));
        
        this.items2 = items2;
        
        // Hides code 0 when the registration is complete (verifyState 0), code 7 when not logged in
        // or rating is disabled, and code 1 when daily achievements are off.
        for (IndexedLabel item : this.items2) {
            // Example: with verifyState 0, features on, rating on and daily achievements off,
            // items ends up as {2,3,4,5,6,7}.
            boolean contains = (GameSession.getInstance().verifyState == 0 && item.code == 0);
            contains = contains || (!GameSession.getInstance().featuresEnabled || !GameConfig.enableRateApp) &&  item.code == 7;
            contains = contains || !GameConfig.dailyAchievement &&  item.code == 1;
            if (!contains) {
                items.add(item.code);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        // While rewardHelper is set, onUpdate runs on each stop and again on destroy.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (rewardHelper != null) {
            rewardHelper.onUpdate();
        }
        // Cleared so that a re-created fragment builds a fresh adapter from its new items.
        adapter = null;
        super.onDestroy();
    }
    
    @Override
    public void onStop() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (rewardHelper != null) {
            rewardHelper.onUpdate();
        }
        super.onStop();
    }

    @Override
    public final void onValueAt(byte rewardType, int param) {
        // Reward values reach the helper only while its dialog shows. A positive param removes the
        // first shown row, which is task 0 if it is still listed, and refreshes the list.
        if (rewardHelper != null && ((Dialog) rewardHelper).isShowing()) {
            rewardHelper.onValueAt(rewardType, param);
            if (adapter != null && param > 0) {
                items.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onValue(byte param) {
        // Forwards the single value under the same check that the helper dialog is showing.
        if (rewardHelper != null && ((Dialog) rewardHelper).isShowing()) {
            rewardHelper.onValue(param);
        }
    }

}
