/*
 * Stores one booklet's details as private text fields behind setters and getters. Counts, dates
 * and version are all strings, so callers must parse them to get numbers.
 */
package com.zalvitec.Bean;

public class Booklet_bean {

	/**
	 * Set through setBookletid; the class offers no getter for it.
	 */
	private String bookletid;
	private String bookletname;
	private String bookletimage;
	private String createdate;
	/**
	 * These totals arrive and stay as text; nothing here parses or checks them.
	 */
	private String totalhtml;
	private String totalfile;
	private String totalvideo;
	private String totalchapters;
	/**
	 * Set through setChapterversion; the class offers no getter for it.
	 */
	private String chapterversion;
	private String descrip;

	public void setBookletid(String bookletid) {
		this.bookletid = bookletid;
	}

	public String getBookletname() {
		return bookletname;
	}

	public void setBookletname(String bookletname) {
		this.bookletname = bookletname;
	}

	public String getBookletimage() {
		return bookletimage;
	}

	public void setBookletimage(String bookletimage) {
		this.bookletimage = bookletimage;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getTotalhtml() {
		return totalhtml;
	}

	public void setTotalhtml(String totalhtml) {
		this.totalhtml = totalhtml;
	}

	public String getTotalfile() {
		return totalfile;
	}

	public void setTotalfile(String totalfile) {
		this.totalfile = totalfile;
	}

	public String getTotalvideo() {
		return totalvideo;
	}

	public void setTotalvideo(String totalvideo) {
		this.totalvideo = totalvideo;
	}

	public String getTotalchapters() {
		return totalchapters;
	}

	public void setTotalchapters(String totalchapters) {
		this.totalchapters = totalchapters;
	}

	public void setChapterversion(String chapterversion) {
		this.chapterversion = chapterversion;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

}
