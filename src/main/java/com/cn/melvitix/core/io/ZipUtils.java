/*
 * Zips files and folder trees into an archive and extracts archives, all through 1 MiB buffers.
 * Entry names are converted between ISO-8859-1 and GB2312 byte readings on the way in and out.
 * Each extracted path is checked to lie under the destination before anything is written for it.
 * addToZip walks folders recursively, and both extract methods share the same per-entry copy
 * steps. unzipFilesMatching keeps only names containing a substring and returns the files it
 * wrote.
 */
package com.cn.melvitix.core.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	private static final int BUFFER_SIZE = 1024 * 1024;
	
	/**
	 * Each collection item becomes a top-level entry, and folders are expanded by addToZip. The
	 * stream is closed in finally even if a file fails, and closing writes the central directory.
	 */
	public static void zipFiles(Collection<File> srcFiles, File zipFile) throws IOException {
		
		ZipOutputStream outStream = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFile), BUFFER_SIZE));

		try {
			for (File srcFile : srcFiles) {
				addToZip(srcFile, outStream, "");
			}
		} finally {
			outStream.close();
		}
	}

	public static void zipFilesWithComment(Collection<File> srcFiles, File zipFile, String comment) 
			throws IOException {

		ZipOutputStream outStream = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFile), BUFFER_SIZE));

		try {
			for (File srcFile : srcFiles) {
				addToZip(srcFile, outStream, "");
			}

			// Set before close because ZipOutputStream writes the archive comment with the central
			// directory when it finishes.
			outStream.setComment(comment);
		} finally {
			outStream.close();
		}
	}

	public static void unzipFile(File zipFile, String destPath)
			throws ZipException, IOException {
		
		final File destDir = new File(destPath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		
		final ZipFile zip = new ZipFile(zipFile);
		final Enumeration<?> zipEntries = zip.entries();
		
		while (zipEntries.hasMoreElements()) {
			final ZipEntry entry = (ZipEntry) zipEntries.nextElement();
			
			// Entry names may hold subfolders, which are joined onto destPath as they stand.
			final String outFileName = destPath + File.separator + entry.getName();
			
			// entry names are re-decoded from ISO-8859-1 bytes as GB2312
			File outFile = new File(new String(outFileName.getBytes("8859_1"), "GB2312"));
			// Runs before any directory or file is created. A name like "../x" that resolves
			// outside destPath throws ZipException, which stops this entry and every later one.
			checkInsideDestination(destPath, outFile);
			if (entry.isDirectory()) {
				outFile.mkdirs();
				continue;
			}
			
			final InputStream in = zip.getInputStream(entry);
			// Parent folders are created here because a file entry can come without its directory
			// entries.
			if (!outFile.exists()) {
				
				File parent = outFile.getParentFile();

				if (!parent.exists()) {
					parent.mkdirs();
				}

				outFile.createNewFile();
			}
			
			OutputStream out = new FileOutputStream(outFile);
			
			byte[] buffer = new byte[BUFFER_SIZE];
			int realLength;

			// read returns -1 at end of stream, which ends the copy loop.
			while ((realLength = in.read(buffer)) > 0) {
				out.write(buffer, 0, realLength);
			}
			
			in.close();
			out.close();
		}
		zip.close();
	}

	public static ArrayList<File> unzipFilesMatching(File zipFile, String destPath, String pattern)
			throws ZipException, IOException {
		
		ArrayList<File> resultFileList = new ArrayList<File>();
		
		// Only the last path level is created here, while the parents of each file are created
		// below with mkdirs.
		File desctDir = new File(destPath);
		if(!desctDir.exists()) {
			desctDir.mkdir();
		}
		
		ZipFile zip = new ZipFile(zipFile);
		Enumeration<?> zipEntries = zip.entries();
		
		while (zipEntries.hasMoreElements()) {

			ZipEntry entry = (ZipEntry) zipEntries.nextElement();

			String entryName = entry.getName();
			// This is a plain substring test, not a regex: pattern "img/" matches both
			// "res/img/a.png" and "img/b.png", and an empty pattern matches every entry.
			if (!entryName.contains(pattern)) {
				continue;
			}

			String outFileName = destPath + File.separator + entry.getName();

			File outFile = new File(new String(outFileName.getBytes("8859_1"), "GB2312"));
			checkInsideDestination(destPath, outFile);
			if (entry.isDirectory()) {
				outFile.mkdirs();
				continue;
			}

			InputStream in = zip.getInputStream(entry);
			if (!outFile.exists()) {

				File parentFile = outFile.getParentFile();

				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}

				outFile.createNewFile();
			}

			OutputStream out = new FileOutputStream(outFile);

			byte[] buffer = new byte[BUFFER_SIZE];
			int realLength;

			while ((realLength = in.read(buffer)) > 0) {
				out.write(buffer, 0, realLength);
			}

			in.close();
			out.close();

			// Only files are returned, so directory entries are created but not listed.
			resultFileList.add(outFile);
		}
		zip.close();
		
		return resultFileList;
	}

	public static ArrayList<String> listEntryNames(File zipFile) throws ZipException, IOException {
		
		ArrayList<String> zipEntryNameList = new ArrayList<String>();

		Enumeration<?> zipEntries = getZipEntries(zipFile);
		while (zipEntries.hasMoreElements()) {
			
			ZipEntry entry = (ZipEntry) zipEntries.nextElement();
			
			// Converted the opposite way to extraction: encoded as GB2312 bytes and read back as
			// ISO-8859-1.
			String entryName = getEntryName(entry);
			String itemName = entryName;
			
			zipEntryNameList.add(itemName);
		}
		
		return zipEntryNameList;
	}

	public static Enumeration<?> getZipEntries(File zipFile) throws ZipException, IOException {
		return new ZipFile(zipFile).entries();
	}

	public static String getEntryComment(ZipEntry entry) throws UnsupportedEncodingException {
		String comment = entry.getComment();
		// Uses the same reverse conversion as getEntryName.
		return new String(comment.getBytes("GB2312"), "8859_1");
	}

	public static String getEntryName(ZipEntry entry) throws UnsupportedEncodingException {
		String entryName = entry.getName();
		return new String(entryName.getBytes("GB2312"), "8859_1");
	}
	
	private static void checkInsideDestination(String destPath, File outFile) throws IOException {
		
		// The destination gets the same charset conversion as the entry path, so both sides are
		// compared in one form. Canonical paths resolve ".." and symbolic links.
		String basePath = new File(new String((destPath + File.separator).getBytes("8859_1"), "GB2312"))
				.getCanonicalPath();
		// The trailing separator keeps a sibling such as "/data/out2" from matching a base of
		// "/data/out".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		
		if (!outFile.getCanonicalPath().startsWith(prefix)) {
			throw new ZipException("Entry is outside of the target dir: " + outFile.getPath());
		}
	}
	
	private static void addToZip(File srcFile, ZipOutputStream outStream, String parent) 
			throws FileNotFoundException, IOException {
		
		// A top-level item (empty parent) gets its bare name, and a nested one gets parent +
		// separator + name, e.g. "docs" then "docs/b.txt" where the separator is "/".
		String curPath = parent + (parent.trim().length() == 0 ? "" : File.separator) + srcFile.getName();
		String entryName = new String(curPath.getBytes("8859_1"), "GB2312");

		// Folders get no entry of their own, so an empty folder adds nothing to the archive.
		if (srcFile.isDirectory()) {
			
			File[] listFiles = srcFile.listFiles();

			for (File file : listFiles) {
				addToZip(file, outStream, entryName);
			}
			
			return;
		}

		byte[] buffer = new byte[BUFFER_SIZE];
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(srcFile), BUFFER_SIZE);
		
		// The entry must be opened before its bytes are written and closed afterwards, before the
		// next putNextEntry.
		outStream.putNextEntry(new ZipEntry(entryName));
		
		while (true) {
			
			int length = in.read(buffer);
			if (length == -1) {
				break;
			}
			
			outStream.write(buffer, 0, length);
		}

		in.close();
		outStream.flush();
		outStream.closeEntry();
	}
}
