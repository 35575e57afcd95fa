package com.zaldatra.posepaipai.tool;

/**
 * 图片地址工具
 */
public class ImageUrlUtils {

    /**
     * The URL of a width x height version of the image, asked for with the w and h parameters.
     */
    public static String resizeUrl(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        return String.format("%s%sw=%d&h=%d", url, url.indexOf('?') == -1 ? "?" : "&", width, height);
    }
}
