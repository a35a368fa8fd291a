/*
 * Sends login requests through HttpManager with a params string built by CommonUtil.ECDEPost, once
 * as built and once altered after signing. For the altered request the test decrypts the string,
 * changes the account and encodes it again with Des3 without signing it again. The fake server
 * accepts the first and refuses the second, whose error reaches the subscriber as an
 * HttpTimeException carrying the server's message.
 */
package com.ng.erp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.ng.erp.AppTestBase;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.entity.LoginPost;
import com.ng.erp.exception.HttpTimeException;
import com.ng.erp.util.CommonUtil;
import com.ng.erp.util.Des3;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;

import rx.observers.TestSubscriber;

/** The signed, Des3-encoded params field as the server decodes it, and the reply envelope's error code. */
public class ProtocolTest extends AppTestBase {

    @Test
    public void signedParamsAreAcceptedAndAFieldChangedAfterSigningIsRefused() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("userAccount", "13800000001");
        map.put("password", "abc12345");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // ECDEPost both signs and encrypts the map; its result is the whole params field.
        String params = CommonUtil.ECDEPost(map);

        TestSubscriber<LoginInfo> ok = login(params);
        ok.assertNoErrors();
        assertEquals("u1", ok.getOnNextEvents().get(0).getUserId());

        String json = decrypt(params);
        assertTrue(json, json.contains("\"userAccount\":\"13800000001\""));
        // Only the phone number changes while the rest of the decrypted JSON is kept, so the
        // signature no longer matches and the server refuses it.
        TestSubscriber<LoginInfo> tampered = login(Des3.encode(json.replace("13800000001", "13800000002")));
        Throwable error = tampered.getOnErrorEvents().get(0);
        assertTrue(String.valueOf(error), error instanceof HttpTimeException);
        assertEquals("签名错误", error.getMessage());
        tampered.assertNoValues();
    }

    /**
     * Runs one LoginPost through HttpManager and waits for either a value or an error, so callers
     * can assert on whichever came.
     */
    private TestSubscriber<LoginInfo> login(String params) {
        TestSubscriber<LoginInfo> subscriber = new TestSubscriber<>();
        HttpManager.getInstance().doHttpDeal(new LoginPost(subscriber, params, 1));
        waitFor(() -> subscriber.getOnNextEvents().size() + subscriber.getOnErrorEvents().size() > 0);
        return subscriber;
    }

    private static String decrypt(String params) throws Exception {
        // Undoes the NO_WRAP Base64, then decrypts with triple-DES in CBC mode with PKCS5 padding,
        // the given key and a fixed IV, giving the JSON text.
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(
                new DESedeKeySpec("DES3_SECRET_KEY_PLACEHOLDER".getBytes("utf-8"))), new IvParameterSpec("01234567".getBytes("utf-8")));
        return new String(cipher.doFinal(Base64.decode(params, Base64.NO_WRAP)), "utf-8");
    }
}
