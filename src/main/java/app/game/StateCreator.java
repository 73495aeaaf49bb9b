/*
 * Writes and reads one parcelable state object as a length-prefixed block of tagged fields, so a
 * reader can find the block's end and skip ids it does not handle. writeState emits a header, a
 * size slot, then fields 1 to 5 in order, and patches the size slot with the fields' byte length;
 * createFromParcel walks the same block by field id, keeping defaults for fields that are absent.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.Creator {
    public static void writeState(com.google.android.gms.internal.gs state, Parcel parcel) {
        // Object header followed by a length placeholder that is patched at the end
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // Taken after the size slot, so the patched length counts only the fields.
        int start = parcel.dataPosition();
        int firstValue = state.ˊ;
        // Field header: value size 4 in the high half, field id in the low half
        parcel.writeInt(262145);
        parcel.writeInt(firstValue);
        ParcelWriter.writeString(parcel, 2, state.ˋ, false);
        int secondValue = state.ˎ;
        parcel.writeInt(262147);
        parcel.writeInt(secondValue);
        int thirdValue = state.ˏ;
        parcel.writeInt(262148);
        parcel.writeInt(thirdValue);
        boolean flag = state.ᐝ;
        parcel.writeInt(262149);
        parcel.writeInt(flag ? 1 : 0);
        int end = parcel.dataPosition();
        int length = end - start;
        // start - 4 is the size slot; e.g. fields spanning 44 bytes write 44 there, and returning
        // to end keeps later writes after this block.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(length);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readSize(parcel);
        int firstValue = 0;
        String text = null;
        int secondValue = 0;
        int thirdValue = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits give the field id, e.g. 262147 & 0xffff = 3.
            switch (header & 0xffff) {
                case 1:
                    ParcelReader.checkSize(parcel, header, 4);
                    firstValue = parcel.readInt();
                    break;
                case 2:
                    text = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    ParcelReader.checkSize(parcel, header, 4);
                    secondValue = parcel.readInt();
                    break;
                case 4:
                    ParcelReader.checkSize(parcel, header, 4);
                    thirdValue = parcel.readInt();
                    break;
                case 5:
                    ParcelReader.checkSize(parcel, header, 4);
                    flag = parcel.readInt() != 0;
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // The loop exits once the position reaches or passes end; stopping anywhere but exactly on
        // end means a field ran past the block.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=" + end, parcel);
        }
        // Constructor argument order matches field ids 1 to 5.
        return new com.google.android.gms.internal.gs(firstValue, text, secondValue, thirdValue, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.internal.gs[size];
    }
}
