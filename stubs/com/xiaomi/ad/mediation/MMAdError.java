/* Stand-in for the Xiaomi ad SDK's error. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
