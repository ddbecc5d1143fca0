/*
 * Response type that only renames the base response as getVerResp.
 */
package cn.velraria.command;

public class VerResp extends BaseResp2 {
	/**
	 * command name:getVerResp
	 */
	@Override
	public String getCommandName() {
		return "getVerResp";
	}
}
