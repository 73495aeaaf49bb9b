/*
 * Shows chat history lines, each as a bold yellow sender name, a colon, and the message text, all
 * in one TextView.
 */
package app.game;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class ChatHistoryAdapter extends ArrayAdapter<String>
{
    private LayoutInflater inflater;
    private List<String> items;

    public ChatHistoryAdapter(Context paramContext, List<String> paramList)
    {
        super(paramContext, R.layout.fasttext_item, paramList);
        this.items = paramList;
        this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        TextView localTextView;
        if (paramView == null)
            paramView = this.inflater.inflate(R.layout.historychat_item, null);
        // The whole row is cast, so the inflated layout's root must itself be a TextView.
        localTextView = (TextView)paramView;
        // entries are stored as "sender;message"
        String str1 = this.items.get(paramInt);
        // The split is at the first ';', so the message may contain more of them. An entry with no
        // ';' makes substring throw StringIndexOutOfBoundsException.
        int i = str1.indexOf(";");
        Object[] arrayOfObject = new Object[2];
        // Both parts are HTML-escaped, so '<' or '&' typed in chat shows as text instead of being
        // read as markup by Html.fromHtml.
        arrayOfObject[0] = TextUtils.htmlEncode(str1.substring(0, i));
        arrayOfObject[1] = TextUtils.htmlEncode(str1.substring(i + 1));
        String str2 = String.format("<b><font color=\"yellow\">%s</b></font>: %s", arrayOfObject);
        localTextView.setText(Html.fromHtml(str2));
        return paramView;
    }
}
