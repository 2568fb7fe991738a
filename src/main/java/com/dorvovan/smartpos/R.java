package com.dorvovan.smartpos;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 0x7f140053;

        private string() {
        }
    }
}
