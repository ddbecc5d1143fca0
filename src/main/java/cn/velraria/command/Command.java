/*
 * Base for lock commands and their replies. A command fills its frame list when it is constructed,
 * and Transport.encode serialises that list. For a reply, Transport.decode appends the received
 * frames to a response object, which then reads them by tag.
 */
package cn.velraria.command;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁命令与应答的基类：命令码、读写标志和一组按标签区分的帧（TLV）
 */
public abstract class Command {

    /**
     * 命令的帧：命令在构造时写入，应答由 Transport 解码时填入
     */
    final FrameBuilder frameBuilder = new FrameBuilder();

    public abstract short getCode();

    public abstract String getCommandName();

    public abstract boolean isWrite();

    /**
     * 按写入顺序保存帧，同一标签可出现多次（如 LOG 应答的每条记录）
     */
    static class FrameBuilder {

        private final List<Frame> frames = new ArrayList<>();

        void putFrame(byte tag, byte value) {
            putFrame(tag, new byte[]{value});
        }

        void putFrame(byte tag, byte[] data) {
            frames.add(new Frame(tag, data));
        }

        /**
         * 第一个标签为 tag 的帧，没有时返回 null
         */
        Frame getFrame(int tag) {
            for (Frame frame : frames) {
                if (frame.getTag() == (byte) tag) {
                    return frame;
                }
            }
            return null;
        }

        /**
         * Returns the live list rather than a copy, so anything added to it becomes part of the
         * command or reply.
         */
        List<Frame> getFrames() {
            return frames;
        }
    }
}
