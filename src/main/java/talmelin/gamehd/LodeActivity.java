package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import chanphom.bkool.danhbai2015.R;

import app.game.BetType;
import app.game.LodeHelper;
import app.game.LodeRequestTask;
import app.game.LodeStatisticOpenListener;
import app.game.LodeTypeAdapter;
import app.game.GameMessageHandler;
import app.game.IdsListener;

/**
 * Offers the bet types as a grid, one cell per BetType, and opens a betting screen for the tapped
 * type. The constructor sizes the name and payout arrays to BetType, onCreate fills them by
 * ordinal for LodeTypeAdapter, and onFirstResume posts a LodeRequestTask whose reply arrives in
 * onIdsUpdated as the array later sent as "maxBetMoney". A click passes the type ordinal and its
 * value from that array to BetLode3cangActivity for Lo3Cang and De3Cang, and to BetLodeActivity
 * for the rest.
 */
public class LodeActivity extends BaseActivity implements AdapterView.OnItemClickListener, IdsListener {

    public LodeActivity() {
        typeNames = new String[BetType.values().length];
        typeLimits = new float[BetType.values().length];
        // Nine zeroed slots until onIdsUpdated replaces the array; a tap before then sends 0, and
        // a position must stay below the array's length.
        maxBets = new int[9];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lodetype);
        initHeader("Chơi Lô Đề", true);
        gridView = (GridView) findViewById(R.id.gv_lodetype);
        statButton = (Button) findViewById(R.id.btn_statLode);

        statButton.setOnClickListener(new LodeStatisticOpenListener(this));

        int l = BetType.values().length;
        for (int i = 0; i < l; i++) {
            // Cell i holds BetType i, which lets onItemClick compare positions with ordinals.
            typeNames[i] = BetType.values()[i].toString();
            typeLimits[i] = BetType.values()[i].payoutRate;
        }

        LodeTypeAdapter lodeTypeAdapter = new LodeTypeAdapter(this, typeNames, typeLimits);
        gridView.setAdapter(lodeTypeAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected final void onFirstResume() {
        post(new LodeRequestTask(this));
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new LodeHelper(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long row) {
        Intent intent;

        if (position == BetType.Lo3Cang.ordinal() || position == BetType.De3Cang.ordinal()) {
            intent = new Intent(this, BetLode3cangActivity.class);
        } else {
            intent = new Intent(this, BetLodeActivity.class);
        }
        intent.putExtra("lodeType", position);
        intent.putExtra("maxBetMoney", maxBets[position]);

        startActivity(intent);
    }

    @Override
    public final void onIdsUpdated(int[] ids) {
        hideProgress2();
        // The received array is kept as it is and replaces the initial nine slots.
        maxBets = ids;
    }

    private GridView gridView;
    private Button statButton;
    private String typeNames[];
    private float typeLimits[];

    private int maxBets[];

    @Override
    public final String getWebViewUrl() {
        // Appends the rules page path to the shared guide URL; a null guideUrl would become the
        // text "null".
        return new StringBuilder(String.valueOf(WebViewActivity.guideUrl)).append("luatchoi/chonso.html").toString();
    }
}
