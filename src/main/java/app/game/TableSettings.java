/*
 * Table settings whose constructor sets maxPlayers to 4 for TABLE4 and 6 for TABLE6, leaving it at
 * 0 for any other size.
 */
package app.game;

public class TableSettings {
	public String title;
	public int seats;
	public int maxBet = 1000;
	public byte maxPlayers;
	public  TableConfigTypes.TableSize  tableType;

	public TableSettings( TableConfigTypes.TableSize  type) {
		tableType = type;
		if (type == TableConfigTypes.TableSize.TABLE4)
			maxPlayers = 4;
		else if (type == TableConfigTypes.TableSize.TABLE6)
			maxPlayers = 6;
	}
}
