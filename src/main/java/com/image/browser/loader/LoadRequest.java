/*
 * A queued load request that runs on an ImageLoader pool thread. It keeps the actor only through a
 * weak reference and sends net sources to loadTexture and local_img sources to
 * loadTextureFromSource; none and local_drawalbe do nothing.
 */
package com.image.browser.loader;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.ref.WeakReference;

/**
 * 图片加载请求
 */
final class LoadRequest implements Runnable{

    final ImageLoader loader;
    private ImageSource source;
    private String url;
    private WeakReference actorRef;

    public LoadRequest(ImageLoader loader, ImageSource source, String url,Actor  actor) {
        this.loader = loader;
        this.source = source;
        this.url = url;
        // A weak reference lets an actor that has left the scene be collected while its request
        // still waits in the queue.
        actorRef = new WeakReference(actor);
    }

    @Override
    public void run() {
        switch (source) {
            case none:

             break;
            case local_drawalbe:
                break;
            case local_img:
                if(url != null && actorRef != null) {
                    loader.loadTextureFromSource(url, actorRef, ImageSource.local_img);
                }
                break;
            case net:
                if(url != null && actorRef != null) {
                    loader.loadTexture(url, actorRef);
                }
                break;
        }
    }
}
