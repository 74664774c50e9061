package com.zalvitec.Bean;

public class Profile_bd_bean {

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

	public String getSTUDENTID() {
		return STUDENTID;
	}

	public void setSTUDENTID(String STUDENTID) {
		this.STUDENTID = STUDENTID;
	}

	public String getFULLNAME() {
		return FULLNAME;
	}

	public void setFULLNAME(String FULLNAME) {
		this.FULLNAME = FULLNAME;
	}

	public String getEMIAL() {
		return EMIAL;
	}

	public void setEMIAL(String EMIAL) {
		this.EMIAL = EMIAL;
	}

	public String getPHOTO() {
		return PHOTO;
	}

	public void setPHOTO(String PHOTO) {
		this.PHOTO = PHOTO;
	}

	public String getBATCHNAME() {
		return BATCHNAME;
	}

	public void setBATCHNAME(String BATCHNAME) {
		this.BATCHNAME = BATCHNAME;
	}

	public String getUNIQUESTUDENTID() {
		return UNIQUESTUDENTID;
	}

	public void setUNIQUESTUDENTID(String UNIQUESTUDENTID) {
		this.UNIQUESTUDENTID = UNIQUESTUDENTID;
	}

	public String getMOBILENO() {
		return MOBILENO;
	}

	public void setMOBILENO(String MOBILENO) {
		this.MOBILENO = MOBILENO;
	}

	public String getPARTNERID() {
		return PARTNERID;
	}

	public void setPARTNERID(String PARTNERID) {
		this.PARTNERID = PARTNERID;
	}

	public String getSTUDNETSTUS() {
		return STUDNETSTUS;
	}

	public void setSTUDNETSTUS(String STUDNETSTUS) {
		this.STUDNETSTUS = STUDNETSTUS;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String GENDER) {
		this.GENDER = GENDER;
	}

}
