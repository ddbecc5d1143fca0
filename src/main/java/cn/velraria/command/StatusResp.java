/*
 * Response type that only renames the base response as getStatusResp.
 */
package cn.velraria.command;

public class StatusResp extends BaseResp2 {
	/**
	 * command name:getStatusResp
	 */
	@Override
	public String getCommandName() {
		return "getStatusResp";
	}
}
