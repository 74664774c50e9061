/*
 * Holds a partner id as one public constant string.
 */
package com.zalvitec.util;

public class partnerid {

    public static final String PartnerID = "YOUR_PARTNER_ID";
}
