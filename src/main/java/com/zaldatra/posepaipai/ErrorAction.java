/*
 * Error callback for an Rx chain: any failure shows the same toast asking the user to take the
 * photo again.
 */
package com.zaldatra.posepaipai;

import rx.functions.Action1;

class ErrorAction implements Action1<Throwable> {
    final CameraBaseFragment fragment;

    ErrorAction(CameraBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.showToast("出错了，请重新拍");
    }
}
