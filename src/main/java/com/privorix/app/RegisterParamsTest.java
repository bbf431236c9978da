/*
 * Instrumentation test that prints, rather than asserts, two things: how TextUtils.isEmpty treats
 * edge cases, and whether AppUtils.mapToString output parses back into a JSONObject with a phone
 * key.
 */
package com.privorix.app;

import android.test.AndroidTestCase;
import android.text.TextUtils;

import com.quanotix.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterParamsTest extends AndroidTestCase {
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        MainActivity baseActivity = new MainActivity();
        System.out.println("Test.setUp()" + baseActivity.tag);
        getContext();
    }
    
    public void testRequestEncoding() {
        
        String tag = null;
        System.out.println("Test.testAll()" + tag);
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", "dgd");
        map.put("phone", "2321323");
        map.put("pwd", "");
        map.put("pwd2", " ");
        // These three lines print true, true, false, because whitespace-only text is not empty to
        // TextUtils.
        System.out.println(TextUtils.isEmpty(null));
        System.out.println(TextUtils.isEmpty(""));
        System.out.println(TextUtils.isEmpty(" "));
        System.out.println("TestAndroid.testAll()" + map.toString());
        
        // Any exception, including a JSONException from unparsable output, is caught and printed,
        // so the test passes however the conversion turns out.
        try {
            JSONObject jsonObject = new JSONObject(AppUtils.mapToString(map));
            System.out.println("TestAndroid.testAll(正确 phone)" + jsonObject.getString("phone"));
        } catch (Exception e) {
            System.out.println("出错了:" + e.getMessage());
            e.printStackTrace();
        }
    }
    
}
