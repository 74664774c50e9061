/*
 * Holds one banner's file path in a single public field, with no behaviour.
 */
package com.zalvitec.Bean;

public class Banner_list_bean {

	public String FilePath;

}
