/*
 * Runs a mailbox screen with inbox and sent tabs, a mail list and a new-mail button. The tab
 * buttons swap their pressed backgrounds, post a loading task and record the chosen tab in
 * `inboxSelected`. Lists return through `showInbox` and `showSent`, which hide progress and run
 * refresh tasks on the UI thread. Those tasks reach the list, adapter and mail data through the
 * static accessors. Tapping a mail marks it read, redraws the list and posts
 * `SendChatMessageTask`; its content comes back through `showMailDetail`.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.GameMessageHandler;
import app.game.DelimitedStringList;
import app.game.GameMessages;
import app.game.GameResultListener;
import app.game.MailboxAdapter;
import app.game.MailboxConfirmTask;
import app.game.MailboxHandler;
import app.game.MailboxListRefreshOnceTask;
import app.game.MailboxListRefreshTask;
import app.game.MailboxRefreshTask;
import app.game.MailboxReloadTask;
import app.game.NewEmailDialog;
import app.game.ReadState;
import app.game.SendChatMessageTask;
import app.game.SendMailboxTask;

public class MailboxActivity extends BaseActivity implements GameResultListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Button inboxButton;
    /**
     * Starts true to match the inbox button, which `onCreate` draws as pressed.
     */
    private boolean inboxSelected = true;
    private ListView mailList;
    private Button newMailButton;
    private Button sentMailButton;
    private NewEmailDialog dialog;
    /**
     * Null until a task stores a list through `setMails`.
     */
    private List<DelimitedStringList> mails;
    private int selectedPosition;
    private String selectedTitle;
    /**
     * Stored by tasks through `setAdapter`; `onItemClick` calls it directly to redraw the tapped
     * row.
     */
    private MailboxAdapter adapter;

    public static ListView getMailList(MailboxActivity par0) {
        return par0.mailList;
    }

    public static boolean isInboxSelected(MailboxActivity par0) {
        return par0.inboxSelected;
    }

    public static String getSelectedTitle(MailboxActivity par0) {
        return par0.selectedTitle;
    }

    public static int getSelectedPosition(MailboxActivity par0) {
        return par0.selectedPosition;
    }

    public static void setAdapter(MailboxActivity par0, MailboxAdapter par1) {
        par0.adapter = par1;
    }

    public static MailboxAdapter getAdapter(MailboxActivity par0) {
        return par0.adapter;
    }

    public static List getMails(MailboxActivity par0) {
        return par0.mails;
    }

    public static void setMails(MailboxActivity par0, List par1) {
        par0.mails = par1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mailbox);
        initHeader(getResources().getString(R.string.mailbox_title), false);
        this.inboxButton = (Button) findViewById(R.id.btn_inbox);
        this.sentMailButton = (Button) findViewById(R.id.btn_sentMail);
        this.newMailButton = (Button) findViewById(R.id.btn_newMail);
        this.mailList = (ListView) findViewById(R.id.lv_mail);
        // The empty view is displayed whenever the list has no rows.
        this.mailList.setEmptyView(findViewById(R.id.empty_list_view));
        this.mailList.setOnItemClickListener(this);
        this.inboxButton.setBackgroundResource(R.drawable.footer_left_bg_pressed);
        this.inboxButton.setOnClickListener(this);
        this.sentMailButton.setOnClickListener(this);
        this.newMailButton.setOnClickListener(this);
    }

    @Override
    protected final void onFirstResume() {
        // The first list is loaded when the screen first resumes.
        post(new MailboxRefreshTask(this));
    }

    @Override
    public void onClick(View v) {
        // The back button goes to the base class handler; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.btnBack:
                super.onClick(v);
                break;
            case R.id.btn_inbox:
                // Only one tab button shows the pressed background at a time.
                this.inboxButton.setBackgroundResource(R.drawable.footer_left_bg_pressed);
                this.sentMailButton.setBackgroundResource(R.drawable.footer_center_bg);
                post(new MailboxReloadTask(this));
                this.inboxSelected = true;
                return;
            case R.id.btn_sentMail:
                this.inboxButton.setBackgroundResource(R.drawable.footer_left_bg);
                this.sentMailButton.setBackgroundResource(R.drawable.footer_center_bg_pressed);
                post(new SendMailboxTask(this));
                this.inboxSelected = false;
                return;
            case R.id.btn_newMail:
                // Opened with null name, title and message for a blank mail, whereas
                // `showMailDialog` fills them in.
                this.dialog = new NewEmailDialog(this, null, null, null);
                this.dialog.show();
                return;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        DelimitedStringList mail = (DelimitedStringList) adapterView.getItemAtPosition(position);
        // The mail id and position are kept for the delete request and the local removal.
        this.selectedTitle = mail.id.toString();
        this.selectedPosition = position;
        // The mail is marked read locally before the request goes out, and `notifyDataSetChanged`
        // redraws the row at once.
        mail.owner = ReadState.Read;
        this.adapter.notifyDataSetChanged();
        post(new SendChatMessageTask(this, mail));
    }

    /**
     * Static so task classes can open a prefilled dialog; it replaces any dialog reference held
     * before.
     */
    public static void showMailDialog(MailboxActivity activity, String playerName, String mailTitle, String message) {
        activity.dialog = new NewEmailDialog(activity, playerName, mailTitle, message);
        activity.dialog.show();
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new MailboxHandler(this);
    }

    @Override
    public final void showInbox(ArrayList mailList) {
        this.hideProgress2();

        // The inbox and the sent list use different refresh tasks.
        this.runOnUiThread(new MailboxListRefreshTask(this, mailList));
    }

    @Override
    public final void showSent(ArrayList mailList) {
        this.hideProgress2();

        this.runOnUiThread(new MailboxListRefreshOnceTask(this, mailList));
    }

    @Override
    public final void onSuccess() {
        GameMessages.showMessage(this, getResources().getString(R.string.mail_sent_successfully));
    }

    @Override
    public final void onFailure(String message) {
        // The text from the failure is inserted into the `player_not_exist` format string.
        GameMessages.showMessage(this, String.format(getResources().getString(R.string.player_not_exist), message));
    }

    @Override
    public final void showMailDetail(DelimitedStringList mail, String content) {
        this.hideProgress2();

        // Progress is hidden and the mail with its content is handed to `MailboxConfirmTask` on
        // the UI thread.
        this.runOnUiThread(new MailboxConfirmTask(this, mail, content));
    }
}
