/*
 * A named category that holds its list of poses and a flag saying whether it has newer content,
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same field order: the name, then the typed pose list, then the flag wrapped in a
 * one-element boolean array.
 */
package com.zaldatra.posepaipai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * pose分类
 */
public class PoseCategoryEntity implements Parcelable {

    private String name;
    private ArrayList<PoseEntity> poses;

    /**
     * Stays false unless PoseCategoryUtils.buildCategories finds a pose in this category newer
     * than the category's saved time.
     */
    private boolean hasNew = false;

    public PoseCategoryEntity(){

    }

    protected PoseCategoryEntity(Parcel in) {
        name = in.readString();
        poses = in.createTypedArrayList(PoseEntity.CREATOR);
        // Reads back the one-element array written last by writeToParcel; element 0 is the flag.
        hasNew = in.createBooleanArray()[0];
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<PoseEntity> getPoses() {
        return poses;
    }

    public void setPoses(ArrayList<PoseEntity> poses) {
        this.poses = poses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(poses);
        dest.writeBooleanArray(new boolean[]{hasNew});
    }

    public static final Creator<PoseCategoryEntity> CREATOR = new Creator<PoseCategoryEntity>() {
        @Override
        public PoseCategoryEntity createFromParcel(Parcel in) {
            return new PoseCategoryEntity(in);
        }

        @Override
        public PoseCategoryEntity[] newArray(int size) {
            return new PoseCategoryEntity[size];
        }
    };

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
