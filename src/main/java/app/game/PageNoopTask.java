/*
 * Runnable whose run does nothing; it only holds a reference to its web page client.
 */
package app.game;

final class PageNoopTask implements Runnable {
	final WebPageClient client;
	
	PageNoopTask(WebPageClient client) {
		this.client = client;
	}
	
	@Override
	public void run() {
	}
}
