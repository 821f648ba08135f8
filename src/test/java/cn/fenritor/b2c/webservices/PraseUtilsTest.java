/*
 * Checks PraseUtils.parseJson, which reads the object under the res key, matched here in both the
 * Res and res spellings, into the given class. sts 1 means success and sts -1 failure with the
 * message in ert; input that is not JSON still returns a BaseResponse, with rcd -2 and a fixed
 * ecd.
 */
package cn.fenritor.b2c.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.b2c.entity.BaseResponse;

/** The reply parsing every B2C call rests on: the payload under "res", success and error, a broken reply. */
@RunWith(RobolectricTestRunner.class)
public class PraseUtilsTest {

	@Test
	public void parsesThePayloadUnderRes() {
		BaseResponse ok = PraseUtils.parseJson("{\"Res\":{\"sts\":\"1\"}}", BaseResponse.class);
		assertTrue(ok.isSuccess());
		BaseResponse err = PraseUtils.parseJson("{\"res\":{\"sts\":\"-1\",\"ert\":\"no\"}}", BaseResponse.class);
		assertTrue(err.isFail());
		assertEquals("no", err.getErt());
	}

	@Test
	public void aBrokenReplyBecomesTheFixedError() {
		BaseResponse r = PraseUtils.parseJson("<html>", BaseResponse.class);
		assertFalse(r.isSuccess());
		assertEquals("-2", r.getRcd());
		assertEquals("RespnoseDataError", r.getEcd());
	}

	@Test
	public void exactlyOneCallbackFires() {
		final StringBuilder calls = new StringBuilder();
		PraseUtils.PraseJsonImp<BaseResponse> cb = new PraseUtils.PraseJsonImp<BaseResponse>() {
			public void requestSuccess(BaseResponse res) { calls.append('s'); }
			public void requestError(BaseResponse res) { calls.append('e'); }
			public void parseError(String msg) { calls.append('p'); }
		};
		// Each callback adds one letter, so sep shows success, reply error and parse failure each
		// reached exactly one callback, in call order.
		PraseUtils.parseJson("{\"res\":{\"sts\":\"1\"}}", BaseResponse.class, cb);
		PraseUtils.parseJson("{\"res\":{\"sts\":\"-1\"}}", BaseResponse.class, cb);
		PraseUtils.parseJson("not json", BaseResponse.class, cb);
		assertEquals("sep", calls.toString());
	}
}
