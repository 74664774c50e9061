/*
 * One package row. TestList holds its tests as JSON text, and childitems holds them parsed, filled
 * by TestList.getSavedPackages.
 */
package com.zalvitec.Bean;

import java.util.ArrayList;

public class Testpackage_bean {

	public int testpackageid;
	public String packagename;
	public int ExamGroupId;
	public String ExamGroupName;
	public String description;
	public double packageCost;
	public String currencycode;
	public String TestList;
	public ArrayList<Eaxm_db_bean> childitems;

}
