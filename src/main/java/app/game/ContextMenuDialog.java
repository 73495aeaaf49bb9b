/*
 * Borderless dialog that builds one full-width button for each action the subclass returns from
 * getActions and labels it with a string resource picked for that action. onCreate inflates the
 * base layout, fills its container with the buttons and only then sets the root as content. So
 * getActions is called from onCreate, and a subclass must have its list ready before the dialog is
 * shown. Each button's click goes to a CancelClickListener built with this dialog and the button's
 * action.
 */
package app.game;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import talmelin.gamehd.BaseActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.Iterator;
import java.util.List;

public abstract class ContextMenuDialog extends Dialog
{
	private Context context;
	private LayoutInflater inflater;
	private ViewGroup root;
	private ViewGroup buttonContainer;
	public OnActionClickListener listener;
	public ContextMenuDialog(BaseActivity activity)
	{
		super(activity);
		this.context = activity;
	}
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Window features must be requested before setContentView, so the title is removed before
		// any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable of color 0 is fully transparent, so only the inflated layout is drawn,
		// not the default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Touches outside the dialog cancel it.
		setCanceledOnTouchOutside(true);
		this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.root = ((ViewGroup)inflater.inflate(R.layout.base_dialog, null));
		this.buttonContainer = ((ViewGroup)root.findViewById(R.id.root_container));
		addButtons();
		// -2 is WRAP_CONTENT, so the dialog sizes itself to the stacked buttons.
		root.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		setContentView(root);
	}
	private void addButtons()
	{
		Iterator actions = getActions().iterator();
		while (true)
		{
			if (!actions.hasNext()) {
				break;
			}
			ContextMenuDialog.ContextAction action = (ContextMenuDialog.ContextAction)actions.next();
			Button button = new Button(this.context);
			button.setOnClickListener(new CancelClickListener(this, action));
			// -1 is MATCH_PARENT width and -2 WRAP_CONTENT height; the 5 pixel top margin
			// separates stacked buttons.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
			params.setMargins(0, 5, 0, 0);
			button.setLayoutParams(params);
			button.requestLayout();
			button.setBackgroundResource(R.drawable.btn_dialog_bg);
			int i = 0;
			switch (action)
			{
				case SendMail:
				{
					i = R.string.context_menu_send_mail;
					break;
				}
				case ViewDetail:
				{
					i = R.string.context_menu_view_detail;
					break;
				}  
				case Kick:
				{
					i = R.string.context_menu_kick;
					break;
				}
				case InviteFromWaiting:
				{
					i = R.string.context_menu_invite_from_waiting;
					break;
				}
				case InviteFriend:
				{
					i = R.string.context_menu_invite_friend;
					break;
				}
				case AddFriend:
				{
					i = R.string.context_menu_add_friend;
					break;
				}
				case RemoveFriend:
				{
					i = R.string.context_menu_remove_friend;
					break;
				}
				case AddBot:
				{
					i = R.string.context_menu_add_bot;
					break;
				}
				// Every current constant has its own case; this branch reuses the send-mail label.
				default:
				{
					i = R.string.context_menu_send_mail;
					break;
				}
			}
			button.setText(i);
			this.buttonContainer.addView(button);
		}
	}
	/**
	 * Buttons follow the list order, and a repeated action produces a repeated button.
	 */
	protected abstract List<ContextMenuDialog.ContextAction> getActions();
	public static enum ContextAction
	{
		SendMail,
		ViewDetail,
		Kick,
		InviteFromWaiting,
		InviteFriend,
		AddFriend,
		RemoveFriend,
		AddBot;
		private ContextAction() {}
	}
	public abstract interface OnActionClickListener
	{
		/**
		 * Receives the clicked view together with the action it stands for.
		 */
		public abstract void onAction(View view, ContextMenuDialog.ContextAction type);
	}
}
