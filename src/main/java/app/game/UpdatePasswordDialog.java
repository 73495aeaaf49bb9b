/*
 * Dialog for changing the account password with old, new and confirm fields. initContent binds the
 * fields and fills the title with a length range of 6 to 20. fillContent checks the input in a
 * fixed order and either shows an information dialog for the first failed check or sends both
 * passwords to the server.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

public final class UpdatePasswordDialog extends InputDialog {

   private EditText oldPasswordInput;
   private EditText newPasswordInput;
   private EditText confirmPasswordInput;

   public UpdatePasswordDialog(FragmentActivity ac, DialogHelper.DialogType dt, String msg) {
      super(ac, R.layout.dlg_update_password, dt, msg);
   }

   @Override
   protected final void initContent() {
      super.initContent();
      this.oldPasswordInput = (EditText)this.findViewById(R.id.edit_oldpassword);
      this.newPasswordInput = (EditText)this.findViewById(R.id.edit_new_password);
      this.confirmPasswordInput = (EditText)this.findViewById(R.id.edit_new_password_again);
      // The bytes 6 and 20 fill the description's two placeholders; the length error message below
      // uses the same pair.
      String mess = String.format(this.context.getResources().getString(R.string.update_password_description), new Object[]{Byte.valueOf((byte)6), Byte.valueOf((byte)20)});
      ((TextView)this.findViewById(R.id.edit_passwordTitle)).setText(mess);
   }

   @Override
   protected final void fillContent() {
      String oldPassword = this.oldPasswordInput.getText().toString();
      // Checks run in order: old password empty, new empty, new too short, new and confirm differ;
      // only the first failure is shown, and nothing is sent.
      if(StringUtil.isEmpty(oldPassword)) {
         String message = ((Activity)this.context).getResources().getString(R.string.must_enter_old_password);
         Context ac = this.context;
         DialogHelper.DialogType dt = DialogHelper.DialogType.Information;
         InputDialog dialog = new InputDialog(ac, R.layout.dlg_confirm, dt, message);
         dialog.show();
      } else {
         String newPass = this.newPasswordInput.getText().toString();
         String confirmPass = this.confirmPasswordInput.getText().toString();
         if(StringUtil.isEmpty(newPass)) {
            String message2 = ((Activity)this.context).getResources().getString(R.string.must_enter_new_password);
            Context ac2 = this.context;
            DialogHelper.DialogType dt2 = DialogHelper.DialogType.Information;
            InputDialog dialog2 = new InputDialog(ac2, R.layout.dlg_confirm, dt2, message2);
            dialog2.show();
         } else if(!StringUtil.hasMinimumLength(newPass)) {
            String message3 = String.format(this.context.getResources().getString(R.string.new_passwordLengthInvalid), new Object[]{Byte.valueOf((byte)6), Byte.valueOf((byte)20)});
            Context ac3 = this.context;
            DialogHelper.DialogType dt3 = DialogHelper.DialogType.Information;
            InputDialog dialog3 = new InputDialog(ac3, R.layout.dlg_confirm, dt3, message3);
            dialog3.show();
         } else if(!newPass.equals(confirmPass)) {
            String message4 = ((Activity)this.context).getResources().getString(R.string.new_password_not_match);
            Context ac4 = this.context;
            DialogHelper.DialogType dt4 = DialogHelper.DialogType.Information;
            InputDialog dialog4 = new InputDialog(ac4, R.layout.dlg_confirm, dt4, message4);
            dialog4.show();
         } else {
            // All checks passed: writes the old then the new password and sends them as command
            // -74 with the current time; the confirm field is not sent.
            Packet pk = new Packet();
            pk.write(oldPassword);
            pk.write(newPass);
            OutgoingMessage msg = new OutgoingMessage();
            msg.payload = pk;
            msg.command = -74;
            msg.timestamp = System.currentTimeMillis();
            GameSession.getInstance().send(msg);
         }
      }
   }
}
