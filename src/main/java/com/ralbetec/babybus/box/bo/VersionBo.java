/*
 * Checks a server for a newer build of this app and, if one exists, offers to download and open
 * the new APK. checkVersion runs the check on a background thread, only over Wi-Fi, and adds a
 * pulsing tip button to the layer when the server version is higher. Tapping the tip calls
 * showUpdateTips, which shows a dialog on the UI thread. Confirming schedules download and
 * listenDownloadProcess together. They share isUpdating, fileSize and localFile: the download
 * thread writes them and the listener polls them once a second until the file is complete.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.BoxLayer3;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.util.NetUtil;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.http.client.ClientProtocolException;

public class VersionBo extends BoxBo {
	
	/**
	 * Pulsing tip button; null until a newer version is found, and removed from the layer when
	 * tapped.
	 */
	Button newTips;
	public Context context;
	/**
	 * Loop condition of the progress listener; set true on confirm, and false by a failed download
	 * or by the listener itself at 100%.
	 */
	boolean isUpdating;
	/**
	 * Starts as the server's content length, which is -1 when the server sends none, then becomes
	 * the real file length after the copy; while it is not positive the percentage stays 0.
	 */
	int fileSize;
	/**
	 * Written by the download thread and read by the listener; while it is null the percentage
	 * stays 0.
	 */
	File localFile;
	BoxLayer3 layer;
	/**
	 * Static, so refusing the update stops later checks from every instance for as long as the
	 * process lives.
	 */
	public static boolean cancelUpdate = false;

	public VersionBo(BoxLayer3 layer){
		this.layer = layer;
	}
	
	public void checkVersion(){
		if(cancelUpdate)
			return;
		// Stored for showUpdateTips, which casts it to Activity, so checkVersion must run before
		// the tip can be tapped.
		context = Director.getInstance().getContext();
		Thread tVersion = new Thread(){
			public void run() {
				float serverVersion = 0;
				boolean isUpdate = false;
				// Without Wi-Fi no request is sent and no tip appears.
				if(NetUtil.isWiFiActive(context)){
					try {
						String temp= context.getPackageName();
						temp= NetUtil.sendGetRequest(BoxConst.HOST+"getVersion.php?app_key="+temp+"&lang="+DataBaseBo.getLanguage());
						// An empty or non-numeric reply leaves serverVersion at 0, so no update is
						// offered; a reply such as "1.2" parses to 1.2.
						if(StringUtils.isNotEmpty(temp) && (NumberUtils.isDigits(temp) || NumberUtils.isNumber(temp))){
							serverVersion = Float.parseFloat(temp);
						}
						// Both versions are compared as floats: a local "1.1" against a server
						// "1.2" gives 1.1 < 1.2, so the tip is shown.
						float localVersion = Float.parseFloat(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
						if(localVersion<serverVersion){
							isUpdate = true;
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					} catch (UnknownHostException e) {
						e.printStackTrace();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(isUpdate){
						// Tapping the button calls showUpdateTips with 0.
						TargetSelector targerSelector = new TargetSelector(VersionBo.this, "showUpdateTips(float)", new Object[]{0f});
						Sprite tips = (Sprite) Sprite.make(Texture2D.makePNG("box/update_tips.png")).autoRelease();
						tips.setScale(0.7f, 0.7f);
						newTips = Button.make(tips, tips, tips, tips, targerSelector);
						newTips.setPosition(50, layer.getHeight()-30);
						layer.addChild(newTips);
						// The scale action, followed by its reverse and repeated forever, makes
						// the tip grow and shrink without end.
						IntervalAction action = (IntervalAction) ScaleBy.make(1f, 1f, 1.2f).autoRelease().autoRelease();
						IntervalAction action2 = (IntervalAction) Sequence.make(
								action, (IntervalAction) action.reverse().autoRelease()).autoRelease();
						newTips.runAction((Action) RepeatForever.make(action2).autoRelease());
					}
				}
			}
		};
		tVersion.start();
	}
	
	/**
	 * dt is ignored; the tip is removed first so it cannot open a second dialog.
	 */
	public void showUpdateTips(float dt){
		if(newTips!=null){
			layer.removeChild(newTips, true);
		}
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String info=getUpdateInfo();
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(info);
                builder.setPositiveButton(R.string.update, new	DialogInterface.OnClickListener() {
                	@Override
                	public void onClick(DialogInterface arg0, int arg1) {
                		Toast.makeText(context, context.getString(R.string.isdownload), Toast.LENGTH_SHORT).show();
                 		// Set before the listener is scheduled, because its loop runs only while
                 		// this is true.
                 		isUpdating = true;
                 		TargetSelector updateTS = new TargetSelector(VersionBo.this, "download(float)", new Object[]{0f});
                 		// Both callbacks run once and each starts its own thread, so download and
                 		// progress display run side by side.
                 		layer.scheduleOnce(updateTS);
                 		TargetSelector messageTS = new TargetSelector(VersionBo.this, "listenDownloadProcess(float)", new Object[]{0f});
                 		layer.scheduleOnce(messageTS);
                 	}
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                	@Override
                	public void onClick(DialogInterface arg0, int arg1) {
                		// Later checkVersion calls return at once.
                		cancelUpdate = true;
                 	}
                });
                builder.show();
			}
		});
	}
	
	public void download(float dt){
		Thread downloadApk = new Thread(new Runnable() {
			@Override
			public void run() {
				String urlstr = BoxConst.HOST_APK+IoBo.PACKAGE_NAME+".apk";
				File file = new File(BoxConst.SDCARD_APK_PATH+IoBo.PACKAGE_NAME+".apk");
				localFile = file;
				// The old APK is deleted so that the listener does not read a stale length as
				// progress.
				SDCardUtil.deleteFile4SDCard(BoxConst.SDCARD_APK_PATH, IoBo.PACKAGE_NAME+".apk");
				try {
					URL url = new URL(urlstr); //get url  
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();//open url
					// This connection is used only to read the expected length; copyURLToFile
					// fetches the file on its own.
					conn.connect();
					fileSize = conn.getContentLength();
					FileUtils.copyURLToFile(url, file);
					// Without a length from the server the progress reaches 100% once the file is in.
					fileSize = (int) file.length();
				} catch (MalformedURLException e2) {
					// Clearing the flag ends the listener's loop.
					isUpdating = false;
					e2.printStackTrace();
				} catch (IOException e3) {
					isUpdating = false;
					e3.printStackTrace();
				}
			}
		});
		downloadApk.start();
	}
	
	
	/**
	 * Polls once a second. With fileSize 2,000,000 and 500,000 bytes on disk,
	 * 500,000*100/2,000,000 gives 25%, and the count%4 steps add 0 to 3 dots.
	 */
	public void listenDownloadProcess(float dt){
		Thread messageThread = new Thread(new Runnable() {	
			@Override
			public void run() {
				Label messageLabel = Label.make("En cours de mis à jour...", 18);
				messageLabel.setAnchorPercent(0, 0);
				messageLabel.setPosition(50, layer.getHeight()-messageLabel.getHeight()/2-30);
				messageLabel.setColor(WYColor3B.make(0xff, 0xff, 0));
				layer.addChild(messageLabel);
				int count = 0;
				while(isUpdating){
					long length = 0;
					long percent = 0;
					if(localFile!=null && fileSize>0){
						length = localFile.length();
						// length is a long, so length*100 cannot overflow for large files.
						percent = length*100/fileSize;
					}
					if(count%4==0){
						messageLabel.setText("En cours de mis à jour "+percent+"%");
					}else if(count%4==1){
						messageLabel.setText("En cours de mis à jour "+percent+"% .");
					}else if(count%4==2){
						messageLabel.setText("En cours de mis à jour "+percent+"% ..");
					}else if(count%4==3){
						messageLabel.setText("En cours de mis à jour "+percent+"% ...");
					}
					if(percent>=100){
						isUpdating = false;
						layer.removeChild(messageLabel, true);
						// At 100% the downloaded APK is handed to SDCardUtil.openFile.
						SDCardUtil.openFile(localFile, (Activity)context);
						break;
					}else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					count++;
				}
				// A failed download ends the loop as well, and its label goes too.
				layer.removeChild(messageLabel, true);
			}
		});
		messageThread.start();
	}
	
	/**
	 * Fixed French text, whatever the language setting.
	 */
	public String getUpdateInfo(){
		String info="Nouvelle version détectée, mettre à jour maintenant?";
		return info;
	}
}
