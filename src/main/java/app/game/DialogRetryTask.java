/*
 * Runnable that, when run, calls LoadingDialog.retry with the dialog it was built with.
 */
package app.game;

final class DialogRetryTask implements Runnable {
    final LoadingDialog loginDialog;

    DialogRetryTask(LoadingDialog loadingDialog) {
        loginDialog = loadingDialog;
    }

    @Override
    public final void run() {
        LoadingDialog.retry(loginDialog);
    }
}
