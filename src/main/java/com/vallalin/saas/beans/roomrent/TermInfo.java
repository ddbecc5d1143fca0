/*
 * Pairs two int counts, entire and part, set by the two-argument constructor or by setters. The
 * no-argument constructor leaves both at 0. toString prints them as, for example, TermInfo
 * [entire=2, part=1].
 */
package com.vallalin.saas.beans.roomrent;

public class TermInfo {

	public TermInfo() {
		super();
	}
	
	public TermInfo(int entire,int part){
		super();
		this.entire = entire;
		this.part = part;
	}
	private int entire;
	private int part;
	public int getEntire() {
		return entire;
	}
	public void setEntire(int entire) {
		this.entire = entire;
	}
	public int getPart() {
		return part;
	}
	public void setPart(int part) {
		this.part = part;
	}
	@Override
	public String toString() {
		return "TermInfo [entire=" + entire + ", part=" + part + "]";
	}
}
