/*
 * Base for confirm and information dialogs built on BaseDialog. The constructors record the dialog
 * type and optional button captions, and subclasses supply fillContent. initContent looks up the
 * OK and Cancel buttons, applies the captions and attaches DialogConfirmClickListener2 and
 * DialogCancelClickListener. In Information mode the Cancel button is hidden instead.
 */
package app.game;

import android.content.Context;
import android.widget.Button;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

public abstract class DialogHelper extends BaseDialog
{
  public static int MODE_CONFIRM = 0;
  public static int MODE_INFORMATION = 1;
  protected Button cancelButton;
  protected Button okButton;
  public ResultCallback resultCallback;
  private String cancelText;
  /**
   * Defaults to Confirm; the two-argument constructor keeps this default.
   */
  private DialogType type = DialogType.Confirm;
  private String okText;

  public DialogHelper(BaseActivity paramBaseActivity, DialogType paramDialogType, String paramString1, String paramString2)
  {
    // Always uses the dlg_confirm layout, whatever the dialog type.
    super(paramBaseActivity, R.layout.dlg_confirm);
    this.type = paramDialogType;
    this.okText = paramString1;
    this.cancelText = paramString2;
  }

  public DialogHelper(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
  }

  public DialogHelper(Context paramContext, int paramInt, DialogType paramDialogType)
  {
    super(paramContext, paramInt);
    this.type = paramDialogType;
  }

  protected abstract void fillContent();

  protected void initContent()
  {
      this.okButton = ((Button)findViewById(R.id.btnOK));
      // A null caption keeps the text that the layout gives the button.
      if (this.okText != null)
          this.okButton.setText(this.okText);
      this.okButton.setOnClickListener(new DialogConfirmClickListener2(this));
      this.cancelButton = ((Button)findViewById(R.id.btnCancel));
      // Only Confirm dialogs get a working Cancel button.
      if (this.type == DialogType.Confirm)
      {
        if (this.cancelText != null)
            this.cancelButton.setText(this.cancelText);
          this.cancelButton.setOnClickListener(new DialogCancelClickListener(this));
      }
      else
      {
        // 8 is View.GONE, so the hidden Cancel button also takes up no layout space.
        this.cancelButton.setVisibility(8);
      }
  }

  public enum DialogType
  {
    Confirm,
    Information
  }

  public static abstract interface ResultCallback
  {
    public abstract void onResult(int paramInt);
  }
}
