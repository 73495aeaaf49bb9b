/*
 * Binds daily tasks (BonusInfo) to rows that show the name, the bonus level, progress as slot /
 * points, and one of three state widgets: a claim button, an in-progress label or a completed
 * label. Child views are looked up once per inflated row and cached in a ViewHolder stored in the
 * row's tag. Later binds reuse those views and only refresh texts, visibility, icon and click
 * listener.
 */
package app.game;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.DailyTaskActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class DailyTaskAdapter extends BaseAdapter
{
    public Context context;
    private LayoutInflater inflater;
    /**
     * The backing list is held by reference, not copied; getCount and getView read it on every
     * call.
     */
    public List<BonusInfo> tasks;

    public DailyTaskAdapter(DailyTaskActivity paramDailyTaskActivity, List paramList)
    {
        this.context = paramDailyTaskActivity;
        this.inflater = ((LayoutInflater)paramDailyTaskActivity.getSystemService("layout_inflater"));
        this.tasks = paramList;
    }

    public final int getCount()
    {
        return this.tasks.size();
    }

    public final Object getItem(int paramInt)
    {
        return this.tasks.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        // The row id is simply the position.
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ViewHolder localViewHolder;
        View localView = paramView;
        if (localView == null)
        {
            localView = this.inflater.inflate(R.layout.daily_task_item, null);
            localViewHolder = new ViewHolder();
            localViewHolder.nameText = ((TextView)localView.findViewById(R.id.tv_dailytask_name));
            localViewHolder.bonusText = ((TextView)localView.findViewById(R.id.tv_dailytask_bonus));
            localViewHolder.progressText = ((TextView)localView.findViewById(R.id.tv_dailytask_currentresult));
            localViewHolder.bonusButton = ((Button)localView.findViewById(R.id.btn_dailytask_getbonus));
            localViewHolder.completedText = ((TextView)localView.findViewById(R.id.tv_dailytask_completed));
            localViewHolder.doingText = ((TextView)localView.findViewById(R.id.tv_dailytask_doing));
            localViewHolder.taskIcon = ((ImageView)localView.findViewById(R.id.img_dailytask));
            localView.setTag(localViewHolder);
        }
        else
        {
            localViewHolder = (ViewHolder)localView.getTag();
        }
        BonusInfo localBonusInfo = this.tasks.get(paramInt);
        localViewHolder.nameText.setText(localBonusInfo.name);
        Object[] arrayOfObject1 = new Object[1];
        // The level is inserted as text, followed by '$', and coloured yellow by the font tag that
        // Html.fromHtml parses.
        arrayOfObject1[0] = String.valueOf(localBonusInfo.level);
        String str1 = String.format("M\u1ee9c th\u01b0\u1edfng: <font color=\"yellow\"> %s$ </font>", arrayOfObject1);
        localViewHolder.bonusText.setText(Html.fromHtml(str1));
        Object[] arrayOfObject2 = new Object[2];
        // Progress reads as slot / points, for example 3 / 5, with the same yellow styling.
        arrayOfObject2[0] = Integer.valueOf(localBonusInfo.slot);
        arrayOfObject2[1] = Integer.valueOf(localBonusInfo.points);
        String str2 = String.format("\u0110\u00e3 th\u1ef1c hi\u1ec7n: <font color=\"yellow\"> %d / %d </font>", arrayOfObject2);
        localViewHolder.progressText.setText(Html.fromHtml(str2));
        // enabled takes priority and means the bonus was already taken. Otherwise slot >= points
        // reaches the target: 5/5 and 6/5 both allow claiming, 4/5 is still in progress.
        // A recycled row may still show the got-bonus icon of another task.
        localViewHolder.taskIcon.setImageResource(R.drawable.daily_task_icon);
        switch (localBonusInfo.enabled ? BonusInfo.BonusStatus.GOTBONUS
                : localBonusInfo.slot >= localBonusInfo.points ? BonusInfo.BonusStatus.REACHTARGET : BonusInfo.BonusStatus.DOING)
        {
        case REACHTARGET:
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, so hidden widgets keep their layout
            // space. Each case sets all three widgets, which leaves exactly one of them shown.
            localViewHolder.bonusButton.setVisibility(0);
            localViewHolder.completedText.setVisibility(4);
            localViewHolder.doingText.setVisibility(4);
            break;
        case DOING:
            localViewHolder.doingText.setVisibility(0);
            localViewHolder.bonusButton.setVisibility(4);
            localViewHolder.completedText.setVisibility(4);
            break;
        case GOTBONUS:
            localViewHolder.completedText.setVisibility(0);
            localViewHolder.doingText.setVisibility(4);
            localViewHolder.bonusButton.setVisibility(4);
            localViewHolder.taskIcon.setImageResource(R.drawable.daily_task_gotbonus);
            break;
        default:
            break;
        }
        // The listener is replaced on every bind. A recycled row's button therefore claims the
        // bonus for this row's task type, not for the task it showed before.
        byte b = localBonusInfo.type;
        localViewHolder.bonusButton.setOnClickListener(new GetBonusClickListener(this, b));
        return localView;
    }

    static final class ViewHolder
    {
        Button bonusButton;
        ImageView taskIcon;
        TextView nameText;
        TextView bonusText;
        TextView progressText;
        TextView doingText;
        TextView completedText;
    }
}
