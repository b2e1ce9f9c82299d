package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Stand-in for the 2D engine's sprite: shows a region of a texture (nothing is drawn); its content
 * size is the region's size.
 */
public class Sprite extends Node {
	private Texture2D texture;
	private WYRect textureRect;
	private int alpha = 255;
	private boolean flipX;

	public Sprite(Texture2D texture) {
		this(texture, WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public Sprite(Texture2D texture, WYRect rect) {
		this.texture = texture;
		setTextureRect(rect);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		return new Sprite(texture, rect);
	}

	public Texture2D getTexture() {
		return texture;
	}

	/**
	 * Shows the whole of the new texture.
	 */
	public void setTexture(Texture2D texture) {
		this.texture = texture;
		setTextureRect(WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public void setTextureRect(WYRect rect) {
		textureRect = rect;
		setContentSize(rect.width, rect.height);
	}

	public WYRect getTextureRect() {
		return textureRect;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public void setDither(boolean dither) {
	}
}
