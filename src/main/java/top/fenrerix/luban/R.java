package top.fenrerix.luban;

public final class R {
    private R() {
    }

    public static final class string {
        /**
         * Application label
         */
        public static final int app_name = 0x7f1100b5;

        private string() {
        }
    }
}
