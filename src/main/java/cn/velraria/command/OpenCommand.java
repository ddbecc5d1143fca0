/*
 * Builds the write command with code 3 from a 16-byte key in frame 1 and a sequence in frame 2.
 * The key length is checked before any frame is written.
 */
package cn.velraria.command;

public class OpenCommand extends Command {

    public OpenCommand(byte[] key, byte[] seq) {
        if (key.length != 16)
            throw new IllegalArgumentException("CommOpen中ID长度必须为16bytes：" + key.length);

        frameBuilder.putFrame((byte) 1, key);
        frameBuilder.putFrame((byte) 2, seq);
    }

    public OpenCommand(byte[] seq) {
        this(new byte[16], seq);
    }

    @Override
    public short getCode() {
        return 3;
    }

    @Override
    public String getCommandName() {
        return "open";
    }

    @Override
    public boolean isWrite() {
        return true;
    }
}
