package com.zaldatra.posepaipai.tool;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * EXIF's UserComment starts with an 8-byte character code; this one says the text is ASCII.
     */
    public static String encodeUserComment(String text) {
        return "ASCII\0\0\0" + text;
    }
}
