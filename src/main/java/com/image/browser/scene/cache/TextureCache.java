/*
 * One process-wide map from key to Texture, shared by the loader threads and the render thread;
 * the tests find a network image under the md5 of its url.
 */
package com.image.browser.scene.cache;

import com.badlogic.gdx.graphics.Texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存中的图片缓存
 */
public class TextureCache {

    private static final TextureCache instance = new TextureCache();

    /**
     * Read by the loader threads and written on the render thread.
     */
    private final Map<String, Texture> textures = new ConcurrentHashMap<String, Texture>();

    public static TextureCache instance() {
        return instance;
    }

    public Texture get(String key) {
        return textures.get(key);
    }

    public void put(String key, Texture texture) {
        textures.put(key, texture);
    }
}
