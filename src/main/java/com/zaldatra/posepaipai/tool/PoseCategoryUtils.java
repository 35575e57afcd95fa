/*
 * Keeps per-category "new content" flags in step with the server's pose list. buildCategories and
 * updateNewFlags both read the saved records through FileUtils and find each category's newest
 * pose time. Each marks a saved record new when that time is later than its stored createTime,
 * adds a record for a category not seen before, writes the list back, and passes the overall flag
 * to Prefs.setHasNew; buildCategories also groups the poses into PoseCategoryEntity objects.
 * markCategoryRead clears one category's flag by moving its pending time into createTime. Records
 * for categories the server no longer sends stay in the file.
 */
package com.zaldatra.posepaipai.tool;

import android.content.Context;

import com.google.gson.Gson;
import com.zaldatra.posepaipai.entity.PoseCategoryEntity;
import com.zaldatra.posepaipai.entity.PoseCategoryNewsBean;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.entity.PoseListEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoseCategoryUtils {
    /**
     * Returns one entity per category name, in server order, each holding the poses whose category
     * equals that name. It returns null on any exception, for example a pose whose category is
     * null.
     */
    public static List<PoseCategoryEntity> buildCategories(Context context, PoseListEntity listEntity) {

        try {
            // 最终结果集
            List<PoseCategoryEntity> result = new ArrayList<>();
            // tab分类
            String[] categories = listEntity.getCategories();
            // 所有的pose集合
            List<PoseEntity> list = listEntity.getList();

            boolean hasNew = false;

            // 之前保存过的分类list对象
            List<PoseCategoryNewsBean> savedList = FileUtils.readPoseCategories(context);
            // A missing or empty file gives null, which is treated as having no saved records.
            if (savedList == null) {
                savedList = new ArrayList<>();
            }
            for (String cate : categories) {
                PoseCategoryEntity entity = new PoseCategoryEntity();
                entity.setName(cate);
                ArrayList<PoseEntity> poses = new ArrayList<>();
                // Starts at 0, so a category with no poses keeps 0 and is never newer than its
                // record.
                long maxTime = 0;
                for (PoseEntity pose : list) {
                    if (pose.getCategory().equals(cate)) {
                        poses.add(pose);
                        // Text that cannot be parsed counts as the current moment, so such a pose
                        // makes its category newer than any earlier saved time.
                        long createTime = DateUtils.parseDateToMillis(pose.getCreateTime());
                        if (createTime > maxTime) {
                            maxTime = createTime;
                        }
                    }
                }

                // The first saved record with this name; it is marked new only when its time is
                // older. The loop stops at that record, newer or not.
                PoseCategoryNewsBean findResult = null;
                Iterator<PoseCategoryNewsBean> it = savedList.iterator();
                while (it.hasNext()) {
                    PoseCategoryNewsBean saved = it.next();
                    if (saved.getName().equals(cate)) {
                        findResult = saved;
                        // 最后一个pose的更新时间进行对比
                        if (maxTime > saved.getCreateTime()) {
                            // Worked case: saved createTime 1000 and newest pose 2000.
                            // newCreateTime becomes 2000, and the record, the entity and the
                            // overall flag are all set; createTime stays 1000 until
                            // markCategoryRead.
                            findResult.setNewCreateTime(maxTime);
                            findResult.setIsNew(true);
                            entity.setHasNew(true);

                            hasNew = true;
                        }
                        break;
                    }
                }

                // Only a category with no saved record gets one. It starts with both times equal to
                // maxTime, so a category seen for the first time is not flagged as new.
                if (findResult == null) {
                    PoseCategoryNewsBean savePosCateEntity = new PoseCategoryNewsBean();
                    savePosCateEntity.setName(cate);
                    savePosCateEntity.setCreateTime(maxTime);
                    savePosCateEntity.setNewCreateTime(maxTime);
                    savePosCateEntity.setIsNew(false);

                    entity.setHasNew(false);
                    savedList.add(savePosCateEntity);
                }

                entity.setPoses(poses);
                result.add(entity);
            }

            // The whole list, including records just added or changed, replaces the file; the
            // write's result is ignored.
            String posJson = new Gson().toJson(savedList);
            FileUtils.writePoseData(context, posJson);

            // hasNew is true only when at least one category was newer than its record, so the
            // stored flag also goes back to false when none are.
            Prefs.setHasNew(context, hasNew);

            return result;
        } catch (Exception e) {
            // If the failure comes before the save, nothing is written and Prefs is not touched.
            return null;
        }
    }

    /**
     * Returns the write's result. If the saved list is null (an empty file), the iterator call
     * throws and the method returns false. An unknown category leaves the records unchanged, but
     * the list is still rewritten.
     */
    public static boolean markCategoryRead(Context context, String category) {
        try {
            List<PoseCategoryNewsBean> savedList = FileUtils.readPoseCategories(context);
            Iterator<PoseCategoryNewsBean> it = savedList.iterator();
            while (it.hasNext()) {
                PoseCategoryNewsBean saved = it.next();
                if (category.equals(saved.getName())) {
                    // createTime takes newCreateTime, so later checks compare against the newest
                    // time found at the last check.
                    saved.updateTime();
                    break;
                }
            }

            String posJson = new Gson().toJson(savedList);
            return FileUtils.writePoseData(context, posJson);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Does the same flag bookkeeping as buildCategories without building entities. Exceptions are
     * swallowed, and a failure before the save leaves both the file and Prefs untouched.
     */
    public static void updateNewFlags(Context context, PoseListEntity listEntity) {
        try {
            List<PoseEntity> list = listEntity.getList();
            String[] categories = listEntity.getCategories();

            List<PoseCategoryNewsBean> savedList = FileUtils.readPoseCategories(context);
            boolean hasNew = false;
            if (savedList == null) {
                savedList = new ArrayList<>();
            }
            for (String cate : categories) {
                long maxTime = 0;
                for (PoseEntity pose : list) {
                    if (pose.getCategory().equals(cate)) {
                        long createTime = DateUtils.parseDateToMillis(pose.getCreateTime());
                        if (createTime > maxTime) {
                            maxTime = createTime;
                        }
                    }
                }
                PoseCategoryNewsBean findResult = null;
                Iterator<PoseCategoryNewsBean> it = savedList.iterator();
                while (it.hasNext()) {
                    PoseCategoryNewsBean saved = it.next();
                    // As in buildCategories, the first record with this name is the category's, and
                    // it is marked new only when its time is older.
                    if (saved.getName().equals(cate)) {
                        findResult = saved;
                        if (maxTime > saved.getCreateTime()) {
                            findResult.setNewCreateTime(maxTime);
                            findResult.setIsNew(true);
                            hasNew = true;
                        }
                        break;
                    }
                }
                if (findResult == null) {
                    PoseCategoryNewsBean savePosCateEntity = new PoseCategoryNewsBean();
                    savePosCateEntity.setName(cate);
                    savePosCateEntity.setCreateTime(maxTime);
                    savePosCateEntity.setNewCreateTime(maxTime);
                    savePosCateEntity.setIsNew(false);
                    savedList.add(savePosCateEntity);
                }
            }
            String posJson = new Gson().toJson(savedList);
            FileUtils.writePoseData(context, posJson);

            // Set false when no category has newer poses than its record, so an earlier true is
            // cleared.
            Prefs.setHasNew(context, hasNew);
        } catch (Exception e) {
        }
    }
}
