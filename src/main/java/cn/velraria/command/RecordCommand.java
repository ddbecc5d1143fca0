/*
 * Sends a server-issued instruction unchanged as command code 0x10 with the write flag set.
 * Transport pairs this command with a RecordResp for the reply.
 */
package cn.velraria.command;

/**
 * 下发服务器生成的门锁指令（设置或删除长期密码），指令原样放在帧 1
 */
public class RecordCommand extends Command {

    public RecordCommand(byte[] data) {
        frameBuilder.putFrame((byte) 1, data);
    }

    @Override
    public short getCode() {
        return 0x10;
    }

    @Override
    public String getCommandName() {
        return "record";
    }

    @Override
    public boolean isWrite() {
        return true;
    }
}
