/*
 * Interprets a LOG reply. The counters come from tags 1 to 4 and are read as unsigned 32-bit
 * values. Every tag-5 frame becomes one raw record, in arrival order. A missing counter frame
 * raises ProtocolException instead of defaulting to zero.
 */
package cn.velraria.command;

import java.util.ArrayList;
import java.util.List;

/**
 * LOG 命令的应答，一页记录。记录按序号 1..总数 编号，0 表示第一条之前。
 * 帧 1 本页最小序号，帧 2 本页最大序号，帧 3 锁内记录总数，帧 4 按读取方向本页之后未读的条数（均 4 字节），
 * 帧 5 每条记录一帧，按读取顺序排列。空页的序号为 0。
 */
public class Page extends BaseResp2 {

    Page() {
    }

    @Override
    public String getCommandName() {
        return "getLogResp";
    }

    /**
     * Scans every frame on each call, so getCount rebuilds the array as well. An empty page gives
     * a zero-length array.
     */
    public PageEntry[] getEntries() {
        List<PageEntry> entries = new ArrayList<>();
        for (Frame frame : frameBuilder.getFrames()) {
            if (frame.getTag() == 5) {
                entries.add(new PageEntry(frame.getData()));
            }
        }
        return entries.toArray(new PageEntry[0]);
    }

    public long getStartIndex() {
        return readUnsigned(1);
    }

    public long getEndIndex() {
        return readUnsigned(2);
    }

    public int getCount() {
        return getEntries().length;
    }

    public long getTotalCount() {
        return readUnsigned(3);
    }

    public long getRemaining() {
        return readUnsigned(4);
    }

    private long readUnsigned(int tag) {
        Frame f = frameBuilder.getFrame(tag);
        if (f == null) {
            throw new ProtocolException("LOG应答缺少帧" + tag);
        }
        // Masking with 0xFFFFFFFFL keeps values above 0x7FFFFFFF positive. For example, bytes FF
        // FF FF FF give 4294967295, not -1.
        return ByteUtils.bytesToInt(f.getData(), 0) & 0xFFFFFFFFL;
    }

    /**
     * 一条原始记录
     */
    public static class PageEntry {

        private final byte[] data;

        PageEntry(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }
}
