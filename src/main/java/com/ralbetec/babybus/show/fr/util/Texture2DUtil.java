/*
 * Wraps the engine's JPG, PNG and PVR texture factories so each texture is loaded before it is
 * returned.
 */
package com.ralbetec.babybus.show.fr.util;

import com.wiyun.engine.opengl.Texture2D;

public class Texture2DUtil {

	public static Texture2D makeJPG(String img) {
		Texture2D texture = Texture2D.makeJPG(img);
		// Loading here means callers need no separate load step.
		texture.loadTexture();
		return texture;
	}

	public static Texture2D makePNG(String img) {
		Texture2D texture = Texture2D.makePNG(img);
		texture.loadTexture();
		return texture;
	}

	public static Texture2D makePVR(String img) {
		Texture2D texture = Texture2D.makePVR(img);
		texture.loadTexture();
		return texture;
	}
}
