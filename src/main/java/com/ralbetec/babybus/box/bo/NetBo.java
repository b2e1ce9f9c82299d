/*
 * Keeps the local app list and the app itself up to date, each behind its own time gate stored in
 * shared preferences. At most once per 24 hours, checkAppUpdate starts a background thread that
 * reads the server's update stamp and compares it with the stamp DataBaseBo keeps. When the server
 * stamp is newer, the thread downloads the JSON app list and hands it, with the stamp, to
 * updateLocalDB. checkSingleAppUpdate delegates to VersionBo at most once per three days.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.content.ContentValues;

import com.ralbetec.babybus.box.BoxLayer3;
import com.ralbetec.babybus.show.fr.util.NetUtil;
import com.ralbetec.babybus.show.fr.util.SharePreUtil;
import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetBo extends BoxBo {
	
	/*
	 * 检查是否需要更新本地应用列表库，只检查更新全局列表信息
	 */
	public void checkAppUpdate() {
		Activity act = (Activity) Director.getInstance().getContext();
		// 本地更新时间
		long lastUpdateTime = SharePreUtil.getValueLong(act, "lastUpdateTime");

		// 如果本地从未更新 或者 超过本地更新时间超过24小时，则再次检查更新
		if (lastUpdateTime == 0
				|| System.currentTimeMillis() > (lastUpdateTime + 24 * 60 * 60 * 1000)) {
			// The stamp is saved before the thread starts, so a failed or empty fetch is not
			// retried until another 24 hours (86,400,000 ms) pass.
			SharePreUtil.setValue(act, "lastUpdateTime", System
					.currentTimeMillis());
			new Thread() {
				public void run() {
					//服务器时间戳有效且比本地数据新时，下载并更新本地库
					long server = getServerUpdateTime();
					// A zero means there was no usable answer, so nothing is compared or written.
					if (server > 0) {
						DataBaseBo dbBo = new DataBaseBo();
						long localUpdatetime = dbBo.getLocalUpdateTime();
						if (server > localUpdatetime) {
							List<ContentValues> list = downloadData4Server();
							// If the download fails, the list may be empty or partial, and it is
							// still passed along with the server stamp.
							dbBo.updateLocalDB(list, server);
						}
					}
				}
			}.start();
		}
	}
	
	/*
	 * 检查是否需要更新，只检查更新本身。
	 */
	public void checkSingleAppUpdate(BoxLayer3 layer){
		Activity act = (Activity) Director.getInstance().getContext();
		long lastUpdateTime = SharePreUtil.getValueLong(act, "single_lastUpdateTime");
		// 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms fits in an int, so the product does not
		// overflow before it is added to the long. As above, the time is saved before the check
		// runs.
		if (lastUpdateTime == 0 || System.currentTimeMillis() > (lastUpdateTime + 3 * 24 * 60 * 60 * 1000)) {
			SharePreUtil.setValue(act, "single_lastUpdateTime", System.currentTimeMillis());
			//检查更新
			VersionBo versionBo = new VersionBo(layer);
			versionBo.checkVersion();
		}
	}

	/**
	 * 从服务器获取需要更新的最新时间。
	 * 
	 * @return 服务器的时间戳；未获取到有效时间时返回0。
	 */
	private long getServerUpdateTime() {
		long serverTime = 0;
		String data = "";
		try {
			// HOST is inherited from BoxBo, and the request carries DataBaseBo.getLanguage() as
			// lang.
			data = NetUtil.sendGetRequest(HOST + "checkupdate.php?lang="+ DataBaseBo.getLanguage());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only an all-digit reply is parsed: "12345" gives 12345, while "", "-1" or "12 " leave 0.
		if (StringUtils.isNotEmpty(data) && StringUtils.isNumeric(data)) {// 下载到服务器的时间
			serverTime = Long.parseLong(data);
		}
		return serverTime;
	}

	/**
	 * 从服务器获取最新数据列表。
	 * 
	 * @return 应用信息列表；没有数据或出错时为空列表。
	 */
	private List<ContentValues> downloadData4Server() {
		// Rows are added as they parse. A JSONException on a later element stops the loop, but the
		// rows already added are still returned.
		List<ContentValues> list = new ArrayList<ContentValues>();
		try {
			String data = NetUtil.sendGetRequest(HOST + "getData.php?lang="+ DataBaseBo.getLanguage());
			if (data != null) {
				JSONArray results = new JSONArray(data);
				JSONObject result = null;
				if (results != null && results.length() > 0) {
					for (int i = 0; i < results.length(); i++) {
						result = results.getJSONObject(i);
						ContentValues info = new ContentValues();
						// appID and displayIndex are read as ints and every other field as a
						// string. A missing key throws JSONException and ends the parse at that
						// element.
						info.put("appID", result.getInt("appID"));
						info.put("appName", result.getString("appName"));
						info.put("appPrice", result.getString("appPrice"));
						info.put("appLogo", result.getString("appLogo"));
						info.put("appDarkLogo", result.getString("appDarkLogo"));
						info.put("appInfo", result.getString("appInfo"));
						info.put("appUrl", result.getString("appUrl"));
						info.put("appVersion", result.getString("appVersion"));
						info.put("appKey", result.getString("appKey"));
						info.put("appType", result.getString("appType"));
						info.put("appLanguage", result.getString("appLanguage"));
						info.put("appServerLogoUrl", result
								.getString("appServerLogoUrl"));
						info.put("appServerDarkLogoUrl", result
								.getString("appServerDarkLogoUrl"));
						info.put("appSize", result.getString("appSize"));
						info.put("appShortName", result.getString("appShortName"));
						info.put("displayIndex", result.getInt("displayIndex"));
						list.add(info);
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
