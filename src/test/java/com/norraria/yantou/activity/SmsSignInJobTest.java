package com.norraria.yantou.activity;

import static org.junit.Assert.assertFalse;

import com.norraria.yantou.AppTest;

import org.junit.Test;

/** Job 6: sign-in by SMS code. */
public class SmsSignInJobTest extends AppTest {

    @Test
    public void smsCodeSignsInAndOpensTheMainScreen() {
        startMain();
        signIn("13800138000");
        assertFalse(app().getLoginInfo().getToken().isEmpty());
    }
}
