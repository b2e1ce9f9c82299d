/*
 * Copies bundled assets out to storage: the apps database into the app's databases folder, and
 * per-language image folders onto the SD card. Both constants are computed from the Director's
 * context when the class loads, so that context must exist before IoBo is first used. Each copy
 * runs only when its target is missing or empty.
 */
package com.ralbetec.babybus.box.bo;

import android.content.Context;
import android.os.Environment;

import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class IoBo extends BoxBo
{
	public static final String PACKAGE_NAME = Director.getInstance()
			.getContext().getPackageName();
	/**
	 * With a data directory of /data and package com.x this gives /data/data/com.x/databases/,
	 * which ends in a separator so file names are appended directly.
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/databases/";
	
	public static void copyDBFile2Mobile()
	{
		Context context = Director.getInstance().getContext();
		if (!SDCardUtil.checkFileExistAndNotEmpty(DB_PATH, "apps.sqlite"))
		{
			SDCardUtil.createFile2SDCard(DB_PATH, "apps.sqlite");
			try (InputStream src = context.getAssets().open("box/db/apps.sqlite");
					OutputStream dest = new FileOutputStream(DB_PATH
							+ "apps.sqlite"))
			{
				IOUtils.copy(src, dest);
			} catch (FileNotFoundException e)
			{
				// FileNotFoundException is an IOException, so this catch must come first; it only
				// logs and leaves whatever file createFile2SDCard made.
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
				// A partial copy is removed, so the next launch copies the database again.
				SDCardUtil.deleteFile4SDCard(DB_PATH, "apps.sqlite");
			}
		}

	}

	public static void copyImgFile2SDCard(Context context)
	{
		String sdcardpath = SDCardUtil.getSDPATH() + "com.ralbetec.babybus/";
		// Runs only when the card is present and the folder is absent, so an existing folder is
		// never refreshed.
		if (SDCardUtil.checkSDCARD() && !SDCardUtil.checkDirExist(sdcardpath))
		{
			SDCardUtil.createDir2SDCard(SDCardUtil.getSDPATH()
					+ "com.ralbetec.babybus/");
			try
			{
				copyDir(context, sdcardpath, "en");
				copyDir(context, sdcardpath, "ja");
				copyDir(context, sdcardpath, "zh-Hans");

			} catch (IOException e)
			{
				e.printStackTrace();
				// Without the folder the next launch copies the images again.
				FileUtils.deleteQuietly(new File(sdcardpath));
			}
		}
	}

	public static void copyDir(Context context,String sdcardpath,String lan) throws IOException{
		// Languages without an asset folder are skipped; each file is copied flat into
		// sdcardpath/lan/.
		String[] strs = context.getAssets().list("box/db/"+lan);
		if (strs == null || strs.length <= 0)
		{
			return;
		}
		for (String fileName : strs)
		{
			SDCardUtil.createFile2SDCard(sdcardpath
					+ lan + "/",
					fileName);
			// An IOException on any file ends the loop and reaches the caller; copyImgFile2SDCard
			// then removes the whole folder.
			try (InputStream src = context.getAssets().open("box/db/" + lan
							+ "/" + fileName);
					OutputStream dest = new FileOutputStream(sdcardpath
									+ lan + "/"
									+ fileName))
			{
				IOUtils.copy(src, dest);
			}

		}
	}
}
