/*
 * Pairs a public count with a selection flag, which default to 0 and false.
 */
package com.zalvitec.Bean;

public class QodSelector {

	public int count;
	public boolean sel_status;

}
