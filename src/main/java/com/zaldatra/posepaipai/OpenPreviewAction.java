/*
 * Rx success callback that opens the preview screen for a saved image and waits for its result.
 */
package com.zaldatra.posepaipai;

import android.content.Intent;

import rx.functions.Action1;

class OpenPreviewAction implements Action1<String> {
    final CameraBaseFragment fragment;
    final String imagePath;

    OpenPreviewAction(CameraBaseFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public void call(String imgPath) {
        Intent intent = new Intent(fragment.getActivity(), CameraPreviewActivity.class);
        // The path stored at construction is passed under the ARG_STR key.
        intent.putExtra("ARG_STR", imagePath);
        // Request code 200 marks this result when it returns to the fragment.
        fragment.startActivityForResult(intent, 200);
    }
}
