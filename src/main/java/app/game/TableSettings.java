package app.game;

public class TableSettings {
	public String title;
	public int seats;
	public int maxBet = 1000;
	public byte maxPlayers;
	public  TableConfig.TableSize  tableType;

	public TableSettings( TableConfig.TableSize  type) {
		tableType = type;
		// Only TABLE4 and TABLE6 set maxPlayers; any other size leaves it 0.
		if (type == TableConfig.TableSize.TABLE4)
			maxPlayers = 4;
		else if (type == TableConfig.TableSize.TABLE6)
			maxPlayers = 6;
	}
}
