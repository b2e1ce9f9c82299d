/*
 * Holds one listed app's strings, filled through setters. Each field is read back through its
 * getter, except appName and appType, which have setters only. AppSprite and BoxLayer3Bo read
 * these fields to label a tile, pick its logo and decide whether it is installed.
 */
package com.ralbetec.babybus.box.vo;

/**
 * One row of apps_info as DataBaseBo reads it; AppSprite builds a tile from it.
 */
public class AppInfo {

	/**
	 * The text shown under the app's tile.
	 */
	private String appShortName;
	/**
	 * BoxScreensTest sees an installed app's tile use this logo, and a missing app's tile use the
	 * dark logo; either falls back to the default logo when the file is broken or absent.
	 */
	private String appLogo;
	private String appDarkLogo;
	/**
	 * The package name that checkInstallApp looks up, which is also used as the key in DataBaseBo.
	 */
	private String appKey;
	private String appName;
	private String appVersion;
	private String appSize;
	private String appPrice;
	private String appUrl;
	private String appType;

	public String getAppShortName() {
		return appShortName;
	}

	public void setAppShortName(String appShortName) {
		this.appShortName = appShortName;
	}

	public String getAppLogo() {
		return appLogo;
	}

	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}

	public String getAppDarkLogo() {
		return appDarkLogo;
	}

	public void setAppDarkLogo(String appDarkLogo) {
		this.appDarkLogo = appDarkLogo;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getAppPrice() {
		return appPrice;
	}

	public void setAppPrice(String appPrice) {
		this.appPrice = appPrice;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}
}
