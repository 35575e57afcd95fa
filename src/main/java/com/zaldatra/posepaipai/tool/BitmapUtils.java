/*
 * Static bitmap helpers that encode a bitmap as PNG bytes and mirror one left to right.
 */
package com.zaldatra.posepaipai.tool;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * 位图操作工具
 */
public class BitmapUtils {

	/**
	 * 将bitmap转为png字节码
	 * @param bitmap
	 * @return
	 */
	public static byte[] toPngBytes(Bitmap bitmap) {
		if (null == bitmap) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the encoder ignores the quality value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 图片水平反转
	 * @param bm
	 * @return
	 */
	public static Bitmap flipHorizontal(Bitmap bm) {
		int photoW = bm.getWidth();
		int photoH = bm.getHeight();
		Matrix m = new Matrix();
		//水平翻转
		m.setValues(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 });
		// The matrix scales x by -1, so this returns a new bitmap of the same size with its
		// columns mirrored; the filter flag smooths the resampling.
		return Bitmap.createBitmap(bm, 0, 0, photoW, photoH, m, true);
	}

}
