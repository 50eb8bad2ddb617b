/*
 * Turns strings into cache keys through one shared instance: it either removes repeated characters
 * or hashes a string to the lower-case hex MD5 digest that ImageLoader uses as both the
 * TextureCache key and the cache file name.
 */
package com.image.browser.loader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * cache 的常用key
 *
 */
public class CacheKeys {
    private static CacheKeys instance = null;
    public static CacheKeys getInstance() {
        if(instance == null) {
            instance = new CacheKeys();
        }
        return  instance;
    }

    /**
     * 去除字符串中的重复字符
     */
    public  String removeDuplicateChars(String key) {
        if(key != null) {
            // Each character that occurs again later in the string is removed, so only its last
            // copy stays: "banana" becomes "bna". The (?s) flag lets line breaks count as
            // characters too. A null key is returned as null.
            key = key.replaceAll("(?s)(.)(?=.*\\1)", "");
        }
        return key;
    }

    /**
     * 计算md5
     */
    public String  md5(String parameter){
        String md5String = null;
        byte[] secretBytes = parameter.getBytes();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(secretBytes);
            //获取md5加密后的byte数组
            byte[] md5Bytes = md.digest();
            int i ;
            StringBuilder hexValue = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                // toHexString adds no leading zero, so a byte such as 0x0a gets one here and the key
                // is always 32 characters.
                i = md5Byte & 0xFF;
                if (i < 0x10) {
                    hexValue.append('0');
                }
                hexValue.append(Integer.toHexString(i));
            }
            md5String = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
        }catch (NullPointerException ne) {
        }
        // Null when MD5 is unavailable or when parameter is null, since getBytes then throws a
        // NullPointerException that is caught here.
        return md5String;
    }
}
