/*
 * Serializable holder for the editor's starting tag list and the chosen pose id, mapped by Gson
 * from the snake_case keys init_tags and pose_id; it has only plain getters and setters, with no
 * checks.
 */
package com.zaldatra.posepaipai.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 照片自带exif
 */
public class ExifCustomInfo implements Serializable {

    /**
     * 初始化的tags - 编辑器初始化状态
     **/
    @SerializedName("init_tags")
    private String[] initTags;

    /**
     * 选中的的pose_id
     **/
    @SerializedName("pose_id")
    private int poseId;

    public String[] getInitTags() {
        return initTags;
    }

    public void setInitTags(String[] initTags) {
        this.initTags = initTags;
    }

    public int getPoseId() {
        return poseId;
    }

    public void setPoseId(int poseId) {
        this.poseId = poseId;
    }
}
