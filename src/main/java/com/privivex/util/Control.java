/*
 * Static billing type and subtype, both null until setType sets them together; only the subtype
 * can be read back.
 */
package com.privivex.util;

/**
 * 当前计费方式
 */
public class Control {
	public enum emType { sms }

	public enum emChildType { ydmm }

	private static emType type = null;
	private static emChildType childType = null;

	public static void setType(emType t, emChildType ct) {
		type = t;
		childType = ct;
	}

	public static emChildType getChildType() {
		return childType;
	}
}
