/*
 * Builds a two-button confirmation popup on a game table from the dlg_confirm layout, with a
 * caller-supplied message as its title text. The OK and Cancel buttons are wired to separate click
 * listeners. Callers receive the outcome through OnDialogListener as CONFIRM_RESULT or
 * CANCEL_RESULT, set in the static block.
 */
package app.game;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class Dialog2 extends TablePopupWindow {
    public static int CANCEL_RESULT;
    public static int CONFIRM_RESULT;
    private Button cancelButton;
    private Button okButton;
    /**
     * Callback that receives CONFIRM_RESULT or CANCEL_RESULT; callers assign it directly.
     */
    public OnDialogListener listener;
    private String message;
    private TextView titleView;

    public interface OnDialogListener {
        void onConfirm(int result);
    }

    public Dialog2(GameTableActivity activity, String message) {
        super(activity, R.layout.dlg_confirm);
        // setupContent reads this field, so it is stored before initContent() is called.
        this.message = message;
        initContent();
    }

    @Override
    protected final void setupContent() {
        okButton = (Button) contentView.findViewById(R.id.btnOK);
        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        titleView = (TextView) contentView.findViewById(R.id.dlg_input_title);
        // On screens of density 2.0 or more, the title gets MATCH_PARENT width and WRAP_CONTENT
        // height.
        if (context.getResources().getDisplayMetrics().density >= 2.0f) {
            titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        // A null message leaves the layout's default title text in place.
        if (message != null) {
            titleView.setText(message);
        }
        cancelButton.setOnClickListener(new DialogDismissListener(this));
        okButton.setOnClickListener(new ConfirmDialogClickListener2(this));
    }

    static {
        // Listeners compare against these values, so changing either one changes what every
        // handler treats as confirm or cancel.
        CONFIRM_RESULT = 0;
        CANCEL_RESULT = 1;
    }
}
