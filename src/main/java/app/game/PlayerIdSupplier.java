/*
 * Supplies the player id read from the header of the packet it was built with, reading it again on
 * every call.
 */
package app.game;

public final class PlayerIdSupplier implements PlayerIdProvider {
	
	Packet packet;
	
	public PlayerIdSupplier(Packet packet) {
		this.packet = packet;
	}
	
	@Override
	public byte getPlayerId() {
		return this.packet.header.getPlayerId();
	}
}
