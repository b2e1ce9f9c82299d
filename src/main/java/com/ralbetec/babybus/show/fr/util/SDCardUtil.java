package com.ralbetec.babybus.show.fr.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * File helpers for the SD card; the ones that take a folder and a name work on any folder, the
 * app's database folder too.
 */
public class SDCardUtil {

	/**
	 * The external storage root, ending with '/' so that names can be appended directly.
	 */
	public static String getSDPATH() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	public static boolean checkSDCARD() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean checkDirExist(String path) {
		// This is false for a plain file that has the same name.
		return new File(path).isDirectory();
	}

	public static File createDir2SDCard(String path) {
		File dir = new File(path);
		// The result of mkdirs is not checked; the File is returned whether or not the folder
		// could be made.
		dir.mkdirs();
		return dir;
	}

	/**
	 * Only a plain file with at least one byte counts, so an empty name (the folder itself) does
	 * not.
	 */
	public static boolean checkFileExistAndNotEmpty(String path, String fileName) {
		File file = new File(path, fileName);
		return file.isFile() && file.length() > 0;
	}

	/**
	 * Makes the missing folders and the file, and returns it; a file already there is returned as
	 * it is. Returns null when the file cannot be made.
	 */
	public static File createFile2SDCard(String path, String fileName) {
		File file = new File(path, fileName);
		File dir = file.getParentFile();
		// Parent folders are made first, because createNewFile fails when they are missing.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		try {
			if (!file.exists()) {
				// If the file already exists by then, createNewFile returns false and the file is
				// returned as it is.
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}

	public static boolean deleteFile4SDCard(String path, String fileName) {
		File file = new File(path, fileName);
		// This returns false both when there was nothing to delete and when the delete failed.
		return file.exists() && file.delete();
	}

	/**
	 * Hands the file to the package installer.
	 */
	public static void openFile(File file, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// This MIME type is what sends the intent to the package installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
