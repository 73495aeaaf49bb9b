/*
 * Handles the confirm button of the SMS authentication dialog. It reads the input and checks it as
 * a phone number or as a code, depending on the owner's step. Valid input is posted as a server
 * task to the owner's activity; invalid input opens an error dialog.
 */
package app.game;

import android.content.Context;
import android.view.View;

import talmelin.gamehd.SupportedNetworkHandlerActivity;

import chanphom.bkool.danhbai2015.R;

final class AuthClickListener implements View.OnClickListener {
   final AuthenticateSmsDialog owner;

   AuthClickListener(final AuthenticateSmsDialog dialog) {
      this.owner = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Trimming keeps surrounding spaces away from the validators and from the stored phone
      // number.
      String input = this.owner.numberInput.getText().toString().trim();
      // Step 2 takes the phone number, otherwise the code is checked
      if (2 == this.owner.step) {
         if (AuthenticateSmsDialog.isValidPhoneNumber(input)) {
            // The number is stored on the owner before the request is posted, so it is already set
            // when the task runs; the owner's context must be a SupportedNetworkHandlerActivity
            // for the cast below.
            this.owner.phoneNumber = input;
            ((SupportedNetworkHandlerActivity)this.owner.context).post(
               new ServerMessageTwoTask(this, input)
            );
         } else {
            AuthenticateSmsDialog dialog = this.owner;
            Context context = this.owner.context;
            String message = this.owner.context.getResources().getString(R.string.Authenticate_SMS_Phone_Error);
            InputDialog errorDialog = new InputDialog(
               context, R.layout.dlg_confirm,
               DialogHelper.DialogType.Information, message
            );
            errorDialog.show();
            // The owner keeps the error dialog it just showed in messageDialog.
            dialog.messageDialog = errorDialog;
         }
      } else if (AuthenticateSmsDialog.isValidCode(input)) {
         ((SupportedNetworkHandlerActivity)this.owner.context).post(
            new ServerMessageThreeTask(this, input)
         );
      } else {
         AuthenticateSmsDialog dialog = this.owner;
         Context context = this.owner.context;
         String message = this.owner.context.getResources().getString(R.string.Authenticate_SMS_Code_Error);
         InputDialog errorDialog = new InputDialog(
            context, R.layout.dlg_confirm,
            DialogHelper.DialogType.Information, message
         );
         errorDialog.show();
         dialog.messageDialog = errorDialog;
      }
   }
}
