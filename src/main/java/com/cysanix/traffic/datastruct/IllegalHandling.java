/*
 * One-field string holder; lists of it reach OnGetJdsNumber and OnGetIllegalHandling.
 */
package com.cysanix.traffic.datastruct;

public class IllegalHandling {
	public String writtenDecisionNumber;// 文书编号
}
