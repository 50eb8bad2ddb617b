/*
 * Runs text downloads on one shared pool; each enqueued url becomes a TextDownloadTask that
 * reports to its callback.
 */
package com.image.browser.loader;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 文本下载器
 */
public class TextFetcher {

    /**
     * At most three threads, with up to 50 requests waiting; a request beyond that is rejected,
     * caught below and printed, and its callback never runs.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 120000L, TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<Runnable>(50));

    private static TextFetcher instance;

    public static TextFetcher getInstance() {
        if(instance == null) {
            instance = new TextFetcher();
        }
        return instance;
    }

    /**
     * 添加下载请求. The callback runs on a pool thread.
     */
    public void enqueue(String url, TextCallback callback) {
        try {
            executor.execute(new TextDownloadTask(this, url, callback));
        }catch (Exception e){e.printStackTrace();}
    }
}
