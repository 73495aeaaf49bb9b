package app.game;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    
    DialogCancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        // Cancel reports MODE_INFORMATION and always dismisses, with or without a callback.
        if (dialog.resultCallback != null) {
            dialog.resultCallback.onResult(ConfirmDialog.MODE_INFORMATION);
        }
        dialog.dismiss();
    }
}
