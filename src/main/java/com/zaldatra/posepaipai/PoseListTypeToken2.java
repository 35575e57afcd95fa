package com.zaldatra.posepaipai;

import com.google.gson.reflect.TypeToken;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;

/**
 * The subclass keeps the nested generic type at runtime so Gson parses
 * ResponseResult<PoseListEntity>.
 */
class PoseListTypeToken2 extends TypeToken<ResponseResult<PoseListEntity>> {
    final PoseAllActivity activity;

    PoseListTypeToken2(PoseAllActivity activity) {
        this.activity = activity;
    }
}
