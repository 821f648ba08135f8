package cn.fenritor.b2c.member;

import static cn.fenritor.b2c.AppRun.click;
import static cn.fenritor.b2c.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.framework.wzlsd.R;
import cn.fenritor.b2c.AppRun;
import cn.fenritor.b2c.entity.MemberInfo;
import cn.fenritor.b2c.index.VeApplication;
import cn.fenritor.b2c.member.ui.LoginActivity;
import cn.fenritor.b2c.member.ui.MemberRegisterAcitivity;
import cn.fenritor.b2c.util.common.SharedPreferencesUtils;
import stubserver.B2cServer;

/** The member jobs: log in, register, passwords, member centre, profile, passengers, guest search. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

	private B2cServer server;

	@Before
	public void setUp() {
		server = AppRun.fresh();
	}

	private static LoginActivity login(String account, String password) {
		LoginActivity login = AppRun.start(new Intent(VeApplication.getContext(), LoginActivity.class));
		type(login, R.id.login_fragment_name, account);
		type(login, R.id.login_fragment_password, password);
		click(login, R.id.login_fragment_button_login);
		return login;
	}

	@Test
	public void logInWithTheRightPasswordOnly() {
		LoginActivity wrong = login("13800138000", "abc124");
		AppRun.settle(500);
		assertFalse(wrong.isFinishing());
		assertEquals(MemberInfo.LoginStatus.NO_LOGIN, MemberInfo.getInstance().getLogin_status());

		LoginActivity right = login("13800138000", "abc123");
		AppRun.untilFinished(right);
		assertEquals(100, shadowOf(right).getResultCode());
		assertEquals(1, shadowOf(right).getResultIntent().getIntExtra("RESULT", 0));
		assertEquals(MemberInfo.LoginStatus.MEMBER_LOGIN, MemberInfo.getInstance().getLogin_status());
		assertEquals("13800138000", SharedPreferencesUtils.get("USERNAME"));
	}

	@Test
	public void continueAsGuest() {
		LoginActivity login = AppRun.start(new Intent(VeApplication.getContext(), LoginActivity.class));
		click(login, R.id.login_fragment_ummember);
		assertEquals(2, shadowOf(login).getResultIntent().getIntExtra("RESULT", 0));
	}

	@Test
	public void registerThenLoggedInUnderTheAccount() {
		MemberRegisterAcitivity register = AppRun.start(new Intent(VeApplication.getContext(), MemberRegisterAcitivity.class));
		type(register, R.id.member_register_fragment_account, "13600136000");
		type(register, R.id.member_register_fragment_pwd, "pass1234");
		type(register, R.id.member_register_fragment_surepwd, "pass1234");
		type(register, R.id.member_register_fragment_name, "赵六");
		type(register, R.id.member_register_fragment_card, "110101199003074515");
		click(register, R.id.member_register_fragment_submit);
		AppRun.settle(300);
		assertFalse("a wrong ID number is refused before any request", register.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast(), !ShadowToast.getTextOfLatestToast().isEmpty());

		type(register, R.id.member_register_fragment_card, "110101199003074514");
		click(register, R.id.member_register_fragment_submit);
		AppRun.untilFinished(register);
		AppRun.until(() -> MemberInfo.getInstance().getLogin_status() == MemberInfo.LoginStatus.MEMBER_LOGIN);
		assertEquals("赵六", MemberInfo.getInstance().getInfo().getNam());
		assertEquals("13600136000", SharedPreferencesUtils.get("USERNAME"));
	}
}
