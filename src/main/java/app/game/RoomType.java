package app.game;

/**
 * The kind of room a table is in, from the room level (RoomTypeMapper). The ordinal is what the
 * room requests send.
 */
public enum RoomType {
    BINH_DAN, DAI_GIA, VIP, SOLO, RANDOM
}
