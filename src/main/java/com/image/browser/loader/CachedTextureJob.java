/*
 * Posted by ImageLoader.loadTexture when TextureCache already holds the texture; on the render
 * thread it only hands that texture to the actor if the actor is a TextureActor, and leaves any
 * other actor unchanged.
 */
package com.image.browser.loader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.image.browser.scene.actor.TextureActor;

/**
 * 从缓存中加载图片
 */
class CachedTextureJob implements  Runnable{

    final ImageLoader loader;
    final Actor actor;
    final Texture texture;

    CachedTextureJob(ImageLoader  loader,Actor actor,Texture texture) {
    this.loader = loader;
    this.actor = actor;
    this.texture = texture;
    }

    @Override
    public void run() {
        if(actor != null && actor instanceof TextureActor) {
            ((TextureActor)actor).setTexture(texture);
        }
    }
}
