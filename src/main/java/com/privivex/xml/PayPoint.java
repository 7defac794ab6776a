/*
 * Read-only row of the pay point table, filled by SaxParseService from one element's attributes;
 * each string is null when its attribute is absent, and money comes from Float.parseFloat.
 */
package com.privivex.xml;

/**
 * 计费点：商品ID、计费点ID、电信/移动MM/联通计费点与价格
 */
public class PayPoint {
	private String GID;
	private String PID;
	private String DXPoint;
	private String MMPoint;
	private String LTPoint;
	private float money;

	public PayPoint(String GID, String PID, String DXPoint, String MMPoint, String LTPoint, float money) {
		this.GID = GID;
		this.PID = PID;
		this.DXPoint = DXPoint;
		this.MMPoint = MMPoint;
		this.LTPoint = LTPoint;
		this.money = money;
	}

	public String getGID() {
		return GID;
	}

	public String getPID() {
		return PID;
	}

	public String getDXPoint() {
		return DXPoint;
	}

	public String getMMPoint() {
		return MMPoint;
	}

	public String getLTPoint() {
		return LTPoint;
	}

	public float getMoney() {
		return money;
	}
}
