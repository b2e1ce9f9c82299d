package com.wiyun.engine.opengl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the 2D engine's texture cache: the textures made, by path; a removed path is read
 * again when next made.
 */
public class TextureManager {
	private static final TextureManager INSTANCE = new TextureManager();
	private final Map<String, Texture2D> textures = new ConcurrentHashMap<String, Texture2D>();

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	Texture2D get(String path) {
		return textures.get(path);
	}

	void put(String path, Texture2D texture) {
		textures.put(path, texture);
	}

	public void removeTexture(String path) {
		textures.remove(path);
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
