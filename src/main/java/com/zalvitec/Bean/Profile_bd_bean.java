/*
 * Collects a student profile through setters only. Every field is private and has no getter, so
 * values written here can't be read back through this class.
 */
package com.zalvitec.Bean;

public class Profile_bd_bean {

	/**
	 * The student, unique student and partner ids are all text; none is checked or parsed.
	 */
	private String STUDENTID;
	private String FULLNAME;
	private String EMIAL;
	private String PHOTO;
	private String BATCHNAME;
	private String UNIQUESTUDENTID;
	private String MOBILENO;
	private String PARTNERID;
	private String STUDNETSTUS;
	private String ADDRESS;
	private String GENDER;

	public void setSTUDENTID(String STUDENTID) {
		this.STUDENTID = STUDENTID;
	}

	public void setFULLNAME(String FULLNAME) {
		this.FULLNAME = FULLNAME;
	}

	public void setEMIAL(String EMIAL) {
		this.EMIAL = EMIAL;
	}

	public void setPHOTO(String PHOTO) {
		this.PHOTO = PHOTO;
	}

	public void setBATCHNAME(String BATCHNAME) {
		this.BATCHNAME = BATCHNAME;
	}

	public void setUNIQUESTUDENTID(String UNIQUESTUDENTID) {
		this.UNIQUESTUDENTID = UNIQUESTUDENTID;
	}

	public void setMOBILENO(String MOBILENO) {
		this.MOBILENO = MOBILENO;
	}

	public void setPARTNERID(String PARTNERID) {
		this.PARTNERID = PARTNERID;
	}

	public void setSTUDNETSTUS(String STUDNETSTUS) {
		this.STUDNETSTUS = STUDNETSTUS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public void setGENDER(String GENDER) {
		this.GENDER = GENDER;
	}

}
