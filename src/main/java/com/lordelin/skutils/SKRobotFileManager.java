package com.lordelin.skutils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends timestamped lines to log files under external storage, one file per day plus the suffix
 * the caller passes.
 */
public class SKRobotFileManager {
	private static SKRobotFileManager mInstance;

	private static final boolean LOG_TO_FILE = true;       // 输出日志文件开关
	private static String packageName="com.lordelin.skeyesdk";
	private static final String FILE_NAME = "sklog";
	
	/**
	 * Cap on the whole log directory: 1024*1024*100 = 104,857,600 bytes (100 MB).
	 */
	private static final long LOG_MAX_SIZE = 1024*1024*100;

	private static SimpleDateFormat sdf;

	private SKRobotFileManager() {
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
	}

	/**
	 * sstr is appended to the date to form the file name, e.g. "20240101" + "_net.txt". Writing is
	 * skipped without error when external storage is not mounted.
	 */
	public static void LogToFile(String sstr, String str){
		// 打开日志文件并写入日志
		if(LOG_TO_FILE){
			String fileName = getSDPath();
			if(fileName!=null){
				fileName = fileName+"/"+FILE_NAME;
				// Must run before sdf is used; the constructor is the only place that sets it.
				setSKRobotFileManager();
				// Today's date is taken on each call, so a run past midnight starts the next day's file.
				String initTime = new SimpleDateFormat("yyyyMMdd").format(new Date());
				File file = new File(fileName,initTime+sstr);
				try {
					if (!file.getParentFile().exists())
						file.getParentFile().mkdirs();
					if (!file.exists()) file.createNewFile();
					final File dir = new File(fileName);
					// listFiles gives no defined order, so the oldest file is looked up by its time.
					final File[] files = dir.listFiles();
					// 日志目录总大小
					long totalSize = 0;
					if(files != null)
						for(File f : files) totalSize += f.length();
					// At most one file is removed per call, so the directory can stay above the
					// cap for a few writes.
					if(totalSize > LOG_MAX_SIZE){
						if(files != null && files.length > 0 && files[0] != null) {
							File oldest = files[0];
							for(File f : files) if(f.lastModified() < oldest.lastModified()) oldest = f;
							oldest.delete();
						}
					}


					// Opened in append mode so earlier lines in the same day's file are kept.
					FileOutputStream filefos = new FileOutputStream(file, true);
					try {
						filefos.write(handleString(str).getBytes());
						filefos.flush();
					} finally {
						filefos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		}
	}
	/**
	 * 单例
	 */
	private static void setSKRobotFileManager() {
		if (mInstance == null) {
			mInstance = new SKRobotFileManager();
		}
	}
	/**
	 * 日志文件根目录
	 */
	private static String getSDPath() {
		// The directory is only created when storage is mounted; otherwise null is returned and
		// callers must skip writing.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		String path=null;
		if (sdCardExist) {
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			path=sdDir.getPath()+"/"+packageName;
			File file = new File(path);
			if(!file.exists())
				file.mkdir();
			path=path.toString();

		}else{
			path=null;
		}
		return path;

	}
	/**
	 * 加入时间
	 */
	private static String handleString(String str) {
		// Each line looks like "<yyyy-MM-dd HH:mm:ss:SSS>\t<message>\n".
		Date date = new Date();
		String timeString = sdf.format(date);
		StringBuilder sb = new StringBuilder();
		sb.append(timeString);
		sb.append("\t");
		sb.append(str);
		sb.append("\n");
		return sb.toString();

	}
}
