/*
 * Stores a lock pattern on disk as a digest in a per-key file under the app's files directory, and
 * checks entered patterns against it. Cells are encoded as one byte each (row * 3 + column),
 * hashed with SHA-1 and written by savePattern; checkPattern hashes the candidate the same way and
 * compares it with the file's bytes. The file, the current key and a has-pattern flag are static,
 * so every instance shares them. The flag is refreshed after each save and also by a FileObserver
 * that watches the directory for changes to the key's file. A constructor call must come first,
 * because it sets the file that the other methods use.
 */
package com.quanotix.view;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utilities for the lock pattern and its settings.
 */
public class GesturePasswordStore {
	public static final int MIN_PATTERN_SIZE = 4;
	public static final int MAX_FAILED_ATTEMPTS = 5;
	public static final int MIN_REGISTER_SIZE = 4;
	public static final long LOCKOUT_MILLIS = 30000L;

	private static final String TAG = "LockPatternUtils";

	private static final String FILE_PREFIX = "gesture_";
	private static final String FILE_SUFFIX = ".key";
	/**
	 * True when the pattern file is non-empty. It is written by the constructor, by savePattern
	 * and from the observer's event thread; an AtomicBoolean keeps those writes visible to callers
	 * on other threads.
	 */
	private static final AtomicBoolean hasPattern = new AtomicBoolean(false);

	private static FileObserver fileObserver;
	private static File patternFile;
	private static String userKey = "";

	/**
	 * userKey is replaced on every call, but the file and observer are rebuilt only when no file
	 * is set yet or reload is true. For example, key "a" gives files/gesture_a.key.
	 */
	public GesturePasswordStore(Context context, String key, boolean reload) {
		GesturePasswordStore.userKey = key;
		if (patternFile == null || reload) {
			String path = context.getFilesDir().getAbsolutePath();
			patternFile = new File(path, FILE_PREFIX + key + FILE_SUFFIX);
			Log.d("长度-----", patternFile.length() + "");
			// 手势文件为空，表明没有设置手势密码
			hasPattern.set(patternFile.length() > 0);

			// Watches the whole files directory rather than the single file, so a file that is
			// created, moved in, deleted or closed after writing still reaches onEvent.
			fileObserver = new PatternFileObserver(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO
					| FileObserver.CREATE | FileObserver.DELETE);
			fileObserver.startWatching();
		}
	}

	/**
	 * 判断是否设置了手势
	 */
	public boolean isPatternSet() {
		return hasPattern.get();
	}

	/**
	 * 删除手势密码文件
	 */
	public void clearPattern() {
		// Passing null makes savePattern truncate the file to zero length, which clears the flag.
		savePattern(null);
	}

	/**
	 * 把一个string类型的手势字符串转换成lockpatterncell对象列表
	 * 
	 * @param pattern 手势字符串
	 * @return cell列表
	 */
	public static List<LockPatternView.LockPatternCell> stringToPattern(String pattern) {
		List<LockPatternView.LockPatternCell> result = new ArrayList<LockPatternView.LockPatternCell>();
		final byte[] bytes = pattern.getBytes();
		for (int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			// Each byte is a cell index 0 to 8 in a 3-wide grid; for example, byte 5 gives row 5 /
			// 3 = 1 and column 5 % 3 = 2.
			result.add(LockPatternView.LockPatternCell.of(b / 3, b % 3));
		}
		return result;
	}

	/**
	 * 将手势密码转Cell列表转化成string字符串
	 * 
	 * @param pattern 手势密码
	 * @return 手势字符串
	 */
	public static String patternToString(List<LockPatternView.LockPatternCell> pattern) {
		if (pattern == null) {
			return "";
		}
		final int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			LockPatternView.LockPatternCell cell = pattern.get(i);
			// Inverse of stringToPattern, one byte per cell: row 1, column 2 becomes 1 * 3 + 2 =
			// 5.
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		return new String(res);
	}

	/**
	 * 保存手势密码文件
	 * 
	 * @param pattern 手势密码文件
	 */
	public void savePattern(List<LockPatternView.LockPatternCell> pattern) {
		// 计算手势密码的SHA-1摘要
		final byte[] bytes = hashPattern(pattern);

		try {
			RandomAccessFile raf = new RandomAccessFile(patternFile, "rwd");

			Log.d("--------------->>>>", (pattern == null) + "");
			// A new pattern overwrites the file from offset 0 with its 20-byte SHA-1 digest, and
			// mode "rwd" writes content synchronously to storage. Clearing truncates instead of
			// deleting, so the file stays and an empty length means no pattern.
			if (pattern == null) {
				raf.setLength(0);
			} else {
				// 保存新生成的手势密码文件
				raf.write(bytes, 0, bytes.length);
			}
			raf.close();

			Log.d("新的长度：", patternFile.length() + "");
			// The length is re-read after closing so the flag matches what is on disk; on an
			// exception the flag keeps its old value.
			hasPattern.set(!(patternFile.length() <= 0));

		} catch (FileNotFoundException fnfe) {
			Log.d(TAG, "Unable to save lock pattern to " + patternFile);
		} catch (IOException ioe) {
			Log.d(TAG, "Unable to save lock pattern to " + patternFile);
		}
	}

	/**
	 * 计算手势密码的SHA-1摘要
	 * 
	 * @param pattern 手势密码
	 * @return digest 经过SHA1加密的手势密码
	 */
	private static byte[] hashPattern(List<LockPatternView.LockPatternCell> pattern) {
		byte[] hash = null;
		// A null pattern yields null, which savePattern does not write and checkPattern never
		// matches.
		if (pattern == null) {
			return hash;
		}
		final int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			LockPatternView.LockPatternCell cell = pattern.get(i);
			// Same encoding as patternToString; for example, the diagonal (0,0),(1,1),(2,2) gives
			// bytes 0, 4, 8.
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		hash = res;
		// The encoded bytes stay the result only if SHA-1 is unavailable; otherwise the 20-byte
		// digest replaces them.
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] digest = md.digest(res);
			hash = digest;
		} catch (NoSuchAlgorithmException nsa) {
		}
		return hash;
	}

	/**
	 * 检测手势密码是否与保存的一致。
	 * 
	 * @param pattern 手势密码
	 * @return equal true如果匹配被保存的密码，否则 false
	 */
	public boolean checkPattern(List<LockPatternView.LockPatternCell> pattern) {
		boolean equal = false;
		int fileSize = 0;
		RandomAccessFile raf;
		try {
			// 初始化RandomAccesFile对象
			raf = new RandomAccessFile(patternFile, "r");
			// 手势密码文件内容转成byte数组
			byte[] content = new byte[(int) raf.length()];
			// Reads the whole file in one call. A missing or unreadable file leaves equal false,
			// and an empty file skips the compare.
			fileSize = raf.read(content, 0, content.length);
			raf.close();

			// 手势密文文件不为空
			if (fileSize > 0) {
				// 判断手势密码的摘要是否与保存的一致
				equal = Arrays.equals(content, hashPattern(pattern));
			}
		} catch (FileNotFoundException fnfe) {
		} catch (IOException ioe) {
		}

		return equal;
	}

	/**
	 * Reacts to events in the files directory; only events naming the current key's file refresh
	 * the flag from that file's length.
	 */
	private static class PatternFileObserver extends FileObserver {

		public PatternFileObserver(String path, int mask) {
			super(path, mask);
		}

		@Override
		public void onEvent(int event, String path) {
			Log.d(TAG, "file path " + path + "---name:" + userKey);
			// path is the file name relative to the watched directory, so it is compared with the
			// bare name rather than a full path.
			if ((FILE_PREFIX + userKey + FILE_SUFFIX).equals(path)) {
				Log.d(TAG, "lock pattern file changed");
				hasPattern.set(!(patternFile.length() <= 0));
			}
		}
	}
}
