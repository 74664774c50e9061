/*
 * Carries one chapter content item in public fields that callers set and read directly; the ids
 * and type id are ints, and everything else, version included, is text.
 */
package com.zalvitec.Bean;

public class ChapterContent_Bean {

	public int contentid;
	public int chapterid;
	public String contenttitle;
	public String content;
	public String contentdescription;
	public String contenttype;
	public int contenttypeid;
	public String downloadlink;
	public String videourl;
	public String embededcode;
	public String fileNameLink;
	public String createDate;
	public String contentimage;
	public String contentVersion;

}
