/*
 * Builds a small zip whose first entry is the directory "pics/", followed by the file "pics/a.txt"
 * holding "a". The test then checks two things: unzipFile must recreate that folder with its file
 * under the target directory, and unzipFilesMatching with the prefix "pics" must return the
 * extracted file's path first.
 */
package com.cn.melvitix.core.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Unzipping an archive that holds its folders as entries of their own. */
public class ZipUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void folderEntriesBecomeFoldersWithTheirFilesInside() throws Exception {
		File zip = tmp.newFile("pics.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// A name ending in '/' marks a directory entry, and it carries no bytes.
		out.putNextEntry(new ZipEntry("pics/"));
		out.putNextEntry(new ZipEntry("pics/a.txt"));
		out.write("a".getBytes());
		out.close();

		File all = tmp.newFolder("all");
		ZipUtils.unzipFile(zip, all.getPath());
		assertEquals("a", new String(Files.readAllBytes(new File(all, "pics/a.txt").toPath())));

		File some = tmp.newFolder("some");
		assertEquals(new File(some, "pics/a.txt").getPath(), ZipUtils.unzipFilesMatching(zip, some.getPath(), "pics").get(0).getPath());
	}
}
