package com.image.browser.loader;

import java.io.File;

/**
 * 磁盘缓存目录
 */
public class CacheDirectory {
    /**
     * The folder of the disk cache. AndroidLauncher sets it to the app's cache folder.
     */
    public static File dir;
}
