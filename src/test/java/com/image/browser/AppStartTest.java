/*
 * Starts the app as a device would and checks that the single entry of the test assets' images.txt
 * becomes one actor holding the 4x3 bundled image.
 */
package com.image.browser;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;
import com.image.browser.device.Device;
import com.image.browser.device.GLThread;
import com.image.browser.scene.actor.TextureActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchShowsTheBundledImageOfImagesTxt() throws InterruptedException {
        GLThread glThread = Device.launch();
        Array<TextureActor> actors = Device.textureActors();
        assertEquals(1, actors.size);
        TextureActor actor = actors.first();
        // The load finishes on later frames, so frames are played until the texture appears or
        // about ten seconds pass.
        Device.play(glThread, () -> actor.getTexture() != null);
        assertEquals(4, actor.getTexture().getWidth());
        assertEquals(3, actor.getTexture().getHeight());
    }
}
