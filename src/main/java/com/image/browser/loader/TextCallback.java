/*
 * Receives a text download's outcome: true with the body, or false with null.
 */
package com.image.browser.loader;

public interface  TextCallback {
        void  onResult(boolean success,String text);
}
