/*
 * Finds a distribution channel name carried in the name of an entry under META-INF in the
 * installed APK, and caches the first non-empty result in a static field. getChannelOrDefault
 * returns the cached value if it is set. Otherwise it scans the APK as a zip and falls back to the
 * given default when nothing is found. An empty result is not cached, so each such call scans the
 * APK again.
 */
package com.zaldatra.posepaipai.tool;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道相关工具方法
 */

public class ChannelUtils {
    private static String cachedChannel;

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        cachedChannel = ChannelUtils.readChannelFromApk(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        return defaultChannel;
    }

    private static String readChannelFromApk(Context context) {
        String channelFile = "META-INF/channel";
        String appFile = context.getApplicationInfo().sourceDir;
        String channelInfo = "";

        ZipFile appZip = null;
        try {
            appZip = new ZipFile(appFile);
            Enumeration<?> entries = appZip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Prefix match on the entry name, so the channel lives in the name and not in the
                // file's contents; the first matching entry wins.
                if (entryName.startsWith(channelFile)) {
                    channelInfo = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (appZip != null) {
                try {
                    appZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Keeps everything after the first underscore: an entry named META-INF/channel_abc_1 gives
        // abc_1. A name without an underscore, or no match at all (an empty string), gives an
        // empty result.
        String[] array = channelInfo.split("_");
        if (array == null || array.length < 2) {
            return "";
        } else {
            return channelInfo.substring(array[0].length()+1);
        }

    }

}
