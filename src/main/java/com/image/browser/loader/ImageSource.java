package com.image.browser.loader;

/**
 * 图片来源
 */
public enum  ImageSource {
    /**
     * Only local_img and net lead to any load in LoadRequest.
     */
    none,           //空
    local_drawalbe, //本地drawalbe文件
    local_img,      //本地img文件
    net             //网络图片
}
