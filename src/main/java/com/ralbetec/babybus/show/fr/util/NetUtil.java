package com.ralbetec.babybus.show.fr.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * HTTP and network state helpers.
 */
public class NetUtil {

	/**
	 * Returns the body of the answer, read as UTF-8 unless the server names another charset. A
	 * status of 300 or more throws an HttpResponseException, which is a ClientProtocolException.
	 * Only http is served: Android's own older copies of some org.apache.http.conn.ssl classes
	 * come first on its class path and keep HttpClient's SSL socket factory from loading.
	 */
	public static String sendGetRequest(String url) throws ClientProtocolException, IOException {
		// A fresh client is made on each call and closed in finally, so no connection outlives the
		// request.
		CloseableHttpClient client = HttpClients.custom()
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder
						.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.build();
		try {
			// BasicResponseHandler still checks the status; only the reading of the body is
			// replaced, to set the UTF-8 default.
			return client.execute(new HttpGet(url), new BasicResponseHandler() {
				@Override
				public String handleEntity(HttpEntity entity) throws IOException {
					return EntityUtils.toString(entity, "UTF-8");
				}
			});
		} finally {
			client.close();
		}
	}

	/**
	 * Writes what url serves into file. A request that cannot be opened (no server, an error
	 * status) is only logged and leaves the file as it was, so callers that test for a non-empty
	 * file try again later.
	 */
	public static void downloadFile(String url, File file) {
		try {
			// copyURLToFile makes the file's missing parent folders.
			FileUtils.copyURLToFile(new URL(url), file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isWiFiActive(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device without Wi-Fi gives null here, which is read as not connected.
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}
}
