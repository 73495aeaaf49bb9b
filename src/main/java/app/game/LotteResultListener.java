/*
 * Callback that receives one ILotteResult; it also inherits ActivityHost.
 */
package app.game;

import archer.common.lotte.ILotteResult;

public interface LotteResultListener extends ActivityHost {

    void onLotteResult(ILotteResult result);
}
