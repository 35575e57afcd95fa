/*
 * Subclassing TypeToken keeps the full type ResponseResult<PoseListEntity>, so Gson builds a real
 * PoseListEntity for the data.
 */
package com.zaldatra.posepaipai;

import com.google.gson.reflect.TypeToken;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;

class PoseListTypeToken extends TypeToken<ResponseResult<PoseListEntity>> {
    final PoseListOnSubscribe owner;

    PoseListTypeToken(PoseListOnSubscribe owner) {
        this.owner = owner;
    }
}
