/*
 * Response type that only renames the base response as getPinInfoResp.
 */
package cn.velraria.command;

public class PinInfoResp extends BaseResp2 {
	/**
	 * command name:getPinInfoResp
	 */
	@Override
	public String getCommandName() {
		return "getPinInfoResp";
	}
}
