/*
 * Adapter for a mail list, inbox or sent, that shows each mail's peer name, a shortened subject,
 * its timestamp and a read or unread icon. Row views are recycled through a holder stored in the
 * view tag, so the view lookups happen once per inflated row.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.MailboxActivity;

import chanphom.bkool.danhbai2015.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MailboxAdapter extends BaseAdapter {

    static final class MailItemViewHolder {
        TextView senderTitleText;
        TextView usernameText;
        TextView mailTitleText;
        TextView timeText;
        ImageView openIcon;
    }

    private List<DelimitedStringList> mails;
    /**
     * Chooses whether rows show the sender with a "from" label or the recipients with a "to"
     * label.
     */
    private boolean isInbox;
    private LayoutInflater inflater;
    
    public MailboxAdapter(MailboxActivity activity, List messages, boolean isInbox) {
    	this.mails = messages;
    	this.isInbox = isInbox;
    	
    	inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
            return this.mails.size();
    }

    @Override
    public final Object getItem(int position) {
            return this.mails.get(position);
    }

    @Override
    public final long getItemId(int position) {
            return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
    	MailItemViewHolder holder;
    	
    	if (convertView == null)
    	{
    		holder = new MailItemViewHolder();
        	convertView = inflater.inflate(R.layout.mail_item, null);
        	holder.senderTitleText = (TextView) convertView.findViewById(R.id.tv_sendertitle);
        	holder.usernameText = (TextView) convertView.findViewById(R.id.tv_username);
        	holder.mailTitleText = (TextView) convertView.findViewById(R.id.tv_title_mail);
        	holder.timeText = (TextView) convertView.findViewById(R.id.tv_mail_time);
             holder.openIcon = (ImageView) convertView.findViewById(R.id.img_mail_open);

            convertView.setTag(holder);
    	}
    	else
    	{
    		holder = (MailItemViewHolder) convertView.getTag();
    	}
    	
		 // Inbox rows show the mail's title field as the sender; sent rows show the joined list
		 // and the mail_to label.
		 DelimitedStringList summary =  mails.get(position);
         if(isInbox)
         {
             holder.usernameText.setText(summary.title);
             holder.senderTitleText.setText(R.string.mail_from);
         }
         else
         {
             holder.usernameText.setText(summary.join());
             holder.senderTitleText.setText(R.string.mail_to);
         }
         String subject = summary.name;
	     // Subjects longer than 20 characters keep their first 20 and get "...", so a 25-character
	     // subject becomes 23 characters.
	     if(subject.length() > 20)
	     	subject = subject.substring(0, 20) + "...";

	     holder.mailTitleText.setText(subject);
	     // Uses a 12-hour clock with an AM/PM marker; the timestamp is read as milliseconds since
	     // the epoch.
	     SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
	     Date resultdate = new Date(summary.timestamp);
	     holder.timeText.setText(formatter.format(resultdate));

        // Only the Unread state gets the unread icon; any other state shows as read.
        holder.openIcon.setBackgroundResource(summary.owner == ReadState.Unread ? R.drawable.mail_unread : R.drawable.mail_read);

    	return convertView;
    }
}
