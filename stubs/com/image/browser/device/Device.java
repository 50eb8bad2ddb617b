/*
 * Stand-in for the device: the start command (mvn -q test -Dtest=Device). It launches
 * AndroidLauncher as Android does, plays the GL thread until every TextureActor on the stage has a
 * texture or about ten seconds pass, and prints what the screen shows.
 */
package com.image.browser.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.image.browser.ImageBrowser;
import com.image.browser.android.AndroidLauncher;
import com.image.browser.scene.actor.TextureActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Device {

    /**
     * Launches AndroidLauncher and starts its GL thread, which creates the app.
     */
    public static GLThread launch() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        return new GLThread();
    }

    /**
     * Plays frames until done says so or about ten seconds pass.
     */
    public static void play(GLThread glThread, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Frames advance only here, about one every 20 ms, unlike a device, whose GL thread
        // renders continuously on its own.
        do {
            glThread.frame();
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        glThread.frame();
    }

    /**
     * The TextureActors on the app's stage.
     */
    public static Array<TextureActor> textureActors() {
        Array<TextureActor> actors = new Array<TextureActor>();
        for (Actor actor : ((ImageBrowser) Gdx.app.getApplicationListener()).getStage().getActors()) {
            if (actor instanceof TextureActor) {
                actors.add((TextureActor) actor);
            }
        }
        return actors;
    }

    @Test
    public void start() throws InterruptedException {
        GLThread glThread = launch();
        Array<TextureActor> actors = textureActors();
        play(glThread, () -> {
            for (TextureActor actor : actors) {
                if (actor.getTexture() == null) return false;
            }
            return true;
        });
        for (TextureActor actor : actors) {
            System.out.println("TextureActor at " + actor.getX() + "," + actor.getY() + " size " + actor.getWidth() + "x"
                    + actor.getHeight() + ": " + (actor.getTexture() == null ? "empty"
                    : "texture " + actor.getTexture().getWidth() + "x" + actor.getTexture().getHeight()));
        }
    }
}
