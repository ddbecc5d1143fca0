/*
 * Read-only command with code 0x01 named sessionToken, which carries no frames of its own.
 */
package cn.velraria.command;

public class SessionTokenCommand extends Command {

    @Override
    public short getCode() {
        return 0x01;
    }

    @Override
    public String getCommandName() {
        return "sessionToken";
    }

    @Override
    public boolean isWrite() {
        return false;
    }

}
