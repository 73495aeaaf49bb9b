/*
 * Click handler for one bet row that asks the adapter's listener to remove the wager captured when
 * the handler was built.
 */
package app.game;

import android.view.View;

final class TableOptionClickListener  implements View.OnClickListener {

    final BetTicketAdapter adapter;
    private final ChipWager wager;

    TableOptionClickListener(BetTicketAdapter adapter, ChipWager wager) {
        this.adapter = adapter;
        this.wager = wager;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onRemoveItem(wager);
    }

}
