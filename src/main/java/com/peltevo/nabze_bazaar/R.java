package com.peltevo.nabze_bazaar;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int launcher_background = 2131034192;
        public static int widget_accent = 2131034232;
        public static int widget_background = 2131034233;
        public static int widget_border = 2131034234;
        public static int widget_dark_accent = 2131034235;
        public static int widget_dark_background = 2131034236;
        public static int widget_dark_border = 2131034237;
        public static int widget_dark_divider = 2131034238;
        public static int widget_dark_down = 2131034239;
        public static int widget_dark_muted = 2131034240;
        public static int widget_dark_title = 2131034241;
        public static int widget_dark_up = 2131034242;
        public static int widget_dark_value = 2131034243;
        public static int widget_divider = 2131034244;
        public static int widget_light_accent = 2131034245;
        public static int widget_light_background = 2131034246;
        public static int widget_light_border = 2131034247;
        public static int widget_light_divider = 2131034248;
        public static int widget_light_down = 2131034249;
        public static int widget_light_muted = 2131034250;
        public static int widget_light_title = 2131034251;
        public static int widget_light_up = 2131034252;
        public static int widget_light_value = 2131034253;
        public static int widget_muted = 2131034254;
        public static int widget_title = 2131034255;
        public static int widget_value = 2131034256;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_foreground = 2131165311;
        public static int launch_background = 2131165317;
        public static int widget_background = 2131165334;
        public static int widget_bg_dark = 2131165335;
        public static int widget_bg_light = 2131165336;
    }

    public static final class id {
        private id() {}

        public static int config_cancel = 2131230850;
        public static int config_empty = 2131230851;
        public static int config_hint = 2131230852;
        public static int config_item_body = 2131230853;
        public static int config_item_check = 2131230854;
        public static int config_item_subtitle = 2131230855;
        public static int config_item_title = 2131230856;
        public static int config_list = 2131230857;
        public static int config_open_app = 2131230858;
        public static int config_save = 2131230859;
        public static int config_search = 2131230860;
        public static int widget_change_1 = 2131231120;
        public static int widget_change_2 = 2131231121;
        public static int widget_change_3 = 2131231122;
        public static int widget_change_4 = 2131231123;
        public static int widget_change_5 = 2131231124;
        public static int widget_change_6 = 2131231125;
        public static int widget_config = 2131231126;
        public static int widget_divider = 2131231127;
        public static int widget_empty = 2131231128;
        public static int widget_header = 2131231129;
        public static int widget_refresh = 2131231130;
        public static int widget_root = 2131231131;
        public static int widget_row_1 = 2131231132;
        public static int widget_row_2 = 2131231133;
        public static int widget_row_3 = 2131231134;
        public static int widget_row_4 = 2131231135;
        public static int widget_row_5 = 2131231136;
        public static int widget_row_6 = 2131231137;
        public static int widget_status = 2131231138;
        public static int widget_title_1 = 2131231139;
        public static int widget_title_2 = 2131231140;
        public static int widget_title_3 = 2131231141;
        public static int widget_title_4 = 2131231142;
        public static int widget_title_5 = 2131231143;
        public static int widget_title_6 = 2131231144;
        public static int widget_value_1 = 2131231145;
        public static int widget_value_2 = 2131231146;
        public static int widget_value_3 = 2131231147;
        public static int widget_value_4 = 2131231148;
        public static int widget_value_5 = 2131231149;
        public static int widget_value_6 = 2131231150;
    }

    public static final class layout {
        private layout() {}

        public static int watchlist_widget = 2131427401;
        public static int widget_config = 2131427402;
        public static int widget_config_item = 2131427403;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;
    }

    public static final class string {
        private string() {}

        public static int widget_config = 2131558498;
        public static int widget_config_cancel = 2131558499;
        public static int widget_config_empty = 2131558500;
        public static int widget_config_max = 2131558501;
        public static int widget_config_need_one = 2131558502;
        public static int widget_config_open_app = 2131558503;
        public static int widget_config_save = 2131558504;
        public static int widget_config_search_hint = 2131558505;
        public static int widget_config_selected = 2131558506;
        public static int widget_config_subtitle = 2131558507;
        public static int widget_config_title = 2131558508;
        public static int widget_description = 2131558509;
        public static int widget_empty = 2131558510;
        public static int widget_loading = 2131558511;
        public static int widget_more_symbols = 2131558512;
        public static int widget_name = 2131558513;
        public static int widget_no_value = 2131558514;
        public static int widget_offline = 2131558515;
        public static int widget_refresh = 2131558516;
        public static int widget_updated = 2131558517;
    }

    public static final class style {
        private style() {}

        public static int LaunchTheme = 2131624098;
        public static int NormalTheme = 2131624099;
    }

    public static final class xml {
        private xml() {}

        public static int watchlist_widget_info = 2131755011;
    }
}
