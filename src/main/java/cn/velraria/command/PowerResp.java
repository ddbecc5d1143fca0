/*
 * Reads the battery level from a response. A raw value in frame 3 is scaled to a percentage, and
 * without frame 3 the first byte of frame 1 is returned unscaled.
 */
package cn.velraria.command;

public class PowerResp extends BaseResp2 {

	@Override
	public String getCommandName() {
		return "getPowerResp";
	}

	public static int toPercent(int rawVal) {
		int min = 430, max = 670;

		if (rawVal < 0)
			return 0;

		if (rawVal < min)
			return 0;

		if (rawVal > max)
			return 100;

		int useful = rawVal - min;

		// Raw values are clamped to 430–670 before this step. For example, raw 550 gives (120 *
		// 100) / 240 = 50, and integer division rounds down.
		return ((useful * 100) / (max - min));
	}

	public int getPower() {
		int x = readRawPower();
		return x == -1 ? readByteAt(1) : readPowerPercent();
	}

	private int readPowerPercent() {
		int x = readRawPower();
		return x == -1 ? 0 : toPercent(x);
	}

	public int readRawPower() {
		Frame f=frameBuilder.getFrame(3);
		return f==null?-1:ByteUtils.bytesToInt(f.getData(),0);
	}

	private int readByteAt(int pos) {
		Frame f = frameBuilder.getFrame(pos);
		return f.getData()[0];
	}
}
