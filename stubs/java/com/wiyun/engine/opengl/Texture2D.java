package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the 2D engine's texture, with no GL: an image is read from the assets (or a file)
 * only to check that it is there and, for a PNG, to take its size from the header. Textures are
 * kept by path in the TextureManager until removed there.
 */
public class Texture2D extends BaseObject {
	private final float width;
	private final float height;

	private Texture2D(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static Texture2D makePNG(String path) {
		return make(path, true, true);
	}

	/**
	 * The size of a JPG is not read: it is 0 by 0.
	 */
	public static Texture2D makeJPG(String path) {
		return make(path, true, false);
	}

	/**
	 * The size of a PVR is not read: it is 0 by 0.
	 */
	public static Texture2D makePVR(String path) {
		return make(path, true, false);
	}

	public static Texture2D makeFilePNG(String path) {
		return make(path, false, true);
	}

	private static Texture2D make(String path, boolean asset, boolean png) {
		TextureManager manager = TextureManager.getInstance();
		Texture2D texture = manager.get(path);
		if (texture != null) {
			return texture;
		}
		byte[] head = new byte[24];
		int read;
		try (InputStream in = asset ? Director.getInstance().getContext().getAssets().open(path)
				: new FileInputStream(path)) {
			read = in.readNBytes(head, 0, head.length);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the image " + path, e);
		}
		if (!png) {
			texture = new Texture2D(0, 0);
		} else if (read == head.length && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[12] == 'I'
				&& head[13] == 'H') {
			texture = new Texture2D(readInt(head, 16), readInt(head, 20));
		} else {
			throw new IllegalStateException("Not a PNG image: " + path);
		}
		manager.put(path, texture);
		return texture;
	}

	private static int readInt(byte[] b, int at) {
		return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
	}

	public void loadTexture() {
	}

	public void setAntiAlias(boolean antiAlias) {
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
