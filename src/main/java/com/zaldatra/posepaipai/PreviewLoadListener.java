/*
 * Glide listener that stores each successfully loaded bitmap in the fragment's diskCache under the
 * key fixed at construction, so later lookups by that key can find it.
 */
package com.zaldatra.posepaipai;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PreviewLoadListener
        implements RequestListener<String, Bitmap> {
    final CameraBaseFragment fragment;
    final String key;

    PreviewLoadListener(CameraBaseFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // False keeps Glide's default error handling; nothing is cached on failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        fragment.diskCache.put(key, resource);
        // False lets Glide still deliver the bitmap to its target after caching.
        return false;
    }
}
