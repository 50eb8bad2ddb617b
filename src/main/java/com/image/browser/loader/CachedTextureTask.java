/*
 * Posted by ImageLoader.loadTextureFromSource when TextureCache already holds the texture; on the
 * render thread it only gives that texture to the actor if it is a TextureActor, leaving other
 * actors untouched, just as CachedTextureJob does.
 */
package com.image.browser.loader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.image.browser.scene.actor.TextureActor;

/**
 * 从缓存中load图片
 *
 */
class CachedTextureTask implements  Runnable {

    final ImageLoader loader;
    final Actor actor;
    final Texture texture;

    CachedTextureTask(ImageLoader  loader,Actor actor,Texture texture) {
         this.loader = loader;
        this.actor = actor;
        this.texture = texture;
    }

    @Override
    public void run() {
            if (actor != null && actor instanceof TextureActor) {
                ((TextureActor) actor).setTexture(texture);
            }

    }
}
