// Stand-in for Google Play services' safe-parcel writer (the obfuscated SafeParcelWriter), under the
// name the copied parcel creators use: a string field goes out as header 0xffff<<16|id, its byte
// size, then the string.
package app.game;

import android.os.Parcel;

public final class ParcelWriter {
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) parcel.writeInt(id);
            return;
        }
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcel.writeString(value);
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
