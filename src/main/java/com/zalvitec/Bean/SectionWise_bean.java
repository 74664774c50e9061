/*
 * Holds one section's result figures for a test in public text fields. Marks, counts, ranks and
 * percentages are strings, so any arithmetic needs parsing first.
 */
package com.zalvitec.Bean;

public class SectionWise_bean {

	public String testID;
	public String SectionId;
	public String Name;
	public String TotalQuestion;
	public String MaximumMarks;
	public String TotalDuration;
	public String Marks;
	public String Percentage;
	public String Overallrank;
	public String CutOffStatus;
	public String CorrectAns;
	public String PartialCorrect;
	public String InCorrect;
	public String Attempted;
	public String weightedattempt;
	public String weightedunattempt;
	public String Percentile;
	public String Left;
	public String Total;
	public String High;
	public String Average;
	public String Your;
	public String Rank;
	public String Aptitude;

}
