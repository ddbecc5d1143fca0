/*
 * Response type that only renames the base response as syncFPResp.
 */
package cn.velraria.command;

public class SyncFpResp extends BaseResp2 {

	@Override
	public String getCommandName() {
		return "syncFPResp";
	}

}
