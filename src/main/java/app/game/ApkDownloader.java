/*
 * Downloads a file from a stored URL into memory, writes it to a local file, and can hand that
 * file to the package installer through a view intent. download reads the whole body before it
 * opens the output file, so a failed fetch never creates or truncates the target. Any I/O failure
 * shows its message on the given activity and returns false. installApk is static and uses no
 * instance state.
 */
package app.game;

import android.content.Intent;
import android.net.Uri;

import talmelin.gamehd.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

// Class
public final class ApkDownloader {
	// Properties
	private String url;
	public String label;

	// Constructor
	public ApkDownloader(String url, String label) {
		this.url = url;
		this.label = label;
	}

	// Methods
	public final boolean download(LoginActivity activity, File file) {
		try {
			URL u = new URL(this.url);
			URLConnection ucon = u.openConnection();
			// getContentLength returns -1 when the length is unknown, and that value picks the
			// reading strategy below.
			int fileLen = ucon.getContentLength();

			InputStream is = u.openStream();
			DataInputStream dis = new DataInputStream(is);

			byte[] buffer;
			try {
				// With no length, the body is copied in 8192-byte chunks into a growing buffer
				// until end of stream. With a length, readFully fills an exact array and throws
				// EOFException if the stream ends early, which the IOException handler reports.
				if (fileLen < 0) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] chunk = new byte[8192];
					int n;
					while ((n = dis.read(chunk)) != -1)
						bos.write(chunk, 0, n);
					buffer = bos.toByteArray();
				} else {
					buffer = new byte[fileLen];
					dis.readFully(buffer);
				}
			} finally {
				dis.close();
			}

			// Save to the given file
			DataOutputStream fos = new DataOutputStream(new FileOutputStream(
					file));
			try {
				fos.write(buffer);
				fos.flush();
			} finally {
				fos.close();
			}
			return true;
		} catch (FileNotFoundException e) {
			// FileNotFoundException is caught before its parent IOException; both handlers show
			// the message and return false.
			GameMessages.showMessage(activity, e.getMessage());
			return false;
		} catch (IOException e) {
			GameMessages.showMessage(activity, e.getMessage());
			return false;
		}
	}
	
	public static boolean installApk(LoginActivity activity, File file){
		 try {
             Intent intent = new Intent();
             intent.setAction(android.content.Intent.ACTION_VIEW);
             Uri uri = Uri.parse("file://" + file.getPath());
             intent.setDataAndType(uri, "application/vnd.android.package-archive");
             activity.startActivity(intent);
             return true;
         } catch (Exception e) {
             GameMessages.showMessage(activity, e.getMessage());
             return false;
         }
	}
}
