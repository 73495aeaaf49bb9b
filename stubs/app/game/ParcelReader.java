// Stand-in for Google Play services' safe-parcel reader (the obfuscated SafeParcelReader), under the
// name the copied parcel creators use. A field header holds the field id in its low 16 bits and the
// size in its high 16 bits, or 0xffff there and the size in the next int.
package app.game;

import android.os.Parcel;

public final class ParcelReader {
    public static final class ParcelOverreadException extends RuntimeException {
        public ParcelOverreadException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xffff0000) == 0xffff0000 ? parcel.readInt() : (header >> 16) & 0xffff;
    }

    /** Reads an object header (id 0x4f45) and answers the position where the object ends. */
    public static int readSize(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != 0x4f45) {
            throw new ParcelOverreadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelOverreadException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void checkSize(Parcel parcel, int header, int expected) {
        int size = size(parcel, header);
        if (size != expected) {
            throw new ParcelOverreadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static String readString(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }
}
