/*
 * Lets the player pick one of five boxes. All five images share one click handler. It records the
 * clicked view id, maps it to box number 1–5, and posts `SendLuckyBoxRequestTask`, with the choice
 * readable through the static getters. The reply arrives through `onSeatChanged`, which hides
 * progress and runs `UpdateLuckyBoxTask` on the UI thread with the seat and coin values. An ad
 * banner is loaded when the screen is created.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;

import chanphom.bkool.danhbai2015.R;

import app.game.GameMessageHandler;
import app.game.MessageUtil;
import app.game.LuckyBoxHandler;
import app.game.SeatChangeListener;
import app.game.SendLuckyBoxRequestTask;
import app.game.UpdateLuckyBoxTask;

public class LuckyBoxActivity extends BaseActivity implements View.OnClickListener, SeatChangeListener {

    private ImageView box1Image;
    private ImageView box2Image;
    private ImageView box3Image;
    private ImageView box4Image;
    private ImageView box5Image;
    /**
     * -1 until the first click, then the view id of the last clicked box.
     */
    private int selectedId = -1;
    /**
     * Box number 1–5 for the last click, or 0 when the clicked view matches none of the five ids.
     */
    private byte selectedBox;
    private TextView resultText;

    public static int getSelectedId(LuckyBoxActivity par0) {
        return par0.selectedId;
    }

    public static byte getSelectedBox(LuckyBoxActivity par0) {
        return par0.selectedBox;
    }

    public static TextView getResultText(LuckyBoxActivity par0) {
        return par0.resultText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AdCommonBannerView bannerView;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckybox);
        this.box1Image = (ImageView) findViewById(R.id.lucky_box1);
        this.box2Image = (ImageView) findViewById(R.id.lucky_box2);
        this.box3Image = (ImageView) findViewById(R.id.lucky_box3);
        this.box4Image = (ImageView) findViewById(R.id.lucky_box4);
        this.box5Image = (ImageView) findViewById(R.id.lucky_box5);
        this.resultText = (TextView) findViewById(R.id.lucky_text_2);
        this.box1Image.setOnClickListener(this);
        this.box2Image.setOnClickListener(this);
        this.box3Image.setOnClickListener(this);
        this.box4Image.setOnClickListener(this);
        this.box5Image.setOnClickListener(this);
        bannerView = (AdCommonBannerView) findViewById(R.id.adCommonBannerView);
        MessageUtil.loadAdBanner(this, bannerView);
    }

    @Override
    public void onClick(View view) {
        this.selectedId = view.getId();
        // Reset first, so a view id outside the switch cannot keep the previous click's box
        // number.
        this.selectedBox = 0;
        switch (this.selectedId) {
            case R.id.lucky_box1:
                this.selectedBox = 1;
                break;
            case R.id.lucky_box2:
                this.selectedBox = 2;
                break;
            case R.id.lucky_box3:
                this.selectedBox = 3;
                break;
            case R.id.lucky_box4:
                this.selectedBox = 4;
                break;
            case R.id.lucky_box5:
                this.selectedBox = 5;
                break;
        }
        // Posted only after both `selectedId` and `selectedBox` reflect this click.
        post(new SendLuckyBoxRequestTask(this));
    }

    @Override
    protected final GameMessageHandler createHelper() {
        return new LuckyBoxHandler(this);
    }

    @Override
    public final void onSeatChanged(byte seat, int coin) {
        hideProgress2();
        // Progress is hidden first, then the box display is updated on the UI thread with the seat
        // and coin just received.
        runOnUiThread(new UpdateLuckyBoxTask(this, seat, coin));
    }
}
