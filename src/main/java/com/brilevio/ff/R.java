package com.brilevio.ff;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356; // layout -> activity_main
    }

    public static final class id {
        private id() {}

        public static int container = 2131230844; // id -> container
        public static int webview   = 2131231208; // id -> webview
    }

    public static final class drawable {
        private drawable() {}

        public static int icon1         = 2131165330; // drawable -> icon1
        public static int icon2         = 2131165332; // drawable -> icon2
        public static int icon3         = 2131165334; // drawable -> icon3
        public static int logo_pc       = 2131165337; // drawable -> logo_pc
        public static int logo_pc_yuan = 2131165338; // drawable -> logo_pc_yuan
        public static int icon_pc_small = 2131165336; // drawable -> icon_pc_small
        public static int icon_pc_round_small = 2131165335; // drawable -> icon_pc_round_small
        public static int icon2_20260610 = 2131165333; // drawable -> icon2_20260610
        public static int icon1_20260610 = 2131165331; // drawable -> icon1_20260610
    }

    public static final class color {
        private color() {}

        public static int purple_500         = 2131034841; // color -> purple_500
        public static int purple_700         = 2131034842; // color -> purple_700
        public static int black              = 2131034145;
        public static int white              = 2131034860; // color -> white
        public static int purple_200         = 2131034840; // color -> purple_200
        public static int splash_bg_color    = 2131034849; // color -> splash_bg_color
        public static int teal_200           = 2131034856; // color -> teal_200
        public static int teal_700           = 2131034857; // color -> teal_700
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131623964; // string -> app_name
    }

    public static final class style {
        private style() {}

        public static int SplashTheme       = 2131689876; // style -> SplashTheme
        public static int Theme_WebViewApp  = 2131690099; // style -> Theme.WebViewApp
    }
}
