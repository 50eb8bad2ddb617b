/*
 * Posted by ImageLoader.loadTextureFromSource after the source was copied into the cache
 * directory; on the render thread it builds a Texture from that file, stores it in TextureCache
 * under the MD5 key and sets it on a TextureActor.
 */
package com.image.browser.loader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.image.browser.scene.actor.TextureActor;
import com.image.browser.scene.cache.TextureCache;

/**
 * 从本地文件加载图片
 */
class FileTextureTask implements  Runnable {

    final ImageLoader loader;
    final FileHandle  handle ;
    final String cacheKey;
    final Actor actor;

    FileTextureTask(ImageLoader  loader,FileHandle  handle,String cacheKey,Actor actor) {
        this.loader = loader;
        this.handle = handle;
        this.cacheKey = cacheKey;
        this.actor = actor;
    }

    @Override
    public void run() {
        // Any failure is swallowed and the actor keeps its current texture.
        try{
            Texture texture = new Texture(handle);
            if (texture != null) {
                // Cached even when the actor is not a TextureActor, so the next request for this
                // key is served from memory.
                TextureCache.instance().put(cacheKey,texture);
                if (actor != null && actor instanceof TextureActor) {
                         ((TextureActor) actor).setTexture(texture);
                }
            }
        }catch (Exception e){}
    }
}
