/*
 * Blocking HTTP helpers: one downloads and decodes an image, and the other posts a form body and
 * returns the response text; each returns null on failure.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpUtil {

    /**
     * Returns null when an IOException occurs or when BitmapFactory cannot decode the data.
     */
    public static Bitmap downloadBitmap(String url) {

        final Bitmap[] bitmap = new Bitmap[1];

        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();

            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitmap[0] = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();

        } catch (IOException e) {
            e.getMessage();
        }
        return bitmap[0];
    }
    
    
    /**
     * params is sent as it is, so it must already be form-encoded, for example "a=1&b=2". Any
     * exception, including the IOException that getInputStream throws for error status codes,
     * gives null.
     */
    public static String postRequest(String url, String params) {

    	
    	HttpURLConnection con = null;
    	OutputStream output = null;
    	BufferedReader in = null;
    	try {

    		con = (HttpURLConnection) ( new URL(url) ).openConnection();

    		
    	       con.setRequestMethod("POST");
    	       con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    	       // Only the connect phase has a limit, and that limit is 3000 ms.
    	       con.setConnectTimeout(3000);
    	       con.setDoOutput(true);
    		
    	       output = con.getOutputStream();
    	       
    	       String postBody = params.toString();
    	       
    	       
    	        
    	       // The no-argument getBytes uses the platform default charset.
    	       output.write(postBody.getBytes());
    	       output.close();
    	       
    	       in = new BufferedReader(
    		          new InputStreamReader(con.getInputStream()));
    		  
    		  
    	       StringBuffer response = new StringBuffer();
    		  String inputLine;
    		  
    		  while ((inputLine = in.readLine()) != null) {
    		
    			  // Line breaks are dropped, so a two-line body "a" then "b" comes back as "ab".
    			  response.append(inputLine);
    		  }
    		  
    		  in.close();
    		  
    		  
    		 return response.toString();


    	} catch(Exception e){
    		e.printStackTrace();
    	} finally {
    		// Runs on every path; closing an already closed reader or stream again has no effect
    		// under the Closeable contract, and closeQuietly ignores any IOException.
    		closeQuietly(in);
    		closeQuietly(output);
    		if (con != null) {
    			con.disconnect();
    		}
    	}
		return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

}
