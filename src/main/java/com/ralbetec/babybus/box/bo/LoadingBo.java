/*
 * Builds and drives the loading screen. addBackGround fills the LoadingLayer given to the
 * constructor with one static sprite and a row of bobbing sprites, and goLoadingLayer slides a new
 * loading scene in. showloading later swaps that scene for the welcome screen, passing work
 * between a background thread and the GL thread: it clears every cached texture, loads the welcome
 * assets, then fades to a WelcomeLayer scene. goMainlayer performs the same white fade without
 * unloading or loading anything.
 */
package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.show.fr.Sounds;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.WelcomeLayer;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseAction;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TopSlideInTransition;
import com.wiyun.engine.types.WYColor3B;

import java.util.concurrent.CountDownLatch;

public class LoadingBo extends BoxBo {
	
	/**
	 * Target for every sprite addBackGround creates, so it must be set before that call.
	 */
	LoadingLayer layer;
	
	public LoadingBo(LoadingLayer layer)
	{
		this.layer = layer;
	}

	/**
	 * Each animated sprite repeats the same cycle: wait, rise 50 units in 0.4 s, then fall back in
	 * 0.4 s. Delays grow by 0.1 s from left to right, from 1.0 s at x=260 to 2.2 s at x=700, so
	 * the first pass reads as a wave. Each sprite's period also differs (1.8 s for the first, 3.0
	 * s for the last), so the sprites drift out of step over time.
	 */
	public void addBackGround()
	{
		// This sprite stays put at (160, 240); it gets no action.
		final Texture2D panda = (Texture2D) Texture2D.makePNG("box/loading/panda.png").autoRelease();
		// Anti-aliasing is turned off on each per-sprite texture here; the shared dot texture
		// below keeps its default.
		panda.setAntiAlias(false);
		final Sprite pandas = (Sprite) Sprite.make(panda).autoRelease();
		pandas.setPosition(160, 240);
		layer.addChild(pandas);
		
		Texture2D c = (Texture2D) Texture2D.makePNG("box/loading/c.png").autoRelease();
		c.setAntiAlias(false);
		Sprite cs = (Sprite) Sprite.make(c).autoRelease();
		cs.setPosition(260, 180);
		layer.addChild(cs);
		// The reverse of this MoveBy moves by (0, -50), so each cycle brings the sprite back to
		// y=180 and repeating it never shifts it vertically.
		MoveBy moveBy = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time = (DelayTime) DelayTime.make(1f).autoRelease();
		Sequence seq = (Sequence) Sequence.make(time,moveBy,(IntervalAction) moveBy.reverse().autoRelease()).autoRelease();
		// RepeatForever has no end of its own, so the cycle keeps running for as long as the
		// sprite runs the action.
		RepeatForever action = (RepeatForever) RepeatForever.make(seq).autoRelease();
		cs.runAction(action);
		
		Texture2D h = (Texture2D) Texture2D.makePNG("box/loading/h.png").autoRelease();
		h.setAntiAlias(false);
		Sprite hs = (Sprite) Sprite.make(h).autoRelease();
		hs.setPosition(300, 180);
		layer.addChild(hs);
		// Each block below builds fresh MoveBy, DelayTime and Sequence objects rather than reusing
		// the ones above; only the texture, the x position and the delay change.
		MoveBy moveBy1 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time1 = (DelayTime) DelayTime.make(1.1f).autoRelease();
		Sequence seq1 = (Sequence) Sequence.make(time1,moveBy1,(IntervalAction) moveBy1.reverse().autoRelease()).autoRelease();
		RepeatForever action1 = (RepeatForever) RepeatForever.make(seq1).autoRelease();
		hs.runAction(action1);
		
		
		Texture2D a = (Texture2D) Texture2D.makePNG("box/loading/a.png").autoRelease();
		a.setAntiAlias(false);
		Sprite as = (Sprite) Sprite.make(a).autoRelease();
		as.setPosition(340, 180);
		layer.addChild(as);
		MoveBy moveBy2 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time2 = (DelayTime) DelayTime.make(1.2f).autoRelease();
		Sequence seq2 = (Sequence) Sequence.make(time2,moveBy2,(IntervalAction) moveBy2.reverse().autoRelease()).autoRelease();
		RepeatForever action2 = (RepeatForever) RepeatForever.make(seq2).autoRelease();
		as.runAction(action2);
		
		
		Texture2D r = (Texture2D) Texture2D.makePNG("box/loading/r.png").autoRelease();
		r.setAntiAlias(false);
		Sprite rs = (Sprite) Sprite.make(r).autoRelease();
		rs.setPosition(380, 180);
		layer.addChild(rs);
		MoveBy moveBy3 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time3 = (DelayTime) DelayTime.make(1.3f).autoRelease();
		Sequence seq3 = (Sequence) Sequence.make(time3,moveBy3,(IntervalAction) moveBy3.reverse().autoRelease()).autoRelease();
		RepeatForever action3 = (RepeatForever) RepeatForever.make(seq3).autoRelease();
		rs.runAction(action3);
		
		
		Texture2D g = (Texture2D) Texture2D.makePNG("box/loading/g.png").autoRelease();
		g.setAntiAlias(false);
		Sprite gs = (Sprite) Sprite.make(g).autoRelease();
		gs.setPosition(420, 180);
		layer.addChild(gs);
		MoveBy moveBy4 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time4 = (DelayTime) DelayTime.make(1.4f).autoRelease();
		Sequence seq4 = (Sequence) Sequence.make(time4,moveBy4,(IntervalAction) moveBy4.reverse().autoRelease()).autoRelease();
		RepeatForever action4 = (RepeatForever) RepeatForever.make(seq4).autoRelease();
		gs.runAction(action4);
		
		
		Texture2D e1 = (Texture2D) Texture2D.makePNG("box/loading/e1.png").autoRelease();
		e1.setAntiAlias(false);
		Sprite e1s = (Sprite) Sprite.make(e1).autoRelease();
		e1s.setPosition(460, 180);
		layer.addChild(e1s);
		MoveBy moveBy5 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time5 = (DelayTime) DelayTime.make(1.5f).autoRelease();
		Sequence seq5 = (Sequence) Sequence.make(time5,moveBy5,(IntervalAction) moveBy5.reverse().autoRelease()).autoRelease();
		RepeatForever action5 = (RepeatForever) RepeatForever.make(seq5).autoRelease();
		e1s.runAction(action5);
		
		
		Texture2D m = (Texture2D) Texture2D.makePNG("box/loading/m.png").autoRelease();
		m.setAntiAlias(false);
		Sprite ms = (Sprite) Sprite.make(m).autoRelease();
		// Spacing widens from 40 to 50 units here (460, 510, 560) and returns to 40 for the next
		// two sprites.
		ms.setPosition(510, 180);
		layer.addChild(ms);
		MoveBy moveBy6 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time6 = (DelayTime) DelayTime.make(1.6f).autoRelease();
		Sequence seq6 = (Sequence) Sequence.make(time6,moveBy6,(IntervalAction) moveBy6.reverse().autoRelease()).autoRelease();
		RepeatForever action6 = (RepeatForever) RepeatForever.make(seq6).autoRelease();
		ms.runAction(action6);
		
		
		Texture2D e2 = (Texture2D) Texture2D.makePNG("box/loading/e2.png").autoRelease();
		e2.setAntiAlias(false);
		Sprite e2s = (Sprite) Sprite.make(e2).autoRelease();
		e2s.setPosition(560, 180);
		layer.addChild(e2s);
		MoveBy moveBy7 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time7 = (DelayTime) DelayTime.make(1.7f).autoRelease();
		Sequence seq7 = (Sequence) Sequence.make(time7,moveBy7,(IntervalAction) moveBy7.reverse().autoRelease()).autoRelease();
		RepeatForever action7 = (RepeatForever) RepeatForever.make(seq7).autoRelease();
		e2s.runAction(action7);
		
		
		Texture2D n = (Texture2D) Texture2D.makePNG("box/loading/n.png").autoRelease();
		n.setAntiAlias(false);
		Sprite ns = (Sprite) Sprite.make(n).autoRelease();
		ns.setPosition(600, 180);
		layer.addChild(ns);
		MoveBy moveBy8 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time8 = (DelayTime) DelayTime.make(1.8f).autoRelease();
		Sequence seq8 = (Sequence) Sequence.make(time8,moveBy8,(IntervalAction) moveBy8.reverse().autoRelease()).autoRelease();
		RepeatForever action8 = (RepeatForever) RepeatForever.make(seq8).autoRelease();
		ns.runAction(action8);
		
		
		Texture2D t = (Texture2D) Texture2D.makePNG("box/loading/t.png").autoRelease();
		t.setAntiAlias(false);
		Sprite ts = (Sprite) Sprite.make(t).autoRelease();
		ts.setPosition(640, 180);
		layer.addChild(ts);
		MoveBy moveBy9 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time9 = (DelayTime) DelayTime.make(1.9f).autoRelease();
		Sequence seq9 = (Sequence) Sequence.make(time9,moveBy9,(IntervalAction) moveBy9.reverse().autoRelease()).autoRelease();
		RepeatForever action9 = (RepeatForever) RepeatForever.make(seq9).autoRelease();
		ts.runAction(action9);
		
		
		// One dot texture backs three sprites at x = 660, 680 and 700, with delays of 2.0, 2.1 and
		// 2.2 s.
		Texture2D dot = (Texture2D) Texture2D.makePNG("box/loading/dot.png").autoRelease();
		Sprite dot1s = (Sprite) Sprite.make(dot).autoRelease();
		dot1s.setPosition(660, 180);
		layer.addChild(dot1s);
		MoveBy moveBy10 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time10 = (DelayTime) DelayTime.make(2f).autoRelease();
		Sequence seq10 = (Sequence) Sequence.make(time10,moveBy10,(IntervalAction) moveBy10.reverse().autoRelease()).autoRelease();
		RepeatForever action10 = (RepeatForever) RepeatForever.make(seq10).autoRelease();
		dot1s.runAction(action10);
		
		final Sprite dot2s = (Sprite) Sprite.make(dot).autoRelease();
		dot2s.setPosition(680, 180);
		layer.addChild(dot2s);
		MoveBy moveBy11 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time11 = (DelayTime) DelayTime.make(2.1f).autoRelease();
		Sequence seq11 = (Sequence) Sequence.make(time11,moveBy11,(IntervalAction) moveBy11.reverse().autoRelease()).autoRelease();
		RepeatForever action11 = (RepeatForever) RepeatForever.make(seq11).autoRelease();
		dot2s.runAction(action11);
		
		Sprite dot3s = (Sprite) Sprite.make(dot).autoRelease();
		dot3s.setPosition(700, 180);
		layer.addChild(dot3s);
		MoveBy moveBy12 = (MoveBy) MoveBy.make(0.4f, 0, 50).autoRelease();
		DelayTime time12 = (DelayTime) DelayTime.make(2.2f).autoRelease();
		Sequence seq12 = (Sequence) Sequence.make(time12,moveBy12,(IntervalAction) moveBy12.reverse().autoRelease()).autoRelease();
		RepeatForever action12 = (RepeatForever) RepeatForever.make(seq12).autoRelease();
		dot3s.runAction(action12);
		
	}
	
	/**
	 * Runs on a worker thread so the sleep and asset loading do not block the GL thread. The
	 * unloading and the scene switch are posted to the GL thread with runOnGLThread.
	 */
	public void showloading()
	{
		new Thread(){
			public void run()
			{
				try {
					// The sleep keeps the loading screen on display for at least 500 ms before
					// anything is unloaded or replaced.
					sleep(500);
				}
				catch (InterruptedException e) {
					// An interrupt only prints the trace; the rest of the sequence still runs.
					e.printStackTrace();
				}
				// Unloading must come before loadWelcome, because removeAllTextures would also
				// drop any welcome textures loaded earlier. It runs between the GL thread's
				// frames, and loading waits for it.
				final CountDownLatch unloaded = new CountDownLatch(1);
				Director.getInstance().runOnGLThread(new Runnable(){
					public void run()
					{
						unloadBoxImg();
						unloaded.countDown();
					}
				});
				try {
					unloaded.await();
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Welcome textures and sounds are loaded on this worker thread once the latch
				// opens. The scene that uses them is built only in the later GL-thread task.
				Textures.loadWelcome();
				Sounds.loadWelcomeSounds();
				AudioManager.stopBackgroundMusic();
				Director.getInstance().runOnGLThread(new Runnable(){
					public void run()
					{
						// The new scene is built on the GL thread and reached through a 1 s fade
						// via white (255, 255, 255), the same transition goMainlayer uses.
						Scene scene = Scene.make();
						scene.autoRelease(true);
						scene.addChild(new WelcomeLayer());
						Director.getInstance().replaceScene(ColorFadeTransition.make(1, scene, WYColor3B.make(255, 255, 255)));
					}
				});
			}
		}.start();
	}
	
	/**
	 * Clears every texture the TextureManager holds, not only the box/loading ones, including
	 * those the visible loading sprites use. showloading therefore runs it on the GL thread and
	 * changes the scene soon after.
	 */
	public void unloadBoxImg(){
		TextureManager tm = TextureManager.getInstance();
		tm.removeAllTextures();
	}
	
	/**
	 * Wraps a fresh LoadingLayer in a new scene and replaces the current scene with a 1.5 s
	 * slide-in from the top. The incoming scene's motion is eased with EaseBounceIn.
	 */
	public static void goLoadingLayer()
	{
		Scene scene = Scene.make();
		scene.addChild(new LoadingLayer());
		scene.autoRelease(true);
		
		TopSlideInTransition trans = TopSlideInTransition.make(1.5f, scene);
		trans.autoRelease();

		EaseAction ease = EaseBounceIn.make();
		ease.autoRelease();
		trans.setInEaseAction(ease);
		
		Director.getInstance().replaceScene(trans);
	}
	
	/**
	 * Shows the same 1 s white fade to a WelcomeLayer as the end of showloading, but runs it
	 * directly on the calling thread. It does no unloading or loading, so it relies on whatever
	 * textures and sounds are already loaded.
	 */
	public static void goMainlayer()
	{
		Scene scene = Scene.make();
		scene.autoRelease(true);
		scene.addChild(new WelcomeLayer());
		Director.getInstance().replaceScene(ColorFadeTransition.make(1, scene, WYColor3B.make(255, 255, 255)));
	}
}
