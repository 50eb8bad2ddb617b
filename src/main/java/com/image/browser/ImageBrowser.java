/*
 * Builds the app's one stage at startup from the non-blank lines of the asset images.txt. Each
 * line gets a TextureActor in its own full-height column and is queued with ImageLoader, which
 * fills the actor's texture later. Each frame clears the screen to black, then acts and draws the
 * stage; resize re-centres the viewport, and dispose frees the stage.
 */
package com.image.browser;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.image.browser.loader.ImageLoader;
import com.image.browser.loader.ImageSource;
import com.image.browser.scene.actor.TextureActor;

/**
 * 图片浏览: shows each image that the asset images.txt lists, in equal cells across the screen.
 */
public class ImageBrowser extends ApplicationAdapter {

    private Stage stage;

    public Stage getStage() {
        return stage;
    }

    @Override
    public void create() {
        stage = new Stage();
        // One image a line: an http(s) url loads from the network, any other line from the assets.
        Array<String> images = new Array<String>();
        // Splitting on \n leaves a \r at the end of CRLF lines; trim drops it, and blank lines are
        // skipped so they take no cell.
        for (String line : Gdx.files.internal("images.txt").readString("UTF-8").split("\n")) {
            if (!line.trim().isEmpty()) {
                images.add(line.trim());
            }
        }
        // Example: three images on a 480-wide stage give cells 160 wide at x 0, 160 and 320.
        float cellWidth = stage.getWidth() / images.size;
        for (int i = 0; i < images.size; i++) {
            String image = images.get(i);
            TextureActor actor = new TextureActor();
            actor.setBounds(i * cellWidth, 0, cellWidth, stage.getHeight());
            stage.addActor(actor);
            boolean net = image.startsWith("http://") || image.startsWith("https://");
            ImageLoader.getInstance().enqueue(net ? ImageSource.net : ImageSource.local_img, image, actor);
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
