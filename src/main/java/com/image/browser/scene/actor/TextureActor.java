/*
 * Actor that stays blank until a texture is set, then stretches it over its bounds; the image
 * loader sets the texture and the app sets the bounds.
 */
package com.image.browser.scene.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 显示图片的Actor
 */
public class TextureActor extends Actor {

    private Texture texture;

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws nothing until the loader has set a texture.
        if (texture != null) {
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
        }
    }
}
