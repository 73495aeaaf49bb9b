package app.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Shared state of the Xeng (fruit machine) screen: its context, the betting state (1 betting,
 * 2 spinning) and its textures and font.
 */
public final class AppState {
    public static Context context;
    public static int state;
    /** The items atlas (digits, bet buttons, lights, arrows, fruit icons), also iconTexture. */
    public static GameTexture texture, iconTexture, buttonTexture, bgTexture, cellTexture;
    public static Text font;

    /** Makes the screen's textures and font and registers them on the activity's engine. */
    public static void load(Context activity, Stage engine) {
        context = activity;
        AssetLoader.setBasePath("gfx/xeng/");
        texture = iconTexture = new GameTexture(1024, 1024, TextureOptions.DEFAULT);
        AssetLoader.loadImage(texture, activity, "xeng_items.png", 0, 0, 1, 1);
        buttonTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
        AssetLoader.loadImage(buttonTexture, activity, "xeng_button.png", 0, 0, 1, 1);
        bgTexture = new GameTexture(512, 128, TextureOptions.DEFAULT);
        AssetLoader.loadImage(bgTexture, activity, "xeng_bank.png", 0, 0, 1, 1);
        cellTexture = new GameTexture(512, 512, TextureOptions.DEFAULT);
        AssetLoader.loadImage(cellTexture, activity, "xeng_board.png", 0, 0, 1, 1);
        BaseTexture fontTexture = new GameTexture(256, 256, TextureOptions.DEFAULT);
        font = new Text(fontTexture, Typeface.DEFAULT_BOLD, 18, Color.WHITE);
        for (BaseTexture t : new BaseTexture[] { texture, buttonTexture, bgTexture, cellTexture, fontTexture }) {
            engine.textures.addTexture(t);
        }
        engine.texts.addText(font);
    }
}
