package com.gism.sdk.event;

/** Stand-in for the UC Gism attribution SDK's pay event (outside code no registry serves). */
public class PayGismEvent {

    private final boolean success;
    private final float amount;

    PayGismEvent(boolean success, float amount) {
        this.success = success;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "pay " + amount + " " + success;
    }

    public static class Builder {
        private boolean success;
        private float amount;

        public Builder isPaySuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder payAmount(float amount) {
            this.amount = amount;
            return this;
        }

        public PayGismEvent build() {
            return new PayGismEvent(success, amount);
        }
    }
}
