/*
 * Describes one chapter in public fields plus a private chapterid that has only a setter;
 * chaptername is public and also has a setter.
 */
package com.zalvitec.Bean;

public class ChapterList {

	private int chapterid;
	public String chaptername;
	public String chaptDesc;
	public String createDate;
	public String activeTill;
	public String examGroupName;
	public String chapterNotesLink;
	public String chapterimage;
	/**
	 * The read, unread and per-type totals are separate ints; nothing keeps them consistent.
	 */
	public int totalRead;
	public int totalUnread;
	public int totalVideo;
	public int totalHtml;
	public int totalFile;
	public int fileSizes;
	public int totalAssign;
	public String isActive;
	public String contentversion;

	public void setChapterid(int chapterid) {
		this.chapterid = chapterid;
	}

	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}

}
