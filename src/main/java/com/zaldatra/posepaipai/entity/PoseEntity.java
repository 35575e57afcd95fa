/*
 * One pose from the server list: its id, name, description and author, the category it belongs to,
 * image URLs for the preview, pose and tips, the pose's width, height and orientation, and its
 * creation time as text. Gson fills the fields from JSON, with @SerializedName mapping the
 * snake_case keys, and only the id has a setter. The pose also travels between Android components
 * as a Parcelable, so the Parcel constructor and writeToParcel must handle all twelve fields in
 * the same order.
 */
package com.zaldatra.posepaipai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaldatra.posepaipai.tool.ImageUrlUtils;

/**
 * pose实体
 */
public class PoseEntity implements Parcelable {

    private int id;
    private String name;
    private String description;
    private String author;

    private String category;

    @SerializedName("preview")
    private String preview;

    @SerializedName("pose_width")
    private int poseWidth;

    @SerializedName("pose_height")
    private int poseHeight;

    @SerializedName("pose_orientation")
    private int poseOrientation;

    @SerializedName("pose_image")
    private String poseImage;

    @SerializedName("tips_image")
    private String tipsImage;

    /**
     * Kept as text; PoseCategoryUtils turns it into millis with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("create_time")
    private String createTime;

    /**
     * Reads in exactly the order writeToParcel writes: one int, five strings, three ints, then
     * three strings. A new field must go in at the same place on both sides, or every later value
     * shifts.
     */
    public PoseEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        author = in.readString();
        category = in.readString();
        preview = in.readString();
        poseWidth = in.readInt();
        poseHeight = in.readInt();
        poseOrientation = in.readInt();
        poseImage = in.readString();
        tipsImage = in.readString();
        createTime = in.readString();
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPoseHeight() {
        return poseHeight;
    }

    public String getPoseImage() {
        return poseImage;
    }

    public int getPoseOrientation() {
        return poseOrientation;
    }

    public int getPoseWidth() {
        return poseWidth;
    }

    /**
     * Asks ImageUrlUtils for a 240 by 240 variant of the preview URL; the unchanged URL is still
     * available through getPreview.
     */
    public String getPreViewSmall() {
        return ImageUrlUtils.resizeUrl(preview, 240, 240);
    }

    public String getPreview() {
        return preview;
    }

    public String getTipsImage() {
        return tipsImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order of the Parcel constructor: id, the five text fields up to
        // preview, the three int dimensions, then poseImage, tipsImage and createTime.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(author);
        dest.writeString(category);
        dest.writeString(preview);
        dest.writeInt(poseWidth);
        dest.writeInt(poseHeight);
        dest.writeInt(poseOrientation);
        dest.writeString(poseImage);
        dest.writeString(tipsImage);
        dest.writeString(createTime);
    }

    /**
     * Lets Parcel rebuild poses, for example through createTypedArrayList in PoseCategoryEntity.
     */
    public static final Creator<PoseEntity> CREATOR = new Creator<PoseEntity>() {
        @Override
        public PoseEntity createFromParcel(Parcel in) {
            return new PoseEntity(in);
        }

        @Override
        public PoseEntity[] newArray(int size) {
            return new PoseEntity[size];
        }
    };
}
