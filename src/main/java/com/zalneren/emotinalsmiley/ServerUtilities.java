package com.zalneren.emotinalsmiley;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the app's own push-registration server at CommonUtilities.SERVER_URL.
 */
public final class ServerUtilities {

	/**
	 * Posts name, email and regId to the server; blocks, so it runs off the UI thread. A 200
	 * answer marks the device registered on the server. Either way the outcome is announced
	 * through CommonUtilities.displayMessage.
	 */
	static void register(Context context, String name, String email, String regId) {
		String body = "name=" + encode(name) + "&email=" + encode(email) + "&regId=" + encode(regId);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			conn.disconnect();
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
			GCMRegistrar.setRegisteredOnServer(context, true);
			CommonUtilities.displayMessage(context, "Device registered on server");
		} catch (IOException e) {
			Log.e(CommonUtilities.TAG, "Failed to register on server: " + e);
			CommonUtilities.displayMessage(context, "Could not register device on server");
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
