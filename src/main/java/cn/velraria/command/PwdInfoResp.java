/*
 * Response type that only renames the base response as getPwdInfoResp.
 */
package cn.velraria.command;

public class PwdInfoResp extends BaseResp2 {
	/**
	 * command name:getPwdInfoResp
	 */
	@Override
	public String getCommandName() {
		return "getPwdInfoResp";
	}
}
