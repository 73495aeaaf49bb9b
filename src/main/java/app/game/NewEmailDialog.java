/*
 * Builds a mail form dialog from three optional preset strings, a receiver, a title and a body.
 * initContent copies them into the text fields and sets the OK button to send.
 * SendMailClickListener reads the fields and context6 directly, so they stay package-visible.
 * setupWindow sizes the window as a share of the screen.
 */
package app.game;

import android.content.Context;
import android.widget.EditText;

import chanphom.bkool.danhbai2015.R;

public final class NewEmailDialog extends DialogHelper {
    /**
     * Set in initContent; they are null until the dialog's content has been built.
     */
    EditText receiverEdit;
    EditText titleEdit;
    EditText contentEdit;
    Context context6;
    private String receiver;
    private String title;
    private String content;

    public NewEmailDialog(Context context,String r,String t,String c)  {
        super(context, R.layout.dlg_newemail);
        context6=context;
        receiver = r;
        title = t;
        content = c;
    }

    @Override
    protected final void initContent() {
        super.initContent();

        receiverEdit = (EditText)findViewById(R.id.edit_mail_receiver);
        // A null preset leaves the field's layout default untouched.
        if(receiver != null) {
            receiverEdit.setText(receiver);
        }
        titleEdit = (EditText)findViewById(R.id.edit_mail_title);
        if(title != null) {
            titleEdit.setText(title);
        }
        contentEdit = (EditText)findViewById(R.id.edit_mailcontent);
        if(content != null) {
            contentEdit.setText(content);
        }


        okButton.setText(R.string.mail_send);

        // Sending and checking the fields happen in the listener, not in the dialog.
        okButton.setOnClickListener(new SendMailClickListener( this));
    }

    @Override
    protected final void fillContent() {

    }

    @Override
    public final void setupWindow() {
        super.setupWindow();

        // Example: a 1280 x 720 screen gives a 1152 x 540 window; the cast drops any fraction.
        int dialogWidth = (int) (MessageUtil.getScreenSize(context6)[0] * 0.9);
        int dialogHeight = (int) (MessageUtil.getScreenSize(context6)[1] * 0.75);
        getWindow().setLayout(dialogWidth, dialogHeight);
    }
}
