/*
 * Maps layout names to resource ids in static, non-final ints, so callers read each value at run
 * time and any code can overwrite one for every later reader. Every literal has type byte 0x0D:
 * activity_back, 2131558428, is 0x7F0D001C, and the numbers rise in the ASCII order of the names.
 * The numbers are not contiguous, so the value for a new field cannot be worked out from its
 * neighbours and has to be taken from R.
 */
package app.expandlist;

public abstract class LayoutResources {
    /**
     * The six activity layouts take entries 0x1C through 0x21 (2131558428 to 2131558433) without a
     * break.
     */
    public static int activity_back= 2131558428;
    public static int activity_image_detail= 2131558429;
    public static int activity_login= 2131558430;
    public static int activity_main= 2131558431;
    public static int activity_plain= 2131558432;
    public static int activity_splash_screen= 2131558433;
    /**
     * carousel_view_custom is entry 0x25, four past activity_splash_screen, so the numbering
     * breaks here.
     */
    public static int carousel_view_custom= 2131558437;
    /**
     * Dialog layouts start at entry 0x38 (2131558456). 2131558474 and 2131558476 fall between the
     * fields below and are taken by none of them, so the dialog numbers are not one unbroken run.
     */
    public static int dialog_calling_disabled= 2131558456;
    public static int dialog_chat_un_available= 2131558457;
    public static int dialog_content_cannot_upgrade= 2131558458;
    public static int dialog_content_confirm= 2131558459;
    public static int dialog_content_confirm_payment= 2131558460;
    public static int dialog_content_knox_confirm= 2131558461;
    public static int dialog_content_pay_carousel= 2131558462;
    public static int dialog_content_payment_ussd= 2131558463;
    public static int dialog_content_process_payment= 2131558464;
    public static int dialog_content_read_notification= 2131558465;
    public static int dialog_content_read_notification_welcome= 2131558466;
    public static int dialog_content_reset_password= 2131558467;
    public static int dialog_content_select_payment_method= 2131558468;
    public static int dialog_content_service_down= 2131558469;
    public static int dialog_content_update_app= 2131558470;
    public static int dialog_content_web_view= 2131558471;
    public static int dialog_enable_calling_hard= 2131558472;
    public static int dialog_enable_calling_soft= 2131558473;
    public static int dialog_header_web_view= 2131558475;
    public static int dialog_no_internet= 2131558477;
    public static int dialog_open_set_up_wizard= 2131558478;
    public static int dialog_open_settings_chat_unavailable= 2131558479;
    public static int dialog_throttled_calls_cool_down= 2131558480;
    public static int drawer_account= 2131558482;
    /**
     * The three expandable_list_view layouts are consecutive, 2131558483 to 2131558485, because a
     * base name and its suffixed forms sort next to each other.
     */
    public static int expandable_list_view= 2131558483;
    public static int expandable_list_view_child_item= 2131558484;
    public static int expandable_list_view_group_item= 2131558485;
    public static int floating_labeled_edit_text= 2131558488;
    /**
     * The 42 fragment layouts from here to fragment_view_pdf run without a gap, 2131558489 to
     * 2131558530. Each one's number is therefore this line's value plus its offset:
     * fragment_login, the 19th, is 2131558489 + 18 = 2131558507.
     */
    public static int fragment_about_us= 2131558489;
    public static int fragment_activate_account= 2131558490;
    public static int fragment_beyond_repair= 2131558491;
    public static int fragment_change_password= 2131558492;
    public static int fragment_chat= 2131558493;
    public static int fragment_choose_otp= 2131558494;
    public static int fragment_device_stolen= 2131558495;
    public static int fragment_documents= 2131558496;
    public static int fragment_faqs= 2131558497;
    public static int fragment_feedback= 2131558498;
    public static int fragment_home_revamp= 2131558499;
    public static int fragment_language= 2131558500;
    public static int fragment_level_up= 2131558501;
    public static int fragment_level_up_old= 2131558502;
    public static int fragment_loan_complete= 2131558503;
    public static int fragment_loan_details_boda= 2131558504;
    public static int fragment_loan_details_gari= 2131558505;
    public static int fragment_loan_details_simu= 2131558506;
    public static int fragment_login= 2131558507;
    public static int fragment_make_payment= 2131558508;
    public static int fragment_notifications= 2131558509;
    public static int fragment_open= 2131558510;
    public static int fragment_otp_confirm= 2131558511;
    public static int fragment_payment= 2131558512;
    public static int fragment_permissions= 2131558513;
    public static int fragment_phone_unlock= 2131558514;
    public static int fragment_prepayment_process= 2131558515;
    public static int fragment_preview= 2131558516;
    public static int fragment_recovery_process= 2131558517;
    public static int fragment_replacement_process= 2131558518;
    public static int fragment_reset_password= 2131558519;
    public static int fragment_resources= 2131558520;
    public static int fragment_returns= 2131558521;
    public static int fragment_select_country= 2131558522;
    public static int fragment_service_center= 2131558523;
    public static int fragment_set_fingerprint= 2131558524;
    public static int fragment_settings= 2131558525;
    public static int fragment_sign_in= 2131558526;
    public static int fragment_terms= 2131558527;
    public static int fragment_transactions= 2131558528;
    public static int fragment_upgrade= 2131558529;
    public static int fragment_view_pdf= 2131558530;
    /**
     * list_item_contact through list_item_upgrade_device form a second unbroken run of twelve,
     * 2131558548 to 2131558559, which starts 18 past fragment_view_pdf.
     */
    public static int list_item_contact= 2131558548;
    public static int list_item_country= 2131558549;
    public static int list_item_expandable_child= 2131558550;
    public static int list_item_expandable_group= 2131558551;
    public static int list_item_indicator= 2131558552;
    public static int list_item_loading= 2131558553;
    public static int list_item_loan= 2131558554;
    public static int list_item_notification= 2131558555;
    public static int list_item_notification_tray= 2131558556;
    public static int list_item_places= 2131558557;
    public static int list_item_transactions= 2131558558;
    public static int list_item_upgrade_device= 2131558559;
    public static int loading_view= 2131558560;
    public static int loading_view_dialog= 2131558561;
    public static int maintenance_view= 2131558569;
    /**
     * no_items_view is 63 entries past maintenance_view (2131558632 against 2131558569), the
     * widest gap in this class. The order by name still holds across the gap; adjacency does not.
     */
    public static int no_items_view= 2131558632;
    public static int seekbar_marker= 2131558648;
    public static int spinner_item= 2131558652;
    /**
     * The last six, tab_icon_main to toolbar_back, are again consecutive at 2131558654 to
     * 2131558659. Their entries pass 0xFF, so toolbar_back is 0x7F0D0103.
     */
    public static int tab_icon_main= 2131558654;
    public static int tab_icon_only= 2131558655;
    public static int tab_layout_main= 2131558656;
    public static int tab_layout_text= 2131558657;
    public static int toolbar= 2131558658;
    public static int toolbar_back= 2131558659;
}
