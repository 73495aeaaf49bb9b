/*
 * Payment dialog that shows a sample SMS built from the message body and phone number, plus a
 * limit warning. On confirmation it opens the device's SMS composer, prefilled with that number
 * and body.
 */
package app.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import talmelin.gamehd.AddMoneyActivity;

import chanphom.bkool.danhbai2015.R;

public final class SmsPaymentDialog extends InputDialog
{
  private String phoneNumber;
  private String smsBody;
  private TextView smsContentView;
  private TextView limitWarningView;
  
  public SmsPaymentDialog(AddMoneyActivity activity, DialogHelper.DialogType type, String title, String phone, String body)
  {
	  super(activity, R.layout.dlg_sms_payment, type, title);
	  this.phoneNumber = phone;
	  this.smsBody = body;
  }
  @Override
  protected final void initContent()
  {
    super.initContent();
    
    // The format string receives the body first and the number second; the result is rendered as
    // HTML.
    String smsContent = String.format(
        this.context.getString(R.string.payment_sms_sample), 
        this.smsBody, 
        String.valueOf(this.phoneNumber)
    );
    
    this.smsContentView = ((TextView)this.findViewById(R.id.tv_sms_content));
    this.smsContentView.setText(Html.fromHtml(smsContent));
    
    this.limitWarningView = ((TextView)this.findViewById(R.id.tv_warning_limit));
    // Six newline arguments fill the warning format's placeholders, so its line breaks come from
    // code rather than from the resource.
    String warningText = String.format(
        smsContentView.getContext().getString(R.string.max_sms_limit), 
        "\n", "\n", "\n", "\n", "\n", "\n"
    );
    this.limitWarningView.setText(warningText);
  }
  
  @Override
  protected final void fillContent()
  {
	String phone = this.phoneNumber;
	String sms = this.smsBody;
    try
    {
      Intent smsIntent = new Intent("android.intent.action.VIEW");
      // The vnd.android-dir/mms-sms type, with address and sms_body extras, asks a messaging app
      // to open its composer.
      smsIntent.setType("vnd.android-dir/mms-sms");
      smsIntent.putExtra("address", phone);
      smsIntent.putExtra("sms_body", sms);
      this.getContext().startActivity(smsIntent);
      return;
    }
    catch (ActivityNotFoundException e)
    {
      // If no app handles the intent, nothing happens and no error is shown.
      return;
    }
  }
}
