/*
 * Converts numbers to and from big-endian byte arrays for the lock protocol and renders bytes as
 * hex text. Transport uses shortToBytes for codes and lengths, and Page uses bytesToInt for its
 * counters.
 */
package cn.velraria.command;

/**
 * 字节转换，多字节数值一律大端（高位在前）
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] getBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * 从 offset 起读至多 4 个字节，数组较短时只读到末尾
     */
    public static int bytesToInt(byte[] data, int offset) {
        int value = 0;
        // Reading stops at the array end, so fewer than 4 bytes give a smaller value. For example,
        // {0x01, 0x02} read from offset 0 gives 0x0102.
        for (int i = offset; i < data.length && i < offset + 4; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * 每个字节两位大写十六进制，以 separator 分隔
     */
    public static String bytesToString(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }
}
