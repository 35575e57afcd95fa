package com.zaldatra.posepaipai;

import com.google.gson.reflect.TypeToken;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;

/**
 * The subclass keeps the nested generic type at runtime so Gson parses the cached list JSON as
 * ResponseResult<PoseListEntity>.
 */
class CachedPoseListTypeToken extends TypeToken<ResponseResult<PoseListEntity>> {
    final PoseAllActivity activity;

    CachedPoseListTypeToken(PoseAllActivity activity) {
        this.activity = activity;
    }
}
