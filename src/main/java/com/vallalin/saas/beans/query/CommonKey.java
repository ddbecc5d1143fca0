/*
 * Carries general query parameters (keyword, ordering, paging flag, page and page size) and
 * derives row offsets from them. The page and pageSize setters and the two-argument constructor
 * recompute limitStart and limitEnd. The no-arg constructor leaves both null until getLimitStart
 * computes them.
 */
package com.vallalin.saas.beans.query;

import com.vallalin.saas.beans.base.BaseUtils;

import java.io.Serializable;

/**
 * 其他查询时通用查询类
 */
public class CommonKey implements Serializable {
	// 模糊查询关键字
	private String keyWords;
	// 排序索引
	private String orders;
	// 是否翻页
	private Integer isPage = 0;

	private Integer page = 1;

	private Integer pageSize = 20;

	private Integer limitStart;

	private Integer limitEnd;

	private String orderBy;

	public String getOrderBy() {
		// Returns null when the stored value is empty after trimming, otherwise the stored value
		// untrimmed.
		return "".equals(orderBy != null ? orderBy != null ? orderBy.trim() : null : orderBy) ? null : orderBy;
	}

	public void setOrderBy(String orderBy) {
		// Whitespace-only input becomes null, and other input is stored untrimmed.
		this.orderBy = null == orderBy ? null : ("".equals(orderBy.trim()) ? null : orderBy);
	}

	public CommonKey() {

	}

	public CommonKey(Integer page, Integer pageSize) {
		this.page = page;
		this.pageSize = pageSize;
		this.calculateLimitStart();
	}

	private void calculateLimitStart() {
		if (BaseUtils.isNotEmpty(pageSize) && BaseUtils.isNotEmpty(page)) {
			// A negative size is clamped, and the field itself is overwritten, so getPageSize()
			// then returns 0.
			if (pageSize < 0) {
				pageSize = 0;
			}

			// Example: page 3 with pageSize 20 gives limitStart 40 and limitEnd 60. A page below 1
			// gives 0 for both.
			limitStart = page < 1 ? 0 : (page - 1) * pageSize;
			
			limitEnd = page < 1 ? 0 : pageSize*page;
		}
	}

	public void setPage(Integer page) {
		this.page = page;
		calculateLimitStart();
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
		this.calculateLimitStart();
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Integer getLimitStart() {
		if (limitStart == null) {
			calculateLimitStart();
		}
		return limitStart;
	}

	public int calTatolPage(int count) {
		int tatolPage = 0;
		if (BaseUtils.isNotEmpty(getPage()) && BaseUtils.isNotEmpty(getPageSize()) && getPageSize() != 0) {
			// Ceiling division: count 45 with pageSize 20 gives 2, plus 1 for the remainder, so 3.
			// A pageSize of 0 returns 0.
			tatolPage = count / getPageSize();
			if (count % getPageSize() > 0) {
				tatolPage += 1;
			}
		}
		return tatolPage;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public Integer getIsPage() {
		return isPage;
	}

	public void setIsPage(Integer isPage) {
		this.isPage = isPage;
	}

	/**
	 * Not computed lazily: after the no-arg constructor this stays null until a page setter or
	 * getLimitStart runs.
	 */
	public Integer getLimitEnd() {
		return limitEnd;
	}

	public void setLimitEnd(Integer limitEnd) {
		this.limitEnd = limitEnd;
	}

	
}
