package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import app.game.GameMessages;
import app.game.ItemRegistry;
import app.game.PlayerProfile;
import app.game.PurchaseErrorRunnable;
import app.game.PurchaseResult;
import app.game.SelectionCallback;
import app.game.ShoppingItemAdapter;
import app.game.ShoppingItemDialog;
import app.game.ShoppingMessageHandler;

import chanphom.bkool.danhbai2015.R;

/**
 * The shop: the catalogue's items on sale in a grid; a tap opens the buy dialog (T 127). Replies
 * (ShoppingMessageHandler): -4 the purchase result, -1 the price taken off the wallet, -93 the
 * item delivered (item id, days), -47 ready.
 */
public class ShoppingActivity extends BaseActivity implements SelectionCallback, AdapterView.OnItemClickListener {
    private final ArrayList<PlayerProfile> items = new ArrayList<PlayerProfile>();
    private ShoppingItemDialog model;

    public static ShoppingItemDialog getModel(ShoppingActivity activity) {
        return activity.model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_asset);
        // The layout's tab row (Avatar, Tai san, Gay phep) is the profile's asset tab's, which asks
        // for the player's own items of a kind; the shop lists every item on sale and has no use for it.
        ((View) findViewById(R.id.avatarBtn).getParent()).setVisibility(View.GONE);
        items.addAll(ItemRegistry.getInstance().items.onSale());
        GridView grid = (GridView) findViewById(R.id.gv_shopping_item);
        grid.setEmptyView(findViewById(R.id.empty_list_view));
        grid.setAdapter(new ShoppingItemAdapter(this, items));
        grid.setOnItemClickListener(this);
    }

    @Override
    protected ShoppingMessageHandler createHelper() {
        return new ShoppingMessageHandler(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        model = new ShoppingItemDialog(this, items.get(position));
        model.show();
    }

    /** -4: anything but Success is reported by PurchaseErrorRunnable. */
    @Override
    public void onConfirm(PurchaseResult result) {
        if (result != PurchaseResult.Success) {
            runOnUiThread(new PurchaseErrorRunnable(this, result));
        }
    }

    /** -93: the item is the player's for so many days. */
    @Override
    public void onSelect(final int itemId, final int days) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (model != null) {
                    model.dismiss();
                }
                GameMessages.showMessage(ShoppingActivity.this, String.format(getString(R.string.shop_bought),
                        ItemRegistry.getInstance().items.get(itemId).displayName, days));
            }
        });
    }

    /** -1: the price has been taken off the wallet. */
    @Override
    public void onCancel3() {
        hideProgress2();
    }
}
