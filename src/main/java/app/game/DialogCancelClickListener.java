/*
 * Cancel button handler: reports MODE_INFORMATION to the dialog's result callback if one is set,
 * then dismisses the dialog, so the callback runs before the dismiss.
 */
package app.game;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final DialogHelper dialog;
    
    DialogCancelClickListener(DialogHelper dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        if (dialog.resultCallback != null) {
            dialog.resultCallback.onResult(DialogHelper.MODE_INFORMATION);
        }
        dialog.dismiss();
    }
}
