package cn.velraria.command;

/**
 * RecordCommand 的应答：帧 3 为结果（0 成功），帧 4 为门锁回传给服务器的数据（可无）
 */
public class RecordResp extends BaseResp2 {

    @Override
    public String getCommandName() {
        return "recordResp";
    }

    public byte readResultByte() {
        // Requires tag 3 to be present with at least one byte. Without it, getFrame returns null
        // and this line throws NullPointerException.
        return frameBuilder.getFrame(3).getData()[0];
    }

    public byte[] getData() {
        Frame f = frameBuilder.getFrame(4);
        return f == null ? null : f.getData();
    }
}
