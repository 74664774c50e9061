/*
 * Holds one question during or after a test: its text, group and explanation in two languages, its
 * options and the student's answer state. Only questionid is private; the rest are public and read
 * directly.
 */
package com.zalvitec.Bean;

public class QuestionAnswerBean {

	private String questionid;
	public String testId;
	public String sectionId;
	public String bodytext;
	public String Hindibodytext;
	public String HindiGrouptxt;
	public String GroupText;
	public String IsMultiChoice;
	public int questiontypeid;
	public String Options;
	/**
	 * status and question_stat are separate ints that start at 0; isMarked and isHindiSupported
	 * start false.
	 */
	public int status;
	public int question_stat;
	public boolean isMarked;
	public String selAnswers;
	public String Anstext;
	public String explanation;
	public String explain_hindi;
	public int questNumber;
	public boolean isHindiSupported;
	public String sectionName;
	public String testName;

	public String getQuestionid() {
		return questionid;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}

	public String getBodytext() {
		return bodytext;
	}

	public void setBodytext(String bodytext) {
		this.bodytext = bodytext;
	}

}
