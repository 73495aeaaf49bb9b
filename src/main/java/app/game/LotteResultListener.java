package app.game;

import archer.common.lotte.ILotteResult;

/**
 * Receives an ILotteResult.
 */
public interface LotteResultListener extends GameListener {

    void onLotteResult(ILotteResult result);
}
