/*
 * Fetches a URL with a GET request, waiting at most 5 seconds to connect and 4 seconds for each
 * read. On HTTP 200 it reads the body as UTF-8 and passes it to the callback with true; any other
 * status or any exception passes false with null. The callback runs on whatever thread runs this
 * task, and a null callback is allowed.
 */
package com.image.browser.loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文本下载
 */
class TextDownloadTask implements  Runnable {

    final TextFetcher  owner;
    final String url;
    final TextCallback callback;

    TextDownloadTask(TextFetcher owner,String  url,TextCallback callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }


    @Override
    public void run() {
         BufferedReader br = null;
        try {
            //创建url
            URL u = new URL(url);
            //连接url
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            //设置请求方式
            conn.setRequestMethod("GET");
            //设置连接超时
            conn.setConnectTimeout(5000);
            //设置读取超时
            conn.setReadTimeout(4000);
            //开始连接
            conn.connect();
            //判断请求是否成功
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Only a 200 answer is read; any other success code, such as 204, is reported as a
                // failure.
                InputStream in = conn.getInputStream();
                //将字节流转为字符流，转换过程中需要设置编码
                InputStreamReader isr = new InputStreamReader(in, "utf-8");
                // readLine drops line terminators, so lines are joined with nothing between them:
                // "a\nb" arrives as "ab".
                br = new BufferedReader(isr);
                //创建字符串缓冲区来接收字符串信息
                StringBuffer sb = new StringBuffer();
                //接收字符串
                String str = null;
                //循环读
                while ((str = br.readLine()) != null) {
                    //将所有字符串拼接起来就得到了响应正文
                    sb.append(str);
                }

                if(callback != null) {
                    callback.onResult(true,sb.toString());
                }

            } else {
                // Nothing is read from this answer, so its connection is released.
                conn.disconnect();
                if(callback != null) {
                    callback.onResult(false,null);
                }
            }
        } catch (Exception e) {
            // Covers timeouts, malformed URLs and decoding errors alike, so the callback cannot
            // tell them apart.
            if(callback != null) {
                callback.onResult(false,null);
            }
        }finally {
            if(br != null) {
                try {
                    br.close();
                }catch (IOException e){}
            }
        }
    }
}
