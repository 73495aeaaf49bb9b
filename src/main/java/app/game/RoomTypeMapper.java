/*
 * Maps a level byte to a room type by ascending upper bounds.
 */
package app.game;

public final class RoomTypeMapper {
    public static RoomType roomTypeForLevel(byte level) {
        RoomType roomType = RoomType.BINH_DAN;

        // For example, 33 gives DAI_GIA and 100 gives RANDOM. Negative levels take this branch,
        // and 121 to 127 keep the BINH_DAN default.
        if (level <= 30) {
            roomType = RoomType.BINH_DAN;
        } else if (level <= 35) {
            roomType = RoomType.DAI_GIA;
        } else if (level <= 40) {
            roomType = RoomType.VIP;
        } else if (level <= 80) {
            roomType = RoomType.SOLO;
        } else if (level <= 120) {
            roomType = RoomType.RANDOM;
        }

        return roomType;
    }
}
