/*
 * Gson type token for ExifCustomInfo; subclassing keeps the type at runtime so Gson can read or
 * write it.
 */
package com.zaldatra.posepaipai;

import com.google.gson.reflect.TypeToken;
import com.zaldatra.posepaipai.entity.ExifCustomInfo;

class ExifInfoTypeToken extends TypeToken<ExifCustomInfo> {
    final CameraBaseFragment fragment;

    ExifInfoTypeToken(CameraBaseFragment fragment) {
        this.fragment = fragment;
    }
}
