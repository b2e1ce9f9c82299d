/*
 * Reads and updates the app catalog in the SQLite file apps.sqlite under IoBo.DB_PATH. Each public
 * query opens the file through getSQLiteDatabase, which first copies the bundled file from assets
 * when it is missing or empty, and closes it before returning. Rows are matched on getLanguage,
 * which always gives "fr". Without an open database the methods return an empty list, type 2, time
 * 0 or nothing. updateLocalDB inserts or updates rows by appID, downloads logos for new rows or
 * changed logo URLs, then stores the server time.
 */
package com.ralbetec.babybus.box.bo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralbetec.babybus.box.vo.AppInfo;
import com.ralbetec.babybus.show.fr.util.NetUtil;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.wiyun.engine.sound.AudioManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DataBaseBo extends BoxBo
{

	public List<AppInfo> getAppList()
	{
		return getAppList(0);
	}

	/**
	 * An appType of 0 drops the type filter; any other value is added to the query, so 3 adds "and
	 * appType = 3". Rows come back in displayIndex order.
	 */
	public List<AppInfo> getAppList(int appType)
	{

		List<AppInfo> list = new ArrayList<AppInfo>();
		SQLiteDatabase db = this.getSQLiteDatabase();
		if (db == null || !db.isOpen())
		{
			return list;
		}

		String sql = null;
		if (appType == 0)
		{
			sql = "select * from apps_info where appLanguage = '"
					+ getLanguage() + "' order by displayIndex";
		}
		else
		{
			sql = "select * from apps_info where appLanguage = '"
					+ getLanguage() + "' and appType = " + appType
					+ " order by displayIndex";
		}

		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext())
		{
			AppInfo appInfo = new AppInfo();
			appInfo.setAppShortName(cursor.getString(cursor
					.getColumnIndex("appShortName")));
			appInfo.setAppLogo(cursor.getString(cursor
					.getColumnIndex("appLogo")));
			appInfo.setAppDarkLogo(cursor.getString(cursor
					.getColumnIndex("appDarkLogo")));
			appInfo.setAppKey(cursor.getString(cursor.getColumnIndex("appKey")));
			appInfo.setAppName(cursor
					.getString(cursor.getColumnIndex("appName")));
			appInfo.setAppVersion(cursor.getString(cursor
					.getColumnIndex("appVersion")));
			appInfo.setAppSize(cursor
					.getString(cursor.getColumnIndex("appSize")));
			appInfo.setAppPrice(cursor.getString(cursor
					.getColumnIndex("appPrice")));
			appInfo.setAppUrl(cursor
					.getString(cursor.getColumnIndex("appUrl")));
			appInfo.setAppType(cursor
					.getString(cursor.getColumnIndex("appType")));

			list.add(appInfo);
		}
		cursor.close();
		db.close();

		return list;
	}
	/**
	 * Gives the numeric appType of the first row, by displayIndex, whose appKey is the package
	 * name. It gives 2 when no database is open, no row matches or the column is empty, and a
	 * non-numeric value makes Integer.parseInt throw.
	 */
	public int getAppType(String packagename)
	{
		int ret = 2;
		SQLiteDatabase db = this.getSQLiteDatabase();
		if (db == null || !db.isOpen())
		{
			return ret;
		}

		String sql = "select * from apps_info where appLanguage = '"
				+ getLanguage() + "' and appKey = ? order by displayIndex";

		Cursor cursor = db.rawQuery(sql, new String[]
		{ String.valueOf(packagename) });
		if (cursor.moveToNext())
		{
			String appType = cursor.getString(cursor
					.getColumnIndex("appType"));
			if(StringUtils.isNotEmpty(appType) ){
				ret = Integer.parseInt(appType);
			}
		}
		cursor.close();
		db.close();

		return ret;
	}
	/**
	 * 获取本地数据中上次更新时间
	 */
	public long getLocalUpdateTime()
	{
		String lastUpdate = "";
		SQLiteDatabase db = this.getSQLiteDatabase();
		if (db == null || !db.isOpen())
		{
			return 0;
		}

		String sql = "select * from setting_info where lang = '"
				+ getLanguage() + "'";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToNext())
		{
			lastUpdate = cursor.getString(cursor.getColumnIndex("lastUpdate"));
		}
		cursor.close();
		db.close();

		// A missing setting row and an empty lastUpdate both read as 0, the same as having no
		// database.
		return StringUtils.isNotEmpty(lastUpdate) ? Long.parseLong(lastUpdate)
				: 0;
	}

	/**
	 * 更新本地数据库
	 */
	public void updateLocalDB(List<ContentValues> list, long servertime)
	{
		// An empty list returns before any database work, so lastUpdate is not advanced.
		if (list == null || list.size() <= 0)
		{
			return;
		}

		SQLiteDatabase db = this.getSQLiteDatabase();

		if (db == null || !db.isOpen())
		{
			return;
		}
		for (ContentValues values : list)
		{
			String sql = "select * from apps_info where appID = "
					+ values.getAsInteger("appID");
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext())
			{
				String localicon = cursor.getString(cursor
						.getColumnIndex("appServerLogoUrl"));
				// Only the normal logo URL is compared. When it differs both logos are downloaded
				// again, and the row is then overwritten with the server values.
				if (!values.getAsString("appServerLogoUrl").equals(localicon))
				{
					// 更新了logo，logo暗,直接下载图片
					downloadIcon(values);
				}

				db.update("apps_info", values, "appID=?", new String[]
				{ "" + values.getAsInteger("appID") });
			}
			else
			{
				db.insert("apps_info", null, values);

				// 添加了新数据,直接下载图标
				downloadIcon(values);

			}
			cursor.close();

		}
		ContentValues values = new ContentValues();
		values.put("lastUpdate", servertime);
		// Runs after every row is written. update changes only an existing setting_info row for
		// the language and inserts none.
		db.update("setting_info", values, "lang=?", new String[]
		{ getLanguage() });

		db.close();

	}

	/**
	 * Downloads each of the two logo names from HOST_IMG into a file with the same relative name
	 * under SDCARD_IMG_PATH. A name that leads out of that folder, or a file that is not created,
	 * skips that download.
	 */
	private void downloadIcon(ContentValues values)
	{
		File file = null;
		if (isInsideFolder(SDCARD_IMG_PATH,
				values.getAsString("appServerLogoUrl")))
		{
			file = SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH,
					values.getAsString("appServerLogoUrl"));
		}
		if (file != null)
		{
			NetUtil.downloadFile(HOST_IMG
					+ values.getAsString("appServerLogoUrl"), file);
		}

		file = null;
		if (isInsideFolder(SDCARD_IMG_PATH,
				values.getAsString("appServerDarkLogoUrl")))
		{
			file = SDCardUtil.createFile2SDCard(SDCARD_IMG_PATH,
					values.getAsString("appServerDarkLogoUrl"));
		}
		if (file != null)
		{
			NetUtil.downloadFile(HOST_IMG
					+ values.getAsString("appServerDarkLogoUrl"), file);
		}
	}

	private static boolean isInsideFolder(String folder, String name)
	{
		if (folder == null || name == null)
		{
			return false;
		}
		try
		{
			File base = new File(folder).getAbsoluteFile();
			String basePath = base.getCanonicalPath();
			String targetPath = new File(base, name).getCanonicalPath();
			// Canonical paths resolve ".." before the prefix test. With folder /base, the name
			// a/b.png gives /base/a/b.png and passes, while ../b.png gives /b.png and fails; the
			// added separator keeps /baseX from matching /base.
			return targetPath.startsWith(basePath.endsWith(File.separator)
					? basePath : basePath + File.separator);
		} catch (IOException e)
		{
			return false;
		}
	}

	public static String getLanguage()
	{
		return "fr";
	}

	public static String getCountryLanguage()
	{
		return (language.equals("zh") && country.equals("CN")) ? "zh-Hans"
				: language;
	}

	private SQLiteDatabase getSQLiteDatabase()
	{
		// The first copy of the database also triggers preloading of the background music and two
		// effects.
		if (!SDCardUtil.checkFileExistAndNotEmpty(IoBo.DB_PATH, "apps.sqlite"))
		{
			IoBo.copyDBFile2Mobile();
			
			AudioManager.preloadBackgroundMusic("box/music/babybus.ogg",false);
			AudioManager.preloadEffect("box/music/animationback.ogg");
			AudioManager.preloadEffect("box/music/boxclick.ogg");
		}

		// Opened, not created: after a failed copy no empty database takes the copy's place.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(IoBo.DB_PATH
				+ "apps.sqlite", null, SQLiteDatabase.OPEN_READWRITE);

		return db;
	}

}
