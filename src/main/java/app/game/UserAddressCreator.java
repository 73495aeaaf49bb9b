/*
 * Parcelable creator that writes and reads UserAddress as a tagged, length-prefixed record of
 * sixteen numbered fields. writeUserAddress emits a header and then each field with its own id,
 * and finally back-patches the body length. createFromParcel reads headers up to that end and
 * assigns fields by id. It skips unknown ids and leaves absent fields at null, 0 or false. Field
 * ids and types must stay matched between the two methods, and ids 1 to 16 map in order to the
 * UserAddress constructor arguments.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class UserAddressCreator implements Parcelable.Creator {
    /**
     * Writes fields in id order 1 to 16, though the reader accepts them in any order. Ids 1 and 14
     * are written by hand as a header plus an int, and all the others go through
     * ParcelWriter.writeString.
     */
    public static void writeUserAddress(UserAddress value, Parcel dest) {
        // Object header: magic tag followed by a length placeholder that is patched at the end
        dest.writeInt(-45243);
        dest.writeInt(0);
        // The body starts here. The length slot sits four bytes before it, and the patch at the
        // end relies on that.
        int start = dest.dataPosition();
        // Field 1 header: id 1, 4 bytes
        dest.writeInt(262145);
        dest.writeInt(value.ˊ);
        ParcelWriter.writeString(dest, 2, value.ˋ, false);
        ParcelWriter.writeString(dest, 3, value.ˎ, false);
        ParcelWriter.writeString(dest, 4, value.ˏ, false);
        ParcelWriter.writeString(dest, 5, value.ᐝ, false);
        ParcelWriter.writeString(dest, 6, value.ʻ, false);
        ParcelWriter.writeString(dest, 7, value.ʼ, false);
        ParcelWriter.writeString(dest, 8, value.ʽ, false);
        ParcelWriter.writeString(dest, 9, value.ͺ, false);
        ParcelWriter.writeString(dest, 10, value.ι, false);
        ParcelWriter.writeString(dest, 11, value.ʾ, false);
        ParcelWriter.writeString(dest, 12, value.ʿ, false);
        ParcelWriter.writeString(dest, 13, value.ˈ, false);
        // Field 14 header: id 14, 4 bytes
        dest.writeInt(262158);
        // The boolean travels as an int, 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(value.ˉ ? 1 : 0);
        ParcelWriter.writeString(dest, 15, value.ˌ, false);
        ParcelWriter.writeString(dest, 16, value.ˍ, false);
        // Back-patch: jump to the length slot, store the body size, then return to end so later
        // writes follow this record. For example, with start 108 and end 300, 192 is written at
        // position 104.
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets the framework allocate typed UserAddress arrays when reading arrays.
        return new UserAddress[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Fields absent from the record keep these defaults: null strings, 0 and false.
        String field2 = null;
        boolean field14 = false;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        String field12 = null;
        String field13 = null;
        String field15 = null;
        String field16 = null;
        int field1 = 0;
        // end is compared with dataPosition, so it is a parcel position marking where this
        // record's body stops.
        int end = ParcelReader.readSize(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of the header pick the field, so the header written for field 14
            // masks to 14. A repeated id overwrites the earlier value.
            switch ('\uffff' & header) {
                case 1:
                    // Int-sized fields are checked against a size of 4 before the value is read.
                    ParcelReader.checkSize(in, header, 4);
                    field1 = in.readInt();
                    break;
                case 2:
                    field2 = ParcelReader.readString(in, header);
                    break;
                case 3:
                    field3 = ParcelReader.readString(in, header);
                    break;
                case 4:
                    field4 = ParcelReader.readString(in, header);
                    break;
                case 5:
                    field5 = ParcelReader.readString(in, header);
                    break;
                case 6:
                    field6 = ParcelReader.readString(in, header);
                    break;
                case 7:
                    field7 = ParcelReader.readString(in, header);
                    break;
                case 8:
                    field8 = ParcelReader.readString(in, header);
                    break;
                case 9:
                    field9 = ParcelReader.readString(in, header);
                    break;
                case 10:
                    field10 = ParcelReader.readString(in, header);
                    break;
                case 11:
                    field11 = ParcelReader.readString(in, header);
                    break;
                case 12:
                    field12 = ParcelReader.readString(in, header);
                    break;
                case 13:
                    field13 = ParcelReader.readString(in, header);
                    break;
                case 14:
                    ParcelReader.checkSize(in, header, 4);
                    field14 = in.readInt() != 0;
                    break;
                case 15:
                    field15 = ParcelReader.readString(in, header);
                    break;
                case 16:
                    field16 = ParcelReader.readString(in, header);
                    break;
                default:
                    // Unknown ids are skipped using their header, so records with extra fields
                    // still parse.
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        // The loop exits only at or past end. Landing exactly on end is required, and overshooting
        // means a field ran beyond the record.
        if (in.dataPosition() == end) {
            return new UserAddress(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16);
        }
        throw new ParcelReader.ParcelOverreadException("Overread allowed size end=" + end, in);
    }
}
