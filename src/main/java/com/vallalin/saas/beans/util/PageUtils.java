/*
 * Static helpers for paging: they copy page counts from a CommonKey query onto a PageVo result,
 * set a query to page 1 with the largest int page size, and map null strings to empty ones.
 */
package com.vallalin.saas.beans.util;

import com.vallalin.saas.beans.base.PageVo;
import com.vallalin.saas.beans.query.CommonKey;

/**
 * 分页工具类
 **/
public final class PageUtils {

    private PageUtils() {
    }


    /**
     * 计算总页数
     *
     * @param pageVo
     * @param commonKey
     */
    public static void calculatePage(PageVo pageVo, CommonKey commonKey) {
        // With no query, a result with rows counts as one page, page 1; when totalCount is zero,
        // totalPage and currentPage are left as they were.
        if (commonKey == null) {
            if (pageVo.getTotalCount() > 0) {
                pageVo.setTotalPage(1);
                pageVo.setCurrentPage(1);
            }
        } else {
            pageVo.setTotalPage(commonKey.calTatolPage(pageVo.getTotalCount()));
            pageVo.setCurrentPage(commonKey.getPage());
        }
    }

    /**
     * 初始化分页
     * @param commonKey
     */
    public static void initCommonKey(CommonKey commonKey) {
        commonKey.setPage(1);
        // Integer.MAX_VALUE is the largest int page size, so page 1 is as large as a page can be.
        commonKey.setPageSize(Integer.MAX_VALUE);
    }

    /**
     * 非空
     * @param value
     * @return
     */

    public static String toNonNull(String value) {
        return value == null ? "" : value;
    }
}
