/*
 * Checks that UserSession follows the user held by BaseApplication. With no user it reports logged
 * out with a null id. After setUser with a User parsed by fastjson from a login-style reply, it
 * returns that user's id, username and balance, and after logout it is logged out again.
 */
package com.privorix.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.privorix.app.BaseApplication;
import com.privorix.app.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UserSession follows the user the application holds after a login reply, and the logout. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

	@Test
	public void loginThenLogout() {
		// The same instance is queried before, during and after the login, so its answers must
		// change with the application's user.
		UserSession session = UserSession.getInstance();
		assertFalse(session.isLoggedIn());
		assertNull(session.getUserId());

		BaseApplication.getInstance().setUser(JSON.parseObject(
				"{\"error\":-1,\"id\":\"1005\",\"username\":\"13912345678\",\"availableBalance\":88.5}", User.class));
		assertTrue(session.isLoggedIn());
		assertEquals("1005", session.getUserId());
		assertEquals("13912345678", session.getUsername());
		assertEquals(88.5, session.getBalance(), 0.001);

		BaseApplication.getInstance().logout();
		assertFalse(session.isLoggedIn());
		assertNull(session.getUserId());
	}
}
