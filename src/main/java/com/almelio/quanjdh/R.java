package com.almelio.quanjdh;

public final class R {

    public static final class color {
        public static final int black = 2131034168;
        public static final int purple_200 = 2131034756;
        public static final int purple_500 = 2131034757;
        public static final int purple_700 = 2131034758;
        public static final int teal_200 = 2131034774;
        public static final int teal_700 = 2131034775;
        public static final int white = 2131034807;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bus_lines_info_st_et_bg = 2131165515;
        public static final int drive_line_title_bg = 2131165529;
        public static final int ic_launcher_background = 2131165540;
        public static final int ic_launcher_foreground = 2131165541;
        public static final int line_title_bg = 2131165804;
        public static final int my_title_bg = 2131165838;
        public static final int search_bg = 2131165869;
        public static final int tv_drive_line_type_check_bg = 2131165903;
        public static final int tv_drive_line_type_normal_bg = 2131165904;
        public static final int tv_line_name_bg = 2131165905;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_start = 2131231126;
        public static final int edt_earch = 2131231220;
        public static final int edt_end = 2131231221;
        public static final int edt_start = 2131231223;
        public static final int fl_content = 2131231241;
        public static final int img_back = 2131231280;
        public static final int img_icon = 2131231283;
        public static final int img_line_title_1 = 2131231284;
        public static final int img_line_title_2 = 2131231285;
        public static final int img_line_title_3 = 2131231286;
        public static final int img_line_title_4 = 2131231287;
        public static final int img_next = 2131231288;
        public static final int img_set_icon = 2131231293;
        public static final int img_start_webView = 2131231294;
        public static final int img_swtch = 2131231295;
        public static final int ll_to_search = 2131232008;
        public static final int native_ad_view = 2131232092;
        public static final int navigationBar = 2131232094;
        public static final int npb_welcome = 2131232117;
        public static final int rv_list = 2131232182;
        public static final int rv_list_lines = 2131232183;
        public static final int tb_title = 2131232275;
        public static final int tv_address = 2131232333;
        public static final int tv_app_viersion_name = 2131232341;
        public static final int tv_distance = 2131232348;
        public static final int tv_end_name = 2131232351;
        public static final int tv_end_station = 2131232352;
        public static final int tv_line = 2131232359;
        public static final int tv_line_distance = 2131232360;
        public static final int tv_line_name = 2131232361;
        public static final int tv_line_s_end_time = 2131232362;
        public static final int tv_line_time = 2131232363;
        public static final int tv_lint_type_1 = 2131232364;
        public static final int tv_lint_type_2 = 2131232365;
        public static final int tv_lint_type_3 = 2131232366;
        public static final int tv_location_size = 2131232367;
        public static final int tv_name = 2131232373;
        public static final int tv_search = 2131232385;
        public static final int tv_start_station = 2131232388;
        public static final int tv_station_size_time = 2131232389;
        public static final int tv_time = 2131232390;
        public static final int tv_title = 2131232391;
        public static final int vp_cotent = 2131232425;
        public static final int webview = 2131232426;
        public static final int wv_content = 2131232438;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_bus_line_info = 2131427358;
        public static final int activity_drive_info = 2131427359;
        public static final int activity_line = 2131427360;
        public static final int activity_main = 2131427362;
        public static final int activity_search = 2131427365;
        public static final int activity_welcome = 2131427369;
        public static final int fragment_bus_line = 2131427522;
        public static final int fragment_bus_line_type = 2131427523;
        public static final int fragment_drive_line = 2131427524;
        public static final int fragment_drive_line2 = 2131427525;
        public static final int fragment_main1 = 2131427526;
        public static final int fragment_main2 = 2131427527;
        public static final int item_bus_lines_info_type_1_layout = 2131427530;
        public static final int item_bus_lines_info_type_2_layout = 2131427531;
        public static final int item_bus_lines_info_type_3_layout = 2131427532;
        public static final int item_drive_info_layout = 2131427533;
        public static final int item_home_layout = 2131427534;
        public static final int item_line_name_layout = 2131427536;
        public static final int item_lines_layout = 2131427537;
        public static final int item_pois_layout = 2131427538;
        public static final int item_set_layout = 2131427539;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558404;
        public static final int ic_launcher_round = 2131558405;
        public static final int icon_drive_end_points_bg = 2131558411;
        public static final int icon_drive_start_points_bg = 2131558412;
        public static final int icon_emal_bg = 2131558413;
        public static final int icon_end_circle_bg = 2131558414;
        public static final int icon_fangdajing_bg = 2131558415;
        public static final int icon_home_1_bg = 2131558416;
        public static final int icon_home_2_bg = 2131558417;
        public static final int icon_home_3_bg = 2131558418;
        public static final int icon_home_4_bg = 2131558419;
        public static final int icon_info_back_bg = 2131558420;
        public static final int icon_line_next_bg = 2131558425;
        public static final int icon_line_tab_1_check_bg = 2131558426;
        public static final int icon_line_tab_1_normal_bg = 2131558427;
        public static final int icon_line_tab_2_check_bg = 2131558428;
        public static final int icon_line_tab_2_normal_bg = 2131558429;
        public static final int icon_line_tab_3_check_bg = 2131558430;
        public static final int icon_line_tab_3_normal_bg = 2131558431;
        public static final int icon_line_tab_4_check_bg = 2131558432;
        public static final int icon_line_tab_4_normal_bg = 2131558433;
        public static final int icon_location_1_bg = 2131558435;
        public static final int icon_location_bg = 2131558436;
        public static final int icon_logo_bg = 2131558437;
        public static final int icon_main_normal_1_bg = 2131558438;
        public static final int icon_main_normal_2_bg = 2131558439;
        public static final int icon_main_press_1_bg = 2131558440;
        public static final int icon_main_press_2_bg = 2131558441;
        public static final int icon_points_1_bg = 2131558445;
        public static final int icon_points_2_bg = 2131558446;
        public static final int icon_points_3_bg = 2131558447;
        public static final int icon_points_4_bg = 2131558448;
        public static final int icon_replace_bg = 2131558451;
        public static final int icon_set_1_bg = 2131558452;
        public static final int icon_set_2_bg = 2131558453;
        public static final int icon_set_3_bg = 2131558454;
        public static final int icon_set_right_bg = 2131558455;
        public static final int icon_start_circle_bg = 2131558456;
        public static final int icon_zoulu_bg = 2131558476;
        public static final int search_bg = 2131558488;
        public static final int welcome_bottom_bg = 2131558504;
        public static final int welcome_title_bg = 2131558506;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755191;
        public static final int hello_blank_fragment = 2131755212;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Quanjingseshishidaohang = 2131821151;

        private style() {
        }
    }

    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 2131951616;
        public static final int anythink_bk_tt_file_path = 2131951617;
        public static final int backup_rules = 2131951619;
        public static final int data_extraction_rules = 2131951621;
        public static final int file_paths_public = 2131951623;

        private xml() {
        }
    }

    private R() {
    }
}
