package talmelin.gamehd;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.Collections;

import app.game.DialogHelper;
import app.game.FaceBookInviteListener;
import app.game.GameConfig;
import app.game.GameSession;
import app.game.GameTableView;
import app.game.InputDialog;
import app.game.InputDialog2;
import app.game.ItemCategory;
import app.game.KickReason;
import app.game.OwnerKickListener;
import app.game.PlayerProfile;
import app.game.PurchaseResult;
import app.game.RankEntry2;
import app.game.GameMessageHandler;
import app.game.SendActionPacket;
import app.game.ShoppingItemDialog;
import app.game.ShowPurchaseResult;
import app.game.TableListAdapter;
import app.game.TableListPacketHandler;
import app.game.TableListRefreshRunnable;
import app.game.TableListShowTask;
import app.game.TableRankComparator;
import app.game.TextInputConfirmListener;
import app.game.VipCardDialogListener;
import app.game.WinMessageTask;

/**
 * The tables of the room the player is in. Each table is a RankEntry2 as reply 22 reads it: score
 * is the table number, chips its stake, state 0 empty / 1 waiting / 2 playing, position the
 * players seated, active whether it has a password. Tapping a table joins it (asking for the
 * password first when it has one). Coming back from a game it tells why the player left.
 */
public class TableListActivity extends CommonActionActivity implements GameTableView,
		AdapterView.OnItemClickListener {
	public InputDialog2 passwordDialog;
	public InputDialog vipDialog, ownerKickDialog, lowCashDialog;
	private ShoppingItemDialog waitingDialog;
	private final ArrayList<RankEntry2> tables = new ArrayList<RankEntry2>();
	private TableListAdapter adapter;
	private KickReason kickReason;
	private PlayerProfile item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_list_layout);
		initHeader(getString(R.string.room_text) + " " + getRoom(this), true);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey(GameTableActivity.LEAVE_GAME_REASON)) {
			kickReason = KickReason.values()[extras.getInt(GameTableActivity.LEAVE_GAME_REASON)];
		}
		adapter = new TableListAdapter(this, tables);
		ListView list = (ListView) findViewById(R.id.lv_TableList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		dismissDialogs();
	}

	@Override
	protected final GameMessageHandler createHelper() {
		return new TableListPacketHandler(this);
	}

	@Override
	protected final void onFirstResume() {
		// Run, not posted: its refresh posts the request, and a post inside a post leaves a
		// reconnect watch that nothing cancels.
		new WinMessageTask(this).run();
	}

	@Override
	public final Class<?> getNextActivityClass() {
		return RoomListActivity.class;
	}

	public static void refreshList(TableListActivity activity) {
		activity.post(new TableListRefreshRunnable(activity));
	}

	/** The room the list is of, as the refresh request names it: the room entered, or, when the
	 * random room opened the list (-44, no room entered yet), the room that reply named. */
	public static String getRoom(TableListActivity activity) {
		GameSession session = GameSession.getInstance();
		return String.valueOf(session.roomType < 0 ? session.seatIndex : session.roomType);
	}

	/** The shop item offered by the last prompt, priced by the server's reply. */
	public static PlayerProfile getItem(TableListActivity activity) {
		return activity.item;
	}

	public static void setWaitingDialog(TableListActivity activity, ShoppingItemDialog dialog) {
		activity.waitingDialog = dialog;
	}

	public static ShoppingItemDialog getWaitingDialog(TableListActivity activity) {
		return activity.waitingDialog;
	}

	public static void joinTable(TableListActivity activity, RankEntry2 table, String password) {
		activity.post(new SendActionPacket(activity, table, password));
	}

	/** Offers the named item (a VIP card is an asset, "unkickable" a wand) in the buy dialog;
	 * buying sends its kind (127), answered by -4, -1 and -93. */
	public static void selectRoom(TableListActivity activity, String itemName) {
		ItemCategory kind = itemName.equals("unkickable") ? ItemCategory.Wand : ItemCategory.Asset;
		PlayerProfile offer = new PlayerProfile(itemName, 0, 0);
		offer.displayName = offer.status = itemName;
		offer.type = String.valueOf(kind.ordinal());
		offer.avatar = kind;
		activity.item = offer;
		activity.runOnUiThread(new TableListShowTask(activity));
	}

	/** Tells why the player is back from a table, once. */
	public static void showKickMessage(final TableListActivity activity) {
		final KickReason reason = activity.kickReason;
		activity.kickReason = null;
		if (reason == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				switch (reason) {
				case OWNER_KICK:
					activity.ownerKickDialog = activity.showConfirm(R.string.msg_kicked_by_owner);
					activity.ownerKickDialog.resultCallback = new OwnerKickListener(activity);
					break;
				case LOW_CASH:
					activity.lowCashDialog = activity.showConfirm(R.string.msg_low_cash_invite_friends);
					activity.lowCashDialog.resultCallback = new FaceBookInviteListener(activity);
					break;
				case RUN_OUT_OF_CASH_KICK:
					activity.showMessage(activity.getString(R.string.msg_kick_dute_to_not_enough_of_money,
							GameConfig.fbivfBonus * 20));
					break;
				case TIME_OUT_KICK:
					activity.showInfo(activity.getString(R.string.msg_kick_timeout));
					break;
				case UNREADY_TIMEOUT:
					activity.showInfo(activity.getString(R.string.msg_kick_unready_timeout));
					break;
				default:
					break;
				}
			}
		});
	}

	private InputDialog showConfirm(int messageId) {
		InputDialog dialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.DialogType.Confirm,
				getString(messageId));
		dialog.show();
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RankEntry2 table = tables.get(position);
		if (!table.active) {
			joinTable(this, table, null);
			return;
		}
		passwordDialog = new InputDialog2(this, R.layout.dlg_text_input, DialogHelper.DialogType.Confirm,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				getString(R.string.table_password_title));
		passwordDialog.show();
		passwordDialog.resultCallback = new TextInputConfirmListener(this, table);
	}

	/** Code 7 (no VIP card for a VIP table) offers the card instead of only saying so. */
	@Override
	public void showToastId(int code) {
		if (code != 7) {
			super.showToastId(code);
			return;
		}
		runOnUiThread(new Runnable() {
			public void run() {
				vipDialog = showConfirm(R.string.msg_do_not_have_vip_card_to_join_vip_room);
				vipDialog.resultCallback = new VipCardDialogListener(TableListActivity.this);
			}
		});
	}

	@Override
	protected boolean isDialogShowing() {
		return showing(passwordDialog) || showing(vipDialog) || showing(ownerKickDialog)
				|| showing(lowCashDialog) || super.isDialogShowing();
	}

	private static boolean showing(android.app.Dialog dialog) {
		return dialog != null && dialog.isShowing();
	}

	/** Reply 22: the tables of the room, waiting ones first, then playing, then empty. */
	@Override
	public void showPlayers(int room, final ArrayList players) {
		runOnUiThread(new Runnable() {
			public void run() {
				hideProgress2();
				tables.clear();
				tables.addAll(players);
				show();
			}
		});
	}

	private void show() {
		Collections.sort(tables, new TableRankComparator());
		adapter.notifyDataSetChanged();
	}

	/** Reply 48: one table changed (number, stake, state, players seated, password). */
	@Override
	public void updateCards(final int table, final int stake, final int state, final int players,
			final boolean locked) {
		runOnUiThread(new Runnable() {
			public void run() {
				RankEntry2 entry = find(table);
				if (entry == null) {
					tables.add(entry = new RankEntry2(table, stake, state));
				}
				entry.chips = stake;
				entry.state = state;
				entry.position = (byte) players;
				entry.active = locked;
				show();
			}
		});
	}

	/** Reply 46: the number of players seated at a table. */
	@Override
	public void updateSeatValue(final int table, final int players) {
		runOnUiThread(new Runnable() {
			public void run() {
				RankEntry2 entry = find(table);
				if (entry != null) {
					entry.position = (byte) players;
					show();
				}
			}
		});
	}

	/** Reply -42: a table's password was set or cleared. */
	@Override
	public void showStatusFlag(final byte table, final boolean locked) {
		runOnUiThread(new Runnable() {
			public void run() {
				RankEntry2 entry = find(table);
				if (entry != null) {
					entry.active = locked;
					show();
				}
			}
		});
	}

	private RankEntry2 find(int table) {
		for (RankEntry2 entry : tables) {
			if (entry.score == table) {
				return entry;
			}
		}
		return null;
	}

	/** Reply 60: a status code, told as the join errors are. */
	@Override
	public void showStatus(byte status) {
		hideProgress2();
		showToastId(status);
	}

	/** Reply -93: the item bought and for how many days. */
	@Override
	public void onSelect(int itemId, final int days) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (waitingDialog != null) waitingDialog.dismiss();
				showInfo(item.displayName + ": " + days + " " + getString(R.string.day));
			}
		});
	}

	/** Reply -4: the purchase's result. */
	@Override
	public void onConfirm(final PurchaseResult result) {
		if (result != PurchaseResult.Success) {
			runOnUiThread(new ShowPurchaseResult(this, result));
		} else if (waitingDialog != null) {
			runOnUiThread(new Runnable() {
				public void run() {
					waitingDialog.dismiss();
				}
			});
		}
	}

	/** Reply -1: the price was taken from the balance: the purchase went through. */
	@Override
	public void onCancel3() {
		onConfirm(PurchaseResult.Success);
	}
}
