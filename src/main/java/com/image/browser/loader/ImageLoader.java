/*
 * Loads images for scene actors off the render thread and hands the results back through
 * Gdx.app.postRunnable. enqueue wraps each request in a LoadRequest on a small pool. The worker
 * keys the image by the MD5 of its URL and tries three places in order: TextureCache, a file of
 * that name in CacheDirectory.dir, and finally the source itself, which it copies to that file.
 * Texture creation and assignment are left to the posted jobs, which run on the GL thread.
 */
package com.image.browser.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.image.browser.android.AndroidLauncher;
import com.image.browser.scene.cache.TextureCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载器
 */
public class ImageLoader {

    /**
     * Holds at most 50 waiting requests. Once it is full and all three threads are busy, execute
     * throws RejectedExecutionException, which enqueue swallows, so that request is dropped.
     */
    private BlockingQueue taskQueue = new ArrayBlockingQueue(50);
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 120000L, TimeUnit.MILLISECONDS, taskQueue);

    public static ImageLoader getInstance() {
        if(instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private static ImageLoader instance;

    /**
     * Returns null on any failure, such as a malformed URL, a connection error or an HTTP error
     * status; callers take null to mean nothing to load and must close a returned stream.
     */
    public InputStream openUrlStream(String url) {
        InputStream is = null;
        try {
            URL urlObj = new URL(url);
            is = ((HttpURLConnection)urlObj.openConnection()).getInputStream();
        }catch (Exception e) {
        }
        return is;
    }


    /**
     * 添加请求
     */
    public void enqueue(final ImageSource source,final String url,final Actor actor) {
        try {
            executor.execute(new LoadRequest(this, source, url, actor));
        }catch (Exception  e){}
    }


    /**
     * 从url load图片
     **/
    public void loadTexture(String url,WeakReference actorWeakReference) {
        // Because the key is md5(url), this method and loadTextureFromSource share memory entries
        // and cache files for the same URL.
        CacheKeys  cacheKeys = CacheKeys.getInstance();
        /**
         * 用url的md5作为缓存对象的key
         */
        String fileName = cacheKeys.md5(url);
        InputStream is = null;
        try{
            /**
             * 检查可回收的对象是否存活
             */
            Actor actor = (Actor) actorWeakReference.get();
            if(actor == null) {
                return;
            }
            //缓存中加载
            Texture texture = TextureCache.instance().get(fileName);
            if(texture != null) {
                Gdx.app.postRunnable(new CachedTextureJob(this, actor, texture));
                return;
            }
            //本地加载
            File file = new File(CacheDirectory.dir,fileName);
            if(file.exists()) {
                FileHandle fileHandle = new FileHandle(file);
                // Decoding needs no GL context, so it happens on this pool thread, and only the
                // upload is posted.
                Pixmap pixmap = new Pixmap(fileHandle);
                if(pixmap != null) {
                    Gdx.app.postRunnable(new PixmapTextureJob(this, pixmap, fileName, actor));
                }
                return;
            }
            //网络加载
            is = openUrlStream(url);
            if(is != null) {
                File localFile = new File(CacheDirectory.dir,fileName);
                File partFile = File.createTempFile(fileName, ".part", CacheDirectory.dir);
                FileHandle fileHandle = new FileHandle(localFile);
                // The download goes to a file of its own and replaces the file named by the md5 key
                // only once it is whole. The next request for the same URL finds it on disk; a
                // download that breaks off leaves nothing there, and its part is deleted.
                try {
                    new FileHandle(partFile).write(is,false);
                    partFile.renameTo(localFile);
                } finally {
                    partFile.delete();
                }
                Gdx.app.postRunnable(new FileTextureJob(this, fileHandle, fileName, actor));
            }
        }catch (Exception e) {
        }finally {
            // Runs on every path; an exception anywhere leaves the actor without a new image and
            // reports nothing.
            if(is != null ){
                try{
                    is.close();
                }catch (IOException ie){}
            }
        }
    }


    /**
     * 按图片来源load图片
     **/
    public void loadTextureFromSource(String url,WeakReference actorWeakReference,ImageSource source) {
        // Follows the same steps and keys as loadTexture, but picks the last source by the source
        // argument and posts the Task variants.
        CacheKeys  cacheKeys = CacheKeys.getInstance();
        /**
         * 用url的md5作为缓存对象的key
         */
        String fileName = cacheKeys.md5(url);
        InputStream is = null;
        try{
            /**
             * 检查可回收的对象是否存活
             */
            Actor actor = (Actor) actorWeakReference.get();
            if(actor == null) {
                return;
            }
            //缓存中加载
            Texture texture = TextureCache.instance().get(fileName);
            if(texture != null) {
                Gdx.app.postRunnable(new CachedTextureTask(this, actor, texture));
                return;
            }
            //本地加载
            File file = new File(CacheDirectory.dir,fileName);
            if(file.exists()) {
                FileHandle fileHandle = new FileHandle(file);
                Pixmap pixmap = new Pixmap(fileHandle);
                if(pixmap != null) {
                    Gdx.app.postRunnable(new PixmapTextureTask(this, pixmap, fileName, actor));
                }
                return;
            }
            //非缓存中加载
            //网络、本地图片
            switch (source) {
                case none:
                    is = null;
                    break;
                case local_drawalbe:

                    break;
                case local_img:
                    is = AndroidLauncher.getInstance().getAssets().open(url);
                    break;
                case net:
                    is = openUrlStream(url);
                    break;
            }

            if(is != null) {
                File localFile = new File(CacheDirectory.dir,fileName);
                File partFile = File.createTempFile(fileName, ".part", CacheDirectory.dir);
                FileHandle fileHandle = new FileHandle(localFile);
                try {
                    new FileHandle(partFile).write(is,false);
                    partFile.renameTo(localFile);
                } finally {
                    partFile.delete();
                }
                Gdx.app.postRunnable(new FileTextureTask(this, fileHandle, fileName, actor));
            }
        }catch (Exception e) {
        }finally {
            if(is != null ){
                try{
                    is.close();
                }catch (IOException ie){}
            }
        }
    }
}
