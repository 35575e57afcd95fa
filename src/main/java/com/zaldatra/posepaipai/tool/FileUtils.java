/*
 * File helpers for the app: building storage paths, writing bitmaps to files, making unique image
 * file names, and keeping the list of per-category records as JSON in the private file
 * pose.zaldatra. PoseCategoryUtils reads that list with readPoseCategories, changes the records,
 * and writes the whole list back with writePoseData. Failures show up as return values, null or
 * false, and not as exceptions.
 */
package com.zaldatra.posepaipai.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatra.posepaipai.entity.PoseCategoryNewsBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * 文件操作工具类
 */
public class FileUtils {

	/**
	 * pose保存目录
	 *
	 * @return
	 */
	public static String getPoseDirectory() {
		// Builds <external storage>/posepaipai and returns it with a trailing slash, creating the
		// directory when it is absent; mkdir creates only that last level.
		String directory = String.format("%s/posepaipai",
				android.os.Environment.getExternalStorageDirectory().getPath());
		File fileDir = new File(directory);
		if (!fileDir.exists() && !fileDir.isDirectory()) {
			fileDir.mkdir();
		}
		return String.format("%s/", directory);
	}

	/**
	 * 获取存储目录
	 * @param context
	 * @return
	 */
	public static String  getStorageDirectory(Context context){
		String path = null;
		// Uses the app's external files directory when external storage is mounted or not
		// removable, and otherwise uses the internal files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			File externalFilesDir = context.getExternalFilesDir(null);
			if (externalFilesDir != null) {
				path = externalFilesDir.getPath();
			}
		} else {
			path = context.getFilesDir().getPath();
		}

		// getExternalFilesDir can return null, so an empty path also falls back to internal
		// storage.
		if (TextUtils.isEmpty(path)) {
			path = context.getFilesDir().getPath();
		}
		return path;
	}

	/**
	 * 获取子目录
	 *
	 * @param context
	 * @param extension 子目录文件夹
	 * @return
	 */
	public static String getStorageSubDirectory(Context context, String extension) {

		StringBuffer sb = new StringBuffer();

		// The result ends with a slash, e.g. <storage>/cache/ for the extension cache.
		sb.append(getStorageDirectory(context))
				.append("/")
				.append(extension)
				.append("/");

		return sb.toString();
	}

	/**
	 * 获取父级目录path(末尾带斜杆)
	 *
	 * @param path /a/b/c.txt  /a/b/
	 * @return
	 */
	public static String getParentPath(String path) {

		if (StringUtils.isNullOrEmpty(path)) return null;
		// Keeps everything up to and including the last slash, so /a/b/c.txt gives /a/b/. A path
		// without a slash gives an empty string, because lastIndexOf returns -1 and the substring
		// ends at 0.
		int lastSlashIndex = path.lastIndexOf("/");
		return path.substring(0, lastSlashIndex + 1);

	}

	/**
	 * 保存位图到sd卡
	 *
	 * @param bmp     位图
	 * @param path     指定sd目录
	 * @param quality 质量
	 */
	public static boolean saveBitmap(Bitmap bmp, String path, int quality) {
		// JPEG at the given quality, from 0 to 100.
		return saveBitmapWithFormat(bmp, path, quality, Bitmap.CompressFormat.JPEG);
	}

	/**
	 * 保存位图到sd卡文件
	 *
	 * @param bmp     位图
	 * @param path     文件路径名称
	 * @param quality 质量
	 * @return
	 */
	public static boolean saveBitmapWithFormat(Bitmap bmp, String path, int quality,
											   Bitmap.CompressFormat format) {
		boolean result = false;
		if (null == bmp || StringUtils.isNullOrEmpty(path)) {
			return false;
		}
		FileOutputStream fos = null;
		try {

			// Creates any missing parent directories so the stream can open; the caller does not
			// have to prepare a new folder.
			String parentPath = getParentPath(path);
			File parentDir = new File(parentPath);
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			fos = new FileOutputStream(path);
			if (fos != null) {
				// result is compress's own success flag; an exception anywhere in the block leaves
				// it false.
				result = bmp.compress(format, quality, fos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Flushes and closes in finally, so the file is closed whether compress succeeded or
			// threw.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}


	/**
	 * 生成一个新拍照文件路径
	 *
	 * @return
	 */
	public static String newImageFilePath() {
		// A null extension counts as empty, so the name gets the default .jpg.
		return getPoseDirectory() + generateFileName(null);
	}

	/**
	 * 生成文件名
	 *
	 * @param extension - 文件后缀名 例：.jpg
	 * @return
	 */
	public static String generateFileName(String extension) {

		StringBuffer sb = new StringBuffer();

		// The name is the time in millis, a dash and a random non-negative int, e.g.
		// <millis>-<random>.jpg.
		sb.append(System.currentTimeMillis())
				.append("-")
				.append((int) (Math.random() * Integer.MAX_VALUE));

		if (TextUtils.isEmpty(extension)) {
			sb.append(".jpg");
		} else {
			sb.append(extension);
		}

		return sb.toString();
	}

	public static List<PoseCategoryNewsBean> readPoseCategories(Context context){

		InputStream in = null;
		try {
			//文件不存在，立刻生成
			File file = new File(context.getFilesDir(), "pose.zaldatra");
			// A newly created file is empty, and Gson returns null for empty content, so callers
			// get null on first use.
			if (!file.exists()) {
				file.createNewFile();
			}

			in = context.openFileInput("pose.zaldatra");
			if (in != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				String line;
				StringBuilder content = new StringBuilder();
				// Lines are joined without separators; JSON does not depend on newlines between
				// tokens.
				while ((line = reader.readLine()) != null) {
					content.append(line);
				}
				in.close();
				// PoseCategoryNewsListType supplies the generic List<PoseCategoryNewsBean> type
				// that Gson needs to build the elements.
				return new Gson().fromJson(content.toString(), new PoseCategoryNewsListType().getType());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					// Closed here as well, so a failed read does not leave the file open.
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after any exception, so callers must handle null.
		return null;
	}


	/**
	 * Returns true only when both the write and the close finish. Any exception is swallowed and
	 * gives false.
	 */
	public static boolean writePoseData(Context context,String json){
		OutputStreamWriter out = null;
		try {
			// A private file, replaced whole on every write.
			out = new OutputStreamWriter(context.openFileOutput("pose.zaldatra", Context.MODE_PRIVATE));
			out.write(json);
			out.close();
			return true;
		} catch (Exception e) {
		} finally {
			if (out != null) {
				try {
					// Closed here as well, so a failed write does not leave the file open.
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return false;
	}
}
