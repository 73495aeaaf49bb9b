/*
 * Sends the search key held by the owner's owner as a type-92 message stamped with the current
 * time; the key is read when the task runs, not when it is created.
 */
package app.game;

final class SendRequestTask implements Runnable {
    final TagOpenClickListener owner;

    SendRequestTask(TagOpenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String searchKey = owner.owner.searchKey;
        Packet packet = new Packet();
        packet.write(searchKey);

        OutgoingMessage request = new OutgoingMessage();
        request.body = packet;
        request.type = 92;
        request.timestamp = System.currentTimeMillis();
        GameSession.getInstance().send(request);
    }
}
