/*
 * Builds the paged log read command with code 0x11. Two factories check the start position and
 * page size, then the constructor packs direction (0 backward, 1 forward), position and count into
 * numbered frames.
 */
package cn.velraria.command;

public class LogCommand extends Command {

    private LogCommand(byte type, long offset, short count) {
        frameBuilder.putFrame((byte) 1, type);
        // Frame 2 gets only the low 16 bits of the offset, while frame 4 gets all 32 bits through
        // the int cast.
        frameBuilder.putFrame((byte) 2, ByteUtils.shortToBytes((short) offset));
        frameBuilder.putFrame((byte) 3, (byte) count);
        frameBuilder.putFrame((byte) 4, ByteUtils.getBytes((int) offset));
    }

    public static LogCommand createBackward(long offset, short count) {
        // 4294967295 is the largest unsigned 32-bit value, so the int cast in frame 4 keeps every
        // bit of an accepted offset.
        if (offset > 4294967295L)
            throw new IllegalArgumentException("起始位置过大："+offset);
        // A count up to 255 fits the single byte of frame 3.
        if (count > 255)
            throw new IllegalArgumentException("每页数量过大："+count);

        return new LogCommand((byte) 0, offset, count);
    }

    public static LogCommand createForward(long offset, short count) {
        if (offset > 4294967295L)
            throw new IllegalArgumentException("起始位置过大："+offset);
        if (count > 255)
            throw new IllegalArgumentException("每页数量过大："+count);

        return new LogCommand((byte) 1, offset, count);
    }

    @Override
    public short getCode() {
        return 0x11;
    }

    @Override
    public String getCommandName() {
        return "getLog";
    }

    @Override
    public boolean isWrite() {
        return false;
    }
}
