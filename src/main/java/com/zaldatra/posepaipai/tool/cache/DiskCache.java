/*
 * Wraps a DiskLruCache that holds one value per entry, so every entry is a single stream at index
 * 0. Text and PNG bitmaps go in through write, which edits, commits and flushes. They come back
 * out as a string or as a file path. Most IOExceptions are caught and show up only as a null
 * result or a write that did not happen.
 */
package com.zaldatra.posepaipai.tool.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.jakewharton.disklrucache.DiskLruCache;
import com.zaldatra.posepaipai.tool.BitmapUtils;
import com.zaldatra.posepaipai.tool.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A disk cache in the app's storage folder of that name. Keys, URLs or names, are stored by their
 * MD5 hash.
 */
public class DiskCache {

    private final DiskLruCache cache;

    public DiskCache(Context context, String name) throws IOException {
        // Opens the cache as version 1 with one value per entry, capped at 50 * 1024 * 1024 =
        // 52,428,800 bytes, beyond which DiskLruCache drops the least recently used entries.
        cache = DiskLruCache.open(new File(FileUtils.getStorageSubDirectory(context, name)), 1, 1, 50 * 1024 * 1024);
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the digest back to 32 lowercase
            // hex digits, a form DiskLruCache accepts as a key whatever characters the original
            // key held.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text stored under key, or null.
     */
    public String get(String key) {
        try {
            DiskLruCache.Snapshot snapshot = cache.get(hash(key));
            if (snapshot != null) {
                try {
                    // The finally block closes the snapshot even after the return, releasing its
                    // open stream.
                    return snapshot.getString(0);
                } finally {
                    snapshot.close();
                }
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public boolean contains(String key) {
        return getCachedPath(key) != null;
    }

    /**
     * The file that holds key's entry, or null when there is none.
     */
    public String getCachedPath(String key) {
        try {
            String hashed = hash(key);
            DiskLruCache.Snapshot snapshot = cache.get(hashed);
            if (snapshot != null) {
                snapshot.close();
                // The snapshot only proves that the entry exists. DiskLruCache keeps committed
                // value i in the file named key.i, so this names the file of value 0.
                return new File(cache.getDirectory(), hashed + ".0").getPath();
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public void put(String key, String text) {
        write(key, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Stores the bitmap as PNG.
     */
    public void put(String key, Bitmap bitmap) {
        write(key, BitmapUtils.toPngBytes(bitmap));
    }

    private void write(String key, byte[] data) {
        try {
            DiskCacheEntry.DiskCacheEditor editor = edit(key);
            // A null editor means another edit of this key is under way, and the data is dropped
            // without notice.
            if (editor != null) {
                OutputStream out = editor.newOutputStream(0);
                out.write(data);
                out.close();
                editor.commit();
                // Flushing right after the commit writes the journal before the method returns.
                cache.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * An editor for key's entry, or null while another edit of it is under way.
     */
    public DiskCacheEntry.DiskCacheEditor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(hash(key));
        return editor == null ? null : new DiskCacheEntry.DiskCacheEditor(editor);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public void close() {
        try {
            cache.close();
        } catch (IOException ignored) {
        }
    }
}
