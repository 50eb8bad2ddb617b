/*
 * Exercises ImageLoader end to end on the emulated device against a local HTTP server. Each test
 * enqueues a source, a url or asset name and a TextureActor, plays GL frames until the actor holds
 * a texture, then checks the in-memory TextureCache, the disk cache file named by the md5 of the
 * url under CacheDirectory.dir, and how many requests reached the server. Every served PNG is
 * blank, so only its size tells which bytes a texture came from.
 */
package com.image.browser.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.image.browser.device.Device;
import com.image.browser.device.GLThread;
import com.image.browser.scene.actor.TextureActor;
import com.image.browser.scene.cache.TextureCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Incremented on the server's threads and read by the test thread, hence atomic; it counts
     * every request, 404s included.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * One-shot: getAndSet below clears it, so only the first PNG request after it is set is
     * broken.
     */
    private final AtomicBoolean cutOff = new AtomicBoolean();
    private HttpServer server;
    private GLThread glThread;

    /**
     * Serves /WxH.png as a PNG of that size and answers 404 to anything else, counting requests.
     * While cutOff is set, the next PNG is broken off halfway.
     */
    @Before
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            Matcher size = Pattern.compile("/(\\d+)x(\\d+)\\.png").matcher(exchange.getRequestURI().getPath());
            if (size.matches()) {
                byte[] body = png(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)));
                if (cutOff.getAndSet(false)) {
                    // Length 0 announces a chunked body of unknown length; throwing before close
                    // aborts the exchange, so the client sees the stream end after half the bytes.
                    exchange.sendResponseHeaders(200, 0);
                    exchange.getResponseBody().write(body, 0, body.length / 2);
                    exchange.getResponseBody().flush();
                    throw new IOException("cut off");
                }
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        glThread = Device.launch();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void networkImageIsDownloadedOnceThenServedFromMemory() throws Exception {
        String url = url("/6x5.png");
        TextureActor first = show(ImageSource.net, url);
        assertSize(6, 5, first);
        assertTrue(cacheFile(url).exists());
        // The memory cache keys a network image by the md5 of its url, the same name as its disk
        // file.
        assertSame(first.getTexture(), TextureCache.instance().get(CacheKeys.getInstance().md5(url)));

        TextureActor second = show(ImageSource.net, url);
        // Same Texture object and still one request: the second load never left memory.
        assertSame(first.getTexture(), second.getTexture());
        assertEquals(1, requests.get());
    }

    @Test
    public void networkImageInTheDiskCacheIsNotDownloaded() throws Exception {
        String url = url("/7x3.png");
        // The url asks for 7x3 but the cache file holds 2x9, so a 2x9 texture proves the disk copy
        // was used.
        Files.write(cacheFile(url).toPath(), png(2, 9));
        assertSize(2, 9, show(ImageSource.net, url));
        assertEquals(0, requests.get());
    }

    @Test
    public void failedDownloadLeavesTheActorEmptyAndWritesNoFile() throws Exception {
        // A server created and stopped at once leaves a port that nothing answers on.
        HttpServer closed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String unreachable = "http://127.0.0.1:" + closed.getAddress().getPort() + "/8x8.png";
        closed.stop(0);
        String missing = url("/missing");
        TextureActor unreachableActor = new TextureActor();
        TextureActor missingActor = new TextureActor();
        ImageLoader.getInstance().enqueue(ImageSource.net, unreachable, unreachableActor);
        ImageLoader.getInstance().enqueue(ImageSource.net, missing, missingActor);
        // A later image that loads tells that the failed ones had their turn.
        show(ImageSource.net, url("/3x2.png"));
        // Only /missing and /3x2.png reach this server; the unreachable url never adds to the
        // count.
        Device.play(glThread, () -> requests.get() == 2);

        assertNull(unreachableActor.getTexture());
        assertNull(missingActor.getTexture());
        assertFalse(cacheFile(unreachable).exists());
        assertFalse(cacheFile(missing).exists());
    }

    @Test
    public void downloadCutOffMidwayIsDownloadedAgainNextTime() throws Exception {
        String url = url("/6x4.png");
        cutOff.set(true);
        ImageLoader.getInstance().enqueue(ImageSource.net, url, new TextureActor());
        // Waits for the broken request to be served; its actor is thrown away.
        Device.play(glThread, () -> requests.get() == 1);
        assertSize(6, 4, show(ImageSource.net, url));
        // The second request shows the cut-off bytes were not served from the disk cache.
        assertEquals(2, requests.get());
    }

    @Test
    public void pixmapFromTheDiskCacheIsFreedOnceTheTextureHoldsIt() throws Exception {
        Pixmap forJob = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        Pixmap forTask = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        TextureActor jobActor = new TextureActor();
        TextureActor taskActor = new TextureActor();
        // Posted straight to the render thread, bypassing enqueue; played frames run them before
        // render().
        Gdx.app.postRunnable(new PixmapTextureJob(ImageLoader.getInstance(), forJob, "job", jobActor));
        Gdx.app.postRunnable(new PixmapTextureTask(ImageLoader.getInstance(), forTask, "task", taskActor));
        Device.play(glThread, () -> jobActor.getTexture() != null && taskActor.getTexture() != null);
        assertTrue(forJob.isDisposed());
        assertTrue(forTask.isDisposed());
    }

    @Test
    public void bundledImageComesFromTheAssetsThroughTheCaches() throws Exception {
        TextureActor first = show(ImageSource.local_img, "placeholder.png");
        // placeholder.png in the test assets is 4x3; a second load of it returns the same Texture
        // from memory.
        assertSize(4, 3, first);
        assertSame(first.getTexture(), show(ImageSource.local_img, "placeholder.png").getTexture());

        TextureActor missing = new TextureActor();
        ImageLoader.getInstance().enqueue(ImageSource.local_img, "no-such-image.png", missing);
        // Not an asset: a file under the name's md5 in the disk cache is enough for local_img too.
        Files.write(cacheFile("only-on-disk.png").toPath(), png(5, 2));
        assertSize(5, 2, show(ImageSource.local_img, "only-on-disk.png"));
        // Checked only after the later load finished, relying on that as in the failed-download
        // test.
        assertNull(missing.getTexture());
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static File cacheFile(String url) {
        return new File(CacheDirectory.dir, CacheKeys.getInstance().md5(url));
    }

    /**
     * On timeout the actor comes back with a null texture, so assertSize then fails with a
     * NullPointerException.
     */
    private TextureActor show(ImageSource source, String url) throws InterruptedException {
        TextureActor actor = new TextureActor();
        ImageLoader.getInstance().enqueue(source, url, actor);
        Device.play(glThread, () -> actor.getTexture() != null);
        return actor;
    }

    private static void assertSize(int width, int height, TextureActor actor) {
        assertEquals(width, actor.getTexture().getWidth());
        assertEquals(height, actor.getTexture().getHeight());
    }

    /**
     * A TYPE_INT_ARGB image starts fully transparent, so the PNGs differ only by size.
     */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }
}
