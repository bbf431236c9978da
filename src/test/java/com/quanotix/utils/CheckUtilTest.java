package com.quanotix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Login and registration accept only mainland mobile numbers and preview them grouped 3-4-4. */
public class CheckUtilTest {

    @Test
    public void mobileNumbers() {
        assertTrue(CheckUtil.isMobileNumber("13812345678"));
        assertFalse(CheckUtil.isMobileNumber("12812345678"));
        assertFalse(CheckUtil.isMobileNumber("1381234567"));
        assertFalse(CheckUtil.isMobileNumber("1381234567a"));
        assertEquals("138 1234 5678", CheckUtil.formatPhoneNumber("13812345678"));
        assertEquals("138 12", CheckUtil.formatPhoneNumber("13812"));
    }
}
