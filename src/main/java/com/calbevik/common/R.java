package com.calbevik.common;

public final class R {
    private R() {}

    public static final class animator {
        public static final int bottom_sheet_dialog_animation = 2130837504;
        public static final int press_zoom = 2130837537;

        private animator() {}
    }

    public static final class color {
        public static final int teal_200 = 2131034774;

        private color() {}
    }

    public static final class dimen {
        public static final int base_dp_20 = 2131099769;
        public static final int base_dp_56 = 2131099770;
        public static final int base_dp_8 = 2131099771;

        private dimen() {}
    }

    public static final class drawable {
        public static final int btn_buy_vip_bg = 2131165492;
        public static final int btn_open_vip_dialog_bg = 2131165500;
        public static final int btn_pricacy_policy_enter_bg = 2131165501;
        public static final int btn_public_bg = 2131165502;
        public static final int btn_send_normal_ai_bg = 2131165510;
        public static final int btn_send_press_ai_bg = 2131165511;
        public static final int btn_set_bg = 2131165512;
        public static final int btn_update_cancle = 2131165513;
        public static final int btn_vip_notice_bg = 2131165514;
        public static final int dialog_edit_bg = 2131165525;
        public static final int dialog_public_text_bg = 2131165526;
        public static final int dialog_upate_bg = 2131165528;
        public static final int edt_ai_bg = 2131165530;
        public static final int item_vip_check_bg = 2131165556;
        public static final int item_vip_normal_bg = 2131165557;
        public static final int ll_vip_price_bg = 2131165807;
        public static final int login_bg = 2131165808;
        public static final int pg = 2131165857;
        public static final int pricacy_policy_title_bg = 2131165865;
        public static final int public_bg = 2131165866;
        public static final int public_fff_fff_10_bg = 2131165867;
        public static final int public_fff_fff_16_bg = 2131165868;
        public static final int select_pay_type_bg = 2131165872;
        public static final int shape_dis = 2131165873;
        public static final int shape_hong = 2131165874;
        public static final int shape_ssde = 2131165875;
        public static final int shape_vip_vottom = 2131165876;
        public static final int splash_bg_custom_skip_view = 2131165877;
        public static final int tv_ai_user_blue_bg = 2131165900;
        public static final int tv_ai_user_green_bg = 2131165901;
        public static final int tv_ai_user_red_bg = 2131165902;
        public static final int tv_vip_check_bg = 2131165906;
        public static final int tv_vip_normal_bg = 2131165907;
        public static final int unlock_ad_bg = 2131165922;
        public static final int vip_bottom_bg = 2131165924;
        public static final int vip_hdyh_bg = 2131165925;
        public static final int vip_pay_type_bg = 2131165926;
        public static final int vip_wihte_bg = 2131165927;

        private drawable() {}
    }

    public static final class id {
        public static final int app_logo = 2131231092;
        public static final int btn_buy_vip = 2131231120;
        public static final int btn_cancel = 2131231121;
        public static final int btn_open_reward = 2131231123;
        public static final int btn_open_vip = 2131231124;
        public static final int btn_send_ai_message = 2131231125;
        public static final int btn_submit = 2131231127;
        public static final int btn_update = 2131231128;
        public static final int developer_test = 2131231195;
        public static final int edt_ai = 2131231218;
        public static final int edt_content = 2131231219;
        public static final int edt_password = 2131231222;
        public static final int function_test = 2131231248;
        public static final int icon = 2131231265;
        public static final int img_ad_image = 2131231279;
        public static final int img_back = 2131231280;
        public static final int img_close = 2131231281;
        public static final int img_close_dialog = 2131231282;
        public static final int img_pay_type_ali = 2131231289;
        public static final int img_pay_type_wx = 2131231290;
        public static final int img_privacy = 2131231291;
        public static final int img_progress = 2131231292;
        public static final int img_tejia = 2131231296;
        public static final int img_user = 2131231297;
        public static final int img_user_photo = 2131231298;
        public static final int ll_back = 2131231999;
        public static final int ll_item_bg = 2131232002;
        public static final int ll_login = 2131232003;
        public static final int ll_login_qq = 2131232004;
        public static final int ll_seconds = 2131232006;
        public static final int ll_title_bg = 2131232007;
        public static final int logo_area = 2131232016;
        public static final int native_ad_close = 2131232081;
        public static final int native_ad_content_image_area = 2131232082;
        public static final int native_ad_desc = 2131232083;
        public static final int native_ad_from = 2131232084;
        public static final int native_ad_image = 2131232085;
        public static final int native_ad_install_btn = 2131232086;
        public static final int native_ad_logo = 2131232087;
        public static final int native_ad_logo_container = 2131232088;
        public static final int native_ad_shake_view_container = 2131232089;
        public static final int native_ad_slide_view_container = 2131232090;
        public static final int native_ad_title = 2131232091;
        public static final int native_self_adlogo = 2131232093;
        public static final int npb_download = 2131232116;
        public static final int permission_test = 2131232136;
        public static final int privacy_test = 2131232152;
        public static final int progressBar1 = 2131232155;
        public static final int rl_ad_root = 2131232169;
        public static final int rv_list = 2131232182;
        public static final int six_info = 2131232218;
        public static final int splash_ad_container = 2131232229;
        public static final int splash_ad_skip = 2131232230;
        public static final int tv_agree = 2131232334;
        public static final int tv_ai_content = 2131232335;
        public static final int tv_content = 2131232342;
        public static final int tv_dialog_cancle = 2131232343;
        public static final int tv_dialog_content = 2131232344;
        public static final int tv_dialog_enter = 2131232345;
        public static final int tv_dialog_title = 2131232346;
        public static final int tv_disagree = 2131232347;
        public static final int tv_enter = 2131232353;
        public static final int tv_leave = 2131232358;
        public static final int tv_message = 2131232369;
        public static final int tv_old_price = 2131232375;
        public static final int tv_price = 2131232378;
        public static final int tv_price_day = 2131232379;
        public static final int tv_progress_content = 2131232380;
        public static final int tv_progress_title = 2131232381;
        public static final int tv_qq_login = 2131232383;
        public static final int tv_right = 2131232384;
        public static final int tv_seconds = 2131232386;
        public static final int tv_title = 2131232391;
        public static final int tv_tourist_login = 2131232393;
        public static final int tv_user_content = 2131232394;
        public static final int tv_user_id = 2131232395;
        public static final int tv_user_nickname = 2131232396;
        public static final int tv_vip_name = 2131232397;
        public static final int tv_vip_time = 2131232398;
        public static final int tv_wechart_login = 2131232399;
        public static final int version_test = 2131232409;
        public static final int webview1 = 2131232427;
        public static final int wv_goods_content = 2131232439;

        private id() {}
    }

    public static final class layout {
        public static final int activity_aiactivity = 2131427357;
        public static final int activity_login = 2131427361;
        public static final int activity_rtext_web = 2131427364;
        public static final int activity_splash_ad_show = 2131427366;
        public static final int activity_vip = 2131427367;
        public static final int activity_web = 2131427368;
        public static final int dialog_disaccount = 2131427508;
        public static final int dialog_download_layout = 2131427509;
        public static final int dialog_eidt_layout = 2131427510;
        public static final int dialog_login_layout = 2131427511;
        public static final int dialog_open_vip_layout = 2131427512;
        public static final int dialog_password_layout = 2131427513;
        public static final int dialog_privacy_policy_layout = 2131427514;
        public static final int dialog_progress_layout = 2131427515;
        public static final int dialog_public_text_layout = 2131427516;
        public static final int dialog_unlock_ad_layout = 2131427517;
        public static final int dialog_update_layout = 2131427518;
        public static final int dialog_vip_notice_layout = 2131427519;
        public static final int dialog_welcome_layout = 2131427520;
        public static final int en_floating_view = 2131427521;
        public static final int item_ai_layout = 2131427528;
        public static final int item_ai_user_layout = 2131427529;
        public static final int item_image_ad_layout = 2131427535;
        public static final int item_vip_layout = 2131427540;
        public static final int layout_native_self_mix = 2131427717;
        public static final int public_title = 2131427788;
        public static final int title_layout = 2131427808;
        public static final int top_notice_layout = 2131427809;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ad_close = 2131558400;
        public static final int dialog_progress_bg = 2131558401;
        public static final int dialog_upate_bg = 2131558402;
        public static final int disccount_bg = 2131558403;
        public static final int icon_ai_photo_bg = 2131558406;
        public static final int icon_check_privacy_bg = 2131558407;
        public static final int icon_check_vip_bg = 2131558408;
        public static final int icon_close_login_bg = 2131558409;
        public static final int icon_close_vip_dialog = 2131558410;
        public static final int icon_item_normal_vip_bg = 2131558421;
        public static final int icon_jiantou = 2131558422;
        public static final int icon_jz = 2131558423;
        public static final int icon_lb = 2131558424;
        public static final int icon_llgm = 2131558434;
        public static final int icon_logo_bg = 2131558437;
        public static final int icon_normal_privacy_bg = 2131558442;
        public static final int icon_open_vip_bg = 2131558443;
        public static final int icon_persons_bg = 2131558444;
        public static final int icon_progress_bg = 2131558449;
        public static final int icon_qq_bg = 2131558450;
        public static final int icon_tejia_bg = 2131558457;
        public static final int icon_tequan_1 = 2131558458;
        public static final int icon_tiem_chech_vip_bg = 2131558459;
        public static final int icon_to_vip_bg = 2131558460;
        public static final int icon_unlock_bg = 2131558461;
        public static final int icon_update_bg = 2131558462;
        public static final int icon_v_1 = 2131558463;
        public static final int icon_v_2 = 2131558464;
        public static final int icon_vip_ali_pay_bg = 2131558465;
        public static final int icon_vip_notice_bg = 2131558466;
        public static final int icon_vip_pay_bg = 2131558467;
        public static final int icon_vip_pay_normal_bg = 2131558468;
        public static final int icon_vip_pay_select_bg = 2131558469;
        public static final int icon_vip_right_bg = 2131558470;
        public static final int icon_vip_title_bg = 2131558471;
        public static final int icon_vip_wx_pay_bg = 2131558472;
        public static final int icon_vip_yh_bg = 2131558473;
        public static final int icon_weichart_bg = 2131558474;
        public static final int icon_welcome_bg = 2131558475;
        public static final int img_back_black_bg = 2131558477;
        public static final int img_back_white_bg = 2131558478;
        public static final int img_vip_bottom_2_bg = 2131558479;
        public static final int img_vip_bottom_3_bg = 2131558480;
        public static final int img_vip_bottom_bg = 2131558481;
        public static final int iocn_normal_vip_bg = 2131558482;
        public static final int login_bg = 2131558485;
        public static final int main_title_bg = 2131558486;
        public static final int public_bg = 2131558487;
        public static final int title_bg = 2131558489;
        public static final int vip_bg = 2131558490;
        public static final int vip_item_title_1_bg = 2131558491;
        public static final int vip_item_title_2_bg = 2131558492;
        public static final int vip_item_title_3_bg = 2131558493;
        public static final int vip_item_title_4_bg = 2131558494;
        public static final int vip_item_title_5_bg = 2131558495;
        public static final int vip_mid_bg = 2131558496;
        public static final int vip_pl_1_bg = 2131558497;
        public static final int vip_pl_2_bg = 2131558498;
        public static final int vip_pl_3_bg = 2131558499;
        public static final int vip_pl_4_bg = 2131558500;
        public static final int vip_pl_5_bg = 2131558501;
        public static final int vip_user_bg = 2131558502;
        public static final int welcome_bg = 2131558503;
        public static final int welcome_place_bg = 2131558505;

        private mipmap() {}
    }

    public static final class string {
        public static final int aliyun_device_key = 2131755035;
        public static final int app_id = 2131755190;
        public static final int csj_app_id = 2131755206;
        public static final int my_app_name = 2131755344;
        public static final int taku_app_id = 2131755392;
        public static final int taku_app_key = 2131755393;
        public static final int umeng_key = 2131755448;

        private string() {}
    }

    public static final class style {
        public static final int CustomBottomSheetDialogTheme = 2131820824;
        public static final int CustomBottomSheetStyle = 2131820825;
        public static final int Theme_NewBrain = 2131821150;
        public static final int mydialog = 2131821624;

        private style() {}
    }
}
