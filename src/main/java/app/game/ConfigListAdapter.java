/*
 * Renders the settings list, giving each row a title and an icon chosen by the ConfigOption at the
 * same position. Fixed options use their label and a fixed drawable. The sound and vibration rows
 * read their flags from the ArcherPrefsFile preferences on every bind, so a redraw always reflects
 * the stored setting.
 */
package app.game;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.fragments.ConfigListFragment;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

public final class ConfigListAdapter extends ItemListAdapter
{
    public ConfigListAdapter(FragmentActivity paramFragmentActivity, List paramList)
    {
        super(paramFragmentActivity, paramList);
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        // The new holder is filled only when a row is freshly inflated. For a recycled row it is
        // replaced by the holder stored in the view's tag.
        ViewHolder localViewHolder = new ViewHolder();
        View localView = paramView;
        if (localView == null)
        {
            localView = localLayoutInflater.inflate(R.layout.list_item_layout, null);
            localViewHolder.title = ((TextView)localView.findViewById(R.id.tv_title));
            localViewHolder.icon = ((ImageView)localView.findViewById(R.id.img_icon));
            localView.setTag(localViewHolder);
        }
        else
        {
            localViewHolder = (ViewHolder)localView.getTag();
        }
        SharedPreferences localSharedPreferences = this.context.getSharedPreferences("ArcherPrefsFile", 0);
        // Position indexes ConfigOption.values() directly. List rows must therefore follow enum
        // declaration order, and a position past the last constant throws.
        ConfigListFragment.ConfigOption localConfigOption = ConfigListFragment.ConfigOption.values()[paramInt];
        switch (localConfigOption)
        {
        case HELP:
            localViewHolder.title.setText(localConfigOption.label);
            localViewHolder.icon.setImageResource(R.drawable.help_help_icon);
            break;
        case SUPPORT:
            localViewHolder.title.setText(localConfigOption.label);
            localViewHolder.icon.setImageResource(R.drawable.gmail_icon);
            break;
        case UPDATE_PASSWORD:
            localViewHolder.title.setText(localConfigOption.label);
            localViewHolder.icon.setImageResource(R.drawable.icon_change_password);
            break;
        case SOUND:
        {
            // The flag defaults to true when it has never been saved. While it is on, the title
            // uses config_text_sound_off and the icon shows sound on; when it is off, both are
            // reversed.
            boolean bool2 = localSharedPreferences.getBoolean("setsound", true);
            localViewHolder.title.setText(bool2 ? R.string.config_text_sound_off : R.string.config_text_sound_on);
            localViewHolder.icon.setImageResource(bool2 ? R.drawable.help_sound_icon : R.drawable.help_sound_off_icon);
            return localView;
        }
        case VIBRATOR:
        {
            // Same pattern as the sound row, using the setvibrator flag, which also defaults to
            // true.
            boolean bool1 = localSharedPreferences.getBoolean("setvibrator", true);
            localViewHolder.title.setText(bool1 ? R.string.config_text_vibration_off : R.string.config_text_vibration_on);
            localViewHolder.icon.setImageResource(bool1 ? R.drawable.help_vibration_icon : R.drawable.help_vibration_off_icon);
            return localView;
        }
        // Other options set nothing, so a recycled row keeps whatever title and icon it last
        // showed.
        default:
            break;
        }
        return localView;
    }

    static final class ViewHolder
    {
        TextView title;
        ImageView icon;
    }
}
