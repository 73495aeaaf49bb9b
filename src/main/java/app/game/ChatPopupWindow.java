/*
 * Builds a full-screen chat popup for the game table from the dlg_chat_new layout. It holds a chat
 * history list backed by the given list, a text input with a send button, a grid of quick phrases,
 * and two emoticon tabs with a smiley widget. All wiring happens in the constructor, which hands
 * the popup itself to small listener classes so they can reach its views and callbacks. The
 * content is then measured and laid out once, and contentHeight and contentWidth are read from
 * that measurement.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import archer.client.widget.SmileyWidget;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

public final class ChatPopupWindow extends PopupWindow
{
    /**
     * Receives a piece of text chosen in the popup; the caller sets it through the public field.
     */
    public interface OnTextSelectedListener
    {

        public abstract void onTextSelected(String s);
    }

    /**
     * Receives an integer choice from the popup; the caller sets it through the public field.
     */
    public static interface OnChoiceListener
    {

        public abstract void onChoice(int i);
    }


    /**
     * Passed to MessageBuilder when the quick phrases are built.
     */
    private byte chatType;
    GridView fastTextGrid;
    List<String> fastTexts;
    private int contentWidth;
    /**
     * Filled from the measured height at the end of the constructor.
     */
    public int contentHeight;
    private Context context;
    EditText chatInput;
    private Button sendButton;
    private ArrayAdapter<String> adapter;
    ImageView emoticonTab1;
    ImageView emoticonTab2;
    private ListView lv_chathistory;
    public OnTextSelectedListener onTextSelectedListener;
    private List<String> items;
    private ViewGroup contentView;
    public OnChoiceListener onChoiceListener;

    public ChatPopupWindow(GameTableActivity gametableactivity, List list, byte byte0)
    {
        super(gametableactivity);
        items = new ArrayList<>();
        context = gametableactivity;
        items = list;
        chatType = byte0;
        setOutsideTouchable(true);
        setFocusable(true);
        contentView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.dlg_chat_new, null);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the whole window in both
        // directions.
        setWidth(-1);
        setHeight(-1);
        emoticonTab1 = (ImageView)contentView.findViewById(R.id.img1);
        emoticonTab2 = (ImageView)contentView.findViewById(R.id.img2);
        // The first emoticon tab starts highlighted as the selected one.
        emoticonTab1.setBackgroundResource(R.drawable.border_iconchat_selected);
        HorizontalScrollView horizontalscrollview = (HorizontalScrollView)contentView.findViewById(R.id.rl_emotions);
        fastTextGrid = (GridView)contentView.findViewById(R.id.gv_fasttext);
        lv_chathistory = (ListView)contentView.findViewById(R.id.lv_chathistory);
        // The history list gets 60 percent of the screen width and full height (-1); on a
        // 1280-pixel-wide display that is 768 pixels.
        RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams((int)(0.59999999999999998D * (double)getScreenSize()[0]), -1);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL, so the narrowed list sits in the middle.
        layoutparams2.addRule(14);
        lv_chathistory.setLayoutParams(layoutparams2);
        adapter = new ChatHistoryAdapter(context, items);
        lv_chathistory.setAdapter(adapter);
        chatInput = (EditText)contentView.findViewById(R.id.edit_chatcontent);
        sendButton = (Button)contentView.findViewById(R.id.btnSend);
        sendButton.setOnClickListener(new DialogConfirmClickListener(this));
        String quickTexts[] = (new String[] {
            "Xin ch\u00e0o, r\u1ea5t vui \u0111\u01b0\u1ee3c g\u1eb7p m\u1ecdi ng\u01b0\u1eddi", "\u00ca b\u1ed3 t\u00e8o, ch\u01a1i hay ngh\u1ec9 \u0111\u00e2y", "M\u1ea1ng lag qu\u00e1, hix", "T\u01b0\u1edfng ch\u00fa th\u1ebf n\u00e0o", "Xin l\u1ed7i, m\u00ecnh v\u1eeba c\u00f3 \u0111i\u1ec7n tho\u1ea1i", "S\u1eb5n s\u00e0ng nhanh n\u00e0o", "Xin l\u1ed7i, m\u00ecnh v\u1eeba ra ngo\u00e0i m\u1ed9t t\u00ed", "Cao th\u1ee7, k\u00ednh ph\u1ee5c", "B\u00ecnh t\u0129nh, ph\u1ea3i bi\u1ebft ki\u1ec1m ch\u1ebf", "L\u1ea7n sau ch\u01a1i ti\u1ebfp nh\u00e9, m\u00ecnh ph\u1ea3i \u0111i c\u00f3 ch\u00fat vi\u1ec7c", "Ch\u01a1i nh\u1ecf ch\u00e1n qu\u00e1. To l\u00ean ch\u00fat \u0111i", "Ch\u00e1n th\u1ebf, nay \u0111en qu\u00e1"
        });
        // The fixed phrases go through MessageBuilder with the chat type before they fill the
        // grid.
        fastTexts = (new MessageBuilder(chatType)).buildMessages(quickTexts);
        ArrayAdapter arrayadapter = new ArrayAdapter(context, R.layout.fasttext_item, fastTexts);
        fastTextGrid.setAdapter(arrayadapter);
        fastTextGrid.setOnItemClickListener(new ItemPickerListener(this));
        // Both tabs are handed the emoticon scroll view so their listeners can act on it.
        emoticonTab1.setOnClickListener(new TabClickListener(this, horizontalscrollview));
        emoticonTab2.setOnClickListener(new HideScrollClickListener(this, horizontalscrollview));
        ((SmileyWidget)contentView.findViewById(R.id.wg_smiley)).setListener(new SmileySelectListener(this));
        setContentView(contentView);
        // Both measure specs are EXACTLY with size 0, and the view is then laid out at whatever
        // size the measure pass reports.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        contentHeight = contentView.getMeasuredHeight();
        // A new instance always has contentWidth 0 here, so it takes the measured width.
        if (contentWidth == 0)
            contentWidth = contentView.getMeasuredWidth();
    }

    /**
     * Returns {width, height} in pixels of the default display, read through the window system
     * service.
     */
    public final int[] getScreenSize()
    {
        int size[] = new int[2];
        WindowManager windowmanager = (WindowManager)context.getSystemService("window");
        size[0] = windowmanager.getDefaultDisplay().getWidth();
        size[1] = windowmanager.getDefaultDisplay().getHeight();
        return size;
    }
}
