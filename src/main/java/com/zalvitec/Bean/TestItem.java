/*
 * Holds a test's code, name, duration and maximum marks behind plain getters and setters. All are
 * text, so a duration of 90 is held as "90" and never checked.
 */
package com.zalvitec.Bean;

public class TestItem {

	private String testCode;
	private String testName;
	private String duration;
	private String maxMarks;

	public String getTestCode() {
		return testCode;
	}

	public void setTestCode(String testCode) {
		this.testCode = testCode;
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getMaxMarks() {
		return maxMarks;
	}

	public void setMaxMarks(String maxMarks) {
		this.maxMarks = maxMarks;
	}

}
