/*
 * Maps drawable names to resource ids in static, non-final int fields, so each value is read when
 * the code runs and any code can overwrite it for every later reader. The literals all carry type
 * byte 0x08, from blue_background at 0x7F0800AA to yellow_orange_gradient_top at 0x7F08035F, and
 * they rise in the ASCII order of the names. Three fields copy their value from R instead of a
 * literal. Gaps break the runs of consecutive numbers, so a new field's number has to be taken
 * from R and cannot be reckoned from the fields around it.
 */
package app.expandlist;

public abstract class DrawableResources {
    /**
     * blue_background is entry 170 (0xAA), the lowest literal here. The next literal, 2131230899,
     * skips eight numbers, so the numbering has gaps from the first line on.
     */
    public static int blue_background= 2131230890;
    public static int button_selector_text= 2131230899;
    /**
     * chk_selector and the three circular_ fields take four consecutive numbers, 2131230901 to
     * 2131230904.
     */
    public static int chk_selector= 2131230901;
    public static int circular_orange_icon_bg= 2131230902;
    public static int circular_teal_icon_bg= 2131230903;
    public static int circular_theme_icon_bg= 2131230904;
    /**
     * custom_checkbox, its _checked and _unchecked forms and custom_tab sit at 2131230928 to
     * 2131230931 in a row, because names sharing a prefix sort next to each other.
     */
    public static int custom_checkbox= 2131230928;
    public static int custom_checkbox_checked= 2131230929;
    public static int custom_checkbox_unchecked= 2131230930;
    public static int custom_tab= 2131230931;
    /**
     * drawer_shadow is 2131230941 and the next literal, hp_1, is 2131231195. No literal in this
     * class lies in the 253 numbers between them.
     */
    public static int drawer_shadow= 2131230941;
    /**
     * hp_1 to hp_5 and hpl_1 to hpl_5 form one run of ten, 2131231195 to 2131231204. The hp_ names
     * come first because '_' (0x5F) sorts before 'l' (0x6C).
     */
    public static int hp_1= 2131231195;
    public static int hp_2= 2131231196;
    public static int hp_3= 2131231197;
    public static int hp_4= 2131231198;
    public static int hp_5= 2131231199;
    public static int hpl_1= 2131231200;
    public static int hpl_2= 2131231201;
    public static int hpl_3= 2131231202;
    public static int hpl_4= 2131231203;
    public static int hpl_5= 2131231204;
    /**
     * ic_about is 2131231211, seven above hpl_5. The ic_ literals below are not one run: ic_call
     * is 2131231218 but ic_call_unavailable is 2131231225, six numbers further than adjacent.
     */
    public static int ic_about= 2131231211;
    public static int ic_abstract= 2131231212;
    public static int ic_assess= 2131231214;
    public static int ic_broken_phone= 2131231216;
    public static int ic_calender= 2131231217;
    public static int ic_call= 2131231218;
    public static int ic_call_unavailable= 2131231225;
    public static int ic_call_us= 2131231226;
    public static int ic_chat= 2131231227;
    public static int ic_chat_un_available= 2131231229;
    public static int ic_check= 2131231230;
    public static int ic_circle_x= 2131231231;
    public static int ic_clipboard= 2131231234;
    public static int ic_close= 2131231236;
    public static int ic_coin= 2131231237;
    public static int ic_collect= 2131231238;
    public static int ic_common_issues= 2131231239;
    public static int ic_congrats= 2131231240;
    public static int ic_contact_us= 2131231241;
    public static int ic_copy= 2131231242;
    public static int ic_customer_service= 2131231243;
    public static int ic_details= 2131231244;
    public static int ic_device_stolen= 2131231245;
    public static int ic_dot= 2131231246;
    public static int ic_drawer_back= 2131231247;
    public static int ic_email= 2131231248;
    public static int ic_flex_notification= 2131231251;
    public static int ic_hidden_container= 2131231252;
    public static int ic_hitman_codename_47= 2131231253;
    public static int ic_hourglass= 2131231254;
    public static int ic_info= 2131231255;
    public static int ic_launcher_background= 2131231257;
    public static int ic_level_up_icon= 2131231258;
    public static int ic_loan_done= 2131231259;
    public static int ic_location= 2131231260;
    public static int ic_logo= 2131231261;
    public static int ic_maintenance= 2131231265;
    public static int ic_no_repair= 2131231271;
    public static int ic_nofications_new= 2131231272;
    public static int ic_ownership= 2131231274;
    /**
     * From ic_phone_check, 2131231277, to ic_wifi, 2131231313, the only number skipped is
     * 2131231294, between ic_screenshot_phone and ic_send.
     */
    public static int ic_phone_check= 2131231277;
    public static int ic_phone_lock= 2131231278;
    public static int ic_phone_lock2= 2131231279;
    public static int ic_phone_locked= 2131231280;
    public static int ic_phone_recover= 2131231281;
    public static int ic_phone_sms= 2131231282;
    public static int ic_phone_unlock= 2131231283;
    public static int ic_prepay_icons= 2131231284;
    public static int ic_prepayment= 2131231285;
    public static int ic_preview_1= 2131231286;
    public static int ic_preview_2= 2131231287;
    public static int ic_preview_3= 2131231288;
    public static int ic_recovery= 2131231289;
    public static int ic_repair= 2131231290;
    public static int ic_replacement= 2131231291;
    public static int ic_return_phone= 2131231292;
    public static int ic_screenshot_phone= 2131231293;
    public static int ic_send= 2131231295;
    public static int ic_service_center= 2131231296;
    public static int ic_service_center_background= 2131231297;
    public static int ic_signup_help= 2131231298;
    public static int ic_siren= 2131231299;
    public static int ic_success_tick= 2131231300;
    public static int ic_telephone= 2131231301;
    public static int ic_thief= 2131231302;
    public static int ic_ticket= 2131231303;
    public static int ic_timer= 2131231304;
    public static int ic_timer_unlock= 2131231305;
    public static int ic_upgrade_eligible= 2131231306;
    public static int ic_upgrade_options= 2131231307;
    public static int ic_upgrade_unlock= 2131231308;
    public static int ic_walk= 2131231309;
    public static int ic_watu= 2131231310;
    public static int ic_watu_logo_white= 2131231311;
    public static int ic_whatsapp= 2131231312;
    public static int ic_wifi= 2131231313;
    /**
     * ics_back follows ic_wifi directly (2131231314 after 2131231313), since "ic_" sorts before
     * "ics" by '_' against 's'. From here to ics_upgrade_phone, 129 fields take consecutive
     * numbers, so any field's value is 2131231314 plus its offset. Example: ics_icon_lock is 55
     * lines down, giving 2131231369.
     */
    public static int ics_back= 2131231314;
    public static int ics_back_green= 2131231315;
    public static int ics_boda= 2131231316;
    public static int ics_bot_home= 2131231317;
    public static int ics_bot_notifications= 2131231318;
    public static int ics_bot_payments= 2131231319;
    public static int ics_bot_support= 2131231320;
    public static int ics_bot_support_white= 2131231321;
    public static int ics_bot_transactions= 2131231322;
    public static int ics_chat= 2131231323;
    public static int ics_check= 2131231324;
    public static int ics_circle_green= 2131231325;
    public static int ics_circle_tick= 2131231326;
    public static int ics_circle_white= 2131231327;
    public static int ics_coins= 2131231328;
    public static int ics_congrats= 2131231329;
    public static int ics_country_kenya= 2131231330;
    public static int ics_country_rwanda= 2131231331;
    public static int ics_country_tanzania= 2131231332;
    public static int ics_country_uganda= 2131231333;
    public static int ics_dot_green= 2131231334;
    public static int ics_dot_orange= 2131231335;
    public static int ics_dot_theme= 2131231336;
    public static int ics_emergency= 2131231337;
    public static int ics_error_cancel= 2131231338;
    public static int ics_failed= 2131231339;
    public static int ics_gari= 2131231340;
    public static int ics_help_icon= 2131231341;
    public static int ics_help_no_tint= 2131231342;
    public static int ics_home= 2131231343;
    public static int ics_hourglass= 2131231344;
    public static int ics_icon_battery= 2131231345;
    public static int ics_icon_boda= 2131231346;
    public static int ics_icon_bubble= 2131231347;
    public static int ics_icon_calendar= 2131231348;
    public static int ics_icon_call= 2131231349;
    public static int ics_icon_camera= 2131231350;
    public static int ics_icon_cancel= 2131231351;
    public static int ics_icon_card= 2131231352;
    public static int ics_icon_chart= 2131231353;
    public static int ics_icon_chat= 2131231354;
    public static int ics_icon_clipboard= 2131231355;
    public static int ics_icon_complete= 2131231356;
    public static int ics_icon_delete= 2131231357;
    public static int ics_icon_device= 2131231358;
    public static int ics_icon_document= 2131231359;
    public static int ics_icon_documents= 2131231360;
    public static int ics_icon_download_nose= 2131231361;
    public static int ics_icon_email= 2131231362;
    public static int ics_icon_facebook= 2131231363;
    public static int ics_icon_filter= 2131231364;
    public static int ics_icon_fingerprint= 2131231365;
    public static int ics_icon_help_empty= 2131231366;
    public static int ics_icon_instagram= 2131231367;
    public static int ics_icon_location= 2131231368;
    public static int ics_icon_lock= 2131231369;
    public static int ics_icon_lock_open= 2131231370;
    public static int ics_icon_many_requests= 2131231371;
    public static int ics_icon_opt_empty= 2131231372;
    public static int ics_icon_opt_selected= 2131231373;
    public static int ics_icon_opt_whatsapp= 2131231374;
    public static int ics_icon_otp_knox= 2131231375;
    public static int ics_icon_otp_sms= 2131231376;
    public static int ics_icon_padlock= 2131231377;
    public static int ics_icon_pay_airtel= 2131231378;
    public static int ics_icon_pay_airtel_trans= 2131231379;
    public static int ics_icon_pay_mpesa= 2131231380;
    public static int ics_icon_pay_tigo= 2131231381;
    public static int ics_icon_pay_tigo_empty= 2131231382;
    public static int ics_icon_pencil= 2131231383;
    public static int ics_icon_ram= 2131231384;
    public static int ics_icon_returns= 2131231385;
    public static int ics_icon_rom= 2131231386;
    public static int ics_icon_secure= 2131231387;
    public static int ics_icon_service_down= 2131231388;
    public static int ics_icon_service_intermittent= 2131231389;
    public static int ics_icon_service_notification= 2131231390;
    public static int ics_icon_service_payment= 2131231391;
    public static int ics_icon_shield_empty= 2131231392;
    public static int ics_icon_tv= 2131231393;
    public static int ics_icon_twitter= 2131231394;
    public static int ics_icon_update= 2131231395;
    public static int ics_icon_upgrade= 2131231396;
    public static int ics_icon_whatsapp= 2131231397;
    public static int ics_knox_active= 2131231398;
    public static int ics_knox_active_sms= 2131231399;
    public static int ics_knox_inactive= 2131231400;
    public static int ics_language_icon= 2131231401;
    public static int ics_lock= 2131231402;
    public static int ics_logout_empty= 2131231403;
    public static int ics_mixx_payment_trans= 2131231404;
    public static int ics_mpesa= 2131231405;
    public static int ics_next_icon= 2131231406;
    public static int ics_notification= 2131231407;
    public static int ics_notification_bell= 2131231408;
    public static int ics_notification_bell_empty= 2131231409;
    public static int ics_notification_general= 2131231410;
    public static int ics_notification_payment= 2131231411;
    public static int ics_notification_reminder= 2131231412;
    public static int ics_own_it_complete= 2131231413;
    public static int ics_pay_via= 2131231414;
    public static int ics_perm_fingerprint= 2131231415;
    public static int ics_perm_location= 2131231416;
    public static int ics_perm_notification= 2131231417;
    public static int ics_phone= 2131231418;
    public static int ics_profile_empty= 2131231419;
    public static int ics_profile_pic= 2131231420;
    public static int ics_rate_1= 2131231421;
    public static int ics_rate_2= 2131231422;
    public static int ics_rate_3= 2131231423;
    public static int ics_rate_4= 2131231424;
    public static int ics_rate_5= 2131231425;
    public static int ics_rect_airtel= 2131231426;
    public static int ics_rect_mpesa= 2131231427;
    public static int ics_refresh= 2131231428;
    public static int ics_search_gear= 2131231429;
    public static int ics_secure_sms= 2131231430;
    public static int ics_simu= 2131231431;
    public static int ics_slider_icons= 2131231432;
    public static int ics_sorry_user= 2131231433;
    public static int ics_thumb= 2131231434;
    public static int ics_ticket= 2131231435;
    public static int ics_tuk_tuk= 2131231436;
    public static int ics_unlock= 2131231437;
    public static int ics_unlock_locked= 2131231438;
    public static int ics_unlock_timer= 2131231439;
    public static int ics_upgrade_blurred= 2131231440;
    public static int ics_upgrade_couple= 2131231441;
    public static int ics_upgrade_phone= 2131231442;
    /**
     * The two img_ fields continue the ics_ run at 2131231443 and 2131231444. loader then skips
     * 2131231445, and the loader fields run on to loading_cons at 2131231450.
     */
    public static int img_asset_woman= 2131231443;
    public static int img_device_pair= 2131231444;
    public static int loader= 2131231446;
    public static int loader_knox= 2131231447;
    public static int loader_network= 2131231448;
    public static int loader_wallet= 2131231449;
    public static int loading_cons= 2131231450;
    /**
     * p1 is 83 above loading_cons. From here to tab_right, the literals run from 2131231533 to
     * 2131231575 without a break, 43 numbers in all.
     */
    public static int p1= 2131231533;
    public static int p2= 2131231534;
    public static int p3= 2131231535;
    public static int p4= 2131231536;
    public static int p5= 2131231537;
    public static int p6= 2131231538;
    public static int phone_lock= 2131231539;
    public static int pink_red_gradient= 2131231540;
    public static int prepayment_gradient_bg= 2131231541;
    public static int progress= 2131231542;
    public static int progress_bg= 2131231543;
    public static int rounded_button_orange= 2131231544;
    /**
     * rounded_list_button_orange_light, rounded_list_theme and rounded_list_theme_green have no
     * number of their own in the list above; they take the value R gives them.
     */
    public static int rounded_list_button_orange_light= com.weldaren.app.R.drawable.rounded_list_button_orange_light;
    /**
     * rounded_list_button_pay directly follows rounded_button_orange (2131231544, then
     * 2131231545), so none of this run's literals is left to the three R-bound fields around it.
     */
    public static int rounded_list_button_pay= 2131231545;
    public static int rounded_list_theme= com.weldaren.app.R.drawable.rounded_list_theme;
    public static int rounded_list_theme_green= com.weldaren.app.R.drawable.rounded_list_theme_green;
    public static int rounded_percentage_bubble= 2131231546;
    public static int rounded_pill_dark= 2131231547;
    public static int rounded_pill_dark_lighter= 2131231548;
    public static int rounded_pill_green= 2131231549;
    public static int rounded_rectangle_indicator= 2131231550;
    public static int rounded_rectangle_indicator_inactive= 2131231551;
    public static int seek_background_fill= 2131231552;
    public static int seek_background_fill_theme= 2131231553;
    public static int seek_progress= 2131231554;
    public static int seek_progress_fill= 2131231555;
    public static int seek_progress_fill_theme= 2131231556;
    public static int seek_progress_theme= 2131231557;
    public static int seekbar_custom= 2131231558;
    public static int seekbar_marker_arrow_shape= 2131231559;
    public static int seekbar_marker_shape= 2131231560;
    public static int seekbar_thumb_drawable= 2131231561;
    public static int support_hub_dialog_bg= 2131231562;
    /**
     * t1 to t5 and the eight tab_ fields continue the same run, 2131231563 to 2131231575. The
     * active variants come before the plain ones, since "tab_a" sorts before "tab_d", "tab_l",
     * "tab_m" and "tab_r".
     */
    public static int t1= 2131231563;
    public static int t2= 2131231564;
    public static int t3= 2131231565;
    public static int t4= 2131231566;
    public static int t5= 2131231567;
    public static int tab_active_default= 2131231568;
    public static int tab_active_left= 2131231569;
    public static int tab_active_middle= 2131231570;
    public static int tab_active_right= 2131231571;
    public static int tab_default= 2131231572;
    public static int tab_left= 2131231573;
    public static int tab_middle= 2131231574;
    public static int tab_right= 2131231575;
    /**
     * text_fast_option_bg skips 2131231576, and welcome_en at 2131231580 skips two more, so the
     * closing fields are not consecutive with tab_right.
     */
    public static int text_fast_option_bg= 2131231577;
    public static int welcome_en= 2131231580;
    public static int welcome_sw= 2131231581;
    /**
     * The two yellow_orange_gradient fields are adjacent. yellow_orange_gradient_top, at
     * 2131231583 (entry 863), holds the highest literal in this class.
     */
    public static int yellow_orange_gradient= 2131231582;
    public static int yellow_orange_gradient_top= 2131231583;
}
