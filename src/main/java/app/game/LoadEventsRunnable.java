package app.game;

import talmelin.gamehd.EventHtmlListActivity;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

public final class LoadEventsRunnable implements Runnable {
    final EventHtmlListActivity activity;
    private final List events;

    public LoadEventsRunnable(final EventHtmlListActivity activity, final List events) {
        this.activity = activity;
        this.events = events;
    }

    /**
     * Each event's score is the key used to find its title and link in the downloaded page. The
     * list must hold only EventInfo. After either exception, nothing is posted to the UI.
     */
    @Override
    public final void run() {
        try {
            // tải trang
            final String page = EventHtmlListActivity.downloadHtml(EventHtmlListActivity.EVENT_HTML_URL);

            // tạo tên và đường dẫn
            for (EventInfo info : (List<EventInfo>)events) {
                info.name = EventHtmlListActivity.getEventTitle(page, info.score);
                info.token = EventHtmlListActivity.getEventUrl(page, info.score);
            }

            // liệt kê hiển thị
            activity.runOnUiThread(new EventHtmlRunnable(this, events));

        } catch (IOException e) {
            e.printStackTrace();

        } catch (URISyntaxException e) {
            e.printStackTrace();

        }
    }
}
