/*
 * A Serializable record of one question's answer state and time spent, so ObjectSerializer can
 * store it.
 */
package com.zalvitec.Bean;

import java.io.Serializable;

public class QuestionAnswerStatusData implements Serializable {

	/**
	 * A fixed id keeps earlier serialized copies readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public String questionid;
	public String selAnswers;
	public int question_stat;
	public boolean isMarked;
	public int timeinSecondsperQues;

}
