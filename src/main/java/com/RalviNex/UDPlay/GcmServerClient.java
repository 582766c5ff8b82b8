/*
 * Talks to the push registration server over HTTP POST. registerDevice and unregisterDevice send
 * form-encoded fields through postForm, which throws IOException unless the server answers 200.
 * Both record the outcome with GCMRegistrar's registered-on-server flag. postRequest sends a body
 * the caller builds and returns the numeric reason_code from a JSON reply. Every call blocks on
 * the network, so it must run off Android's main thread.
 */
package com.RalviNex.UDPlay;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class GcmServerClient {
	   /**
	    * Supplies the random part of the first retry delay in registerDevice.
	    */
	   private static final Random random = new Random();
	   /**
	    * Base address; register.php and unregister.php are appended to it.
	    */
	   static String serverUrl = "http://www.push-server.example/GCM/";

	   /**
	    * Returns the integer in the reply's reason_code field. It returns -1 when the status is
	    * neither 200 nor 201, the body is empty, or the JSON cannot be parsed or has no
	    * reason_code. Network failures propagate as IOException.
	    */
	   public static int postRequest(String gcmRequestUrl, String data) throws IOException {
	      URL url;
	      try {
	         url = new URL(gcmRequestUrl);
	      } catch (MalformedURLException e) {
	         // A bad URL surfaces as an unchecked exception, unlike network failures, which stay
	         // IOException.
	         throw new IllegalArgumentException("invalid url: " + gcmRequestUrl);
	      }
	      // Uses the platform default charset, which on Android is UTF-8, matching the declared
	      // content type.
	      byte[] bytes = data.getBytes();
	      HttpURLConnection conn = null;
	      String body = null;

	      try {
	         conn = (HttpURLConnection) url.openConnection();
	         conn.setDoOutput(true);
	         conn.setUseCaches(false);
	         // Fixed-length mode sends the exact byte count as Content-Length instead of buffering
	         // or chunking the body.
	         conn.setFixedLengthStreamingMode(bytes.length);
	         conn.setRequestMethod("POST");
	         conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
	         // post the request
	         OutputStream out = conn.getOutputStream();
	         out.write(bytes);
	         out.close();
	         // handle the response
	         int status = conn.getResponseCode();
	         // only a successful response carries a body to read
	         switch(status) {
	         	case HttpURLConnection.HTTP_OK:
	         	case HttpURLConnection.HTTP_CREATED:   
	         		// Each line is joined back with a newline, so the body ends with a trailing
	         		// newline, which the JSON parser ignores.
	         		BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	                StringBuilder reply = new StringBuilder();
	                String line;
	                while ((line = reader.readLine()) != null) {
	                    reply.append(line + "\n");
	                }
	                reader.close();
	                body = reply.toString();
	            	break;
	         }
	      } finally {
	         // Runs even when writing or reading throws, so the connection is always released.
	         if (conn != null) {
	            conn.disconnect();
	         }
	      }
	      
	      // -1 remains the result on every path that finds no usable reason_code.
	      int result = -1;
	      if (body != null && body.length() > 0) {
		  	  try {
		  		  JSONObject json = new JSONObject(body);
		  		  String reason = json.getString("reason_code");
		  		  if (reason != null) {
		  			  // For example, a reply of {"reason_code":"3"} returns 3.
		  			  result = Integer.parseInt(reason);
		  		  }
		  	  } catch (JSONException e) {
		  		  e.printStackTrace();
		  	  }
	      }
	      
	      return result;
	   }

	   /**
	    * Asks the server to forget regId and then clears the local registered flag; if the post
	    * throws IOException it is swallowed and the flag is left as it was.
	    */
	   static void unregisterDevice(Context context, final String regId) {
	      Log.i("GAME_TRACE", "unregistering device (regId = " + regId + ")");
	      Map<String, String> params = new HashMap<String, String>();
	      params.put("regId", regId);
	      try {
	         postForm(serverUrl + "unregister.php", params);
	         GCMRegistrar.setRegisteredOnServer(context, false);
	      } catch (IOException e) {
	      }
	   }

	   /**
	    * Posts the device fields up to five times; the first success sets the registered flag and
	    * returns. Between failures it sleeps, starting at 2000 to 2999 ms and doubling each time.
	    * For example, a 2500 ms start gives waits of 2500, 5000, 10000 and 20000 ms before
	    * attempts 2 to 5. After five failures the flag is left unchanged.
	    */
	   static void registerDevice(Context context,String uuid, String app, String language,final String regId) {
	      Log.i("GAME_TRACE", "registering device (regId = " + regId + ")");
	      Map<String, String> params = new HashMap<String, String>();
	      params.put("regId", regId);
	      params.put("uuid", uuid);
	      params.put("app", app);
	      params.put("language", language);
	      long backoff = 2000 + random.nextInt(1000);
	      
	      for (int i = 1; i <= 5; i++) {
	         Log.d("GAME_TRACE", "Attempt #" + i + " to register");
	         try {
	            postForm(serverUrl + "register.php", params);
	            GCMRegistrar.setRegisteredOnServer(context, true);
	            return;
	         } catch (IOException e) {
	            Log.e("GAME_TRACE", "Failed to register on attempt " + i + ":" + e);
	            // No sleep follows the fifth failure, because no retry comes after it.
	            if (i == 5) {
	               break;
	            }
	            try {
	               Log.d("GAME_TRACE", "Sleeping for " + backoff + " ms before retry");
	               Thread.sleep(backoff);
	            } catch (InterruptedException e1) {
	               Log.d("GAME_TRACE", "Thread interrupted: abort remaining retries!");
	               // Restores the interrupt flag so the caller can see it, then gives up with no
	               // further attempts.
	               Thread.currentThread().interrupt();
	               return;
	            }
	            // increase backoff exponentially
	            backoff *= 2;
	         }
	      }
	   }

	   /**
	    * Encodes params as key=value pairs joined by &, posts them, and throws IOException for any
	    * status other than 200. Because it iterates a HashMap, the order of the fields is not
	    * fixed.
	    */
	   private static void postForm(String gcmRequestUrl, Map<String, String> params) throws IOException {
	      URL url;
	      try {
	         url = new URL(gcmRequestUrl);
	      } catch (MalformedURLException e) {
	         throw new IllegalArgumentException("invalid url: " + gcmRequestUrl);
	      }
	      StringBuilder bodyBuilder = new StringBuilder();
	      Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
	      // constructs the POST body using the parameters
	      while (iterator.hasNext()) {
	         Map.Entry<String, String> param = iterator.next();
	         bodyBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
	               .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
	         // The separator goes only between pairs, so the body never ends with &.
	         if (iterator.hasNext()) {
	            bodyBuilder.append('&');
	         }
	      }
	      String body = bodyBuilder.toString();
	      Log.v("GAME_TRACE", "Posting '" + body + "' to " + url);
	      byte[] bytes = body.getBytes();
	      HttpURLConnection conn = null;
	      try {
	    	 Log.e("GAME_TRACE", "URL > " + url);
	         conn = (HttpURLConnection) url.openConnection();
	         conn.setDoOutput(true);
	         conn.setUseCaches(false);
	         conn.setFixedLengthStreamingMode(bytes.length);
	         conn.setRequestMethod("POST");
	         conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
	         // post the request
	         OutputStream out = conn.getOutputStream();
	         out.write(bytes);
	         out.close();
	         // handle the response
	         int status = conn.getResponseCode();
	        
	         // If response is not success
	         if (status != HttpURLConnection.HTTP_OK) {
	          // Unlike postRequest, a 201 counts as failure here, which makes registerDevice
	          // retry.
	          throw new IOException("Post failed with error code " + status);
	         }
	      } finally {
	         if (conn != null) {
	            conn.disconnect();
	         }
	      }
	   }
}
