/*
 * Per-category record kept as JSON in the pose file. createTime is the time accepted when the
 * category was last read, newCreateTime is the newest pose time found by the last check, and isNew
 * marks that the second is later than the first.
 */
package com.zaldatra.posepaipai.entity;

public class PoseCategoryNewsBean {
    private String name;
    private long createTime;

    private long newCreateTime;
    private boolean isNew;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public long getNewCreateTime() {
        return newCreateTime;
    }

    public void setNewCreateTime(long newCreateTime) {
        this.newCreateTime = newCreateTime;
    }

    /**
     * Accepts the pending time as seen and clears the flag; PoseCategoryUtils.markCategoryRead
     * calls this for one category.
     */
    public void updateTime(){
        this.createTime = newCreateTime;
        this.isNew = false;
    }
}
