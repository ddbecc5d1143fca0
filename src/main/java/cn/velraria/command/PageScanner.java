/*
 * Reads log records over several LogCommand round trips through a Transport and gathers every
 * returned entry into one array. Each pass asks for at most pageSize records, then moves the
 * position just past that page in the chosen direction. It stops when the requested total is
 * reached, when a page is empty or reports a zero total, or when the filter accepts a page.
 */
package cn.velraria.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Transport对应的分页读取封装类
 */
public class PageScanner {

    /** 缺省每次读取LOG命令的读取条数 */
    public static short defaultPageCount = 5;

    /**
     * 从起始位置按位置递减的方向读取多页LOG，每次最多读取defaultPageCount条
     *
     * @param pageCount 起始位置，取其绝对值
     * @param page 要读取的总条数
     * @param filter 返回true时停止读取，可为null
     * @return 读到的全部记录
     */
    public static Page.PageEntry[] readPages(Transport transport, long pageCount, short page, PageFilter filter) {
        // The position argument is made non-positive so reading goes backward. A position of 0
        // stays 0, which gives mult 1 and reads forward.
        return readPagesInRange(transport, pageCount < 0 ? pageCount : -pageCount, page, defaultPageCount, filter);
    }

    private static Page.PageEntry[] readPagesInRange(Transport transport, long bookmark, int pageCount, int pageSize, PageFilter filter) {
        long position = Math.abs(bookmark);
        // the sign of bookmark selects the reading direction
        long mult = bookmark == 0 ? 1 : bookmark / Math.abs(bookmark);
        List<Page.PageEntry> entries = new ArrayList<>();
        Page page;
        do {
            // For example, a total of 12 with pageSize 5 asks for 5, 5, then 2, when each page
            // returns as many as asked.
            int ps = (int) Math.min(pageSize, pageCount);

            Command cmd = mult >= 0 ? LogCommand.createForward(position, (short) ps) : LogCommand.createBackward(position, (short) ps);
            page = (Page) transport.send(cmd);

            Page.PageEntry[] pes = page.getEntries();
            entries.addAll(Arrays.asList(pes));

            // Going forward continues one past the page's end index, and going backward one before
            // its start index. For example, start index 40 read backward gives next position 39.
            position = mult > 0 ? (page.getEndIndex() + mult) : (page.getStartIndex() + mult);

            pageCount -= page.getCount();
            // The filter runs after the page's entries are added, so the accepting page is kept in
            // the result.
            if (filter != null && filter.accept(page))
                break;

        } while (pageCount > 0 && page.getCount() > 0 && page.getTotalCount() > 0);
        return entries.toArray(new Page.PageEntry[0]);
    }

    public interface PageFilter {
        boolean accept(Page page);
    }
}
