/*
 * Runs each double operation through BigDecimal and converts back, so decimal inputs combine as
 * written.
 */
package cn.fenritor.b2c.util.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic for prices: no binary floating-point drift. */
public class Arith {

	private static final int DIV_SCALE = 10;

	public static double add(double v1, double v2) {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 + 0.2 gives 0.3
		// rather than 0.30000000000000004.
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double sub(double v1, double v2) {
		return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}

	/** v1 / v2 rounded half-up to 10 decimal places. */
	public static double div(double v1, double v2) {
		// A zero v2 makes BigDecimal.divide throw ArithmeticException; 1 / 3 gives 0.3333333333.
		return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
	}
}
