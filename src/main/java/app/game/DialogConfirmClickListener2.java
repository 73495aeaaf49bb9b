/*
 * Confirm button handler: runs the dialog's fillContent first, then reports MODE_CONFIRM to any
 * result callback, then dismisses, so fillContent always runs before the callback is told.
 */
package app.game;

import android.view.View;

final class DialogConfirmClickListener2 implements View.OnClickListener {
    final DialogHelper dialog;
    
    DialogConfirmClickListener2(DialogHelper dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.fillContent();
        if (dialog.resultCallback != null) {
            dialog.resultCallback.onResult(DialogHelper.MODE_CONFIRM);
        }
        dialog.dismiss();
    }
}
