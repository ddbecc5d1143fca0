/*
 * A request holder that selects settlement information by book id, channel and numeric settlement
 * status. All three fields are nullable Integers with plain accessors, and toString prints every
 * field for logging.
 */
package com.vallalin.saas.beans.financial;

public class CalveriaSettlementInfoByBookReqBean {
	private Integer bookId;
	private Integer channel;
	private Integer settlementStatus;  //结算状态-数字
	public Integer getBookId() {
		return bookId;
	}
	public void setBookId(Integer bookId) {
		this.bookId = bookId;
	}
	public Integer getChannel() {
		return channel;
	}
	public void setChannel(Integer channel) {
		this.channel = channel;
	}
	public Integer getSettlementStatus() {
		return settlementStatus;
	}
	public void setSettlementStatus(Integer settlementStatus) {
		this.settlementStatus = settlementStatus;
	}
	/**
	 * A null field prints as the text "null", for example "bookId=5, channel=null".
	 */
	@Override
	public String toString() {
		return "CalveriaSettlementInfoByBookReqBean ["
				+ "bookId=" + bookId + ", "
				+ "channel=" + channel + ", "
				+ "settlementStatus=" + settlementStatus + "]";
	}

}
