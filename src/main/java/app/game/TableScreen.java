/*
 * A TableCallback that also receives onConfirm and onCancel2 calls.
 */
package app.game;

public interface TableScreen extends TableCallback {
	
	void onConfirm();
	
	void onCancel2();
}
