/*
 * Static helpers that share no state. format turns a coordinate into EXIF text, three methods read
 * the active network from ConnectivityManager, and encodeParams builds a query string. The rest
 * set up Universal Image Loader, whose singleton is initialised on first use.
 */
package com.zaldatra.posepaipai.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Location text for EXIF, network state, query encoding and the image loader's set-up.
 */
public class AppUtils {

    /**
     * Degrees as the EXIF rational triple degrees/1,minutes/1,seconds/1000.
     */
    public static String format(double value) {
        // The int cast truncates toward zero. So 12.345 gives 12 degrees, then 20.7 and so 20
        // minutes, then round(0.7 * 60000) = 42000 thousandths of a second:
        // "12/1,20/1,42000/1000". A negative value makes every part zero or negative: -74.5 gives
        // "-74/1,-30/1,0/1000".
        int degrees = (int) value;
        double rest = (value - degrees) * 60;
        int minutes = (int) rest;
        long seconds = Math.round((rest - minutes) * 60 * 1000);
        return String.format("%d/1,%d/1,%d/1000", degrees, minutes, seconds);
    }

    /**
     * With no active network this returns null, which both callers check before using it.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the network type is checked here, not whether that network is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "a=1&b=2" with URL-encoded names and values; "" for a null or empty map.
     */
    public static String encodeParams(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first, so there is never a leading
                // or trailing '&'. Pairs come in the map's iteration order: {"q":"a b"} in UTF-8
                // gives "q=a+b".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), charset));
            }
        }
        return sb.toString();
    }

    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The library's singleton is set up only once, with the application context, and later
        // calls reuse it as it is.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    public static DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Like the default options, but a reused view is cleared before its new image loads.
     */
    public static DisplayImageOptions getPreviewOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .resetViewBeforeLoading(true).build();
    }
}
