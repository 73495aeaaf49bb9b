/*
 * Runnable that, when run, passes the dialog it was built with to LoadingDialog.update.
 */
package app.game;

final class DialogUpdateTask implements Runnable {
    final LoadingDialog loginDialog;

    DialogUpdateTask(LoadingDialog loadingDialog) {
        loginDialog = loadingDialog;
    }

    @Override
    public final void run() {
        LoadingDialog.update(loginDialog);
    }
}
