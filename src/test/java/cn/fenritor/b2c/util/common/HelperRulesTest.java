/*
 * Checks the plain helpers the screens rely on: date differences and shifts, input validators,
 * exact decimal arithmetic and price formatting, discount and duration text, the MD5 digest, a
 * numeric field comparator, and the order-time check. Each test calls static helpers with fixed
 * inputs, except the comparator test, which sorts a small list.
 */
package cn.fenritor.b2c.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.fenritor.b2c.hotel.entity.Data;
import cn.fenritor.b2c.util.operation.FlightUtils;
import cn.fenritor.b2c.util.operation.FormatUtils;
import cn.fenritor.b2c.util.operation.Operation;

/** The rules the screens rest on: dates, validators, prices, discounts, the signature digest, sorting. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

	@Test
	public void dateArithmeticIsFirstMinusSecond() {
		assertEquals("2016-03-01", VeDate.getNextDay("2016-02-28", "2"));
		assertEquals("2015-12-31", VeDate.getNextDay("2016-01-01", "-1"));
		// getDays subtracts the second date from the first, so an earlier first date gives a
		// negative count.
		assertEquals(-3, VeDate.getDays("2016-03-28", "2016-03-31"));
		assertEquals("1", VeDate.getTwoDay("2016-03-27", "2016-03-26"));
		// An unparsable date yields an empty string instead of an exception.
		assertEquals("", VeDate.getTwoDay("not a date", "2016-03-26"));
		// The result is in minutes: two and a half hours give 150.
		assertEquals(150, VeDate.getTwoHourD("10:30", "08:00"));
		assertEquals(120, VeDate.getTwoHoursMinutes("2016-03-27 01:00", "2016-03-26 23:00"));
		// Counts from the first time to the second and keeps whole minutes, so five and a half
		// minutes give 5.
		assertEquals(5, VeDate.getTwoMil_long("2016-03-26 10:00:00", "2016-03-26 10:05:30"));
		assertEquals("2015-06-30", VeDate.getDayForPreYear("2016-06-30", -1));
		assertEquals("2016", VeDate.getYear("2016-06-30"));
	}

	@Test
	public void validatorsAcceptOnlyWellFormedInput() {
		assertTrue(CheckColumn.checkPhone("138 0013 8000"));
		// Ten digits fail, while spaces inside an eleven-digit number are accepted.
		assertFalse(CheckColumn.checkPhone("1380013800"));
		assertTrue(CheckColumn.checkPassWord("abc123"));
		assertFalse(CheckColumn.checkPassWord("123456"));
		// An empty message means the number is valid. A wrong check digit or a missing digit
		// returns a message instead.
		assertEquals("", CheckColumn.checkSFZ("110101199003074514"));
		assertFalse(CheckColumn.checkSFZ("110101199003074515").isEmpty());
		assertFalse(CheckColumn.checkSFZ("11010119900307451").isEmpty());
		assertTrue(CheckColumn.isNumeric("10.5"));
		assertFalse(CheckColumn.isNumeric("ten"));
	}

	@Test
	public void pricesAndDiscountsReadAsShown() {
		// add must return exactly 0.3 with zero tolerance, which plain double addition does not.
		assertEquals(0.3, Arith.add(0.1, 0.2), 0);
		assertEquals(1.1, Arith.mul(1.1, 1), 0);
		// div keeps ten decimal places.
		assertEquals(0.3333333333, Arith.div(1, 3), 0);
		assertEquals("120", FormatUtils.formatPrice(120.0));
		assertEquals("99.5", FormatUtils.formatPrice("99.50"));
		assertEquals("0", FormatUtils.formatPrice(""));
		assertEquals("7.5折", FlightUtils.controrDiscountShow(75.0));
		assertEquals("全价", FlightUtils.controrDiscountShow(100.0));
		assertEquals("2小时15分", FlightUtils.getInstance().getFlyTime("135"));
		assertEquals("03月26日 周六", FormatUtils.formatDateShwo("2016-03-26", false, true));
	}

	@Test
	public void signatureDigestIsLowerCaseHexMd5() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Encrypt.md5("123456"));
	}

	@Test
	public void comparatorOrdersNumbersAscendingOrDescending() {
		List<Data> prices = new ArrayList<Data>();
		// Sorting by sn must be numeric: -1 comes first and 12 last, whereas text order would put
		// 12 before 3.
		for (String sn : Arrays.asList("3", "-1", "12")) {
			Data d = new Data();
			d.setSn(sn);
			prices.add(d);
		}
		Collections.sort(prices, new ComparatorUtils(1, "sn", ""));
		assertEquals("-1", prices.get(0).getSn());
		assertEquals("12", prices.get(2).getSn());
		Collections.sort(prices, new ComparatorUtils(2, "sn", ""));
		assertEquals("12", prices.get(0).getSn());
	}

	@Test
	public void orderTimeIsOpenUntilItComes() {
		// A date far ahead still allows ordering, and a past one does not.
		assertTrue(Operation.checkOrderTime("2999-1-1", "0:0"));
		assertFalse(Operation.checkOrderTime("2000-1-1", "0:0"));
	}
}
