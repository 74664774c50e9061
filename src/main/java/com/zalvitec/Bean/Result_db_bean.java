/*
 * One test result. Id, name, marks, rank, percentile and URL have getters and setters, while the
 * correct, incorrect, unattempted counts and maximum mark can only be set. Every number is stored
 * as text, so a rank of 3 is held as "3".
 */
package com.zalvitec.Bean;

public class Result_db_bean {

	private String TESTID;
	private String TESTNAME;
	private String MARKS;
	private String RANK;
	private String PERCENTILE;
	private String CORRECT;
	private String INCORRECT;
	private String UNATTAMPT;
	private String MAXMARK;
	private String URL;
	/**
	 * The three Show flags are public and start false until a caller sets them.
	 */
	public boolean ShowSummary;
	public boolean ShowTopicAnalysis;
	public boolean ShowQuestionAnalysis;

	public String getTESTID() {
		return TESTID;
	}

	public void setTESTID(String TESTID) {
		this.TESTID = TESTID;
	}

	public String getTESTNAME() {
		return TESTNAME;
	}

	public void setTESTNAME(String TESTNAME) {
		this.TESTNAME = TESTNAME;
	}

	public String getMARKS() {
		return MARKS;
	}

	public void setMARKS(String MARKS) {
		this.MARKS = MARKS;
	}

	public String getRANK() {
		return RANK;
	}

	public void setRANK(String RANK) {
		this.RANK = RANK;
	}

	public String getPERCENTILE() {
		return PERCENTILE;
	}

	public void setPERCENTILE(String PERCENTILE) {
		this.PERCENTILE = PERCENTILE;
	}

	public void setCORRECT(String CORRECT) {
		this.CORRECT = CORRECT;
	}

	public void setINCORRECT(String INCORRECT) {
		this.INCORRECT = INCORRECT;
	}

	public void setUNATTAMPT(String UNATTAMPT) {
		this.UNATTAMPT = UNATTAMPT;
	}

	public void setMAXMARK(String MAXMARK) {
		this.MAXMARK = MAXMARK;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

}
