/*
 * Preloads game audio into the WiEngine sound manager, not Android's AudioManager, so it is ready
 * before it is played. The bg resource is the one background music track. Every other raw resource
 * in R.raw is loaded as a short effect.
 */
package com.ralbetec.babybus.show.fr;

import com.wiyun.engine.sound.AudioManager;

public class Sounds
{
	/**
	 * Takes no arguments and keeps no state here. Each call repeats every preload.
	 */
	public static void loadWelcomeSounds()
	{
		// Only the background track goes through preloadBackgroundMusic. All the calls below it
		// use preloadEffect.
		AudioManager.preloadBackgroundMusic(R.raw.bg);
		AudioManager.preloadEffect(R.raw.btn_delete);
		AudioManager.preloadEffect(R.raw.beidaiku);
		AudioManager.preloadEffect(R.raw.beixin);
		AudioManager.preloadEffect(R.raw.bird);
		AudioManager.preloadEffect(R.raw.censhan);
		AudioManager.preloadEffect(R.raw.click);
		AudioManager.preloadEffect(R.raw.kuzi);
		AudioManager.preloadEffect(R.raw.majia);
		AudioManager.preloadEffect(R.raw.maoyi);
		AudioManager.preloadEffect(R.raw.maozi);
		AudioManager.preloadEffect(R.raw.mianyi);
		AudioManager.preloadEffect(R.raw.niuzaiku);
		AudioManager.preloadEffect(R.raw.pic);
		AudioManager.preloadEffect(R.raw.qunzi);
		AudioManager.preloadEffect(R.raw.shoutao);
		AudioManager.preloadEffect(R.raw.txu);
		AudioManager.preloadEffect(R.raw.waitao);
		AudioManager.preloadEffect(R.raw.wazi);
		AudioManager.preloadEffect(R.raw.weidou);
		AudioManager.preloadEffect(R.raw.weijing);
		AudioManager.preloadEffect(R.raw.xiezi);
		AudioManager.preloadEffect(R.raw.xixi);
		AudioManager.preloadEffect(R.raw.laoshumao);
		AudioManager.preloadEffect(R.raw.nvwumao);
		AudioManager.preloadEffect(R.raw.shengdanmao);
		AudioManager.preloadEffect(R.raw.xiaochoumao);
		AudioManager.preloadEffect(R.raw.huangguan);
		AudioManager.preloadEffect(R.raw.kuabao);
		AudioManager.preloadEffect(R.raw.mianju);
		AudioManager.preloadEffect(R.raw.tougu);
		AudioManager.preloadEffect(R.raw.touhua);
		AudioManager.preloadEffect(R.raw.yanjing);
		AudioManager.preloadEffect(R.raw.yujin);
		AudioManager.preloadEffect(R.raw.shengdanyi);
	}
}
