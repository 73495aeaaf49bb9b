/*
 * Two-step SMS authentication dialog driven by network replies that arrive through onValue or
 * onValueAt. The byte field step routes each reply: at step 2 it goes to handleSendResult, and at
 * any other step it goes to handleCodeResult. show resets the dialog to step 2 with empty input,
 * and a send result of 1 moves it to step 3. Every error or success message opens a separate
 * information dialog, kept in messageDialog so that onUpdate can close it along with this one.
 */
package app.game;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talmelin.gamehd.SupportedNetworkHandlerActivity;

import chanphom.bkool.danhbai2015.R;

public final class AuthenticateSmsDialog extends BaseDialog implements UpdateListener {
	
	private TextView descriptionLabel;
    private TextView stepOneLabel;
    private TextView stepTwoLabel;
    private Button submitButton;
    private ImageView closeButton;
    
    private LinearLayout stepOneTab;
    private LinearLayout stepTwoTab;
    String phoneNumber;
	EditText numberInput;
	
	/**
	 * Value 2 means a phone-number reply is awaited; any other value, such as the 3 set after a
	 * successful send, means a code reply is awaited.
	 */
	byte step = 2;
	
	InputDialog messageDialog = null;
	
	public AuthenticateSmsDialog(FragmentActivity context) {
		super(context, R.layout.authenticatesmsdialog);
	}
	
	@Override
	public void setupWindow(){
		super.setupWindow();
		// Ignores touches outside the window, so a stray tap does not abandon the flow halfway.
		this.setCanceledOnTouchOutside(false);
		// The window is 90% of screen width by 75% of screen height; for example, a 1280x720
		// screen gives 1152x540.
		int width = (int) (MessageUtil.getScreenSize(context)[0] * 0.9);
		int height = (int) (MessageUtil.getScreenSize(context)[1] * 0.75);
		this.getWindow().setLayout(width, height);
	}
	
	@Override
	protected void initContent(){
		descriptionLabel = (TextView)findViewById(R.id.lblDescription);
		stepOneLabel = (TextView)findViewById(R.id.tvtab_step1);
		stepTwoLabel = (TextView)findViewById(R.id.tvtab_step2);
		submitButton = (Button)findViewById(R.id.btnSubmit);
		numberInput = (EditText)findViewById(R.id.number);
		stepOneTab = (LinearLayout)findViewById(R.id.tab_step1);
		stepTwoTab = (LinearLayout)findViewById(R.id.tab_step2);
		stepOneLabel.setText(Html.fromHtml(context.getResources().getString(R.string.Authenticate_SMS_Step1)));
		stepTwoLabel.setText(Html.fromHtml(context.getResources().getString(R.string.Authenticate_SMS_Step2)));
		closeButton = (ImageView) findViewById(R.id.img_close_news_dialog);
		closeButton.setOnClickListener(new DialogCloseListener(this));
		submitButton.setOnClickListener(new AuthClickListener(this));
	}
	
	/**
	 * Result 1 moves to step 3 and swaps the tab backgrounds, 3 shows the phone error, and any
	 * other value shows the duplicate message; in the last two cases step stays at 2.
	 */
	private void handleSendResult(byte result){
		if (result == 1) {
			step = 3;
			submitButton.setText("Hoàn Tất");
			descriptionLabel.setText(String.format(context.getResources().getString(R.string.Authenticate_SMS_Description_step2), phoneNumber));
			numberInput.setText("");
			
			stepTwoTab.setBackgroundResource(R.drawable.header_center);
			stepOneTab.setBackgroundResource(R.drawable.header_center_pressed);
			
		} else if (result == 3) {
			String message = context.getResources().getString(R.string.Authenticate_SMS_Phone_Error);
			InputDialog dialog = new InputDialog(
					context, R.layout.dlg_confirm,	
					DialogHelper.DialogType.Information,
					message);
			dialog.show();
			messageDialog = dialog;
		} else {
			String message = context.getResources().getString(R.string.Authenticate_SMS_Phone_Duplicate);
			InputDialog dialog = new InputDialog(
					context, R.layout.dlg_confirm,	
					DialogHelper.DialogType.Information,
					message);
			dialog.show();
			messageDialog = dialog;
		}
	}
	
	/**
	 * Result 4 clears verifyState, sends code when a connection exists, shows the success text
	 * with the code and closes this dialog; any other value shows an error and re-enables submit.
	 */
	private void handleCodeResult(int result, int code){
		if(result == 4) {
			GameSession.getInstance().verifyState = 0;
			GameSession session = GameSession.getInstance();
			if (session.connection != null){
				session.connection.getHandler().sendCode(code);
			}
			String message = String.format(
					context.getResources().getString(R.string.Authenticate_SMS_Code_Success), 
					Integer.toString(code));
			InputDialog dialog = new InputDialog(
					context, R.layout.dlg_confirm,	
					DialogHelper.DialogType.Information,
					message);
			dialog.show();
			messageDialog = dialog;
			this.dismiss();
		} else {
			String message = context.getResources().getString(R.string.Authenticate_SMS_Code_Error);
			InputDialog dialog = new InputDialog(
					context, R.layout.dlg_confirm,	
					DialogHelper.DialogType.Information,
					message);
			dialog.show();
			messageDialog = dialog;
			submitButton.setEnabled(true);
		}
	}
	
	// A phone number is accepted with 10 to 12 characters
	static boolean isValidPhoneNumber(String s) {
		// s must not be null; for example, 9 characters fail and 11 pass.
		return s.length() >= 10 && s.length() <= 12;
	}
	
	/**
	 * Needs at least 4 characters, so "123" fails and "1234" passes; s must not be null.
	 */
	static boolean isValidCode(String s) {
		return s.length() > 3;
	}
	
	@Override
	public void show(){
		super.show();
		// Each showing restarts at the phone-number step and drops any earlier number and input.
		step = 2;
		descriptionLabel.setText(context.getResources().getString(R.string.Authenticate_SMS_Description_step1));
		numberInput.setText("");
		phoneNumber = "";
		
		stepOneTab.setBackgroundResource(R.drawable.header_center);
		stepTwoTab.setBackgroundResource(R.drawable.tab_selector);
	}
	
	/**
	 * The context must be a SupportedNetworkHandlerActivity for the cast to succeed; code is
	 * ignored at step 2.
	 */
	@Override
	public void onValueAt(byte result, int code) {
		((SupportedNetworkHandlerActivity)context).hideProgress2();
		if(step == 2){
			handleSendResult(result);
		} else {
			handleCodeResult((int) result, code);
		}
	}

	/**
	 * At the code step, 0 stands in as the code, which is only forwarded when result is 4.
	 */
	@Override
	public void onValue(byte result) {
		((SupportedNetworkHandlerActivity)context).hideProgress2();
		if(step == 2){
			handleSendResult(result);
		} else {
			handleCodeResult((int) result,0);
		}
	}

	@Override
	public void onUpdate() {
		// Closes any open message dialog first so it does not stay on screen after this one
		// closes.
		if (messageDialog != null && messageDialog.isShowing())
			messageDialog.dismiss();
		dismiss();
	}
}
