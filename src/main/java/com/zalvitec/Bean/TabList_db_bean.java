/*
 * A Serializable tab entry whose times and current date are public strings, so it can pass through
 * ObjectSerializer.
 */
package com.zalvitec.Bean;

import java.io.Serializable;

public class TabList_db_bean implements Serializable {

	/**
	 * A fixed id keeps stored copies readable across compatible builds.
	 */
	private static final long serialVersionUID = 1L;

	public String questoinofday;
	public String tabname;
	public String starttime;
	public String endtime;
	public String AnswerDisplayTime;
	public String ExplDisplayTime;
	public String currentDate;

}
