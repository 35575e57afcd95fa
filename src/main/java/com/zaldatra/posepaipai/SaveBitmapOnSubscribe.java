/*
 * Rx source that writes a captured bitmap to a file, adds EXIF data, asks the media scanner to
 * index it, then emits the file path once and completes. An IOException ends the stream through
 * onError instead, so subscribers get either the path or the error.
 */
package com.zaldatra.posepaipai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zaldatra.posepaipai.tool.BitmapUtils;
import com.zaldatra.posepaipai.tool.FileUtils;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class SaveBitmapOnSubscribe implements Observable.OnSubscribe<String> {
    final CameraBaseFragment fragment;
    final Bitmap bitmap;
    final String path;

    SaveBitmapOnSubscribe(CameraBaseFragment fragment, Bitmap bitmap, String path) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        try {
            Bitmap inBitmap = bitmap;
            // Front-camera shots are mirrored left to right before saving; for other cameras the
            // bitmap is saved as given.
            if (fragment.frontCamera) {
                inBitmap = BitmapUtils.flipHorizontal(bitmap);
            }
            // Saved at quality 100; a false return is turned into an IOException so it reaches
            // onError.
            if (!FileUtils.saveBitmap(inBitmap, path, 100)) {
                throw new IOException("could not save " + path);
            }
            // EXIF is written only after the file exists on disk.
            fragment.writeExif(path);
            // Let the media scanner pick up the saved file
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanFileIntent.setData(Uri.fromFile(new File(path)));
            fragment.getActivity().sendBroadcast(scanFileIntent);
            subscriber.onNext(path);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
