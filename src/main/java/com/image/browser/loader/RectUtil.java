/*
 * Compares intervals given as a start and a length; intervals whose ends touch count as
 * overlapping.
 */
package com.image.browser.loader;

/**
 * 区间操作类
 *
 */
public class RectUtil {
    /**
     * 判断两个区间是否相交
     */
      public static boolean overlaps(float p1,float s1,float p2,float s2) {
          if(p1 > p2 + s2 || p1 + s1 < p2) {
              return false;
          }
          return true;
      }

    /**
     * 获取两个区间相交部分的长度
     */
    public static float overlapLength(float p1,float s1,float p2,float s2) {
        // Negative when the intervals are apart: (0,10) and (5,10) give 10-5=5, but (0,2) and
        // (5,2) give -3.
        return (Math.min(p1+s1,p2+s2) - Math.max(p1,p2));
    }
}
