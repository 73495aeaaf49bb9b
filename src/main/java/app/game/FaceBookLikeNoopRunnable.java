/*
 * Runnable holding a FaceBookLikeWebViewActivity whose run method has an empty body, so posting it
 * has no effect.
 */
package app.game;

import talmelin.gamehd.FaceBookLikeWebViewActivity;

public final class FaceBookLikeNoopRunnable implements Runnable {
    final FaceBookLikeWebViewActivity activity;

    public FaceBookLikeNoopRunnable(FaceBookLikeWebViewActivity paramFaceBookLikeWebViewActivity) {
        this.activity = paramFaceBookLikeWebViewActivity;
    }

    public final void run() {
    }
}
