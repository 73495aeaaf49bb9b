/*
 * Lists event notices and, when one is tapped, reports its score to the game server and opens its
 * token as the start page of WebViewActivity. Loaded lists reach the screen through onListLoaded,
 * which hides the progress indicator and runs ListLoadedRunnable on the UI thread. Static
 * accessors let helper classes such as LoadEventsRunnable reach the private list view and data
 * task. Static helpers download an HTML metadata page over HTTP, with gzip support, and pull event
 * titles, URLs and descriptions out of meta tags keyed by a numeric id; the fetch helpers block
 * until the whole page has been read.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import app.game.GameMessageHandler;
import app.game.EventListAdapter;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.HelperCallback;
import app.game.ListLoadCallback;
import app.game.ListLoadedRunnable;
import app.game.LoadEventsRunnable;
import app.game.OutgoingMessage;
import app.game.Packet;
import app.game.ScheduledExecutorHolder;
import app.game.EventInfo;
import app.game.EventHtmlListHandler;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class EventHtmlListActivity extends BaseActivity implements
        ListLoadCallback, AdapterView.OnItemClickListener {

    /**
     * Built once when the class loads, so a later change to GameConfig.newsIp does not change this
     * URL.
     */
    public static final String EVENT_HTML_URL = String
            .format("http://%s/metadata/eventhtmls.html", GameConfig.newsIp);

    private ListView listView;

    /**
     * Raw-typed adapter, written and read only through the static setDataTask and getDataTask
     * accessors.
     */
    @SuppressWarnings("rawtypes")
    private EventListAdapter dataTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eventhtmllist);
        initHeader(getResources().getString(R.string.game_text_thongbao), false);
        listView = (ListView) findViewById(R.id.lv_eventhtmllist);

        View emptyView = findViewById(R.id.empty_list_view);
        // While the adapter has no items, the list shows this empty view in its place.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected final GameMessageHandler createHelper() {
        // Posts a HelperCallback for this activity, then returns the EventHtmlListHandler that
        // acts as this screen's message handler.
        HelperCallback callback = new HelperCallback(this);
        post(callback);
        return new EventHtmlListHandler(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {

        EventInfo session = (EventInfo) adapterView
                .getItemAtPosition(position);
        // A position with no item yields null, so the tap is ignored and nothing is sent.
        if (null == session) {
            return;
        }
        // The server is told first: one int (the item's score) in a packet of type -86, stamped
        // with the current time. The page then opens in WebViewActivity, with the item's token as
        // the start URL.
        int score = session.score;
        Packet body = new Packet();
        body.writeInt(score);
        OutgoingMessage event = new OutgoingMessage();
        event.body = body;
        event.type = -86;
        event.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(event);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("START_PAGE_URL_KEY", session.token);
        startActivity(intent);
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public final void onListLoaded(ArrayList arrayList) {
        hideProgress2();
        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // queues it, so the list update is safe from any caller thread.
        runOnUiThread(new ListLoadedRunnable(this, arrayList));
    }

    public static void setDataTask(EventHtmlListActivity eventHtmlListActivity,
            EventListAdapter eventListAdapter) {
        eventHtmlListActivity.dataTask = eventListAdapter;
    }

    public static EventListAdapter getDataTask(EventHtmlListActivity eventHtmlListActivity) {
        return eventHtmlListActivity.dataTask;
    }

    public static void loadEvents(EventHtmlListActivity eventHtmlListActivity, List list) {
        // Hands the list to LoadEventsRunnable on the shared executor, so the caller returns
        // without waiting for it.
        ScheduledExecutorHolder.getExecutor().execute(
                new LoadEventsRunnable(eventHtmlListActivity, list));
    }

    public static ListView getListView(EventHtmlListActivity eventHtmlListActivity) {
        return eventHtmlListActivity.listView;
    }

    public static String getEventTitle(String content, int id) {

        // Example: id 5 gives the pattern .*?<meta eventTitleId="5">(.*?)</meta>.*?, and the
        // content <meta eventTitleId="5">Spring</meta> returns "Spring". DOTALL lets a title span
        // line breaks. Only the first matching tag counts, and null means no tag has that id.
        String patternString = String.format(
                ".*?<meta eventTitleId=\"%s\">(.*?)</meta>.*?", id);
        Pattern pattern = Pattern.compile(patternString, Pattern.DOTALL);

        Matcher matcher = pattern.matcher(content);

        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }

    }

    public static String getEventUrl(String content, int id) {
        // Shares matchEventUrl with fetchEventUrl, which first downloads the page and then matches
        // the same eventUrlId tag.
        return matchEventUrl(content, id);
    }

    private static String matchEventUrl(String content, int id) {
        String patternString = String.format(
                ".*?<meta eventUrlId=\"%s\">(.*?)</meta>.*?", id);
        Pattern pattern = Pattern.compile(patternString, Pattern.DOTALL);

        Matcher matcher = pattern.matcher(content);

        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }

    }

    public static String getEventDescription(int id) {
        try {
            // The page is downloaded again on every call, with no caching. Null comes back when no
            // tag matches or when the download or URI conversion fails; the stack trace is printed
            // in the failure cases.
            String eventsText = downloadHtml(EVENT_HTML_URL);
            String patternString = String.format(
                    ".*?<meta eventDescId=\"%s\">(.*?)</meta>.*?", id);
            Pattern pattern = Pattern.compile(patternString, Pattern.DOTALL);

            Matcher matcher = pattern.matcher(eventsText);

            if (matcher.find()) {
                return matcher.group(1);
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String fetchEventUrl(int id) {
        try {
            // Returns null both for a missing tag and for a failed download, so callers cannot
            // tell the two apart.
            String eventsText = downloadHtml(EVENT_HTML_URL);
            return matchEventUrl(eventsText, id);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    // Downloads the page as text, unpacking it when the server sends gzip.
    public static String downloadHtml(String urlString) throws IOException,
            URISyntaxException {
        URL url = new URL(urlString);
        // url.toURI throws URISyntaxException for a URL that java.net.URI rejects, while a
        // malformed string fails earlier in new URL with an IOException subtype.
        HttpGet get = new HttpGet(url.toURI());
        // Asks for gzip; the body is unpacked below only if the response's Content-Encoding header
        // says gzip.
        get.addHeader("Accept-Encoding", "gzip");

        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        DefaultHttpClient client = new DefaultHttpClient(httpParams);
        HttpResponse resp;
        BufferedHttpEntity entity;
        // The entity is buffered in full before the finally block shuts the connection manager
        // down, so its content can still be read afterwards. If execute throws, shutdown still
        // runs and the exception propagates.
        try {
            resp = client.execute(get);
            entity = new BufferedHttpEntity(resp.getEntity());
        } finally {
            client.getConnectionManager().shutdown();
        }
        InputStream is = entity.getContent();
        Header contentEncoding = resp.getFirstHeader("Content-Encoding");
        if (contentEncoding != null
                && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
            is = new GZIPInputStream(is);
        }
        // With no charset given, the reader decodes with the platform default charset, through an
        // 8 KB buffer.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                is), 8 * 1024);
        String line = null;
        StringBuffer sb = new StringBuffer();
        // readLine drops line terminators and nothing is put between lines, so "a\nb" comes back
        // as "ab".
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
}
