/*
 * Paging result whose total count is read-only, while total page and current page have setters but
 * no getters.
 */
package com.vallalin.saas.beans.base;

/**
 * 分页结果
 */
public class PageVo {

    private int totalCount;

    private int totalPage;

    /**
     * Boxed Integer, so unlike the two int totals it can be null.
     */
    private Integer currentPage;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
