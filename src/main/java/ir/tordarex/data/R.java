package ir.tordarex.data;

public final class R {

    private R() {
        // do nothing, just to prevent instantiating
    }

    public static final class string {

        private string() {
            // do nothing
        }

        public static int downloading_latest_version = 2132017378;
        public static int generic_exception = 2132017455;
        public static int network_error = 2132017738;
        public static int protocol_error = 2132017840;
        public static int sqlite_corrupted = 2132017914;
        public static int sqlite_db_access_error = 2132017915;
        public static int ssl_error = 2132017916;
        public static int update = 2132018018;
        public static int your_invoices_sent = 2132018047;
    }

}
