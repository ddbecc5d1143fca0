/*
 * Response type that only renames the base response as SyncPINsResp.
 */
package cn.velraria.command;

public class SyncPinsResp extends BaseResp2 {
		
	@Override
	public String getCommandName() {
		return "SyncPINsResp";
	}

}
