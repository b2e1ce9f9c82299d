/*
 * Refreshes per-language ad settings from a server at most once a day and caches ad images on the
 * SD card. checkADUpdate checks a stored timestamp, then on a background thread fetches JSON
 * through getServerAdNo and saves each entry's values in shared preferences under keys ending in
 * its language. Each ad number other than "0" or "1" is passed to downloadImg. downloadImg writes
 * only files whose path stays inside the target folder, as isInsideFolder checks.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;

import com.ralbetec.babybus.show.fr.util.NetUtil;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.ralbetec.babybus.show.fr.util.SharePreUtil;
import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBo extends BoxBo {
	
	/**
	 * 检查广告是否有更新，一天更新一次即可
	 */
	public void checkADUpdate(){
		final Activity act = (Activity)Director.getInstance().getContext();
    	long ad_lastUpdateTime = SharePreUtil.getValueLong(act, "ad_lastUpdateTime");
    	
    	boolean update = false;
    	// 86400000 ms is 24 hours, so an update stamped at T runs again only after T + 86400000; a
    	// stored 0 means no update has ever run.
    	if(ad_lastUpdateTime!=0L && 86400000L + ad_lastUpdateTime < System.currentTimeMillis()){
    		update = true;
    	}else if(ad_lastUpdateTime ==0L){
    		update = true;
    	}
    	
    	if(update){
    		// The timestamp is saved before the fetch, so a failed or empty fetch still waits a
    		// full day before retrying.
    		SharePreUtil.setValue(act, "ad_lastUpdateTime", System.currentTimeMillis());
	    	new Thread(){
				public void run() {
					String serverdata = getServerAdNo();
					// An empty response, including one left by a network error, skips parsing
					// entirely.
					boolean haschecked = StringUtils.isNotEmpty(serverdata);
					try {
						if (haschecked) {
							JSONArray ads = new JSONArray(serverdata);
							for (int i = 0; i < ads.length(); i++) {
								JSONObject ad = ads.getJSONObject(i);

								String lang = ad.getString("lang");
								String adNo = ad.getString("ad_no");
								SharePreUtil.setValue(act, "ad_" + lang, adNo);
								
								if (!("0".equals(adNo)) && !("1".equals(adNo))) {
									downloadImg(HOST_AD, SDCARD_AD_PATH, adNo);
			                    }
								
								int box_ad = ad.getInt("box_ad");
								SharePreUtil.setValue(act, "box_ad_" + lang, box_ad);

								int game_ad = ad.getInt("game_ad");
								SharePreUtil.setValue(act, "game_ad_" + lang, game_ad);
								
								int support_offline = ad.getInt("support_offline");
								SharePreUtil.setValue(act, "support_offline_" + lang, support_offline);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				};
			}.start();
    	}
    }
	
	/**
	 * @function 请求是否需要更新的广告
	 */
	public String getServerAdNo() {
		// Stays empty when either network exception is caught, which the caller reads as no data.
		String data = "";
		try {
			data = NetUtil.sendGetRequest(HOST + "checkad.php?app_key="
					+ IoBo.PACKAGE_NAME + "&ad_date=" + DateUtil.getFormatDate("yyyyMMdd"));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;

	}
	
	private void downloadImg(String hostAddress, String localPath, String localFile){
		if(!isInsideFolder(localPath, localFile)){
			return;
		}
		// An existing non-empty file is kept, so each ad image is downloaded only once.
		boolean exist = SDCardUtil.checkFileExistAndNotEmpty(localPath, localFile);
    	if(!exist){
    		File adicon = SDCardUtil.createFile2SDCard(localPath, localFile);
    		if(adicon!=null){
    			NetUtil.downloadFile(hostAddress+localFile, adicon);
    		}
    	}
	}
	
	private static boolean isInsideFolder(String folder, String name){
		try {
			File base = new File(folder == null ? "" : folder).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			// The walk starts at the target's parent, so a name that resolves to the base itself,
			// or escapes it through "..", returns false.
			for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
				if (p.equals(base)) {
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
