/*
 * Draws one app tile in a horizontal row and launches the app it stands for. addImg copies the
 * fields of an AppInfo and shows the normal logo if the app is installed, or the dark logo if not.
 * getLogo looks for a logo first in the SD card cache, where only a complete PNG is used, then in
 * the bundled assets, then falls back to a default for the language. A damaged cached file is
 * deleted and downloaded again on a background thread for later use. launchApp starts the launcher
 * activity of the installed package and finishes the current activity.
 */
package com.ralbetec.babybus.box.vo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ralbetec.babybus.base.SYLabel;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.bo.BoxLayer3Bo;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.show.fr.util.NetUtil;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class AppSprite extends Sprite implements BoxConst {
	
	public Texture2D logo;
	public String appName;
	public String appKey;
	public String version;
	public String price;
	public String size;
	public String url;
	public boolean isInstalled = false;
	
	public AppSprite(Texture2D texture2d, int idx) {
		super(texture2d);
		autoRelease();
		// x = idx * (width + 16); with a width of 150, idx 2 lands at 332, and y is always 100.
		setPosition(idx * getWidth() + idx * 16, 100);
		setAnchorPercent(0, 0.8f);
	}

	public void addLabel(String text) {
		Label textLabel = SYLabel.make(text, 20);
		// Centered across the tile, 15 units above its bottom, in black.
		textLabel.setPosition(getWidth()/2, 15);
		textLabel.setColor(WYColor3B.make(0,0,0));
		addChild(textLabel);
	}
	
	public void addDefaultLabel() {
		Label textLabel = SYLabel.make("coming soon", 20);
		textLabel.setPosition(getWidth()/2, 15);
		textLabel.setColor(WYColor3B.make(0,0,0));
		addChild(textLabel);
	}
	
	public void addImg(AppInfo appInfo) {
		appKey = appInfo.getAppKey();
		appName = appInfo.getAppShortName();
		version = appInfo.getAppVersion();
		price = appInfo.getAppPrice();
		size = appInfo.getAppSize();
		url = appInfo.getAppUrl();
		Texture2D logo = getLogo(appInfo.getAppLogo());
		// The field keeps the normal logo even when the dark one is the one shown.
		this.logo = logo;
		if(BoxLayer3Bo.checkInstallApp(appKey)){
			isInstalled = true;
		}else{
			// Uninstalled apps show the dark logo; the same lookup and fallbacks apply.
			logo = getLogo(appInfo.getAppDarkLogo());
			isInstalled = false;
		}
		Sprite logoSprite = (Sprite) Sprite.make(logo).autoRelease();
		logoSprite.setScale(0.95f, 0.95f);
		logoSprite.setPosition(getWidth()/2, getHeight()-50);
		addChild(logoSprite);
	}
	
	private Texture2D getLogo(final String logoName){
		Texture2D logo = null;
		Context context = Director.getInstance().getContext();
		if(SDCardUtil.checkFileExistAndNotEmpty(SDCARD_IMG_PATH, logoName)){
			boolean isComplete = isCompletePng(SDCARD_IMG_PATH+logoName);
			if(isComplete){
				logo = Texture2D.makeFilePNG(SDCARD_IMG_PATH+logoName);
			}else{
				// This call still returns the default logo; the file fetched again is picked up
				// the next time this logo is loaded.
				SDCardUtil.deleteFile4SDCard(SDCARD_IMG_PATH, logoName);
				Thread thread = new Thread(){
					@Override
					public void run() {
						File file = SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH, logoName);
						if(file!=null){
							NetUtil.downloadFile(HOST_IMG+logoName, file);
						}
					}
				};
				thread.start();
			}
		}else{
			String logoArr[] = null;
			try {
				// Only the zh-Hans asset folder is searched, whatever the language.
				logoArr = context.getAssets().list("box/db/zh-Hans");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String tempLogoName;
			if(logoArr!=null && logoArr.length>0){
				for(int j=0,jl=logoArr.length;j<jl;j++){
					tempLogoName = logoArr[j];
					if(tempLogoName.equals(logoName)){
						logo = Texture2D.makePNG("box/db/zh-Hans/"+logoName);
						break;
					}
				}
			}
		}
		if(logo==null){
			// The file name is built from DataBaseBo.getLanguage().
			logo = Texture2D.makePNG("box/defaultlogo_"+DataBaseBo.getLanguage()+".png");
		}
		return logo;
	}
	
	public void addDefaultImg(){
		// Always the French default image.
		Texture2D logo = (Texture2D) Texture2D.makePNG("box/defaultlogo_fr.png").autoRelease();
		Sprite logoSprite = (Sprite) Sprite.make(logo).autoRelease();
		logoSprite.setScale(0.95f, 0.95f);
		logoSprite.setPosition(getWidth()/2, getHeight()-50);
		addChild(logoSprite);
	}
	
	public void launchApp(){
		Activity act = (Activity) Director.getInstance().getContext();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);  
		mainIntent.setPackage(appKey);       
		// Finds the package's main activities; if there are none, nothing happens, otherwise the
		// first match is started.
		List<ResolveInfo> apps = act.getPackageManager().queryIntentActivities(mainIntent, 0);       
		ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();               
		if (ri != null ) {  
			String packagename = ri.activityInfo.packageName;       
			String className = ri.activityInfo.name;         
			Intent launchIntent = new Intent(Intent.ACTION_MAIN);  
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
			ComponentName cn = new ComponentName(packagename, className);  
			launchIntent.setComponent(cn);       
			launchIntent.putExtra("launchFlag", true);
			act.startActivity(launchIntent);       
			// The current activity ends once the other app is started.
			act.finish(); 
		}
	}

	/**  
	 * 判断一个png图片是否完整，经过io流读取验证  
	 */  
	private static boolean isCompletePng(String filePath){  
		// If the file cannot be opened or read, type stays empty and the method returns false.
		String type = "";
		try {
			FileInputStream fis = new FileInputStream(filePath);  
			byte[] b = new byte[2];
			String fileCode = "";
			// An empty file returns -1 here, so type stays empty and the result is false.
			if(fis.read(b)!=-1){
				for (int i = 0; i < b.length; i++) {  
					// The mask makes each byte 0 to 255, and the decimal strings are joined: bytes
					// 0x12 and 0x34 give "18"+"52", then 1852.
					int v = b[i] & 0xFF;  
					fileCode += Integer.toString(v);
				}
				fis.close();
				switch (Integer.parseInt(fileCode)) {
					case 255216:
						type = "jpg";
						break;
					case 13780:
						type = "png";
						break;
					case 7173:
						type = "gif";
						break;
					case 6677:
						type = "bmp";
						break;
					case 7790:
						type = "exe";
						break;
					case 8297:
						type = "rar";
						break;
					case 8075:
						type = "zip";
						break;
					case 7784:
						type = "midi";
						break;
					default:
						type = "unknown type: " + fileCode;
				}
				// A complete PNG ends with its IEND chunk; a cut download does not.
				byte[] png = FileUtils.readFileToByteArray(new File(filePath));
				// The four ASCII bytes that sit just before the final 4-byte CRC are checked; a
				// file under 12 bytes counts as cut.
				if (png.length < 12 || !"IEND".equals(new String(png, png.length - 8, 4, "US-ASCII"))) {
					type = "cut " + type;
				}
			}
		        System.out.println(type);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		// Only an exact "png" passes; "cut png" and every other type give false.
		return "png".equals(type) ? true : false;
	}
}
