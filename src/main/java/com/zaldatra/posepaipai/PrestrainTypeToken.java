/*
 * Gives Gson the full type ResponseResult<PoseListEntity> for the service's parse, because
 * subclassing TypeToken keeps the generic argument that a plain Class loses.
 */
package com.zaldatra.posepaipai;

import com.google.gson.reflect.TypeToken;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;

class PrestrainTypeToken extends TypeToken<ResponseResult<PoseListEntity>> {
    final PrestrainPoseService service;

    PrestrainTypeToken(PrestrainPoseService service) {
        this.service = service;
    }
}
