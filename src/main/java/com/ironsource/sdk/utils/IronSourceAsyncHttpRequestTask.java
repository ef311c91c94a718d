/*
 * Sends a GET to the first URL argument on a background thread with a three-second connect timeout
 * and discards the response. Errors are only printed, and the result is always 1.
 */
package com.ironsource.sdk.utils;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

public class IronSourceAsyncHttpRequestTask extends AsyncTask<String, Integer, Integer> {

	@Override
	protected Integer doInBackground(String... stUrl) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(stUrl[0]);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(3000);
			conn.getInputStream();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return 1;
	}

}
