/*
 * One section of a test: id, name, instruction text and time, each private behind a getter and
 * setter that store and return the value unchanged. The time is a string, not a number.
 */
package com.zalvitec.Bean;

public class TestSectionBean {

	private String id;
	private String name;
	private String instruction;
	private String sectiontime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInstruction() {
		return instruction;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public String getSectiontime() {
		return sectiontime;
	}

	public void setSectiontime(String sectiontime) {
		this.sectiontime = sectiontime;
	}

}
