/*
 * Response base that holds a short code, set only through a package-level setter, and reports
 * itself as a non-write command named CommonResp.
 */
package cn.velraria.command;

/**
 * 基础的 Resp 解析基类
 */
public class BaseResp2 extends Command {

    private short code;

    BaseResp2() {
    }

    void setCode(short code) {
        this.code = code;
    }

    @Override
    public short getCode() {
        return code;
    }

    @Override
    public String getCommandName() {
        return "CommonResp";
    }

    @Override
    public boolean isWrite() {
        return false;
    }
}
