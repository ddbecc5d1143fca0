/*
 * Holds one tag and its payload. The array is stored as given, so whoever passed it still shares
 * it.
 */
package cn.velraria.command;

/**
 * 一帧：标签 + 数据
 */
public class Frame {

    private final byte tag;
    private final byte[] data;

    Frame(byte tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    public byte getTag() {
        return tag;
    }

    public byte[] getData() {
        return data;
    }
}
