package com.ralbetec.babybus.box;

import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;

import java.util.Locale;

/**
 * Settings shared by the box: the server paths and the SD card folders.
 */
public interface BoxConst {

	/**
	 * The studio's server; the system property box.host points a run at another one.
	 */
	String HOST = System.getProperty("box.host", "http://localhost:8080/");

	/**
	 * HOST must end with '/', as the default does, because the paths below are appended to it
	 * directly.
	 */
	String HOST_IMG = HOST + "img/";

	String HOST_AD = HOST + "ad/";

	String HOST_APK = HOST + "apk/";

	// language and country come before SDCARD_IMG_PATH, which reads them through
	// DataBaseBo.getCountryLanguage while this interface initialises.
	String language = Locale.getDefault().getLanguage();

	String country = Locale.getDefault().getCountry();

	/**
	 * One of the folders that IoBo.copyImgFile2SDCard fills, for the device's language.
	 */
	String SDCARD_IMG_PATH = SDCardUtil.getSDPATH() + "com.ralbetec.babybus/"
			+ DataBaseBo.getCountryLanguage() + "/";

	/**
	 * getSDPATH ends with '/', so these paths join without another separator.
	 */
	String SDCARD_AD_PATH = SDCardUtil.getSDPATH() + "com.ralbetec.babybus/ad/";

	String SDCARD_APK_PATH = SDCardUtil.getSDPATH() + "com.ralbetec.babybus/apk/";
}
