/*
 * One test inside a package. TestList.getTests fills the public fields straight from the server
 * JSON, and TestList uses testID as the key of its download map. Some fields also have accessors,
 * which read and write the same public values.
 */
package com.zalvitec.Bean;

public class Eaxm_db_bean {

	public String studentID;
	/**
	 * Used as text in file names; for example, test 42 is looked up as the file Section42.
	 */
	public String testID;
	public String testName;
	public String testDuration;
	public String maximumMarks;
	public String totalQuestion;
	public String partnerId;
	public String mappedUrl;
	public String selectedslotid;
	public String allotedsetid;
	public String schedulestarttime;
	public String scheduleendtime;
	/**
	 * scheduletypeid and version stay 0 when the JSON lacks them, because getTests reads them with
	 * optInt.
	 */
	public int scheduletypeid;
	public String createddatetime;
	public int version;

	public void setStudentID(String studentID) {
		this.studentID = studentID;
	}

	public String getTestID() {
		return testID;
	}

	public void setTestID(String testID) {
		this.testID = testID;
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getTestDuration() {
		return testDuration;
	}

	public void setTestDuration(String testDuration) {
		this.testDuration = testDuration;
	}

	public String getMaximumMarks() {
		return maximumMarks;
	}

	public void setMaximumMarks(String maximumMarks) {
		this.maximumMarks = maximumMarks;
	}

	public void setTotalQuestion(String totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setMappedUrl(String mappedUrl) {
		this.mappedUrl = mappedUrl;
	}

}
