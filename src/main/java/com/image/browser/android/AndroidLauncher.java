/*
 * Android activity that starts the app: it records itself for getInstance, points CacheDirectory
 * at the app's cache folder, then hands libGDX an ImageBrowser with default settings.
 */
package com.image.browser.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.image.browser.ImageBrowser;
import com.image.browser.loader.CacheDirectory;

/**
 * 启动界面
 */
public class AndroidLauncher extends AndroidApplication {

    private static AndroidLauncher instance;

    /**
     * The running activity, whose assets hold the bundled images.
     */
    public static AndroidLauncher getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Set before initialize, ahead of any load that ImageBrowser queues.
        CacheDirectory.dir = getCacheDir();
        initialize(new ImageBrowser(), new AndroidApplicationConfiguration());
    }
}
