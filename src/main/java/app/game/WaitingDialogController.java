package app.game;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** 
 * Xử lý hiển thị hộp thoại chờ trong khi chạy một tác vụ. Nếu quá lâu
 * không có hồi âm, thử kết nối lại; quá số lần cho phép thì đóng hộp
 * thoại và chạy LoginRedirectTask.
 */
public final class WaitingDialogController {
	/**
     * Kiểm tra kết nối mạng ra sao.
     */
	static final class NetworkWatcher implements Runnable {
		private WaitingDialogController owner;
		/**
		 * retries counts reconnects made while a network was present. failures counts checks with
		 * no network. Reaching either limit ends the wait.
		 */
		private int retries = 0;
		private int failures = 0;

		/** 
		 * Khởi tạo với tham số WaitingDialogController, thiết lập owner
		 * của đối tượng NetworkWatcher này chính là controller.
		 */
		public NetworkWatcher(WaitingDialogController controller) {
			owner = controller;
		}

		/** 
		 * Nếu có mạng thì kết nối lại và chờ tiếp, nếu không có mạng thì
		 * thử lại sau 1 giây. Quá số lần cho phép thì dừng và tắt hộp thoại.
		 */
		@Override
		public final void run() {
			// Gives up after GameConfig.resendTime reconnects, or after 10 offline checks (about
			// 10 seconds at the 1 s interval). It then closes the dialog and runs
			// LoginRedirectTask on the UI thread.
			if (retries >= GameConfig.resendTime
			        || failures >= 10) {
				if (owner.checkTask != null)
					owner.checkTask.cancel(true);
				owner.dialog.dismiss(); // tắt hộp thoại
				owner.dialog.activity.runOnUiThread(new LoginRedirectTask(owner.dialog));
				return;
			}

			final ConnectivityManager conn = (ConnectivityManager) owner.dialog.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network counts as disconnected.
			final boolean isConnected = conn.getActiveNetworkInfo() != null
					&& conn.getActiveNetworkInfo().isConnectedOrConnecting();
			if (isConnected) {
				retries++;
				GameSession.getInstance().reconnect();
				// Reschedules this same watcher, so the counters carry over. checkTask always
				// points at the latest run, so a cancel stops the newest one.
				owner.checkTask = ScheduledExecutorHolder.getExecutor()
						.schedule(NetworkWatcher.this, GameConfig.timeout, TimeUnit.MILLISECONDS);
			} else {
				failures++;
				owner.checkTask = ScheduledExecutorHolder.getExecutor()
						.schedule(NetworkWatcher.this, 1000, TimeUnit.MILLISECONDS);
			}
		}
	}

	public LoadingDialog	dialog;		// hộp thoại xử lý công việc
	private Runnable		pending;	// tác vụ đang chờ
	/** 
	 * Tác vụ kiểm tra kết nối đã lên lịch.
	 */
	public ScheduledFuture<?>	checkTask;

	/** 
	 * Khởi tạo với hộp thoại chờ sẽ được hiển thị.
	 */
	public WaitingDialogController(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	/** 
	 * Nếu đang có một lần kiểm tra chưa xong thì bỏ qua. Nếu không, hiển thị
	 * hộp thoại, chạy worker và lên lịch kiểm tra kết nối.
	 */
	public final void showAndRun(Runnable worker) {
		// While a check is still pending, a second call is ignored and its worker never runs.
		if (checkTask != null && !checkTask.isDone()) {
			return;
		}
		pending = worker;
		dialog.show();
		// The first check is scheduled before the worker runs on the calling thread, so a reply
		// that comes back at once cancels this check, not the one before.
		checkTask = ScheduledExecutorHolder.getExecutor()
				.schedule(new NetworkWatcher(this), GameConfig.timeout, TimeUnit.MILLISECONDS);
		pending = null;
		worker.run();
	}

	/** 
     * Nếu không có xử lý ngừng lại, sau đó hủy bỏ nhiệm vụ checktask
     * và đóng hộp thoại ngay lập tức. Nếu không, kích hoạt worker.
     */

	public final void hideAndStop() {
		// pending is cleared by showAndRun before its worker runs, so after showAndRun this call
		// cancels the check and dismisses the dialog.
		if (pending == null) {
			if (checkTask != null) {
				checkTask.cancel(true);
			}
			dialog.dismiss();
		} else {
			pending.run();
		}
	}

}
