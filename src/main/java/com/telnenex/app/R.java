package com.telnenex.app;

public final class R {
    private R() {}

    public static final class color {
        public static int colorBg = 2131034160;

        private color() {}
    }

    public static final class drawable {
        public static int ic_notification_icon = 2131165300;
        public static int launch = 2131165302;
        public static int splash = 2131165315;

        private drawable() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_background = 2131492865;
        public static int ic_launcher_foreground = 2131492866;
        public static int ic_launcher_round = 2131492867;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131623964;

        public static int default_web_client_id = 2131623992;
        public static int gcm_defaultSenderId = 2131623997;
        public static int google_api_key = 2131623998;
        public static int google_app_id = 2131623999;
        public static int google_crash_reporting_api_key = 2131624000;
        public static int google_storage_bucket = 2131624001;
        public static int package_name = 2131624003;
        public static int project_id = 2131624004;
        public static int title_activity_main = 2131624007;



        public static int custom_url_scheme = 2131623991;


        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131689477;

        private style() {}
    }

    public static final class xml {
        public static int config = 2131820544;
        public static int file_paths = 2131820545;

        private xml() {}
    }
}
