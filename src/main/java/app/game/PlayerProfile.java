package app.game;

/** A player's or item's profile; type names it to the server (PacketFactory.sendProfile). */
public class PlayerProfile {
    public String type;
}
