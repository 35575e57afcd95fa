package com.zaldatra.posepaipai.tool;

/**
 * 编辑器模式
 */
public enum PoseViewMode {
	/** pose预览模式 **/
	POSE_PREVIEW,
	
	/** pose选中模式 **/
	POSE_SELECTED
}
