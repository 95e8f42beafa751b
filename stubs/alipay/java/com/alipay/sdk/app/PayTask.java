// Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android; payment goes to the
// Alipay app or Alipay's servers, which are not here). payV2 answers at once that nothing was paid:
// the result map holds resultStatus "6001", the status the callers treat as a cancelled payment.
// Nothing here can make it answer paid; only a test may do that, by its own code among the tests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}
