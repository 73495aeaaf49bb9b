/*
 * Binds a list of app suggestions to list rows and reuses row views through a holder kept as the
 * view tag. getView fills each row from the suggestion at that position: an icon loaded from a
 * URL, the title, the description and a yellow bonus amount. It also sets an install button whose
 * text, background and click listener depend on whether the app is installed.
 */
package app.game;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.AppSuggessionsActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.List;

/** adapter for the list of suggested apps */
public final class SuggestionAdapter extends BaseAdapter {
    Context               context;
    /**
     * The passed list is kept as is, not copied; getCount, getItem and getView all index straight
     * into it.
     */
    List<AppSuggestion> items ;
    private LayoutInflater  inflater;
    public ImageLoader      imageLoader;

    public SuggestionAdapter(AppSuggessionsActivity activity, List suggestions) {
        context = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = suggestions;
        imageLoader = new ImageLoader(context.getApplicationContext());
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a suggestion only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // seven child views are cached in a holder stored as the tag. Otherwise the cached holder
        // is read back from the tag.
        if ( convertView == null) {
            convertView = inflater.inflate(R.layout.app_suggessions_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_AppSuggessionsIcon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_AppSuggessionsTitle);
            holder.description = (TextView) convertView.findViewById(R.id.tv_AppSuggessionsDescription);
            holder.invitation = (TextView) convertView.findViewById(R.id.tv_AppSuggessionsInvitation);
            holder.bonus = (TextView) convertView.findViewById(R.id.tv_AppSuggessionsBonus);
            holder.moneyIcon = (ImageView) convertView.findViewById(R.id.img_AppSuggessionsIconMoney);
            holder.bonusButton = (Button) convertView.findViewById(R.id.btn_AppSuggessionsGetbonus);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppSuggestion app = items.get(position);

        // Bind the suggestion's data.
        imageLoader.displayImage(app.iconUrl, holder.icon);
        holder.title.setText(app.title);
        holder.description.setText(app.description);

        // bonus text
        String bonusHtml = String.format("<font color=\"yellow\">+%s$ </font>",
                                         String.valueOf(app.bonusAmount));
        // For a bonusAmount of 50 the markup reads +50$ in yellow. The text is set even when the
        // bonus views are hidden below.
        holder.bonus.setText(Html.fromHtml(bonusHtml));
        holder.invitation.setTypeface(null, Typeface.ITALIC);

        // Both branches below set visibility, invitation text, button text, background and
        // listener, so a recycled row keeps nothing from the suggestion it showed before.
        boolean hasBonus = (app.bonusEnabled && app.bonusAmount > 0);

        if ( hasBonus) {
            holder.bonus.setVisibility(View.VISIBLE);
            holder.moneyIcon.setVisibility(View.VISIBLE);
            holder.invitation.setText(R.string.appSuggessions_Install_Get_Bonus);
        } else {
            // INVISIBLE hides the bonus views but keeps their space in the layout.
            holder.bonus.setVisibility(View.INVISIBLE);
            holder.moneyIcon.setVisibility(View.INVISIBLE);
            holder.invitation.setText(R.string.appSuggessions_Invite_Instal);
        }
        
        final String appLink = app.packageName;
        if (app.installed) {
            holder.bonusButton.setText(R.string.appSuggessions_HasInstall);
            holder.bonusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_dialog_inactive));
            // An installed app gets the inactive background and a listener given the row position.
            // Other apps get a listener given the suggestion and its package name.
            holder.bonusButton.setOnClickListener(new AppSuggestionRemoveListener(this, position));

        } else {
            holder.bonusButton.setText(R.string.appSuggessions_Install);
            holder.bonusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_dialog_bg));
            holder.bonusButton.setOnClickListener(new AppLinkClickListener(this, app, appLink));
        }
        return convertView;
    }

    // giữ 7 view (quản lý chế độ xem được tái chế quá)
    static final class ViewHolder {
        Button  bonusButton;
        ImageView icon;
        ImageView moneyIcon;
        TextView  title;
        TextView  description;
        TextView  invitation;
        TextView  bonus;
    }
}
