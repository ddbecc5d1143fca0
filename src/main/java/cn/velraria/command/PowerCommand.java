/*
 * Read-only power query command with code 0x0E that sets no frames of its own.
 */
package cn.velraria.command;

/**
 * 查询电量
 */
public class PowerCommand extends Command {
	
	/**
	 * code:0x0E
	 */
	@Override
	public short getCode() {
		return 0x0E;
	}

	/**
	 * command name:getPower
	 */
	@Override
	public String getCommandName() {
		return "getPower";
	}

	/**
	 * command type:false
	 */
	@Override
	public boolean isWrite() {
		return false;
	}

}
