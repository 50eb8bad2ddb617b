/*
 * Checks TextFetcher against a local HTTP server: only a 200 answer gives success with the body,
 * and the callback must run off the caller's thread.
 */
package com.image.browser.loader;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class TextFetcherTest {

    @Test
    public void callbackGetsTheBodyWithoutLineBreaksOnlyOn200() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/text", exchange -> {
            // Both \n and \r\n appear, so the expected onetwothree shows that every line break is
            // removed, not only the last.
            byte[] body = "one\ntwo\r\nthree\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals(Arrays.asList(true, "onetwothree", false), fetch(base + "/text"));
            // No context serves /missing, so the server answers 404, which must give false and
            // null text.
            assertEquals(Arrays.asList(false, null, false), fetch(base + "/missing"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * The callback's arguments, and whether it ran on the caller's thread.
     */
    private static List<Object> fetch(String url) throws Exception {
        Thread caller = Thread.currentThread();
        CompletableFuture<List<Object>> result = new CompletableFuture<List<Object>>();
        TextFetcher.getInstance().enqueue(url,
                (success, text) -> result.complete(Arrays.asList(success, text, Thread.currentThread() == caller)));
        // A callback that never runs fails the test here with a TimeoutException after ten
        // seconds.
        return result.get(10, TimeUnit.SECONDS);
    }
}
