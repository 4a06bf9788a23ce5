/*
 * Groups seven integer constants in one nested holder class so other code can refer to them by
 * name; nothing here computes anything.
 */
package com.google.android.gms.ads.d;

public final class a {

    /**
     * Identyfikatory zasobów
     */
    public static final class a_2 {
        public static final int s1 = 2131427393;
        public static final int s2 = 2131427395;
        public static final int s3 = 2131427396;
        public static final int s4 = 2131427397;
        public static final int s5 = 2131427398;
        public static final int s6 = 2131427399;
        public static final int s7 = 2131427400;
    }
}
