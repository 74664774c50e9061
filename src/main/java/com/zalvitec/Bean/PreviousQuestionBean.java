/*
 * Holds one question with its options and answer data. Only question is private and goes through
 * getQuestion and setQuestion; every other field is public text.
 */
package com.zalvitec.Bean;

public class PreviousQuestionBean {

	public String questId;
	private String question;
	public String opt1;
	public String opt2;
	public String opt3;
	public String opt4;
	/**
	 * Options is separate from opt1 to opt4; nothing here keeps the two forms in step.
	 */
	public String Options;
	public String ansID;
	public String AnswerId;
	public String VedioURL;
	public String url;
	public String currentDate;
	public String explation;
	public String selId;
	public String GroupText;
	public String isMultiChoice;
	public String questionType;
	public String tabid;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

}
