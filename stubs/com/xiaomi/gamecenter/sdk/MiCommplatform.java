/*
 * Billing stand-in for the Xiaomi pay SDK. It takes no payment: miUniPay answers UNPAID, unless
 * a test's own call to answerNextPay set another code for the next payment.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int UNPAID = -1;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private int nextCode = UNPAID;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** For tests only: the code the next miUniPay answers. */
    public void answerNextPay(int code) {
        nextCode = code;
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        int code = nextCode;
        nextCode = UNPAID;
        // Answers at once on the caller's thread with no pay screen, unlike the SDK.
        listener.finishPayProcess(code, code == UNPAID ? "unpaid" : "");
    }
}
