/*
 * Builds the photo album screen: it reads the saved PNGs in PHOTO_PATH, shows the newest 15 as
 * swipeable pages, and offers back, delete and share buttons. addAlbum fills fileList in
 * newest-first order. currentindex follows the page on screen through the PageControl callbacks,
 * and delete and share both act on the fileList entry at that index. Deleting a photo rebuilds the
 * whole screen as a new Layer5 instead of dropping one page.
 */
package com.ralbetec.babybus.show.fr.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.Layer5;
import com.ralbetec.babybus.show.fr.layer.SeasonLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class Layer5Bo extends SYBo implements PageControl.IPageControlCallback, BoxConst {

	Layer5 layer;
	/**
	 * Index of the page on screen; it is set when the album is built and updated by both page
	 * callbacks.
	 */
	int currentindex = 0;
	List<File> fileList = new ArrayList<File>();

	public Layer5Bo(Layer5 layer) {
		this.layer = layer;
	}

	/**
	 * 添加相片
	 */
	public void addAlbum(int initPage) {
		// 查询SDCard 图片
		File[] files = (new File(PHOTO_PATH)).listFiles();

		// 排序取最近15张照片
		sortList(files);

		// With no photos the album is not built; addBackClearButton shows the empty-folder message
		// instead.
		if (fileList == null || fileList.size() <= 0) {
			return;
		}
		PageControl pageControl = PageControl.make();
		pageControl.setPageSpacing(10);
		for (int i = 0; i < fileList.size(); i++) {
			// Only the first 15 files, the newest after sorting, become pages; older ones stay in
			// fileList.
			if (i < 15) {
				Texture2D tex = Texture2D.makeFilePNG(fileList.get(i).getPath());
				Sprite img = (Sprite) Sprite.make(tex).autoRelease();
				img.setScale(0.65f);
				pageControl.addPage(img);
			}

		}
		// 分页设置
		pageControl.setInitialPage(initPage);
		// A negative initPage such as -1 leaves the index at 0; the delete handler builds Layer5
		// with currentindex - 1, which is -1 after page 0 is deleted.
		currentindex = Math.max(0, initPage);
		pageControl.setCallback(this);
		DotPageIndicator indicator = DotPageIndicator
				.make(Textures.dot1, Textures.dot2);
		indicator.setPosition(400, 420);

		pageControl.setPageIndicator(indicator);

		layer.addChild(pageControl);

	}

	/**
	 * 拿到SDcard 中所有相片，按照日期从新到旧排序
	 *
	 * @param files
	 */
	private void sortList(File[] files) {
		// listFiles returns null when the folder is missing or unreadable, and then fileList stays
		// empty.
		if (files == null || files.length <= 0) {
			return;
		}
		for (File file : files) {
			fileList.add(file);
		}
		Collections.sort(fileList, new Comparator<File>() {

			@Override
			public int compare(File lhs, File rhs) {
				// Names must be digits before the first dot, like DressBo's timestamp names, or
				// parseLong throws NumberFormatException and the album fails to build; larger
				// numbers come first, so 200.png sorts before 100.png.
				long l = Long.parseLong(StringUtils.substringBefore(lhs.getName(), "."));
				long r = Long.parseLong(StringUtils.substringBefore(rhs.getName(), "."));
				return l > r ? -1 : 1;
			}
		});

	}

	@Override
	public void onPageChanged(int pageControlPointer, int index) {
		currentindex = index;
	}

	@Override
	public void onPageClicked(int pageControlPointer, int index) {
		currentindex = index;
	}

	/**
	 * 添加返回，删除按钮
	 *
	 * @param layer5
	 */
	public void addBackClearButton(Layer layer5) {

		// Back is always shown; delete and share appear only when the folder holds files,
		// otherwise the R.string.photo label is centered.
		SYButton back = SYButton.make(Textures.back, new TargetSelector(this,
				"back(float)", new Object[]{0f}), 60, 430);
		back.setScale(0.7f, 0.7f);
		layer5.addChild(back, 100);

		File[] files = (new File(PHOTO_PATH)).listFiles();
		if (files != null && files.length > 0) {
			SYButton clearButton = SYButton.make(Textures.del, new TargetSelector(
					this, "clearButton(float)", new Object[]{0f}), 740, 430);
			clearButton.setScale(0.7f);
			layer5.addChild(clearButton, 100);

			SYButton shareButton = SYButton.make(Textures.share, new TargetSelector(
					this, "shareButton(float)", new Object[]{0f}), 640, 430);
			shareButton.setScale(0.7f);
			layer5.addChild(shareButton, 100);
		} else {
			Label label = (Label) Label.make(Director.getInstance().getContext().getResources()
					.getString(R.string.photo), 35).autoRelease();
			label.setPosition(400, 240);
			layer5.addChild(label);
		}

	}

	/**
	 * 返回
	 *
	 * @param dt
	 */
	public void back(float dt) {
		AudioManager.playEffect(R.raw.click);
		// Unloads the album screen's textures before returning to the season picker.
		TextureManager.getInstance().removeTexture("img/s5/bg1.png");
		TextureManager.getInstance().removeTexture("img/s5/dot1.png");
		TextureManager.getInstance().removeTexture("img/s5/dot2.png");
		TextureManager.getInstance().removeTexture("img/s5/back.png");
		TextureManager.getInstance().removeTexture("img/s5/del.png");
		TextureManager.getInstance().removeTexture("img/s5/share.png");
		gotoLayer(new SeasonLayer());
	}

	/**
	 * 弹出删除框提示
	 *
	 * @param dt
	 */
	public void clearButton(float dt) {
		AudioManager.playEffect(R.raw.btn_delete);
		// Android dialogs must be built on the UI thread, so the dialog is posted through the
		// Activity that the Director's context is cast to.
		final Activity act = (Activity) Director.getInstance().getContext();

		act.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(act).setMessage(R.string.DeleteOrReturn)
						.setNegativeButton(R.string.no, null).setPositiveButton(
						R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 删除照片
						if (fileList != null && fileList.size() >= currentindex) {
							// Deletes the file on disk, then fades to white for 1 second into a
							// fresh Layer5 built with the previous index.
							fileList.get(currentindex).delete();
							Scene scene = Scene.make();
							Layer layer = new Layer5(currentindex - 1);
							scene.addChild(layer);
							scene.autoRelease(true);
							Director.getInstance().replaceScene(
									ColorFadeTransition.make(1, scene, WYColor3B.make(
											255, 255, 255)));

						}
					}
				}).show();
			}
		});

	}

	/**
	 * 分享
	 *
	 * @param dt
	 */
	public void shareButton(float dt) {
		if (fileList != null && fileList.size() >= currentindex) {

			Resources res = Director.getInstance().getContext().getResources();

			try {
				// nextInt(2) gives 0 or 1, choosing share_sms1 or share_sms2 as the message text.
				int index = new Random().nextInt(2);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/png"); // 分享发送的数据类型
				intent.putExtra("body", "share"); // 分享的内容
				// The current photo is attached as a file URI; the chooser lets the user pick the
				// receiving app, and any exception is only printed.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
						"file://" + fileList.get(currentindex).getPath())); // 分享当前照片
				intent.putExtra(Intent.EXTRA_SUBJECT, res
						.getString(R.string.share_title)); // 主题
				if (index == 0) {
					intent.putExtra(Intent.EXTRA_TEXT, res
							.getString(R.string.share_sms1));

				} else if (index == 1) {
					intent.putExtra(Intent.EXTRA_TEXT, res
							.getString(R.string.share_sms2));

				}
				((Activity) Director.getInstance().getContext()).startActivity(
						Intent.createChooser(intent, res
								.getString(R.string.share_popName))); // 目标应用选择对话框的标题

			} catch (Exception t) {
				t.printStackTrace();
			}

		}
	}

}
