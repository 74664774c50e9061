/*
 * One timetable entry in public string fields, times and dates included, with no behaviour or
 * validation.
 */
package com.zalvitec.Bean;

public class Schedulemodel {

	public String Id;
	public String status;
	public String name;
	public String Location;
	public String LastNode;
	public String StartTimeOnly;
	public String EndTimeOnly;
	public String AttendanceStatus;
	public String facultyName;
	public String FacultyImagePath;
	public String TimeTableDate;

}
