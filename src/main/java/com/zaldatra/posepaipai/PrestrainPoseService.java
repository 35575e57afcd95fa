/*
 * Prefetches pose data into the disk cache in the background so PoseAllActivity can start from the
 * cache. For each intent, when the device is connected and not on mobile data, it opens the cache
 * and downloads the pose list. It stores the raw JSON under the key posepaipai, downloads each
 * pose's four images that are not yet cached, keyed by URL, and then closes the cache. Intents run
 * one at a time on the IntentService worker thread, so the shared buffer and cache field are never
 * used by two calls at once.
 */
package com.zaldatra.posepaipai;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;
import com.zaldatra.posepaipai.tool.AppUtils;
import com.zaldatra.posepaipai.tool.StringUtils;
import com.zaldatra.posepaipai.tool.cache.DiskCache;
import com.zaldatra.posepaipai.tool.cache.DiskCacheEntry;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PrestrainPoseService extends IntentService {

    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Every cacheImage call reuses this buffer, and each read fills up to 1024 bytes.
     */
    private byte[] buffer = new byte[1024];
    private DiskCache cache;

    public PrestrainPoseService() {
        super("PrestrainPoseService");
    }

    private void refreshPoseList() {
        if (cache == null)
            return;
        String url = "http://poses.example/api/v2/app/pose/list";
        Request request = new Request.Builder().url(url).build();
        try {
            // Any exception from the request, the parse or the image loop ends the whole refresh
            // silently and leaves the remaining images unfetched.
            String json = httpClient.newCall(request).execute().body().string();
            if (!StringUtils.isNullOrEmpty(json)) {
                // The JSON is stored before it is parsed, so a body that fails to parse is still
                // cached, and PoseAllActivity then falls back to the network when it reads it.
                cache.put("posepaipai", json);
                ResponseResult<PoseListEntity> result = new Gson().fromJson(json,
                        new PrestrainTypeToken(this).getType());
                if (result != null) {
                    // Four URLs are queued per pose in a fixed order, so 10 poses queue 40
                    // entries, including any null ones.
                    Queue<String> images = new LinkedList<>();
                    List<PoseEntity> list = result.getData().getList();
                    for (PoseEntity entity : list) {
                        images.offer(entity.getPoseImage());
                        images.offer(entity.getPreview());
                        images.offer(entity.getTipsImage());
                        images.offer(entity.getPreViewSmall());
                    }
                    // A pose may lack a URL, so the queue is drained to its end and null or empty
                    // URLs are skipped.
                    String p = images.poll();
                    while (p != null || !images.isEmpty()) {
                        // Images already in the cache are not downloaded again, so later runs
                        // fetch only new URLs.
                        if (!StringUtils.isNullOrEmpty(p) && !cache.contains(p)) {
                            cacheImage(p);
                        }
                        p = images.poll();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Streams one image into the cache entry for its URL. A null editor skips it. Any exception
     * is swallowed; the streams are closed and an uncommitted edit is aborted, so the entry is not
     * left locked.
     */
    private void cacheImage(String url) {
        DiskCacheEntry.DiskCacheEditor editor = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            editor = cache.edit(url);
            if (editor != null) {
                Request request = new Request.Builder().url(url).build();
                inputStream = httpClient.newCall(request).execute().body().byteStream();
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                int count;
                // Writes to value index 0 of the entry, the only index this code uses.
                outputStream = editor.newOutputStream(0);
                while ((count = bis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
                bis.close();
                outputStream.close();
                editor.commit();
                cache.flush();
                inputStream.close();
            }
        } catch (Exception ignored) {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException alsoIgnored) {
            }
            if (editor != null)
                editor.abortUnlessCommitted();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Prefetch only when connected and not on a mobile network
        if (AppUtils.isConnected(getApplicationContext()) && !AppUtils.isMobile(getApplicationContext())) {
            // Opened anew for each intent and closed after it. A failure leaves cache null, and
            // refreshPoseList then returns at once.
            try {
                cache = new DiskCache(getApplicationContext(), "posepaipai");
            } catch (IOException ignored) {
                cache = null;
            }
            refreshPoseList();
            // The cache is closed after every intent, so the next intent opens it again.
            if (cache != null)
                cache.close();
        }
    }
}
