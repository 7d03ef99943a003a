/* Stand-in for the Xiaomi game-center SDK's order. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    public String cpOrderId;
    public int amount;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Ignores the value, unlike the SDK.
     */
    public void setCpUserInfo(String cpUserInfo) {
    }
}
