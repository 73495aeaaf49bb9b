/*
 * Input dialog for a scratch-card top-up. initContent looks up the serial, code, carrier and ratio
 * views, shows the carrier's name and fills the ratio text from a resource template. setTelco
 * swaps the carrier later and refreshes only the ratio line. fillContent posts a SendChatRunnable
 * to the host activity.
 */
package app.game;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import talmelin.gamehd.SupportedNetworkHandlerActivity;

import chanphom.bkool.danhbai2015.R;

public class CardTopupDialog extends InputDialog
{
  protected EditText codeInput;
  protected TextView ratioText;
  protected EditText serialInput;
  protected MobileCarrier telco;
  private TextView telcoText;

  public CardTopupDialog(Activity paramActivity, int paramInt, DialogHelper.DialogType paramDialogType, String paramString, MobileCarrier paramMobileCarrier)
  {
    super(paramActivity, paramInt, paramDialogType, paramString);
    this.telco = paramMobileCarrier;
  }

  /**
   * Must run after initContent, since it reads ratioText; the carrier name in telcoText is left as
   * it was.
   */
  protected final void setTelco(MobileCarrier paramMobileCarrier)
  {
    this.telco = paramMobileCarrier;
    String str = this.ratioText.getContext().getString(R.string.thecao_ratio);
    this.ratioText.setText(formatRatio(str));
  }

  @Override
  protected void initContent()
  {
    super.initContent();
    this.serialInput = ((EditText)findViewById(R.id.edit_serial_credit));
    this.codeInput = ((EditText)findViewById(R.id.edit_code_credit));
    this.telcoText = ((TextView)findViewById(R.id.tv_telco));
    this.ratioText = ((TextView)findViewById(R.id.tv_ratio_money));
    String str;
    // VTE and any carrier not listed fall to the default name.
    switch (this.telco) {
    	case VMS:
    	  str = "Mobiphone";
      	break;
    	case VNP:
    	  str = "Vinaphone";
      	break;
    	case VTE:
    	default:
    	  str = "Viettel";
    	  break;
    }
    // telcoText may be missing from the layout, so it is checked; ratioText is used without a
    // check.
    if (this.telcoText != null)
      this.telcoText.setText(str);
    str = this.ratioText.getContext().getString(R.string.thecao_ratio);
    this.ratioText.setText(formatRatio(str));
  }

  /**
   * Fills the four placeholders of the ratio template. VMS and VNP share one set of values, and
   * VTE and any other carrier share the other; e.g. VTE fills them with 2.5, 3, 4 and 5.
   */
  private String formatRatio(String paramString)
  {
    switch (this.telco) {
      case VMS:
      case VNP:
        return String.format(paramString, new Object[] { "3", "3.5", "4.5", "5.5" });
      case VTE:
      default:
        return String.format(paramString, new Object[] { "2.5", "3", "4", "5" });
    }
  }

  /**
   * context must be a SupportedNetworkHandlerActivity, or the cast throws ClassCastException.
   */
  @Override
  protected void fillContent()
  {
    ((SupportedNetworkHandlerActivity)this.context).post(new SendChatRunnable(this));
  }
}
