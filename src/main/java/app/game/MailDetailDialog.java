package app.game;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;
import talmelin.gamehd.MailboxActivity;

/**
 * One opened mail: sender (or receivers for sent mail), subject and content. The buttons report to
 * the listener: 0 reply quoting the content (OK), 1 reply, 2 delete. Replies are offered for
 * inbox mail only.
 */
public final class MailDetailDialog extends DialogHelper {
    public ReplyListener listener;
    private final DelimitedStringList mail;
    private final boolean inbox;
    private final String content;

    public interface ReplyListener {
        void onReply(int type);
    }

    public MailDetailDialog(MailboxActivity activity, DialogType type, DelimitedStringList mail,
            boolean inbox, String content) {
        super(activity, R.layout.dlg_maildetail, type);
        this.mail = mail;
        this.inbox = inbox;
        this.content = content;
    }

    @Override
    protected final void initContent() {
        super.initContent();
        ((TextView) findViewById(R.id.tv_mail_from)).setText(getContext().getString(
                inbox ? R.string.mail_from : R.string.mail_to) + " " + (inbox ? mail.title : mail.join()));
        ((TextView) findViewById(R.id.tv_mail_subject)).setText(mail.name);
        ((TextView) findViewById(R.id.tv_mail_content)).setText(content);
        Button reply = (Button) findViewById(R.id.btn_mail_reply);
        reply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { report(1); }
        });
        findViewById(R.id.btn_mail_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { report(2); }
        });
        if (!inbox) {
            okButton.setVisibility(View.GONE);
            reply.setVisibility(View.GONE);
        }
    }

    private void report(int type) {
        if (listener != null) {
            listener.onReply(type);
        }
    }

    /** OK: reply quoting the content; the listener dismisses the dialog. */
    @Override
    protected final void fillContent() {
        report(0);
    }
}
