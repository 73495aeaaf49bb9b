package talmelin.gamehd;

import app.game.AppContext;
import app.game.BaseGameTable;
import app.game.GameSession;
import app.game.SceneEntity;
import app.game.TableConfigTypes;
import app.game.XiDzachTable;

/** Xi dzach table: six seats on an XiDzachTable. */
public class XiDzachTableActivity extends GameTableActivity {

	@Override
	public final void initTableSettings() {
		AppContext.importTextures(this, 0, true);
		super.initTableSettings();
	}

	@Override
	public final BaseGameTable createTable() {
		eventBus.entities.add(new SceneEntity());
		table = new XiDzachTable(this);
		return table;
	}

	@Override
	protected final TableConfigTypes.TableSize getTableSize() {
		return TableConfigTypes.TableSize.TABLE6;
	}

	@Override
	public final boolean hasEnoughMoney() {
		return GameSession.getInstance().getLocalPlayer().getGold() >= table.gameState.mode;
	}
}
