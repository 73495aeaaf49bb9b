package archer.common.lotte;

import java.util.Date;

/**
 * One lottery draw: the city, the date and the prizes from special down to eighth.
 */
public interface ILotteResult {
	Date getDate();
	void setDate(Date date);
	int getCityId();
	void setCity(int city);
	String getSpecialPrize();
	void setSpecialPrize(String specialPrize);
	String getFirstPrize();
	void setFirstPrize(String firstPrize);
	String[] getSecondPrizes();
	void setSecondPrizes(String... prizes);
	String[] getThirdPrizes();
	void setThirdPrizes(String... prizes);
	String[] getFourthPrizes();
	void setFourthPrizes(String... prizes);
	String[] getFifthPrizes();
	void setFifthPrizes(String... prizes);
	String[] getSixthPrizes();
	void setSixthPrizes(String... prizes);
	String[] getSeventhPrizes();
	void setSeventhPrizes(String... prizes);
	String[] getEighthPrizes();
	void setEighthPrizes(String... prizes);
	/** The draw as JSON text, which LotteResult.toObjectImpl reads back. */
	String toStringObject();
	/** True once the special prize has been drawn. */
	boolean isCompleted();
}
