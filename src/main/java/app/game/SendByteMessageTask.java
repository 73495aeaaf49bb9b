/*
 * Each run builds a new packet carrying the given code and sends it through the GameSession
 * instance.
 */
package app.game;

final class SendByteMessageTask implements Runnable {
    final MessageOwner messageOwner;
    private final byte msgCode;

    SendByteMessageTask(MessageOwner messageOwner,byte msgCode) {
        this.messageOwner = messageOwner;
        this.msgCode =msgCode;
    }

    @Override
    public final void run() {

        byte b 							= msgCode;
        Packet packet 					= new Packet();
        packet.setCode(b);
        OutgoingMessage message				= new OutgoingMessage();
        message.body					= packet;
        // The command is 41 for every code; only the packet code differs between tasks.
        message.command					= 41;
        // The timestamp is taken when run executes, not when the task was created.
        message.timestamp				= System.currentTimeMillis();
        GameSession instance	= GameSession.getInstance();
        instance.send(message);

    }
}
