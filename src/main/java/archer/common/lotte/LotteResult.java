/*
 * Holds one draw's result for a city and a date: a special prize, a first prize, and string arrays
 * for the second through eighth prizes. toStringObject writes the object as JSON through the app's
 * Serializer, and toObjectImpl parses such text back into a LotteResult. buildKey packs a date and
 * a city id into one int. isCompleted and optimizeSize both judge prize strings with
 * StringUtil.isNumeric. isCompleted only tests the special prize, while optimizeSize nulls every
 * prize that fails the check.
 */
package archer.common.lotte;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

import app.game.StringUtil;
import app.game.JsonOutput;
import app.game.NullElement;
import app.game.SerializationException;
import app.game.Serializer;
import app.game.TypeKey;
import app.game.TypeUtil;
import app.game.ValueAdapter;
import app.game.ValueAdapters;

public class LotteResult implements ILotteResult {

	private int			cityId;
	private String		firstPrize;
	private Date		date;
	private String		specialPrize;
	/**
	 * Each array field is the exact array handed to its varargs setter, so the caller and this
	 * object share it. optimizeSize writes into these arrays in place, which the caller also sees.
	 * A setter called with no arguments stores an empty array, not null.
	 */
	private String[]	secondPrizes;
	private String[]	thirdPrizes;
	private String[]	fourthPrizes;
	private String[]	fifthPrizes;
	private String[]	sixthPrizes;
	private String[]	seventhPrizes;
	private String[]	eighthPrizes;

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public void setDate( Date date){
		this.date = date;
	}

	@Override
	public int getCityId() {
		return cityId;
	}

	/**
	 * Key is the year, the day of the year and the cityId packed as decimal digits (yyyyddd then
	 * three digits of city), so each day and city below 1000 has its own key.
	 */
	public static int buildKey( Date date, int cityId) {
		Calendar c = Calendar.getInstance();
		c.setTime( date);
		// Calendar.getInstance uses the default time zone, so the day of year depends on it. For
		// example, year 2000, day 45 and city 12 give (2000000 + 45) * 1000 + 12 = 2000045012. The
		// result stays inside the int range only for years up to 2147.
		return ( c.get( Calendar.YEAR) * 1000 + c.get( Calendar.DAY_OF_YEAR)) * 1000 + cityId;
	}

	@Override
	public void setCity( int city) {
		this.cityId = city;
	}

	@Override
	public String getSpecialPrize() {
		return specialPrize;
	}

	@Override
	public void setSpecialPrize( String specialPrize) {
		this.specialPrize = specialPrize;
	}

	@Override
	public String getFirstPrize() {
		return firstPrize;
	}

	@Override
	public void setFirstPrize(String firstPrize) {
		this.firstPrize = firstPrize;
	}

	@Override
	public String[] getSecondPrizes() {
		return secondPrizes;
	}

	@Override
	public void setSecondPrizes(String... secondPrizes) {
		this.secondPrizes = secondPrizes;
	}

	@Override
	public String[] getThirdPrizes() {
		return thirdPrizes;
	}

	@Override
	public void setThirdPrizes(String... thirdPrizes) {
		this.thirdPrizes = thirdPrizes;
	}

	@Override
	public String[] getFourthPrizes() {
		return fourthPrizes;
	}

	@Override
	public void setFourthPrizes(String... fourthPrizes) {
		this.fourthPrizes = fourthPrizes;
	}

	@Override
	public String[] getFifthPrizes() {
		return fifthPrizes;
	}

	@Override
	public void setFifthPrizes(String... fifthPrizes) {
		this.fifthPrizes = fifthPrizes;
	}

	@Override
	public String[] getSixthPrizes() {
		return sixthPrizes;
	}

	@Override
	public void setSixthPrizes(String... sixthPrizes) {
		this.sixthPrizes = sixthPrizes;
	}

	@Override
	public String[] getSeventhPrizes() {
		return seventhPrizes;
	}

	@Override
	public void setSeventhPrizes(String... seventhPrizes) {
		this.seventhPrizes = seventhPrizes;
	}

	@Override
	public String[] getEighthPrizes() {
		return eighthPrizes;
	}

	@Override
	public void setEighthPrizes(String... eigthPrizes) {
		this.eighthPrizes = eigthPrizes;
	}

	@Override
	public String toStringObject() {
		// Looks up the Serializer's adapter for the runtime class and writes this object through a
		// JsonOutput backed by a StringWriter. The returned text is the writer's contents.
		Serializer serializer = new Serializer();
		if ( this == null) {
			NullElement nullElement = NullElement.INSTANCE;
			StringWriter writer = new StringWriter();
			try {
				JsonOutput output = serializer.newOutput( writer);
				boolean oldLenient = output.lenient;
				output.lenient = true;
				boolean oldHtmlSafe = output.htmlSafe;
				output.htmlSafe = serializer.htmlSafe;
				boolean oldSerializeNulls = output.serializeNulls;
				output.serializeNulls = serializer.serializeNulls;
				try {
					ValueAdapters.ELEMENT.write( output, nullElement);
				} catch ( IOException e) {
					throw new SerializationException( e);
				} finally {
					output.lenient = oldLenient;
					output.htmlSafe = oldHtmlSafe;
					output.serializeNulls = oldSerializeNulls;
				}
			} catch ( IOException e) {
				throw new RuntimeException( e);
			}
			return writer.toString();
		}
		// getClass gives the runtime type, so a subclass is written with its own adapter rather
		// than LotteResult's.
		Class<?> type = getClass();
		StringWriter writer = new StringWriter();
		try {
			JsonOutput output = serializer.newOutput( writer);
			ValueAdapter adapter = serializer.getAdapter( new TypeKey( type));
			// The output's lenient, htmlSafe and serializeNulls flags are saved here and put back
			// in the finally block. This restores the output's earlier settings even when the
			// write throws.
			boolean oldLenient = output.lenient;
			output.lenient = true;
			boolean oldHtmlSafe = output.htmlSafe;
			output.htmlSafe = serializer.htmlSafe;
			boolean oldSerializeNulls = output.serializeNulls;
			output.serializeNulls = serializer.serializeNulls;
			try {
				adapter.write( output, this);
			} catch ( IOException e) {
				throw new SerializationException( e);
			} finally {
				output.lenient = oldLenient;
				output.htmlSafe = oldHtmlSafe;
				output.serializeNulls = oldSerializeNulls;
			}
		} catch ( IOException e) {
			// IOException from creating the output or from writing surfaces as the unchecked
			// SerializationException, so callers need no throws clause.
			throw new SerializationException( e);
		}
		return writer.toString();
	}

	/**
	 * Reverses toStringObject: the JSON text is parsed into a LotteResult. Null or empty text
	 * returns null without calling the Serializer.
	 */
	public static ILotteResult toObjectImpl(String data) {
		if ( data == null || data.length() == 0)
			return null;
		Serializer serializer = new Serializer();
		Object value = data == null ? null : serializer.fromJson( new StringReader( data), LotteResult.class);
		return (ILotteResult) TypeUtil.wrap( LotteResult.class).cast( value);
	}

	public void	setNumbers( String... number){
	}

	@Override
	public boolean isCompleted() {
		// True only when the special prize is non-null, at least five characters long, and
		// accepted by StringUtil.isNumeric. For example, "1234" fails on length alone, whatever
		// isNumeric would say.
		String spc =getSpecialPrize();
		return spc == null //
				? false 
				: spc.length() < 5 ? false 
									: StringUtil.isNumeric( spc);
	}

	/**
	 * Clears every prize number that is not numeric.
	 */
	public void	optimizeSize() {

		// Works in place: each array keeps its length, with failing slots set to null. Because the
		// arrays are the ones given to the setters, the caller's arrays change too.
		if ( specialPrize!= null && ! StringUtil.isNumeric( specialPrize))
			specialPrize= null;
		
		if ( firstPrize!= null && ! StringUtil.isNumeric( firstPrize))
			firstPrize= null;
		
		// Array entries go to isNumeric without a null check, so a slot that is already null stays
		// null only if isNumeric rejects null.
		if ( secondPrizes!= null)
		for ( int i= 0; i< secondPrizes.length; i++)
			if ( ! StringUtil.isNumeric( secondPrizes[ i]))
				secondPrizes[ i]= null;
		
		if ( thirdPrizes!= null)
			for ( int i= 0; i< thirdPrizes.length; i++)
				if ( ! StringUtil.isNumeric( thirdPrizes[ i]))
					thirdPrizes[ i]= null;

		if ( fourthPrizes!= null)
			for ( int i= 0; i< fourthPrizes.length; i++)
				if ( ! StringUtil.isNumeric( fourthPrizes[ i]))
					fourthPrizes[ i]= null;

		if ( fifthPrizes!= null)
			for ( int i= 0; i< fifthPrizes.length; i++)
				if ( ! StringUtil.isNumeric( fifthPrizes[ i]))
					fifthPrizes[ i]= null;

		if ( sixthPrizes!= null)
			for ( int i= 0; i< sixthPrizes.length; i++)
				if ( ! StringUtil.isNumeric( sixthPrizes[ i]))
					sixthPrizes[ i]= null;

		if ( seventhPrizes!= null)
			for ( int i= 0; i< seventhPrizes.length; i++)
				if ( ! StringUtil.isNumeric( seventhPrizes[ i]))
					seventhPrizes[ i]= null;

		if ( eighthPrizes!= null)
			for ( int i= 0; i< eighthPrizes.length; i++)
				if ( ! StringUtil.isNumeric( eighthPrizes[ i]))
					eighthPrizes[ i]= null;
	}
}
