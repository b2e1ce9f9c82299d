/*
 * A touchable panda whose type picks a frame set: type 1 uses the 248x202 frames, any other type
 * the 248x184 frames. Each touch toggles between laughing and rest. Dress calls cry when an item
 * does not suit the season.
 */
package com.ralbetec.babybus.show.fr.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class Panda extends SYSprite {

	boolean isLaughing = false;
	int type;

	public Panda(int t, Texture2D tex, WYRect r, float x, float y) {
		super(tex, r, x, y);
		type = t;
		setTouchEnabled(true);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		// The laugh sound plays only when switching into the laughing frame. Touching again
		// restores the rest frame silently.
		if (type == 1) {
			if (isLaughing)
				this.setTextureRect(WYRect.make(123, 0, 248, 202));
			else {
				AudioManager.playEffect(R.raw.xixi);
				this.setTextureRect(WYRect.make(0, 782, 248, 202));
			}

		} else {
			if (isLaughing)
				this.setTextureRect(WYRect.make(250, 392, 248, 184));
			else {
				AudioManager.playEffect(R.raw.xixi);
				this.setTextureRect(WYRect.make(0, 392, 248, 184));
			}
		}
		isLaughing = !isLaughing;
		return true;
	}
	
	/**
	 * 熊猫伤心哭的动画
	 */
	public void cry(){
		// Plays six frames at 0.2 intervals, alternating two frames three times, which gives the
		// crying loop.
		if (type == 1){
			playAnimate(0.2f, new WYRect[]{
					WYRect.make(0, 578, 248, 202),WYRect.make(250,578,248, 202),
					WYRect.make(0, 578, 248, 202),WYRect.make(250,578,248, 202),
					WYRect.make(0, 578, 248, 202),WYRect.make(250,578,248, 202)
			});
			
		}else{
			playAnimate(0.2f, new WYRect[]{
					WYRect.make(0, 204, 248, 186),WYRect.make(250,204,248, 186),
					WYRect.make(0, 204, 248, 186),WYRect.make(250,204,248, 186),
					WYRect.make(0, 204, 248, 186),WYRect.make(250,204,248, 186)
					});
		} 
	}

}
