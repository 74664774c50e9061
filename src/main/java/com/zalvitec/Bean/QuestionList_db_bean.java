/*
 * One stored question with private fields behind accessors, plus four public fields used directly.
 * The four single options, answerId, vedioUrl, qUrl and currenDate have setters but no getters.
 * Only the id, body, combined options, correct answer, explanation and selected answer can be read
 * back.
 */
package com.zalvitec.Bean;

public class QuestionList_db_bean {

	private String questionId;
	private String bodyText;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	/**
	 * options and option1 to option4 are set separately; setting one leaves the others unchanged.
	 */
	private String options;
	private String correctans;
	private String answerId;
	private String vedioUrl;
	private String qUrl;
	private String currenDate;
	private String explain;
	/**
	 * ansSelected stays null until setAnsSelected is called.
	 */
	private String ansSelected;
	/**
	 * These four public fields have no accessors and are read and written directly.
	 */
	public String grouptext;
	public String ismultichoice;
	public String questiontype;
	public String tabid;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getCorrectans() {
		return correctans;
	}

	public void setCorrectans(String correctans) {
		this.correctans = correctans;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public void setVedioUrl(String vedioUrl) {
		this.vedioUrl = vedioUrl;
	}

	public void setQUrl(String qUrl) {
		this.qUrl = qUrl;
	}

	public void setCurrenDate(String currenDate) {
		this.currenDate = currenDate;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getAnsSelected() {
		return ansSelected;
	}

	public void setAnsSelected(String ansSelected) {
		this.ansSelected = ansSelected;
	}

}
