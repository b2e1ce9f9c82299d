package com.ralbetec.babybus.base;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.ralbetec.babybus.show.fr.util.SharePreUtil;
import com.wiyun.engine.nodes.Director;

/**
 * A screen with an ad slot. While it is on screen, the ad image that AdBo stored is shown over
 * the game in the place that setADLayoutParams gives, if AdBo's game_ad value for the box
 * language is not 0 and the image file ad_<lang> names is in SDCARD_AD_PATH.
 */
public abstract class SYLayerAd extends SYLayer {
	ImageView adView;

	public abstract ViewGroup.LayoutParams setADLayoutParams();

	@Override
	public void onEnter() {
		super.onEnter();
		final Activity act = (Activity) Director.getInstance().getContext();
		String lang = DataBaseBo.getLanguage();
		// A key that was never written reads as 0, so no ad shows until AdBo has stored the switch
		// for this language.
		if (SharePreUtil.getValueInt(act, "game_ad_" + lang) == 0) {
			return;
		}
		// An unset name is turned down by the file check below, because only a plain file with at
		// least one byte passes.
		String adNo = SharePreUtil.getValueString(act, "ad_" + lang);
		if (!SDCardUtil.checkFileExistAndNotEmpty(BoxConst.SDCARD_AD_PATH, adNo)) {
			return;
		}
		final ImageView view = new ImageView(act);
		view.setImageBitmap(BitmapFactory.decodeFile(BoxConst.SDCARD_AD_PATH + adNo));
		final ViewGroup.LayoutParams params = setADLayoutParams();
		// The view is kept before the add is posted, so onExit can remove it even if the UI thread
		// has not added it yet.
		adView = view;
		// Views belong to the UI thread, not the engine thread that enters the layer.
		act.runOnUiThread(new Runnable() {
			public void run() {
				act.addContentView(view, params);
			}
		});
	}

	@Override
	public void onExit() {
		super.onExit();
		if (adView == null) {
			return;
		}
		// The field is cleared at once, so a second onExit does nothing, and the removal is queued
		// after any pending add.
		final ImageView view = adView;
		adView = null;
		((Activity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {
			public void run() {
				// If there is no parent, the view was never attached.
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
			}
		});
	}
}
