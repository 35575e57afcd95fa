/*
 * Shape of the server's pose list as read by Gson: category names for the tabs, plus the flat list
 * of every pose.
 */
package com.zaldatra.posepaipai.entity;

import java.util.List;

public class PoseListEntity {
    private String[] categories;
    private List<PoseEntity> list;

    public String[] getCategories() {
        return categories;
    }

    public List<PoseEntity> getList() {
        return list;
    }
}
