/*
 * Gson type token for List<PoseCategoryNewsBean>, so that the element type survives erasure.
 */
package com.zaldatra.posepaipai.tool;

import com.google.gson.reflect.TypeToken;
import com.zaldatra.posepaipai.entity.PoseCategoryNewsBean;

import java.util.List;

final class PoseCategoryNewsListType extends TypeToken<List<PoseCategoryNewsBean>> {
}
