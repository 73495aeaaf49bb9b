package app.game;

import android.content.Context;
import android.content.SharedPreferences;

import talmelin.gamehd.AppSuggessionsActivity;

/**
 * This GameMessageHandler handles {@link AppSuggessionsActivity} shows a list of suggess application to install.
 *
 */

public final class InstallSuggestionHandler extends GameMessageHandler {


	public InstallSuggestionHandler(AppSuggessionsActivity activity) {
		super(activity);
	}

	@Override
	public final void onMessage(IncomingPacket response) {
		// The base handler processes every packet before the type is checked.
		super.onMessage(response);
		int type = response.getType();

		Packet packet = (Packet) response.getPacket();
		switch (type) {
			case 27: {
				// remember that the suggested app has been installed
				String appName = PacketReader.readString(packet.body);
				// The file name and the "install#" key prefix must match wherever this flag is
				// read.
				SharedPreferences sharedPreferences = screen.getHostActivity().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putInt("install#" + StringUtil.shortenName(appName), 1);
				// commit() writes synchronously, so the flag is stored before the message appears.
				editor.commit();
				showMessage(PacketReader.readString(packet.body));
			}
			break;
			default:
				break;
		}
	}
}
