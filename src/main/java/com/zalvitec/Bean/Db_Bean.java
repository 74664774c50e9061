/*
 * Holds only a device id, which can be set but has no getter here.
 */
package com.zalvitec.Bean;

public class Db_Bean {

	private String deviceid;

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

}
