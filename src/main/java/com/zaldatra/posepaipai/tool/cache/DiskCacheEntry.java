/*
 * Wraps DiskLruCache.Editor and forwards each call to it. DiskCache opens entries with a single
 * value, so index 0 is the only stream.
 */
package com.zaldatra.posepaipai.tool.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An entry of DiskCache.
 */
public class DiskCacheEntry {

    /**
     * Writes an entry; what is written shows only after commit.
     */
    public static class DiskCacheEditor {
        private final DiskLruCache.Editor editor;

        DiskCacheEditor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        public void commit() throws IOException {
            editor.commit();
        }

        /**
         * Does nothing after a commit; before one it discards the edit, which suits a finally
         * block.
         */
        public void abortUnlessCommitted() {
            editor.abortUnlessCommitted();
        }
    }
}
