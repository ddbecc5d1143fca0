/*
 * Response to the open command whose result is the first data byte of frame 3.
 */
package cn.velraria.command;

public class OpenResp extends BaseResp2 {

    @Override
    public String getCommandName() {
        return "openResp";
    }

    public byte readResultByte() {
        return readByteAt(3);
    }

    private byte readByteAt(int pos) {
        Frame f = frameBuilder.getFrame(pos);

        return f.getData()[0];
    }
}
