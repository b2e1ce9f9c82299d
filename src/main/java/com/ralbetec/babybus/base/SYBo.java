package com.ralbetec.babybus.base;

import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.show.fr.Const;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Base of the game's business objects: moving between screens, backgrounds and the welcome
 * screen's return button.
 */
public class SYBo implements Const {

	/**
	 * Shows next with the 1 second white fade; its textures must be loaded already.
	 */
	public void gotoLayer(Layer next) {
		// The new layer is the only child of a fresh scene, which replaces the running scene as a
		// whole.
		Scene scene = Scene.make();
		scene.autoRelease(true);
		scene.addChild(next);
		Director.getInstance().replaceScene(
				ColorFadeTransition.make(1, scene, WYColor3B.make(255, 255, 255)));
	}

	/**
	 * Shows the layer named layerName in current's package after Textures.loaderName() has run.
	 * With release every texture is freed first, those of the screen being left too, so that
	 * screen must not be shown again.
	 */
	public void gotoLayer(Layer current, String layerName, String loaderName, boolean release) {
		// Textures are freed before the loader runs, so the next screen's textures are loaded
		// after the freeing and stay.
		if (release) {
			TextureManager.getInstance().removeAllTextures();
		}
		Layer next;
		try {
			// The loader must be a public static method of Textures with no arguments; any lookup,
			// call or construction failure is rethrown unchecked.
			Textures.class.getMethod(loaderName).invoke(null);
			// The layer class must be in the same package as current and have a public no-argument
			// constructor.
			next = (Layer) Class.forName(current.getClass().getPackage().getName() + "." + layerName)
					.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		gotoLayer(next);
	}

	/**
	 * Centres the region of tex on the 800x480 screen, behind what is added later.
	 */
	public void addBackground(Texture2D tex, WYRect rect, Layer layer) {
		layer.addChild(new SYSprite(tex, rect, 400, 240));
	}

	public void addBackground(Texture2D tex, Layer layer) {
		layer.addChild(new SYSprite(tex, 400, 240));
	}

	/**
	 * The return button: btn_return at rest, btn_return1 while pressed, btn_return2 when disabled.
	 * A tap goes back to the box's first screen.
	 */
	public void addReturnButton(Layer layer) {
		Button returnBtn = Button.make(Sprite.make(Textures.btn_return),
				Sprite.make(Textures.btn_return1), Sprite.make(Textures.btn_return2), null,
				new TargetSelector(this, "returnBtn(float)", new Object[] { 0f }));
		// This is the top left corner of the 800x480 screen.
		returnBtn.setPosition(60, 430);
		layer.addChild(returnBtn);
	}

	public void returnBtn(float dt) {
		AudioManager.playEffect(R.raw.click);
		gotoLayer(new BoxLayer1());
	}
}
