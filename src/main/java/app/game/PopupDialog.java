package app.game;

/** A popup that any click on its views closes (DismissClickListener). */
public interface PopupDialog {
	void dismiss();
}
