/*
 * Holds one notification in public string fields; dates and flags alike are text, so IsActive,
 * IsDelete and IsNew are not booleans.
 */
package com.zalvitec.Bean;

public class Notification_db_bean {

	public String Id;
	public String Name;
	public String Description;
	public String FilePath;
	public String FileName;
	public String Createdate;
	public String Expdate;
	public String IsActive;
	public String IsDelete;
	public String IsNew;
	public String ConcernDate;
	public String Publishdate;
	public String EditedOn;

}
