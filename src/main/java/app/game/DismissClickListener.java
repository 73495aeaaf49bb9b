/*
 * Click handler that dismisses the PopupDialog it was built with, whichever view is clicked.
 */
package app.game;

final class DismissClickListener implements android.view.View.OnClickListener {

    final app.game.PopupDialog dialog;

    DismissClickListener(app.game.PopupDialog popupdialog) {
        dialog = popupdialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
