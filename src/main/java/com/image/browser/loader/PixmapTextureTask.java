/*
 * Posted by ImageLoader.loadTextureFromSource when the image was already on disk and decoded into
 * a Pixmap; on the render thread it uploads the pixels into a Texture, caches it under the MD5 key
 * and sets it on a TextureActor.
 */
package com.image.browser.loader;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.image.browser.scene.actor.TextureActor;
import com.image.browser.scene.cache.TextureCache;

/**
 * 从本地磁盘pixmap加载图片
 */
class PixmapTextureTask implements  Runnable {

    final ImageLoader loader;
    final Pixmap pixmap;
    final String cacheKey;
    final Actor actor;

    PixmapTextureTask(ImageLoader  loader,Pixmap  pixmap,String cacheKey,Actor actor) {
        this.loader = loader;
        this.pixmap = pixmap;
        this.cacheKey = cacheKey;
        this.actor = actor;
    }

    @Override
    public void run() {
        // A failed upload is swallowed, so the actor keeps its current texture.
        try{
            Texture texture = new Texture(pixmap);
            // The texture holds its own copy of the pixels, so the Pixmap's native memory is freed.
            pixmap.dispose();
            if (texture != null) {
                // Storing the texture under cacheKey lets the next request for this key skip the
                // disk read and decoding.
                TextureCache.instance().put(cacheKey,texture);
                if (actor != null && actor instanceof TextureActor) {
                       ((TextureActor) actor).setTexture(texture);
                }
            }
        }catch (Exception e){}
    }
}
