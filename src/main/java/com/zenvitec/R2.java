/*
 * Maps each resource of the app to a fixed int identifier, with one nested class per resource
 * type: strings, integers, view ids, drawables, dimensions, colors, booleans, theme attributes and
 * arrays. Code can then name a resource by a qualified constant instead of a runtime lookup by
 * name. Every value follows the platform's 0xPPTTEEEE layout: the top byte is the package (0x7f
 * here), the next byte is a type shared by all constants of one nested class, and the low 16 bits
 * are the entry index. Each field carries the support annotation for its class, so lint can flag
 * an id passed where a different resource type is expected. The class holds no state and runs no
 * code; callers hand these numbers to Resources, Context or View methods, which do the actual
 * lookup.
 */
package com.zenvitec;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Final, with only static nested classes and static final int fields, so it is never instantiated
 * for state and is used only through qualified names such as R2.string.app_name. Each field is a
 * compile-time constant, so javac copies the number into every class that reads it, and a changed
 * value reaches those classes only when they are recompiled. Being constants, these fields are
 * also legal in annotation arguments and in switch case labels, which plain lookups at run time
 * could not be.
 */
public final class R2 {
    /**
     * String resource ids, all with type byte 0x06. Fields are listed by name, not by value, so
     * entry indexes jump around. The abc_ run covers 0x0000 to 0x0012; a separate block from
     * 0x0013 to 0x002a is scattered through the list under names such as all_photo, crop_fail,
     * gallery and waiting; the remaining names run from 0x002b up. Passing one of these to
     * Resources.getString or TextView.setText(int) yields the text for the current locale and
     * configuration. An int that matches no string entry makes getString throw
     * Resources.NotFoundException.
     */
    public static final class string {
        /**
         * Worked split of 0x7f060000: value >>> 24 gives 0x7f, the package byte; (value >> 16) &
         * 0xff gives 0x06, the string type; value & 0xffff gives 0, the first string entry. The
         * same masks on abc_action_bar_up_description (0x7f060003) give entry 3 with the same
         * package and type, which is how every constant in this nested class can be checked to
         * belong here.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f060000;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f060001;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f060003;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f060004;
        @StringRes
        public static final int abc_action_mode_done = 0x7f060005;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f060006;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f060007;
        @StringRes
        public static final int abc_capital_off = 0x7f060008;
        @StringRes
        public static final int abc_capital_on = 0x7f060009;
        @StringRes
        public static final int abc_search_hint = 0x7f06000a;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f06000b;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f06000c;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f06000d;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f06000e;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f06000f;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f060010;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f060012;
        /**
         * The entry index jumps from 0x0012 to 0x002b at this field. The values in between are not
         * missing; they belong to fields placed elsewhere by name, for example
         * status_bar_notification_info_overflow (0x0013) and all_photo (0x0014). No id in this
         * class can be computed from its neighbour by adding an offset.
         */
        @StringRes
        public static final int actionbar_title_feedback = 0x7f06002b;
        @StringRes
        public static final int actionbar_title_find_pwd_by_mobile = 0x7f06002c;
        @StringRes
        public static final int actionbar_title_login = 0x7f06002d;
        @StringRes
        public static final int actionbar_title_mobile_modify = 0x7f06002e;
        @StringRes
        public static final int actionbar_title_mobile_modify_new = 0x7f06002f;
        @StringRes
        public static final int actionbar_title_mobile_modify_old = 0x7f060030;
        @StringRes
        public static final int actionbar_title_password_modify = 0x7f060031;
        @StringRes
        public static final int actionbar_title_register = 0x7f060032;
        @StringRes
        public static final int actionbar_title_setting = 0x7f060033;
        @StringRes
        public static final int actionbar_title_user_info = 0x7f060034;
        /**
         * Here name order and entry order agree: the activity_ fields run without a gap from
         * activity_content_hint at 0x0035 to activity_user_info_signature_hint at 0x0076, one
         * entry apart each.
         */
        @StringRes
        public static final int activity_content_hint = 0x7f060035;
        @StringRes
        public static final int activity_feedback_btn = 0x7f060036;
        @StringRes
        public static final int activity_feedback_contact_empty = 0x7f060037;
        @StringRes
        public static final int activity_feedback_remark_empty = 0x7f060038;
        @StringRes
        public static final int activity_feedback_success = 0x7f060039;
        @StringRes
        public static final int activity_login_forget = 0x7f06003a;
        @StringRes
        public static final int activity_login_pwd_hint = 0x7f06003b;
        @StringRes
        public static final int activity_login_register = 0x7f06003c;
        @StringRes
        public static final int activity_login_username_hint = 0x7f06003d;
        @StringRes
        public static final int activity_mobile_modify_code_hint = 0x7f06003e;
        @StringRes
        public static final int activity_mobile_modify_forget = 0x7f06003f;
        @StringRes
        public static final int activity_mobile_modify_new_hint = 0x7f060040;
        @StringRes
        public static final int activity_mobile_modify_old_hint = 0x7f060041;
        @StringRes
        public static final int activity_mobile_modify_pwd_hint = 0x7f060042;
        @StringRes
        public static final int activity_mobile_modify_submit = 0x7f060043;
        @StringRes
        public static final int activity_password_modify_forget = 0x7f060044;
        @StringRes
        public static final int activity_password_modify_new_hint = 0x7f060045;
        @StringRes
        public static final int activity_password_modify_old_hint = 0x7f060046;
        @StringRes
        public static final int activity_password_modify_renew_hint = 0x7f060047;
        @StringRes
        public static final int activity_register_code = 0x7f060048;
        @StringRes
        public static final int activity_register_code_error = 0x7f060049;
        @StringRes
        public static final int activity_register_code_hint = 0x7f06004a;
        /**
         * The numeric suffixes 1 and 2 are part of the name, so error1 is 0x7f06004b and error2 is
         * 0x7f06004c. The same pattern appears in activity_register_username_error1 and error2
         * further down, at 0x0052 and 0x0053.
         */
        @StringRes
        public static final int activity_register_mobile_error1 = 0x7f06004b;
        @StringRes
        public static final int activity_register_mobile_error2 = 0x7f06004c;
        @StringRes
        public static final int activity_register_mobile_hint = 0x7f06004d;
        @StringRes
        public static final int activity_register_pwd_hint = 0x7f06004e;
        @StringRes
        public static final int activity_register_repwd_error = 0x7f06004f;
        @StringRes
        public static final int activity_register_repwd_hint = 0x7f060050;
        @StringRes
        public static final int activity_register_submit = 0x7f060051;
        @StringRes
        public static final int activity_register_username_error1 = 0x7f060052;
        @StringRes
        public static final int activity_register_username_error2 = 0x7f060053;
        @StringRes
        public static final int activity_register_username_hint = 0x7f060054;
        @StringRes
        public static final int activity_setting_clear = 0x7f060055;
        @StringRes
        public static final int activity_setting_clear_cache = 0x7f060056;
        @StringRes
        public static final int activity_setting_clear_tip = 0x7f060057;
        @StringRes
        public static final int activity_setting_logout = 0x7f060058;
        @StringRes
        public static final int activity_setting_notify = 0x7f060059;
        @StringRes
        public static final int activity_setting_notify_off = 0x7f06005a;
        @StringRes
        public static final int activity_setting_notify_on = 0x7f06005b;
        @StringRes
        public static final int activity_setting_push = 0x7f06005c;
        @StringRes
        public static final int activity_setting_push_off = 0x7f06005d;
        @StringRes
        public static final int activity_setting_push_off_failure = 0x7f06005e;
        @StringRes
        public static final int activity_setting_push_off_ing = 0x7f06005f;
        @StringRes
        public static final int activity_setting_push_on = 0x7f060060;
        @StringRes
        public static final int activity_setting_push_on_failure = 0x7f060061;
        @StringRes
        public static final int activity_setting_push_on_ing = 0x7f060062;
        @StringRes
        public static final int activity_setting_ring = 0x7f060063;
        @StringRes
        public static final int activity_setting_ring_off = 0x7f060064;
        @StringRes
        public static final int activity_setting_ring_on = 0x7f060065;
        @StringRes
        public static final int activity_setting_user_info = 0x7f060066;
        @StringRes
        public static final int activity_setting_vibrate = 0x7f060067;
        @StringRes
        public static final int activity_setting_vibrate_off = 0x7f060068;
        @StringRes
        public static final int activity_setting_vibrate_on = 0x7f060069;
        @StringRes
        public static final int activity_user_info_area = 0x7f06006a;
        @StringRes
        public static final int activity_user_info_birthday = 0x7f06006b;
        @StringRes
        public static final int activity_user_info_mobile = 0x7f06006c;
        @StringRes
        public static final int activity_user_info_modify = 0x7f06006d;
        @StringRes
        public static final int activity_user_info_modify_success = 0x7f06006e;
        @StringRes
        public static final int activity_user_info_nick = 0x7f06006f;
        @StringRes
        public static final int activity_user_info_nick_hint = 0x7f060070;
        @StringRes
        public static final int activity_user_info_password = 0x7f060071;
        @StringRes
        public static final int activity_user_info_remark = 0x7f060072;
        @StringRes
        public static final int activity_user_info_remark_modify = 0x7f060073;
        @StringRes
        public static final int activity_user_info_sex = 0x7f060074;
        @StringRes
        public static final int activity_user_info_signature = 0x7f060075;
        @StringRes
        public static final int activity_user_info_signature_hint = 0x7f060076;
        /**
         * all_photo sits at entry 0x0014 although the fields on either side hold 0x0076 and
         * 0x0077. It is one of the 23 entries from 0x0014 to 0x002a that form their own value
         * block but are listed by name. Code must treat each id as an opaque key.
         */
        @StringRes
        public static final int all_photo = 0x7f060014;
        @StringRes
        public static final int app_error = 0x7f060077;
        @StringRes
        public static final int app_error_message = 0x7f060078;
        @StringRes
        public static final int app_name = 0x7f060079;
        @StringRes
        public static final int cancel = 0x7f06007a;
        /**
         * The com_facebook_ strings run without a gap from 0x007b to 0x008e. Because they are
         * ordinary fields in the same nested class, they share one namespace with the app's own
         * names, so a new string with an identical name could not be added here.
         */
        @StringRes
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f06007b;
        @StringRes
        public static final int com_facebook_image_download_unknown_error = 0x7f06007c;
        @StringRes
        public static final int com_facebook_internet_permission_error_message = 0x7f06007d;
        @StringRes
        public static final int com_facebook_internet_permission_error_title = 0x7f06007e;
        @StringRes
        public static final int com_facebook_like_button_liked = 0x7f06007f;
        @StringRes
        public static final int com_facebook_like_button_not_liked = 0x7f060080;
        @StringRes
        public static final int com_facebook_loading = 0x7f060081;
        @StringRes
        public static final int com_facebook_loginview_cancel_action = 0x7f060082;
        @StringRes
        public static final int com_facebook_loginview_log_in_button = 0x7f060083;
        @StringRes
        public static final int com_facebook_loginview_log_in_button_long = 0x7f060084;
        @StringRes
        public static final int com_facebook_loginview_log_out_action = 0x7f060085;
        @StringRes
        public static final int com_facebook_loginview_log_out_button = 0x7f060086;
        @StringRes
        public static final int com_facebook_loginview_logged_in_as = 0x7f060087;
        @StringRes
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f060088;
        @StringRes
        public static final int com_facebook_requesterror_password_changed = 0x7f060089;
        @StringRes
        public static final int com_facebook_requesterror_permissions = 0x7f06008a;
        @StringRes
        public static final int com_facebook_requesterror_reconnect = 0x7f06008b;
        @StringRes
        public static final int com_facebook_send_button_text = 0x7f06008c;
        @StringRes
        public static final int com_facebook_share_button_text = 0x7f06008d;
        @StringRes
        public static final int com_facebook_tooltip_default = 0x7f06008e;
        @StringRes
        public static final int confirm = 0x7f06008f;
        @StringRes
        public static final int connect_error = 0x7f060090;
        @StringRes
        public static final int connect_error_click = 0x7f060091;
        @StringRes
        public static final int contact_hint = 0x7f060092;
        @StringRes
        public static final int contact_service = 0x7f060093;
        /**
         * crop_fail (0x0015) and crop_suc (0x0016) belong to the low block that starts just after
         * the abc_ run, not to the 0x008x values of their alphabetical neighbours.
         */
        @StringRes
        public static final int crop_fail = 0x7f060015;
        @StringRes
        public static final int crop_suc = 0x7f060016;
        @StringRes
        public static final int data_empty = 0x7f060094;
        @StringRes
        public static final int data_finished = 0x7f060095;
        @StringRes
        public static final int default_progressbar = 0x7f060096;
        @StringRes
        public static final int edit_letoff_photo_format = 0x7f060017;
        @StringRes
        public static final int empty_sdcard = 0x7f060018;
        @StringRes
        public static final int error_data_parse = 0x7f060097;
        @StringRes
        public static final int error_view_click_to_refresh = 0x7f060098;
        @StringRes
        public static final int error_view_load_error_click_to_refresh = 0x7f060099;
        @StringRes
        public static final int error_view_loading = 0x7f06009a;
        @StringRes
        public static final int error_view_network_error_click_to_refresh = 0x7f06009b;
        @StringRes
        public static final int error_view_no_data = 0x7f06009c;
        /**
         * Share-target strings follow a prefix pattern of _content, _no_client, _no_content and
         * _showword, but not every prefix has all four. flickr, kakao, line, tumblr, whatsapp and
         * ynote define _no_content, while foursquare, linkedin and pocket stop at _content,
         * _no_client and _showword. Code that names R2.string.pocket_no_content or
         * foursquare_no_content therefore does not compile.
         */
        @StringRes
        public static final int flickr_content = 0x7f06009d;
        @StringRes
        public static final int flickr_no_client = 0x7f06009e;
        @StringRes
        public static final int flickr_no_content = 0x7f06009f;
        @StringRes
        public static final int flickr_showword = 0x7f0600a0;
        @StringRes
        public static final int folder_photo_size = 0x7f060019;
        /**
         * foursquare_ has only three string entries, 0x00a1 to 0x00a3, with no _no_content field,
         * unlike flickr just above.
         */
        @StringRes
        public static final int foursquare_content = 0x7f0600a1;
        @StringRes
        public static final int foursquare_no_client = 0x7f0600a2;
        @StringRes
        public static final int foursquare_showword = 0x7f0600a3;
        /**
         * gallery (0x001a) is again from the low block; its neighbours folder_photo_size (0x0019)
         * and foursquare_content (0x00a1) show both value ranges meeting in name order.
         */
        @StringRes
        public static final int gallery = 0x7f06001a;
        @StringRes
        public static final int get_code = 0x7f0600a4;
        @StringRes
        public static final int get_code_success = 0x7f0600a5;
        @StringRes
        public static final int good_dishes = 0x7f0600a6;
        @StringRes
        public static final int help = 0x7f0600a7;
        @StringRes
        public static final int i_know = 0x7f0600a8;
        @StringRes
        public static final int image_desc = 0x7f0600a9;
        @StringRes
        public static final int image_preview_fail = 0x7f0600aa;
        @StringRes
        public static final int indicator_btn_text = 0x7f0600ab;
        @StringRes
        public static final int input_format = 0x7f0600ac;
        @StringRes
        public static final int input_format_mail = 0x7f0600ad;
        @StringRes
        public static final int kakao_content = 0x7f0600ae;
        @StringRes
        public static final int kakao_no_client = 0x7f0600af;
        @StringRes
        public static final int kakao_no_content = 0x7f0600b0;
        @StringRes
        public static final int kakao_showword = 0x7f0600b1;
        @StringRes
        public static final int line_content = 0x7f0600b2;
        @StringRes
        public static final int line_no_client = 0x7f0600b3;
        @StringRes
        public static final int line_no_content = 0x7f0600b4;
        @StringRes
        public static final int line_showword = 0x7f0600b5;
        /**
         * linkedin_ has three entries, 0x00b6 to 0x00b8, with no _no_content field, like
         * foursquare and pocket.
         */
        @StringRes
        public static final int linkedin_content = 0x7f0600b6;
        @StringRes
        public static final int linkedin_no_client = 0x7f0600b7;
        @StringRes
        public static final int linkedin_showword = 0x7f0600b8;
        @StringRes
        public static final int load_error = 0x7f0600b9;
        @StringRes
        public static final int loading = 0x7f0600ba;
        @StringRes
        public static final int loading_no_more = 0x7f0600bb;
        /**
         * The login_ strings from login (0x00bc) to login_validate (0x00ca) are one entry apart
         * each, so they form an unbroken run in both name and value.
         */
        @StringRes
        public static final int login = 0x7f0600bc;
        @StringRes
        public static final int login_failure = 0x7f0600bd;
        @StringRes
        public static final int login_failure_msg = 0x7f0600be;
        @StringRes
        public static final int login_forget = 0x7f0600bf;
        @StringRes
        public static final int login_login = 0x7f0600c0;
        @StringRes
        public static final int login_password = 0x7f0600c1;
        @StringRes
        public static final int login_password_hint = 0x7f0600c2;
        @StringRes
        public static final int login_pwd_empty = 0x7f0600c3;
        @StringRes
        public static final int login_register = 0x7f0600c4;
        @StringRes
        public static final int login_remember = 0x7f0600c5;
        @StringRes
        public static final int login_success = 0x7f0600c6;
        @StringRes
        public static final int login_user_empty = 0x7f0600c7;
        @StringRes
        public static final int login_username = 0x7f0600c8;
        @StringRes
        public static final int login_username_hint = 0x7f0600c9;
        @StringRes
        public static final int login_validate = 0x7f0600ca;
        /**
         * main_tab1 also exists in the id class as R2.id.main_tab1 (0x7f0d00a3). The two are
         * separate constants of different types, and passing the string one to findViewById would
         * look up a view id that the string merely shares a number pattern with, not the intended
         * view.
         */
        @StringRes
        public static final int main_tab1 = 0x7f0600cb;
        @StringRes
        public static final int main_tab2 = 0x7f0600cc;
        @StringRes
        public static final int main_tab3 = 0x7f0600cd;
        /**
         * maxsize_zero_tip is entry 0x001b, back in the low block, between messenger/main names at
         * 0x00cb and 0x00ce.
         */
        @StringRes
        public static final int maxsize_zero_tip = 0x7f06001b;
        @StringRes
        public static final int messenger_send_button_text = 0x7f0600ce;
        @StringRes
        public static final int modify_submit = 0x7f0600cf;
        @StringRes
        public static final int net_error = 0x7f0600d0;
        @StringRes
        public static final int no_permissions = 0x7f0600d1;
        @StringRes
        public static final int no_photo = 0x7f06001c;
        @StringRes
        public static final int notify = 0x7f0600d2;
        @StringRes
        public static final int notify_for_dialog = 0x7f0600d3;
        @StringRes
        public static final int open_gallery_fail = 0x7f06001d;
        /**
         * The p2refresh_ strings hold entries 0x00d4 to 0x00dc, one apart; they are separate from
         * the pull_to_refresh_ entries (0x00e1 to 0x00e4) and the refresh_ entries (0x00ea to
         * 0x00f6) further down.
         */
        @StringRes
        public static final int p2refresh_doing_end_refresh = 0x7f0600d4;
        @StringRes
        public static final int p2refresh_doing_head_refresh = 0x7f0600d5;
        @StringRes
        public static final int p2refresh_empty = 0x7f0600d6;
        @StringRes
        public static final int p2refresh_end_click_load_more = 0x7f0600d7;
        @StringRes
        public static final int p2refresh_end_load_more = 0x7f0600d8;
        @StringRes
        public static final int p2refresh_head_load_more = 0x7f0600d9;
        @StringRes
        public static final int p2refresh_pull_to_refresh = 0x7f0600da;
        @StringRes
        public static final int p2refresh_refresh_lasttime = 0x7f0600db;
        @StringRes
        public static final int p2refresh_release_refresh = 0x7f0600dc;
        @StringRes
        public static final int permission = 0x7f0600dd;
        /**
         * permissions_denied_tips (0x001e) and permissions_tips_gallery (0x001f) come from the low
         * block, while permission just above is 0x00dd; the similar names do not imply related
         * values.
         */
        @StringRes
        public static final int permissions_denied_tips = 0x7f06001e;
        @StringRes
        public static final int permissions_tips_gallery = 0x7f06001f;
        @StringRes
        public static final int photo_crop = 0x7f060020;
        @StringRes
        public static final int photo_edit = 0x7f060021;
        @StringRes
        public static final int photo_list_empty = 0x7f060022;
        @StringRes
        public static final int please_reopen_gf = 0x7f060023;
        /**
         * pocket_ has three entries, 0x00de to 0x00e0, with no _no_content field.
         */
        @StringRes
        public static final int pocket_content = 0x7f0600de;
        @StringRes
        public static final int pocket_no_client = 0x7f0600df;
        @StringRes
        public static final int pocket_showword = 0x7f0600e0;
        @StringRes
        public static final int preview = 0x7f060024;
        @StringRes
        public static final int pull_to_refresh_pull_label = 0x7f0600e1;
        @StringRes
        public static final int pull_to_refresh_refreshing_label = 0x7f0600e2;
        @StringRes
        public static final int pull_to_refresh_release_label = 0x7f0600e3;
        @StringRes
        public static final int pull_to_refresh_tap_label = 0x7f0600e4;
        @StringRes
        public static final int pwd_blank = 0x7f0600e5;
        @StringRes
        public static final int qr_code_tip = 0x7f0600e6;
        /**
         * qr_code_tip2 follows qr_code_tip because the digit extends the name, giving entries
         * 0x00e6 and 0x00e7.
         */
        @StringRes
        public static final int qr_code_tip2 = 0x7f0600e7;
        @StringRes
        public static final int qr_scan_tips = 0x7f0600e8;
        @StringRes
        public static final int quit = 0x7f0600e9;
        /**
         * The refresh_ strings run from 0x00ea to 0x00f6 without a gap.
         */
        @StringRes
        public static final int refresh_click_load_more = 0x7f0600ea;
        @StringRes
        public static final int refresh_hours_ago = 0x7f0600eb;
        @StringRes
        public static final int refresh_last_update = 0x7f0600ec;
        @StringRes
        public static final int refresh_load_failure = 0x7f0600ed;
        @StringRes
        public static final int refresh_load_finished = 0x7f0600ee;
        @StringRes
        public static final int refresh_load_ing = 0x7f0600ef;
        @StringRes
        public static final int refresh_minutes_ago = 0x7f0600f0;
        @StringRes
        public static final int refresh_pull_down = 0x7f0600f1;
        @StringRes
        public static final int refresh_pull_down_to_refresh = 0x7f0600f2;
        @StringRes
        public static final int refresh_refresh_complete = 0x7f0600f3;
        @StringRes
        public static final int refresh_refreshing = 0x7f0600f4;
        @StringRes
        public static final int refresh_release_to_refresh = 0x7f0600f5;
        @StringRes
        public static final int refresh_seconds_ago = 0x7f0600f6;
        @StringRes
        public static final int register_protocol = 0x7f0600f7;
        @StringRes
        public static final int register_protocol_is_read = 0x7f0600f8;
        @StringRes
        public static final int register_protocol_title = 0x7f0600f9;
        /**
         * save (0x0025) and saving (0x0026) are string ids; R2.id.save (0x7f0d0116) is a different
         * constant with the same simple name, kept apart only by the nested class that qualifies
         * it.
         */
        @StringRes
        public static final int save = 0x7f060025;
        @StringRes
        public static final int saving = 0x7f060026;
        @StringRes
        public static final int seat_start = 0x7f0600fa;
        @StringRes
        public static final int select_max_tips = 0x7f060027;
        @StringRes
        public static final int selected = 0x7f060028;
        @StringRes
        public static final int settings = 0x7f0600fb;
        @StringRes
        public static final int social_is_sharing = 0x7f0600fc;
        @StringRes
        public static final int social_share_title = 0x7f0600fd;
        /**
         * status_bar_notification_info_overflow is entry 0x0013, the first value after the abc_
         * run. The integer class has a similarly named status_bar_notification_info_maxnum at
         * 0x7f0a000c, with its own type byte.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f060013;
        @StringRes
        public static final int string_help_text = 0x7f0600fe;
        @StringRes
        public static final int submit_report = 0x7f0600ff;
        @StringRes
        public static final int take_photo_fail = 0x7f060029;
        @StringRes
        public static final int tb_munion_tip_download_prefix = 0x7f060100;
        @StringRes
        public static final int tip_network_error = 0x7f060101;
        @StringRes
        public static final int tumblr_content = 0x7f060102;
        @StringRes
        public static final int tumblr_no_client = 0x7f060103;
        @StringRes
        public static final int tumblr_no_content = 0x7f060104;
        @StringRes
        public static final int tumblr_showword = 0x7f060105;
        @StringRes
        public static final int type_choose_error_buytime_msg = 0x7f060106;
        /**
         * The umeng_ strings span 0x0107 to 0x0158 in unbroken order, starting with
         * umeng_example_home_btn_plus and ending with
         * umeng_socialize_ucenter_login_title_platform.
         */
        @StringRes
        public static final int umeng_example_home_btn_plus = 0x7f060107;
        @StringRes
        public static final int umeng_socialize_back = 0x7f060108;
        @StringRes
        public static final int umeng_socialize_cancel_btn_str = 0x7f060109;
        @StringRes
        public static final int umeng_socialize_comment = 0x7f06010a;
        @StringRes
        public static final int umeng_socialize_comment_detail = 0x7f06010b;
        @StringRes
        public static final int umeng_socialize_content_hint = 0x7f06010c;
        @StringRes
        public static final int umeng_socialize_friends = 0x7f06010d;
        @StringRes
        public static final int umeng_socialize_img_des = 0x7f06010e;
        @StringRes
        public static final int umeng_socialize_laiwang_default_content = 0x7f06010f;
        @StringRes
        public static final int umeng_socialize_login = 0x7f060110;
        @StringRes
        public static final int umeng_socialize_login_qq = 0x7f060111;
        @StringRes
        public static final int umeng_socialize_mail = 0x7f060112;
        @StringRes
        public static final int umeng_socialize_msg_hor = 0x7f060113;
        @StringRes
        public static final int umeng_socialize_msg_min = 0x7f060114;
        @StringRes
        public static final int umeng_socialize_msg_sec = 0x7f060115;
        /**
         * The name mixes cases (near_At), and Java field names are case sensitive, so code must
         * use exactly umeng_socialize_near_At.
         */
        @StringRes
        public static final int umeng_socialize_near_At = 0x7f060116;
        @StringRes
        public static final int umeng_socialize_network_break_alert = 0x7f060117;
        @StringRes
        public static final int umeng_socialize_send = 0x7f060118;
        @StringRes
        public static final int umeng_socialize_send_btn_str = 0x7f060119;
        @StringRes
        public static final int umeng_socialize_share = 0x7f06011a;
        @StringRes
        public static final int umeng_socialize_share_content = 0x7f06011b;
        @StringRes
        public static final int umeng_socialize_sina = 0x7f06011c;
        @StringRes
        public static final int umeng_socialize_sms = 0x7f06011d;
        @StringRes
        public static final int umeng_socialize_text_add_custom_platform = 0x7f06011e;
        @StringRes
        public static final int umeng_socialize_text_alipay_key = 0x7f06011f;
        @StringRes
        public static final int umeng_socialize_text_authorize = 0x7f060120;
        @StringRes
        public static final int umeng_socialize_text_choose_account = 0x7f060121;
        @StringRes
        public static final int umeng_socialize_text_comment_hint = 0x7f060122;
        @StringRes
        public static final int umeng_socialize_text_douban_key = 0x7f060123;
        @StringRes
        public static final int umeng_socialize_text_evernote_key = 0x7f060124;
        @StringRes
        public static final int umeng_socialize_text_facebook_key = 0x7f060125;
        @StringRes
        public static final int umeng_socialize_text_flickr_key = 0x7f060126;
        @StringRes
        public static final int umeng_socialize_text_foursquare_key = 0x7f060127;
        @StringRes
        public static final int umeng_socialize_text_friend_list = 0x7f060128;
        @StringRes
        public static final int umeng_socialize_text_googleplus_key = 0x7f060129;
        @StringRes
        public static final int umeng_socialize_text_instagram_key = 0x7f06012a;
        @StringRes
        public static final int umeng_socialize_text_kakao_key = 0x7f06012b;
        /**
         * Three near-identical names coexist: laiwang_dynamic_key (0x012c), laiwang_key (0x012d)
         * and laiwangdynamic_key (0x012e). They are distinct entries, and an underscore typo picks
         * a different string without any compile error.
         */
        @StringRes
        public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f06012c;
        @StringRes
        public static final int umeng_socialize_text_laiwang_key = 0x7f06012d;
        @StringRes
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f06012e;
        @StringRes
        public static final int umeng_socialize_text_line_key = 0x7f06012f;
        @StringRes
        public static final int umeng_socialize_text_linkedin_key = 0x7f060130;
        @StringRes
        public static final int umeng_socialize_text_loading_message = 0x7f060131;
        @StringRes
        public static final int umeng_socialize_text_login_fail = 0x7f060132;
        @StringRes
        public static final int umeng_socialize_text_pinterest_key = 0x7f060133;
        @StringRes
        public static final int umeng_socialize_text_pocket_key = 0x7f060134;
        @StringRes
        public static final int umeng_socialize_text_qq_key = 0x7f060135;
        @StringRes
        public static final int umeng_socialize_text_qq_zone_key = 0x7f060136;
        @StringRes
        public static final int umeng_socialize_text_renren_key = 0x7f060137;
        @StringRes
        public static final int umeng_socialize_text_sina_key = 0x7f060138;
        @StringRes
        public static final int umeng_socialize_text_tencent_key = 0x7f060139;
        @StringRes
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f06013a;
        @StringRes
        public static final int umeng_socialize_text_tencent_no_install = 0x7f06013b;
        @StringRes
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f06013c;
        @StringRes
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f06013d;
        @StringRes
        public static final int umeng_socialize_text_tumblr_key = 0x7f06013e;
        @StringRes
        public static final int umeng_socialize_text_twitter_key = 0x7f06013f;
        @StringRes
        public static final int umeng_socialize_text_ucenter = 0x7f060140;
        @StringRes
        public static final int umeng_socialize_text_unauthorize = 0x7f060141;
        @StringRes
        public static final int umeng_socialize_text_visitor = 0x7f060142;
        @StringRes
        public static final int umeng_socialize_text_waitting = 0x7f060143;
        @StringRes
        public static final int umeng_socialize_text_waitting_message = 0x7f060144;
        @StringRes
        public static final int umeng_socialize_text_waitting_qq = 0x7f060145;
        @StringRes
        public static final int umeng_socialize_text_waitting_qzone = 0x7f060146;
        @StringRes
        public static final int umeng_socialize_text_waitting_redirect = 0x7f060147;
        @StringRes
        public static final int umeng_socialize_text_waitting_share = 0x7f060148;
        @StringRes
        public static final int umeng_socialize_text_waitting_weixin = 0x7f060149;
        @StringRes
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f06014a;
        @StringRes
        public static final int umeng_socialize_text_waitting_yixin = 0x7f06014b;
        @StringRes
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f06014c;
        @StringRes
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f06014d;
        @StringRes
        public static final int umeng_socialize_text_weixin_fav_key = 0x7f06014e;
        @StringRes
        public static final int umeng_socialize_text_weixin_key = 0x7f06014f;
        @StringRes
        public static final int umeng_socialize_text_wenxin_fav = 0x7f060150;
        @StringRes
        public static final int umeng_socialize_text_whatsapp_key = 0x7f060151;
        @StringRes
        public static final int umeng_socialize_text_ydnote_key = 0x7f060152;
        @StringRes
        public static final int umeng_socialize_text_yixin_key = 0x7f060153;
        @StringRes
        public static final int umeng_socialize_text_yixincircle_key = 0x7f060154;
        @StringRes
        public static final int umeng_socialize_tip_blacklist = 0x7f060155;
        @StringRes
        public static final int umeng_socialize_tip_loginfailed = 0x7f060156;
        @StringRes
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f060157;
        @StringRes
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f060158;
        /**
         * The update_ strings run from 0x0159 to 0x0167. update_back, update_cancel, update_later
         * and update_now also exist in R2.id with values 0x7f0d001c to 0x7f0d001f; the nested
         * class in the qualified name decides which one a call gets.
         */
        @StringRes
        public static final int update_back = 0x7f060159;
        @StringRes
        public static final int update_cancel = 0x7f06015a;
        @StringRes
        public static final int update_downing = 0x7f06015b;
        @StringRes
        public static final int update_ignore = 0x7f06015c;
        @StringRes
        public static final int update_later = 0x7f06015d;
        @StringRes
        public static final int update_loading = 0x7f06015e;
        @StringRes
        public static final int update_msg = 0x7f06015f;
        @StringRes
        public static final int update_msg_cancel = 0x7f060160;
        @StringRes
        public static final int update_msg_failure = 0x7f060161;
        @StringRes
        public static final int update_msg_failure_net = 0x7f060162;
        @StringRes
        public static final int update_msg_progress = 0x7f060163;
        @StringRes
        public static final int update_msg_success = 0x7f060164;
        @StringRes
        public static final int update_no = 0x7f060165;
        @StringRes
        public static final int update_now = 0x7f060166;
        @StringRes
        public static final int update_title = 0x7f060167;
        /**
         * waiting is entry 0x002a, the last of the low block that began with
         * status_bar_notification_info_overflow at 0x0013.
         */
        @StringRes
        public static final int waiting = 0x7f06002a;
        @StringRes
        public static final int whatsapp_content = 0x7f060168;
        @StringRes
        public static final int whatsapp_no_client = 0x7f060169;
        @StringRes
        public static final int whatsapp_no_content = 0x7f06016a;
        @StringRes
        public static final int whatsapp_showword = 0x7f06016b;
        @StringRes
        public static final int ynote_content = 0x7f06016c;
        @StringRes
        public static final int ynote_no_client = 0x7f06016d;
        @StringRes
        public static final int ynote_no_content = 0x7f06016e;
        /**
         * ynote_showword holds 0x016f, the highest value in this nested class.
         */
        @StringRes
        public static final int ynote_showword = 0x7f06016f;
    }

    /**
     * Integer resource ids, type byte 0x0a, read with Resources.getInteger. The 13 fields hold
     * entries 0x0000 to 0x000c, so every index in that range is used exactly once here.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0a0001;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0a0002;
        /**
         * abc_max_action_buttons is entry 0x0000 although it is listed third; the two abc_config_
         * names sort before it and hold 0x0001 and 0x0002.
         */
        @IntegerRes
        public static final int abc_max_action_buttons = 0x7f0a0000;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0a0003;
        @IntegerRes
        public static final int default_circle_indicator_orientation = 0x7f0a0004;
        @IntegerRes
        public static final int default_title_indicator_footer_indicator_style = 0x7f0a0005;
        @IntegerRes
        public static final int default_title_indicator_line_position = 0x7f0a0006;
        @IntegerRes
        public static final int default_underline_indicator_fade_delay = 0x7f0a0007;
        @IntegerRes
        public static final int default_underline_indicator_fade_length = 0x7f0a0008;
        /**
         * max_length, max_length_msg and max_length_search are three separate entries, 0x0009 to
         * 0x000b; a suffix change selects a different integer.
         */
        @IntegerRes
        public static final int max_length = 0x7f0a0009;
        @IntegerRes
        public static final int max_length_msg = 0x7f0a000a;
        @IntegerRes
        public static final int max_length_search = 0x7f0a000b;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0a000c;
    }

    /**
     * View id constants, type byte 0x0d. A value here is matched against android:id in layouts by
     * findViewById, which returns null when no view in the searched tree carries that id. Because
     * each is a constant, it can also appear as a case label in a switch over View.getId() or any
     * other int key.
     */
    public static final class id {
        /**
         * QQLoginBtn is listed first because upper-case letters have lower character codes than
         * lower-case ones, so it sorts ahead of every name starting with a lower-case letter. Its
         * value, 0x00a1, sits between wxLoginBtn (0x00a0) and sinaLoginBtn (0x00a2).
         */
        @IdRes
        public static final int QQLoginBtn = 0x7f0d00a1;
        @IdRes
        public static final int acUserInfoAreaEt = 0x7f0d00ed;
        @IdRes
        public static final int acUserInfoBirthdayEt = 0x7f0d00e9;
        @IdRes
        public static final int acUserInfoMobileEt = 0x7f0d00eb;
        @IdRes
        public static final int acUserInfoModifyMobileBtn = 0x7f0d00ec;
        @IdRes
        public static final int acUserInfoModifyPwdBtn = 0x7f0d00ea;
        @IdRes
        public static final int acUserInfoNameTv = 0x7f0d00e3;
        @IdRes
        public static final int acUserInfoNickEt = 0x7f0d00e4;
        @IdRes
        public static final int acUserInfoPortraitCiv = 0x7f0d00e2;
        @IdRes
        public static final int acUserInfoSexManRb = 0x7f0d00e7;
        @IdRes
        public static final int acUserInfoSexRg = 0x7f0d00e6;
        @IdRes
        public static final int acUserInfoSexWomenRb = 0x7f0d00e8;
        @IdRes
        public static final int acUserInfoSignatureEt = 0x7f0d00ee;
        /**
         * action0 (0x0134), actionBar (0x012c) and action_bar (0x0076) are three unrelated ids;
         * only the exact spelling picks the intended view.
         */
        @IdRes
        public static final int action0 = 0x7f0d0134;
        @IdRes
        public static final int actionBar = 0x7f0d012c;
        @IdRes
        public static final int action_bar = 0x7f0d0076;
        @IdRes
        public static final int action_bar_activity_content = 0x7f0d0000;
        @IdRes
        public static final int action_bar_container = 0x7f0d0075;
        @IdRes
        public static final int action_bar_root = 0x7f0d0071;
        @IdRes
        public static final int action_bar_spinner = 0x7f0d0001;
        @IdRes
        public static final int action_bar_subtitle = 0x7f0d0057;
        @IdRes
        public static final int action_bar_title = 0x7f0d0056;
        @IdRes
        public static final int action_context_bar = 0x7f0d0077;
        @IdRes
        public static final int action_divider = 0x7f0d0138;
        @IdRes
        public static final int action_menu_divider = 0x7f0d0002;
        @IdRes
        public static final int action_menu_presenter = 0x7f0d0003;
        @IdRes
        public static final int action_mode_bar = 0x7f0d0073;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f0d0072;
        @IdRes
        public static final int action_mode_close_button = 0x7f0d0058;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f0d0059;
        @IdRes
        public static final int ad_image = 0x7f0d014d;
        @IdRes
        public static final int alertTitle = 0x7f0d0065;
        /**
         * Short generic names such as always, never, ifRoom, withText and collapseActionView are
         * view ids like any other here, holding entries 0x0033 to 0x0037. They are plain ints, not
         * flags, so they must not be combined with bitwise operators.
         */
        @IdRes
        public static final int always = 0x7f0d0033;
        @IdRes
        public static final int anchored = 0x7f0d003f;
        @IdRes
        public static final int animProgress = 0x7f0d017d;
        @IdRes
        public static final int areaTv = 0x7f0d00b3;
        @IdRes
        public static final int auto_focus = 0x7f0d0004;
        @IdRes
        public static final int automatic = 0x7f0d0051;
        @IdRes
        public static final int beginning = 0x7f0d0030;
        @IdRes
        public static final int blue = 0x7f0d00f4;
        @IdRes
        public static final int bottom = 0x7f0d0043;
        @IdRes
        public static final int bottomLine = 0x7f0d00db;
        @IdRes
        public static final int box_count = 0x7f0d004c;
        @IdRes
        public static final int btnLl = 0x7f0d00dc;
        @IdRes
        public static final int button = 0x7f0d004d;
        @IdRes
        public static final int buttonPanel = 0x7f0d0060;
        @IdRes
        public static final int button_accept = 0x7f0d0101;
        @IdRes
        public static final int button_cancel = 0x7f0d0100;
        @IdRes
        public static final int buttonflat = 0x7f0d014c;
        @IdRes
        public static final int cacheTv = 0x7f0d00d0;
        @IdRes
        public static final int cancelBtn = 0x7f0d00dd;
        @IdRes
        public static final int cancel_action = 0x7f0d0135;
        @IdRes
        public static final int capture_container = 0x7f0d00b6;
        @IdRes
        public static final int capture_crop_view = 0x7f0d00b8;
        @IdRes
        public static final int capture_flash = 0x7f0d00be;
        @IdRes
        public static final int capture_mask_bottom = 0x7f0d00ba;
        @IdRes
        public static final int capture_mask_left = 0x7f0d00bc;
        @IdRes
        public static final int capture_mask_right = 0x7f0d00bd;
        @IdRes
        public static final int capture_mask_top = 0x7f0d00b7;
        @IdRes
        public static final int capture_preview = 0x7f0d00b5;
        @IdRes
        public static final int capture_scan_line = 0x7f0d00b9;
        @IdRes
        public static final int catalog = 0x7f0d0128;
        @IdRes
        public static final int center = 0x7f0d0050;
        @IdRes
        public static final int checkbox = 0x7f0d006e;
        @IdRes
        public static final int chronometer = 0x7f0d013b;
        @IdRes
        public static final int clearCacheBtn = 0x7f0d00d1;
        @IdRes
        public static final int codeBtn = 0x7f0d00a6;
        @IdRes
        public static final int codeEt = 0x7f0d0092;
        @IdRes
        public static final int codeIv = 0x7f0d0091;
        @IdRes
        public static final int collapseActionView = 0x7f0d0034;
        @IdRes
        public static final int collapsed = 0x7f0d0040;
        @IdRes
        public static final int com_facebook_body_frame = 0x7f0d00f7;
        @IdRes
        public static final int com_facebook_button_xout = 0x7f0d00f9;
        @IdRes
        public static final int com_facebook_fragment_container = 0x7f0d00f5;
        @IdRes
        public static final int com_facebook_login_activity_progress_bar = 0x7f0d00f6;
        @IdRes
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0d00fb;
        @IdRes
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0d00fa;
        @IdRes
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0d00f8;
        @IdRes
        public static final int confirmBtn = 0x7f0d00df;
        @IdRes
        public static final int confirmPasswordIv = 0x7f0d00ab;
        /**
         * confirm_modify, confirm_money, confirm_repair and confirm_rework sit at entries 0x0005
         * to 0x0008, among the low values of this class, unlike the 0x00df of confirmBtn just
         * above.
         */
        @IdRes
        public static final int confirm_modify = 0x7f0d0005;
        @IdRes
        public static final int confirm_money = 0x7f0d0006;
        @IdRes
        public static final int confirm_repair = 0x7f0d0007;
        @IdRes
        public static final int confirm_rework = 0x7f0d0008;
        @IdRes
        public static final int contactEt = 0x7f0d008d;
        @IdRes
        public static final int container = 0x7f0d0089;
        @IdRes
        public static final int contentDialog = 0x7f0d00fd;
        @IdRes
        public static final int contentLl = 0x7f0d00d7;
        @IdRes
        public static final int contentPanel = 0x7f0d0066;
        @IdRes
        public static final int contentSelector = 0x7f0d00f0;
        @IdRes
        public static final int custom = 0x7f0d006c;
        @IdRes
        public static final int customPanel = 0x7f0d006b;
        /**
         * decode, decode_failed and decode_succeeded are consecutive entries 0x0009 to 0x000b.
         * Being distinct compile-time constants, they can serve as separate case labels in one
         * switch without clashing.
         */
        @IdRes
        public static final int decode = 0x7f0d0009;
        @IdRes
        public static final int decode_failed = 0x7f0d000a;
        @IdRes
        public static final int decode_succeeded = 0x7f0d000b;
        @IdRes
        public static final int decor_content_parent = 0x7f0d0074;
        @IdRes
        public static final int default_activity_button = 0x7f0d005c;
        @IdRes
        public static final int dialog_rootView = 0x7f0d00fc;
        @IdRes
        public static final int disableHome = 0x7f0d0023;
        @IdRes
        public static final int display_always = 0x7f0d0052;
        @IdRes
        public static final int doubleRipple = 0x7f0d0038;
        @IdRes
        public static final int edit_query = 0x7f0d0078;
        @IdRes
        public static final int end = 0x7f0d0031;
        @IdRes
        public static final int end_padder = 0x7f0d013f;
        @IdRes
        public static final int errorLayout = 0x7f0d0087;
        @IdRes
        public static final int et = 0x7f0d0102;
        @IdRes
        public static final int evaluate = 0x7f0d000c;
        @IdRes
        public static final int expand_activities_button = 0x7f0d005a;
        @IdRes
        public static final int expanded = 0x7f0d0041;
        @IdRes
        public static final int expanded_menu = 0x7f0d006d;
        @IdRes
        public static final int fab_crop = 0x7f0d0111;
        @IdRes
        public static final int fab_label = 0x7f0d000d;
        @IdRes
        public static final int fab_ok = 0x7f0d011d;
        @IdRes
        public static final int feedbackRemarkEt = 0x7f0d008c;
        @IdRes
        public static final int fg_indicator_btn = 0x7f0d0106;
        @IdRes
        public static final int fg_indicator_iv = 0x7f0d0104;
        @IdRes
        public static final int fg_indicator_tv = 0x7f0d0105;
        @IdRes
        public static final int forgetTv = 0x7f0d009d;
        @IdRes
        public static final int fullscreen = 0x7f0d003d;
        @IdRes
        public static final int getCodeBtn = 0x7f0d0093;
        @IdRes
        public static final int green = 0x7f0d00f3;
        @IdRes
        public static final int gridview = 0x7f0d000e;
        @IdRes
        public static final int gv_photo_list = 0x7f0d011c;
        @IdRes
        public static final int hidden = 0x7f0d0042;
        @IdRes
        public static final int home = 0x7f0d000f;
        @IdRes
        public static final int homeAsUp = 0x7f0d0024;
        /**
         * horLineView and its neighbours are plain view ids; the names carry no type information,
         * so the cast applied to the result of findViewById must match the view declared in the
         * layout, or a ClassCastException follows.
         */
        @IdRes
        public static final int horLineView = 0x7f0d00de;
        @IdRes
        public static final int icon = 0x7f0d005e;
        @IdRes
        public static final int iconIv = 0x7f0d0140;
        @IdRes
        public static final int ifRoom = 0x7f0d0035;
        @IdRes
        public static final int image = 0x7f0d005b;
        @IdRes
        public static final int img_error_layout = 0x7f0d017c;
        @IdRes
        public static final int indicator_cpi = 0x7f0d009b;
        @IdRes
        public static final int indicator_vp = 0x7f0d009a;
        @IdRes
        public static final int info = 0x7f0d013e;
        @IdRes
        public static final int inline = 0x7f0d004f;
        @IdRes
        public static final int isIgnoreCb = 0x7f0d00da;
        @IdRes
        public static final int isIgnoreLl = 0x7f0d00d9;
        /**
         * item_touch_helper_previous_elevation (0x0010) belongs to the low range of this class
         * rather than to any layout-named block.
         */
        @IdRes
        public static final int item_touch_helper_previous_elevation = 0x7f0d0010;
        @IdRes
        public static final int iv_back = 0x7f0d0108;
        @IdRes
        public static final int iv_check = 0x7f0d0127;
        @IdRes
        public static final int iv_clear = 0x7f0d011a;
        @IdRes
        public static final int iv_cover = 0x7f0d0122;
        @IdRes
        public static final int iv_crop = 0x7f0d010b;
        @IdRes
        public static final int iv_crop_photo = 0x7f0d010f;
        @IdRes
        public static final int iv_delete = 0x7f0d0121;
        @IdRes
        public static final int iv_folder_arrow = 0x7f0d0119;
        @IdRes
        public static final int iv_folder_check = 0x7f0d0125;
        @IdRes
        public static final int iv_photo = 0x7f0d0120;
        @IdRes
        public static final int iv_preview = 0x7f0d010a;
        @IdRes
        public static final int iv_rotate = 0x7f0d010c;
        @IdRes
        public static final int iv_source_photo = 0x7f0d010e;
        @IdRes
        public static final int iv_take_photo = 0x7f0d010d;
        @IdRes
        public static final int iv_thumb = 0x7f0d0126;
        @IdRes
        public static final int large = 0x7f0d0054;
        @IdRes
        public static final int lay_down = 0x7f0d0045;
        @IdRes
        public static final int left = 0x7f0d003b;
        @IdRes
        public static final int left_item_name = 0x7f0d012e;
        @IdRes
        public static final int lengthClearTv = 0x7f0d012b;
        @IdRes
        public static final int line = 0x7f0d00d6;
        @IdRes
        public static final int line1 = 0x7f0d0139;
        @IdRes
        public static final int line3 = 0x7f0d013d;
        @IdRes
        public static final int listMode = 0x7f0d0020;
        @IdRes
        public static final int listView = 0x7f0d0011;
        @IdRes
        public static final int list_item = 0x7f0d005d;
        @IdRes
        public static final int listview = 0x7f0d00af;
        @IdRes
        public static final int ll_folder_panel = 0x7f0d011e;
        @IdRes
        public static final int ll_gallery = 0x7f0d0112;
        @IdRes
        public static final int ll_title = 0x7f0d0117;
        @IdRes
        public static final int loadmore_default_footer_progressbar = 0x7f0d0131;
        @IdRes
        public static final int loadmore_default_footer_tv = 0x7f0d0132;
        @IdRes
        public static final int loginBtn = 0x7f0d009e;
        @IdRes
        public static final int loginNameEt = 0x7f0d009c;
        @IdRes
        public static final int logoutBtn = 0x7f0d00d4;
        @IdRes
        public static final int lv_folder_list = 0x7f0d011f;
        @IdRes
        public static final int lv_gallery = 0x7f0d0113;
        @IdRes
        public static final int main_darkview = 0x7f0d00a5;
        @IdRes
        public static final int main_div_line = 0x7f0d00a4;
        /**
         * R2.id.main_tab1 shares its simple name with R2.string.main_tab1 (0x7f0600cc); only the
         * type byte, 0x0d here, tells them apart at run time.
         */
        @IdRes
        public static final int main_tab1 = 0x7f0d00a3;
        @IdRes
        public static final int margin = 0x7f0d003e;
        @IdRes
        public static final int media_actions = 0x7f0d0137;
        @IdRes
        public static final int message = 0x7f0d00ff;
        @IdRes
        public static final int message_scrollView = 0x7f0d00fe;
        @IdRes
        public static final int messenger_send_button = 0x7f0d0133;
        @IdRes
        public static final int middle = 0x7f0d0032;
        @IdRes
        public static final int mobileEt = 0x7f0d0090;
        @IdRes
        public static final int mobileIv = 0x7f0d008f;
        @IdRes
        public static final int msgTv = 0x7f0d0098;
        @IdRes
        public static final int multiply = 0x7f0d002b;
        @IdRes
        public static final int never = 0x7f0d0036;
        @IdRes
        public static final int never_display = 0x7f0d0053;
        @IdRes
        public static final int newPasswordIv = 0x7f0d00a9;
        @IdRes
        public static final int newPwdEt = 0x7f0d00aa;
        /**
         * nofityTv is spelled as it stands, unlike notifySc three fields below; code must use each
         * name exactly.
         */
        @IdRes
        public static final int nofityTv = 0x7f0d00c5;
        @IdRes
        public static final int none = 0x7f0d0025;
        @IdRes
        public static final int normal = 0x7f0d0021;
        @IdRes
        public static final int notifySc = 0x7f0d00c6;
        @IdRes
        public static final int number_indicator_spinner_content = 0x7f0d0141;
        @IdRes
        public static final int oldPasswordIv = 0x7f0d00a7;
        @IdRes
        public static final int oldPwdEt = 0x7f0d00a8;
        @IdRes
        public static final int oneBtn = 0x7f0d0129;
        /**
         * oneItem holds 0x0180, the highest value in this nested class.
         */
        @IdRes
        public static final int oneItem = 0x7f0d0180;
        @IdRes
        public static final int open_graph = 0x7f0d0049;
        @IdRes
        public static final int page = 0x7f0d004a;
        @IdRes
        public static final int pageerrLayout = 0x7f0d017b;
        @IdRes
        public static final int parentPanel = 0x7f0d0062;
        @IdRes
        public static final int passwordEt = 0x7f0d0095;
        @IdRes
        public static final int passwordIv = 0x7f0d0094;
        @IdRes
        public static final int pay = 0x7f0d0012;
        @IdRes
        public static final int pb = 0x7f0d00d8;
        @IdRes
        public static final int pop_listview_left = 0x7f0d0142;
        @IdRes
        public static final int pop_listview_right = 0x7f0d0143;
        @IdRes
        public static final int portraitCiv = 0x7f0d00b0;
        /**
         * progress (0x008a), progressBar (0x0103), progress_bar_parent, progress_circular,
         * progress_horizontal and progressbar (0x012f) are all distinct ids. The same name
         * progress also exists in R2.attr and progressbar in R2.drawable, each with its own type
         * byte.
         */
        @IdRes
        public static final int progress = 0x7f0d008a;
        @IdRes
        public static final int progressBar = 0x7f0d0103;
        @IdRes
        public static final int progressBarCircularIndetermininate = 0x7f0d0144;
        @IdRes
        public static final int progress_bar_parent = 0x7f0d0161;
        @IdRes
        public static final int progress_circular = 0x7f0d0013;
        @IdRes
        public static final int progress_horizontal = 0x7f0d0014;
        @IdRes
        public static final int progressbar = 0x7f0d012f;
        @IdRes
        public static final int protocolCb = 0x7f0d00c1;
        @IdRes
        public static final int protocolTv = 0x7f0d00c2;
        @IdRes
        public static final int pull_out = 0x7f0d0046;
        @IdRes
        public static final int pushIb = 0x7f0d00ce;
        @IdRes
        public static final int pushSc = 0x7f0d00cf;
        @IdRes
        public static final int pushTv = 0x7f0d00cd;
        @IdRes
        public static final int qrCodeIv = 0x7f0d00b4;
        @IdRes
        public static final int qrCodeLl = 0x7f0d00e5;
        /**
         * R2.id.quit (0x7f0d0015) and R2.string.quit (0x7f0600e9) share a name but not a type;
         * passing one where the other is expected compiles without error unless lint reads the
         * annotations.
         */
        @IdRes
        public static final int quit = 0x7f0d0015;
        @IdRes
        public static final int radio = 0x7f0d0070;
        /**
         * Upper-case letters sort before the underscore, and the underscore before lower-case
         * letters, which is why reNewPwdEt and rePasswordEt precede re_repair, and re_repair
         * precedes rectangle.
         */
        @IdRes
        public static final int reNewPwdEt = 0x7f0d00ac;
        @IdRes
        public static final int rePasswordEt = 0x7f0d0097;
        @IdRes
        public static final int rePasswordIv = 0x7f0d0096;
        @IdRes
        public static final int re_repair = 0x7f0d0016;
        @IdRes
        public static final int rectangle = 0x7f0d0039;
        @IdRes
        public static final int recyclerView = 0x7f0d0086;
        @IdRes
        public static final int red = 0x7f0d00f2;
        @IdRes
        public static final int refreshIv = 0x7f0d012d;
        @IdRes
        public static final int refreshLayout = 0x7f0d0085;
        @IdRes
        public static final int refresh_classic_header_rotate_view = 0x7f0d0148;
        @IdRes
        public static final int refresh_classic_header_rotate_view_header_last_update = 0x7f0d0147;
        @IdRes
        public static final int refresh_classic_header_rotate_view_header_text = 0x7f0d0145;
        @IdRes
        public static final int refresh_classic_header_rotate_view_header_title = 0x7f0d0146;
        @IdRes
        public static final int refresh_classic_header_rotate_view_progressbar = 0x7f0d0149;
        @IdRes
        public static final int registerBtn = 0x7f0d009f;
        @IdRes
        public static final int restart_preview = 0x7f0d0017;
        @IdRes
        public static final int return_scan_result = 0x7f0d0018;
        @IdRes
        public static final int right = 0x7f0d003c;
        @IdRes
        public static final int right_item_name = 0x7f0d014a;
        @IdRes
        public static final int ringLl = 0x7f0d00c7;
        @IdRes
        public static final int ringSc = 0x7f0d00c9;
        @IdRes
        public static final int ringTv = 0x7f0d00c8;
        @IdRes
        public static final int rootSelector = 0x7f0d00ef;
        /**
         * R2.id.save (0x7f0d0116) and R2.string.save (0x7f060025) are different constants under
         * the same simple name.
         */
        @IdRes
        public static final int save = 0x7f0d0116;
        @IdRes
        public static final int saveBtn = 0x7f0d008b;
        @IdRes
        public static final int screen = 0x7f0d002c;
        @IdRes
        public static final int scrollIndicatorDown = 0x7f0d006a;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f0d0067;
        @IdRes
        public static final int scrollView = 0x7f0d0068;
        @IdRes
        public static final int search_badge = 0x7f0d007a;
        @IdRes
        public static final int search_bar = 0x7f0d0079;
        @IdRes
        public static final int search_button = 0x7f0d007b;
        @IdRes
        public static final int search_close_btn = 0x7f0d0080;
        @IdRes
        public static final int search_edit_frame = 0x7f0d007c;
        @IdRes
        public static final int search_go_btn = 0x7f0d0082;
        @IdRes
        public static final int search_mag_icon = 0x7f0d007d;
        @IdRes
        public static final int search_plate = 0x7f0d007e;
        @IdRes
        public static final int search_src_text = 0x7f0d007f;
        @IdRes
        public static final int search_voice_btn = 0x7f0d0083;
        @IdRes
        public static final int select_dialog_listview = 0x7f0d0084;
        @IdRes
        public static final int selected_view = 0x7f0d0019;
        @IdRes
        public static final int sendBtn = 0x7f0d00e0;
        @IdRes
        public static final int serviceCallBtn = 0x7f0d008e;
        @IdRes
        public static final int sexIv = 0x7f0d00b2;
        /**
         * shape_bacground is the name as declared; it must be written with that spelling.
         */
        @IdRes
        public static final int shape_bacground = 0x7f0d017f;
        @IdRes
        public static final int shortcut = 0x7f0d006f;
        @IdRes
        public static final int showCustom = 0x7f0d0026;
        @IdRes
        public static final int showHome = 0x7f0d0027;
        @IdRes
        public static final int showPwdCb = 0x7f0d00ad;
        @IdRes
        public static final int showTitle = 0x7f0d0028;
        @IdRes
        public static final int simpleRipple = 0x7f0d003a;
        @IdRes
        public static final int sinaLoginBtn = 0x7f0d00a2;
        @IdRes
        public static final int small = 0x7f0d0055;
        @IdRes
        public static final int snackbar = 0x7f0d014b;
        @IdRes
        public static final int spacer = 0x7f0d0061;
        @IdRes
        public static final int split_action_bar = 0x7f0d001a;
        @IdRes
        public static final int src_atop = 0x7f0d002d;
        @IdRes
        public static final int src_in = 0x7f0d002e;
        @IdRes
        public static final int src_over = 0x7f0d002f;
        @IdRes
        public static final int standard = 0x7f0d004e;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0d0136;
        @IdRes
        public static final int submitBtn = 0x7f0d0099;
        @IdRes
        public static final int submit_area = 0x7f0d0081;
        @IdRes
        public static final int swipeRefreshLayout = 0x7f0d00ae;
        @IdRes
        public static final int tabMode = 0x7f0d0022;
        @IdRes
        public static final int text = 0x7f0d0130;
        @IdRes
        public static final int text2 = 0x7f0d013c;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0d0069;
        @IdRes
        public static final int time = 0x7f0d013a;
        @IdRes
        public static final int title = 0x7f0d005f;
        @IdRes
        public static final int titleTv = 0x7f0d00d5;
        @IdRes
        public static final int title_template = 0x7f0d0064;
        @IdRes
        public static final int titlebar = 0x7f0d0107;
        @IdRes
        public static final int toast_message = 0x7f0d014e;
        @IdRes
        public static final int top = 0x7f0d0044;
        @IdRes
        public static final int topPanel = 0x7f0d0063;
        @IdRes
        public static final int triangle = 0x7f0d0047;
        @IdRes
        public static final int tv_choose_count = 0x7f0d011b;
        @IdRes
        public static final int tv_empty_view = 0x7f0d0110;
        @IdRes
        public static final int tv_error_layout = 0x7f0d017e;
        @IdRes
        public static final int tv_folder_name = 0x7f0d0123;
        @IdRes
        public static final int tv_indicator = 0x7f0d0115;
        @IdRes
        public static final int tv_photo_count = 0x7f0d0124;
        @IdRes
        public static final int tv_sub_title = 0x7f0d0118;
        @IdRes
        public static final int tv_tip = 0x7f0d00bb;
        @IdRes
        public static final int tv_title = 0x7f0d0109;
        @IdRes
        public static final int twoBtn = 0x7f0d012a;
        /**
         * The umeng_socialize_ ids run from 0x014f to 0x017a; umeng_xp_ScrollView, listed after
         * them, holds 0x0154 inside that range.
         */
        @IdRes
        public static final int umeng_socialize_alert_body = 0x7f0d0150;
        @IdRes
        public static final int umeng_socialize_alert_button = 0x7f0d0152;
        @IdRes
        public static final int umeng_socialize_alert_footer = 0x7f0d0151;
        @IdRes
        public static final int umeng_socialize_first_area = 0x7f0d0156;
        @IdRes
        public static final int umeng_socialize_first_area_title = 0x7f0d0155;
        @IdRes
        public static final int umeng_socialize_follow = 0x7f0d015e;
        @IdRes
        public static final int umeng_socialize_follow_check = 0x7f0d015f;
        @IdRes
        public static final int umeng_socialize_follow_layout = 0x7f0d0165;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0d015c;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0d0159;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0d015b;
        @IdRes
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0d015a;
        @IdRes
        public static final int umeng_socialize_location_ic = 0x7f0d0167;
        @IdRes
        public static final int umeng_socialize_location_progressbar = 0x7f0d0168;
        @IdRes
        public static final int umeng_socialize_second_area = 0x7f0d0158;
        @IdRes
        public static final int umeng_socialize_second_area_title = 0x7f0d0157;
        @IdRes
        public static final int umeng_socialize_share_at = 0x7f0d0169;
        @IdRes
        public static final int umeng_socialize_share_bottom_area = 0x7f0d0164;
        @IdRes
        public static final int umeng_socialize_share_edittext = 0x7f0d016e;
        @IdRes
        public static final int umeng_socialize_share_image = 0x7f0d016a;
        @IdRes
        public static final int umeng_socialize_share_location = 0x7f0d0166;
        @IdRes
        public static final int umeng_socialize_share_previewImg = 0x7f0d016b;
        @IdRes
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0d016d;
        @IdRes
        public static final int umeng_socialize_share_previewImg_remove = 0x7f0d016c;
        @IdRes
        public static final int umeng_socialize_share_root = 0x7f0d0162;
        @IdRes
        public static final int umeng_socialize_share_titlebar = 0x7f0d0163;
        @IdRes
        public static final int umeng_socialize_share_word_num = 0x7f0d016f;
        @IdRes
        public static final int umeng_socialize_shareboard_image = 0x7f0d0170;
        @IdRes
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0d0171;
        @IdRes
        public static final int umeng_socialize_spinner_img = 0x7f0d0172;
        @IdRes
        public static final int umeng_socialize_spinner_txt = 0x7f0d0173;
        @IdRes
        public static final int umeng_socialize_tipinfo = 0x7f0d014f;
        @IdRes
        public static final int umeng_socialize_title = 0x7f0d0153;
        @IdRes
        public static final int umeng_socialize_title_bar_leftBt = 0x7f0d0174;
        @IdRes
        public static final int umeng_socialize_title_bar_middleTv = 0x7f0d0175;
        @IdRes
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0d0176;
        @IdRes
        public static final int umeng_socialize_title_bar_rightBt = 0x7f0d0179;
        @IdRes
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0d017a;
        @IdRes
        public static final int umeng_socialize_title_middle_left = 0x7f0d0177;
        @IdRes
        public static final int umeng_socialize_title_middle_right = 0x7f0d0178;
        @IdRes
        public static final int umeng_socialize_titlebar = 0x7f0d015d;
        @IdRes
        public static final int umeng_xp_ScrollView = 0x7f0d0154;
        @IdRes
        public static final int underline = 0x7f0d0048;
        @IdRes
        public static final int unknown = 0x7f0d004b;
        @IdRes
        public static final int up = 0x7f0d001b;
        /**
         * update_back, update_cancel, update_later and update_now hold entries 0x001c to 0x001f
         * here, while the string class has update_ entries of the same names around 0x0159 to
         * 0x0166.
         */
        @IdRes
        public static final int update_back = 0x7f0d001c;
        @IdRes
        public static final int update_cancel = 0x7f0d001d;
        @IdRes
        public static final int update_later = 0x7f0d001e;
        @IdRes
        public static final int update_now = 0x7f0d001f;
        @IdRes
        public static final int useLogo = 0x7f0d0029;
        @IdRes
        public static final int userInfoLl = 0x7f0d00c3;
        @IdRes
        public static final int userInfoTv = 0x7f0d00c4;
        @IdRes
        public static final int userLl = 0x7f0d00e1;
        @IdRes
        public static final int userNameTv = 0x7f0d00b1;
        @IdRes
        public static final int usernameEt = 0x7f0d00c0;
        @IdRes
        public static final int usernameIv = 0x7f0d00bf;
        @IdRes
        public static final int versionBtn = 0x7f0d00d3;
        @IdRes
        public static final int versionTv = 0x7f0d00d2;
        @IdRes
        public static final int vibrateLl = 0x7f0d00ca;
        @IdRes
        public static final int vibrateSc = 0x7f0d00cc;
        @IdRes
        public static final int vibrateTv = 0x7f0d00cb;
        @IdRes
        public static final int viewColor = 0x7f0d00f1;
        @IdRes
        public static final int vp_pager = 0x7f0d0114;
        @IdRes
        public static final int webView = 0x7f0d0160;
        @IdRes
        public static final int web_container = 0x7f0d0088;
        @IdRes
        public static final int withText = 0x7f0d0037;
        @IdRes
        public static final int wrap_content = 0x7f0d002a;
        /**
         * wxLoginBtn closes the id class in name order; by value it sits at 0x00a0, just before
         * QQLoginBtn at 0x00a1.
         */
        @IdRes
        public static final int wxLoginBtn = 0x7f0d00a0;
    }

    /**
     * Drawable ids, type byte 0x02, passed to ContextCompat.getDrawable,
     * ImageView.setImageResource or setBackgroundResource. Name order and entry order agree from
     * 0x0000 to 0x0163, with a single exception, notification_template_icon_bg, which holds
     * 0x0164.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020001;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020002;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020003;
        /**
         * The numeric suffixes _000 and _015 are part of the names, and sort as text; they give
         * entries 0x0004 and 0x0005.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020004;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020005;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f020006;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f020007;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f020008;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000a;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000b;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000c;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000d;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000e;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f02000f;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f020010;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020011;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f020012;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 0x7f020013;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 0x7f020014;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f020015;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020016;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x7f020017;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020018;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020019;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001a;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001b;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001c;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001d;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001e;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001f;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f020020;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f020021;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f020022;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020023;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020024;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020025;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f020026;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f020027;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f020028;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f020029;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f02002a;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f02002b;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f02002c;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002d;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f02002e;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f02002f;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020030;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020031;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f020032;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020033;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f020034;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 0x7f020035;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f020036;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f020037;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020038;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020039;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003a;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003b;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003c;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f02003d;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f02003e;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f02003f;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020040;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f020041;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f020042;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f020043;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020044;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f020045;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020046;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020047;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020048;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020049;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f02004a;
        @DrawableRes
        public static final int above_shadow = 0x7f02004b;
        @DrawableRes
        public static final int actionbar_back_icon_normal = 0x7f02004c;
        @DrawableRes
        public static final int arrow = 0x7f02004d;
        @DrawableRes
        public static final int arrow_right = 0x7f02004e;
        @DrawableRes
        public static final int background_button = 0x7f02004f;
        @DrawableRes
        public static final int background_button_float = 0x7f020050;
        @DrawableRes
        public static final int background_button_rectangle = 0x7f020051;
        @DrawableRes
        public static final int background_checkbox = 0x7f020052;
        @DrawableRes
        public static final int background_checkbox_check = 0x7f020053;
        @DrawableRes
        public static final int background_checkbox_uncheck = 0x7f020054;
        @DrawableRes
        public static final int background_progress = 0x7f020055;
        @DrawableRes
        public static final int background_switch_ball_uncheck = 0x7f020056;
        @DrawableRes
        public static final int background_transparent = 0x7f020057;
        @DrawableRes
        public static final int below_shadow = 0x7f020058;
        @DrawableRes
        public static final int bg_gf_crop_texture = 0x7f020059;
        @DrawableRes
        public static final int com_facebook_button_background = 0x7f02005a;
        @DrawableRes
        public static final int com_facebook_button_icon = 0x7f02005b;
        @DrawableRes
        public static final int com_facebook_button_like_background = 0x7f02005c;
        @DrawableRes
        public static final int com_facebook_button_like_icon_selected = 0x7f02005d;
        @DrawableRes
        public static final int com_facebook_button_login_silver_background = 0x7f02005e;
        @DrawableRes
        public static final int com_facebook_button_send_background = 0x7f02005f;
        @DrawableRes
        public static final int com_facebook_button_send_icon = 0x7f020060;
        @DrawableRes
        public static final int com_facebook_close = 0x7f020061;
        @DrawableRes
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020062;
        @DrawableRes
        public static final int com_facebook_profile_picture_blank_square = 0x7f020063;
        @DrawableRes
        public static final int com_facebook_tooltip_black_background = 0x7f020064;
        @DrawableRes
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f020065;
        @DrawableRes
        public static final int com_facebook_tooltip_black_topnub = 0x7f020066;
        @DrawableRes
        public static final int com_facebook_tooltip_black_xout = 0x7f020067;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_background = 0x7f020068;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020069;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_topnub = 0x7f02006a;
        @DrawableRes
        public static final int com_facebook_tooltip_blue_xout = 0x7f02006b;
        @DrawableRes
        public static final int default_image = 0x7f02006c;
        @DrawableRes
        public static final int default_image_item = 0x7f02006d;
        @DrawableRes
        public static final int dialog_background = 0x7f02006e;
        @DrawableRes
        public static final int dialog_et_bg = 0x7f02006f;
        @DrawableRes
        public static final int emotionstore_progresscancelbtn = 0x7f020070;
        @DrawableRes
        public static final int female = 0x7f020071;
        @DrawableRes
        public static final int flash_default = 0x7f020072;
        @DrawableRes
        public static final int flash_open = 0x7f020073;
        @DrawableRes
        public static final int float_button1_shadowp = 0x7f020074;
        @DrawableRes
        public static final int float_button_shadow1 = 0x7f020075;
        /**
         * gf_ic_preview (0x0076) and ic_gf_preview (0x0083) are two distinct drawables whose names
         * differ only in word order; choosing the wrong one compiles and shows a different image.
         */
        @DrawableRes
        public static final int gf_ic_preview = 0x7f020076;
        @DrawableRes
        public static final int gradient = 0x7f020077;
        @DrawableRes
        public static final int gray_line = 0x7f020078;
        @DrawableRes
        public static final int ic_brows_refresh = 0x7f020079;
        @DrawableRes
        public static final int ic_delete_photo = 0x7f02007a;
        @DrawableRes
        public static final int ic_folder_check = 0x7f02007b;
        @DrawableRes
        public static final int ic_gf_back = 0x7f02007c;
        @DrawableRes
        public static final int ic_gf_camera = 0x7f02007d;
        @DrawableRes
        public static final int ic_gf_clear = 0x7f02007e;
        @DrawableRes
        public static final int ic_gf_crop = 0x7f02007f;
        @DrawableRes
        public static final int ic_gf_crop_tile = 0x7f020080;
        @DrawableRes
        public static final int ic_gf_default_photo = 0x7f020081;
        @DrawableRes
        public static final int ic_gf_done = 0x7f020082;
        @DrawableRes
        public static final int ic_gf_preview = 0x7f020083;
        @DrawableRes
        public static final int ic_gf_rotate = 0x7f020084;
        @DrawableRes
        public static final int ic_gf_triangle_arrow = 0x7f020085;
        @DrawableRes
        public static final int ic_launcher = 0x7f020086;
        @DrawableRes
        public static final int ic_logo = 0x7f020087;
        @DrawableRes
        public static final int ic_reloj_max = 0x7f020088;
        /**
         * icon exists three times in this file: R2.drawable.icon (0x7f020089), R2.id.icon
         * (0x7f0d005e) and R2.attr.icon (0x7f01000d). Each is only valid with the API that expects
         * its type.
         */
        @DrawableRes
        public static final int icon = 0x7f020089;
        @DrawableRes
        public static final int icon_empty = 0x7f02008a;
        @DrawableRes
        public static final int icon_load_failed = 0x7f02008b;
        @DrawableRes
        public static final int icon_no_internet = 0x7f02008c;
        @DrawableRes
        public static final int list_item_background = 0x7f02008d;
        @DrawableRes
        public static final int list_item_click_selector = 0x7f02008e;
        /**
         * R2.drawable.loading (0x7f02008f) and R2.string.loading (0x7f0600ba) share a name;
         * setImageResource needs the first, setText the second.
         */
        @DrawableRes
        public static final int loading = 0x7f02008f;
        @DrawableRes
        public static final int login_pwd = 0x7f020090;
        @DrawableRes
        public static final int login_user = 0x7f020091;
        @DrawableRes
        public static final int male = 0x7f020092;
        @DrawableRes
        public static final int messenger_bubble_large_blue = 0x7f020093;
        @DrawableRes
        public static final int messenger_bubble_large_white = 0x7f020094;
        @DrawableRes
        public static final int messenger_bubble_small_blue = 0x7f020095;
        @DrawableRes
        public static final int messenger_bubble_small_white = 0x7f020096;
        @DrawableRes
        public static final int messenger_button_blue_bg_round = 0x7f020097;
        @DrawableRes
        public static final int messenger_button_blue_bg_selector = 0x7f020098;
        @DrawableRes
        public static final int messenger_button_send_round_shadow = 0x7f020099;
        @DrawableRes
        public static final int messenger_button_white_bg_round = 0x7f02009a;
        @DrawableRes
        public static final int messenger_button_white_bg_selector = 0x7f02009b;
        /**
         * notification_template_icon_bg is the one drawable out of value sequence: it holds
         * 0x0164, the highest drawable entry, while its neighbours
         * messenger_button_white_bg_selector and notify hold 0x009b and 0x009c.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f020164;
        @DrawableRes
        public static final int notify = 0x7f02009c;
        @DrawableRes
        public static final int page_icon_empty = 0x7f02009d;
        @DrawableRes
        public static final int page_icon_network = 0x7f02009e;
        @DrawableRes
        public static final int pagefailed_bg = 0x7f02009f;
        @DrawableRes
        public static final int password_not_show = 0x7f0200a0;
        @DrawableRes
        public static final int password_show = 0x7f0200a1;
        @DrawableRes
        public static final int pb_bg = 0x7f0200a2;
        @DrawableRes
        public static final int pop_item_selector = 0x7f0200a3;
        @DrawableRes
        public static final int portrait = 0x7f0200a4;
        /**
         * R2.drawable.progressbar (0x7f0200a5) is unrelated to R2.id.progressbar (0x7f0d012f),
         * though the names are the same.
         */
        @DrawableRes
        public static final int progressbar = 0x7f0200a5;
        @DrawableRes
        public static final int progressloading = 0x7f0200a6;
        @DrawableRes
        public static final int qr = 0x7f0200a7;
        @DrawableRes
        public static final int qr_capture = 0x7f0200a8;
        @DrawableRes
        public static final int qr_scan_line = 0x7f0200a9;
        @DrawableRes
        public static final int qr_scan_mask = 0x7f0200aa;
        @DrawableRes
        public static final int radio_check_false = 0x7f0200ab;
        @DrawableRes
        public static final int radio_check_true = 0x7f0200ac;
        @DrawableRes
        public static final int recycler_rectangle = 0x7f0200ad;
        @DrawableRes
        public static final int refresh_arrow = 0x7f0200ae;
        @DrawableRes
        public static final int selector_btn = 0x7f0200af;
        @DrawableRes
        public static final int selector_btn_blue = 0x7f0200b0;
        @DrawableRes
        public static final int selector_btn_blue_line = 0x7f0200b1;
        @DrawableRes
        public static final int selector_btn_bottom = 0x7f0200b2;
        @DrawableRes
        public static final int selector_btn_login = 0x7f0200b3;
        @DrawableRes
        public static final int selector_btn_no_corner_blue = 0x7f0200b4;
        @DrawableRes
        public static final int selector_btn_no_corner_orange = 0x7f0200b5;
        @DrawableRes
        public static final int selector_btn_no_corner_red = 0x7f0200b6;
        @DrawableRes
        public static final int selector_btn_orange = 0x7f0200b7;
        @DrawableRes
        public static final int selector_btn_red = 0x7f0200b8;
        @DrawableRes
        public static final int selector_btn_red_line = 0x7f0200b9;
        @DrawableRes
        public static final int selector_btn_top = 0x7f0200ba;
        @DrawableRes
        public static final int selector_btn_yellow = 0x7f0200bb;
        @DrawableRes
        public static final int selector_dialog_cancel_btn = 0x7f0200bc;
        @DrawableRes
        public static final int selector_dialog_confirm_btn = 0x7f0200bd;
        @DrawableRes
        public static final int selector_dialog_confirm_btn_only = 0x7f0200be;
        @DrawableRes
        public static final int selector_left_normal = 0x7f0200bf;
        @DrawableRes
        public static final int selector_normal_btn = 0x7f0200c0;
        @DrawableRes
        public static final int selector_radio_check = 0x7f0200c1;
        @DrawableRes
        public static final int shadow_down = 0x7f0200c2;
        @DrawableRes
        public static final int shadow_right = 0x7f0200c3;
        @DrawableRes
        public static final int shape_alert = 0x7f0200c4;
        @DrawableRes
        public static final int shape_loading = 0x7f0200c5;
        @DrawableRes
        public static final int shape_toast = 0x7f0200c6;
        @DrawableRes
        public static final int shape_toast_bg = 0x7f0200c7;
        @DrawableRes
        public static final int shape_trans_half = 0x7f0200c8;
        @DrawableRes
        public static final int sidebar_background = 0x7f0200c9;
        @DrawableRes
        public static final int sina_web_default = 0x7f0200ca;
        @DrawableRes
        public static final int sprite_check = 0x7f0200cb;
        @DrawableRes
        public static final int switch_off = 0x7f0200cc;
        @DrawableRes
        public static final int switch_on = 0x7f0200cd;
        @DrawableRes
        public static final int switch_selector = 0x7f0200ce;
        @DrawableRes
        public static final int tb_munion_icon = 0x7f0200cf;
        @DrawableRes
        public static final int tb_munion_item_selector = 0x7f0200d0;
        @DrawableRes
        public static final int trans_gray_selector = 0x7f0200d1;
        @DrawableRes
        public static final int umeng_common_gradient_green = 0x7f0200d2;
        @DrawableRes
        public static final int umeng_common_gradient_orange = 0x7f0200d3;
        @DrawableRes
        public static final int umeng_common_gradient_red = 0x7f0200d4;
        @DrawableRes
        public static final int umeng_socialize_action_back = 0x7f0200d5;
        @DrawableRes
        public static final int umeng_socialize_action_back_normal = 0x7f0200d6;
        @DrawableRes
        public static final int umeng_socialize_action_back_selected = 0x7f0200d7;
        @DrawableRes
        public static final int umeng_socialize_alipay = 0x7f0200d8;
        @DrawableRes
        public static final int umeng_socialize_at_button = 0x7f0200d9;
        @DrawableRes
        public static final int umeng_socialize_at_normal = 0x7f0200da;
        @DrawableRes
        public static final int umeng_socialize_at_selected = 0x7f0200db;
        @DrawableRes
        public static final int umeng_socialize_bind_bg = 0x7f0200dc;
        @DrawableRes
        public static final int umeng_socialize_button_blue = 0x7f0200dd;
        @DrawableRes
        public static final int umeng_socialize_button_grey = 0x7f0200de;
        @DrawableRes
        public static final int umeng_socialize_button_grey_blue = 0x7f0200df;
        @DrawableRes
        public static final int umeng_socialize_button_login = 0x7f0200e0;
        @DrawableRes
        public static final int umeng_socialize_button_login_normal = 0x7f0200e1;
        @DrawableRes
        public static final int umeng_socialize_button_login_pressed = 0x7f0200e2;
        @DrawableRes
        public static final int umeng_socialize_button_red = 0x7f0200e3;
        @DrawableRes
        public static final int umeng_socialize_button_red_blue = 0x7f0200e4;
        @DrawableRes
        public static final int umeng_socialize_button_white = 0x7f0200e5;
        @DrawableRes
        public static final int umeng_socialize_button_white_blue = 0x7f0200e6;
        /**
         * The umeng_socialize_ drawables run from 0x00d5 to 0x0149 in name order; many come in
         * pairs whose names end in _off/_on, _normal/_selected or a plain name and a _gray
         * variant, and each member of a pair is its own entry.
         */
        @DrawableRes
        public static final int umeng_socialize_default_avatar = 0x7f0200e7;
        @DrawableRes
        public static final int umeng_socialize_douban_off = 0x7f0200e8;
        @DrawableRes
        public static final int umeng_socialize_douban_on = 0x7f0200e9;
        @DrawableRes
        public static final int umeng_socialize_evernote = 0x7f0200ea;
        @DrawableRes
        public static final int umeng_socialize_evernote_gray = 0x7f0200eb;
        @DrawableRes
        public static final int umeng_socialize_facebook = 0x7f0200ec;
        @DrawableRes
        public static final int umeng_socialize_facebook_close = 0x7f0200ed;
        @DrawableRes
        public static final int umeng_socialize_facebook_off = 0x7f0200ee;
        @DrawableRes
        public static final int umeng_socialize_fetch_image = 0x7f0200ef;
        @DrawableRes
        public static final int umeng_socialize_flickr = 0x7f0200f0;
        @DrawableRes
        public static final int umeng_socialize_flickr_gray = 0x7f0200f1;
        @DrawableRes
        public static final int umeng_socialize_follow_check = 0x7f0200f2;
        @DrawableRes
        public static final int umeng_socialize_follow_off = 0x7f0200f3;
        @DrawableRes
        public static final int umeng_socialize_follow_on = 0x7f0200f4;
        @DrawableRes
        public static final int umeng_socialize_foursquare = 0x7f0200f5;
        @DrawableRes
        public static final int umeng_socialize_foursquare_gray = 0x7f0200f6;
        @DrawableRes
        public static final int umeng_socialize_gmail_off = 0x7f0200f7;
        @DrawableRes
        public static final int umeng_socialize_gmail_on = 0x7f0200f8;
        @DrawableRes
        public static final int umeng_socialize_google = 0x7f0200f9;
        @DrawableRes
        public static final int umeng_socialize_instagram_off = 0x7f0200fa;
        @DrawableRes
        public static final int umeng_socialize_instagram_on = 0x7f0200fb;
        @DrawableRes
        public static final int umeng_socialize_kakao = 0x7f0200fc;
        @DrawableRes
        public static final int umeng_socialize_kakao_gray = 0x7f0200fd;
        @DrawableRes
        public static final int umeng_socialize_laiwang = 0x7f0200fe;
        @DrawableRes
        public static final int umeng_socialize_laiwang_dynamic = 0x7f0200ff;
        @DrawableRes
        public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f020100;
        @DrawableRes
        public static final int umeng_socialize_laiwang_gray = 0x7f020101;
        @DrawableRes
        public static final int umeng_socialize_light_bar_bg = 0x7f020102;
        @DrawableRes
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f020103;
        @DrawableRes
        public static final int umeng_socialize_line = 0x7f020104;
        @DrawableRes
        public static final int umeng_socialize_line_gray = 0x7f020105;
        @DrawableRes
        public static final int umeng_socialize_linkedin = 0x7f020106;
        @DrawableRes
        public static final int umeng_socialize_linkedin_gray = 0x7f020107;
        @DrawableRes
        public static final int umeng_socialize_location_ic = 0x7f020108;
        @DrawableRes
        public static final int umeng_socialize_location_off = 0x7f020109;
        @DrawableRes
        public static final int umeng_socialize_location_on = 0x7f02010a;
        @DrawableRes
        public static final int umeng_socialize_nav_bar_bg = 0x7f02010b;
        @DrawableRes
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02010c;
        @DrawableRes
        public static final int umeng_socialize_oauth_check = 0x7f02010d;
        @DrawableRes
        public static final int umeng_socialize_oauth_check_off = 0x7f02010e;
        @DrawableRes
        public static final int umeng_socialize_oauth_check_on = 0x7f02010f;
        @DrawableRes
        public static final int umeng_socialize_pinterest = 0x7f020110;
        @DrawableRes
        public static final int umeng_socialize_pinterest_gray = 0x7f020111;
        @DrawableRes
        public static final int umeng_socialize_pocket = 0x7f020112;
        @DrawableRes
        public static final int umeng_socialize_pocket_gray = 0x7f020113;
        @DrawableRes
        public static final int umeng_socialize_qq_off = 0x7f020114;
        @DrawableRes
        public static final int umeng_socialize_qq_on = 0x7f020115;
        @DrawableRes
        public static final int umeng_socialize_qzone_off = 0x7f020116;
        @DrawableRes
        public static final int umeng_socialize_qzone_on = 0x7f020117;
        @DrawableRes
        public static final int umeng_socialize_refersh = 0x7f020118;
        @DrawableRes
        public static final int umeng_socialize_renren_off = 0x7f020119;
        @DrawableRes
        public static final int umeng_socialize_renren_on = 0x7f02011a;
        @DrawableRes
        public static final int umeng_socialize_search_icon = 0x7f02011b;
        @DrawableRes
        public static final int umeng_socialize_shape_solid_black = 0x7f02011c;
        @DrawableRes
        public static final int umeng_socialize_shape_solid_grey = 0x7f02011d;
        @DrawableRes
        public static final int umeng_socialize_share_music = 0x7f02011e;
        @DrawableRes
        public static final int umeng_socialize_share_pic = 0x7f02011f;
        @DrawableRes
        public static final int umeng_socialize_share_to_button = 0x7f020120;
        @DrawableRes
        public static final int umeng_socialize_share_transparent_corner = 0x7f020121;
        @DrawableRes
        public static final int umeng_socialize_share_video = 0x7f020122;
        @DrawableRes
        public static final int umeng_socialize_shareboard_item_background = 0x7f020123;
        @DrawableRes
        public static final int umeng_socialize_sidebar_normal = 0x7f020124;
        @DrawableRes
        public static final int umeng_socialize_sidebar_selected = 0x7f020125;
        @DrawableRes
        public static final int umeng_socialize_sidebar_selector = 0x7f020126;
        @DrawableRes
        public static final int umeng_socialize_sina_off = 0x7f020127;
        @DrawableRes
        public static final int umeng_socialize_sina_on = 0x7f020128;
        @DrawableRes
        public static final int umeng_socialize_sms_off = 0x7f020129;
        @DrawableRes
        public static final int umeng_socialize_sms_on = 0x7f02012a;
        @DrawableRes
        public static final int umeng_socialize_title_back_bt = 0x7f02012b;
        @DrawableRes
        public static final int umeng_socialize_title_back_bt_normal = 0x7f02012c;
        @DrawableRes
        public static final int umeng_socialize_title_back_bt_selected = 0x7f02012d;
        @DrawableRes
        public static final int umeng_socialize_title_right_bt = 0x7f02012e;
        @DrawableRes
        public static final int umeng_socialize_title_right_bt_normal = 0x7f02012f;
        @DrawableRes
        public static final int umeng_socialize_title_right_bt_selected = 0x7f020130;
        @DrawableRes
        public static final int umeng_socialize_title_tab_button_left = 0x7f020131;
        @DrawableRes
        public static final int umeng_socialize_title_tab_button_right = 0x7f020132;
        @DrawableRes
        public static final int umeng_socialize_title_tab_left_normal = 0x7f020133;
        @DrawableRes
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f020134;
        @DrawableRes
        public static final int umeng_socialize_title_tab_right_normal = 0x7f020135;
        @DrawableRes
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f020136;
        @DrawableRes
        public static final int umeng_socialize_tumblr = 0x7f020137;
        @DrawableRes
        public static final int umeng_socialize_tumblr_gray = 0x7f020138;
        @DrawableRes
        public static final int umeng_socialize_twitter = 0x7f020139;
        @DrawableRes
        public static final int umeng_socialize_tx_off = 0x7f02013a;
        @DrawableRes
        public static final int umeng_socialize_tx_on = 0x7f02013b;
        @DrawableRes
        public static final int umeng_socialize_wechat = 0x7f02013c;
        @DrawableRes
        public static final int umeng_socialize_wechat_gray = 0x7f02013d;
        @DrawableRes
        public static final int umeng_socialize_whatsapp = 0x7f02013e;
        @DrawableRes
        public static final int umeng_socialize_whatsapp_gray = 0x7f02013f;
        @DrawableRes
        public static final int umeng_socialize_window_shadow_pad = 0x7f020140;
        @DrawableRes
        public static final int umeng_socialize_wxcircle = 0x7f020141;
        @DrawableRes
        public static final int umeng_socialize_wxcircle_gray = 0x7f020142;
        @DrawableRes
        public static final int umeng_socialize_x_button = 0x7f020143;
        @DrawableRes
        public static final int umeng_socialize_yixin = 0x7f020144;
        @DrawableRes
        public static final int umeng_socialize_yixin_circle = 0x7f020145;
        @DrawableRes
        public static final int umeng_socialize_yixin_circle_gray = 0x7f020146;
        @DrawableRes
        public static final int umeng_socialize_yixin_gray = 0x7f020147;
        @DrawableRes
        public static final int umeng_socialize_ynote = 0x7f020148;
        @DrawableRes
        public static final int umeng_socialize_ynote_gray = 0x7f020149;
        /**
         * The umeng_update_ drawables fill 0x014a to 0x015e without a gap.
         */
        @DrawableRes
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f02014a;
        @DrawableRes
        public static final int umeng_update_btn_check_off_holo_light = 0x7f02014b;
        @DrawableRes
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f02014c;
        @DrawableRes
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f02014d;
        @DrawableRes
        public static final int umeng_update_btn_check_on_holo_light = 0x7f02014e;
        @DrawableRes
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02014f;
        @DrawableRes
        public static final int umeng_update_button_cancel_bg_focused = 0x7f020150;
        @DrawableRes
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020151;
        @DrawableRes
        public static final int umeng_update_button_cancel_bg_selector = 0x7f020152;
        @DrawableRes
        public static final int umeng_update_button_cancel_bg_tap = 0x7f020153;
        @DrawableRes
        public static final int umeng_update_button_check_selector = 0x7f020154;
        @DrawableRes
        public static final int umeng_update_button_close_bg_selector = 0x7f020155;
        @DrawableRes
        public static final int umeng_update_button_ok_bg_focused = 0x7f020156;
        @DrawableRes
        public static final int umeng_update_button_ok_bg_normal = 0x7f020157;
        @DrawableRes
        public static final int umeng_update_button_ok_bg_selector = 0x7f020158;
        @DrawableRes
        public static final int umeng_update_button_ok_bg_tap = 0x7f020159;
        @DrawableRes
        public static final int umeng_update_close_bg_normal = 0x7f02015a;
        @DrawableRes
        public static final int umeng_update_close_bg_tap = 0x7f02015b;
        @DrawableRes
        public static final int umeng_update_dialog_bg = 0x7f02015c;
        @DrawableRes
        public static final int umeng_update_title_bg = 0x7f02015d;
        @DrawableRes
        public static final int umeng_update_wifi_disable = 0x7f02015e;
        @DrawableRes
        public static final int webview_pb_bg = 0x7f02015f;
        @DrawableRes
        public static final int wechat_fav = 0x7f020160;
        @DrawableRes
        public static final int wheel_bg = 0x7f020161;
        @DrawableRes
        public static final int wheel_select = 0x7f020162;
        @DrawableRes
        public static final int wheel_val = 0x7f020163;
    }

    /**
     * Dimension ids, type byte 0x08. Resources.getDimension returns the value in pixels as a
     * float; getDimensionPixelSize rounds to a whole size, giving at least 1 for any non-zero
     * value; getDimensionPixelOffset truncates. The low entries 0x0000 to 0x000d are spread
     * through the list by name, with abc_alert_dialog_button_bar_height at 0x0000 and
     * abc_search_view_text_min_width at 0x000d.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f08000e;
        /**
         * abc_action_bar_default_height_material holds 0x0001, from the low block, while its
         * neighbours hold 0x000e and 0x000f.
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f080001;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f08000f;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f080010;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080012;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f080013;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f080014;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f080002;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f080015;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f080016;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080017;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080018;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f080019;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f08001a;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f08001b;
        /**
         * abc_alert_dialog_button_bar_height is entry 0x0000 of this class although it is listed
         * after fifteen other names.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f08001c;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f08001d;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f08001e;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f08001f;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f080006;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f080020;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f080021;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f080022;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f080007;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f080008;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f080009;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f08000a;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 0x7f080023;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f08000b;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f08000c;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f080024;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f080025;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f080026;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f080027;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f080028;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f080029;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f08002a;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f08002b;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f08002c;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f08002d;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f08002e;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f08002f;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f080030;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f080031;
        @DimenRes
        public static final int abc_search_view_text_min_width = 0x7f08000d;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f080032;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f080033;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f080034;
        @DimenRes
        public static final int abc_switch_padding = 0x7f080011;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f080035;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f080036;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f080037;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f080038;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f080039;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f08003a;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f08003b;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f08003c;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f08003d;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f08003e;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f08003f;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f080040;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f080041;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f080042;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f080043;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f080004;
        @DimenRes
        public static final int actionbar_height = 0x7f080044;
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f080045;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f080046;
        @DimenRes
        public static final int all_left_right = 0x7f080047;
        @DimenRes
        public static final int all_top = 0x7f080048;
        @DimenRes
        public static final int alphabet_size = 0x7f080049;
        @DimenRes
        public static final int com_facebook_likeboxcountview_border_radius = 0x7f08004a;
        @DimenRes
        public static final int com_facebook_likeboxcountview_border_width = 0x7f08004b;
        @DimenRes
        public static final int com_facebook_likeboxcountview_caret_height = 0x7f08004c;
        @DimenRes
        public static final int com_facebook_likeboxcountview_caret_width = 0x7f08004d;
        @DimenRes
        public static final int com_facebook_likeboxcountview_text_padding = 0x7f08004e;
        @DimenRes
        public static final int com_facebook_likeboxcountview_text_size = 0x7f08004f;
        @DimenRes
        public static final int com_facebook_likeview_edge_padding = 0x7f080050;
        @DimenRes
        public static final int com_facebook_likeview_internal_padding = 0x7f080051;
        @DimenRes
        public static final int com_facebook_likeview_text_size = 0x7f080052;
        @DimenRes
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f080053;
        @DimenRes
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f080054;
        @DimenRes
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f080055;
        @DimenRes
        public static final int com_facebook_share_button_compound_drawable_padding = 0x7f080056;
        @DimenRes
        public static final int com_facebook_share_button_padding_bottom = 0x7f080057;
        @DimenRes
        public static final int com_facebook_share_button_padding_left = 0x7f080058;
        @DimenRes
        public static final int com_facebook_share_button_padding_right = 0x7f080059;
        @DimenRes
        public static final int com_facebook_share_button_padding_top = 0x7f08005a;
        @DimenRes
        public static final int com_facebook_share_button_text_size = 0x7f08005b;
        @DimenRes
        public static final int com_facebook_tooltip_horizontal_padding = 0x7f08005c;
        @DimenRes
        public static final int default_circle_indicator_radius = 0x7f08005d;
        @DimenRes
        public static final int default_circle_indicator_stroke_width = 0x7f08005e;
        @DimenRes
        public static final int default_line_indicator_gap_width = 0x7f08005f;
        @DimenRes
        public static final int default_line_indicator_line_width = 0x7f080060;
        @DimenRes
        public static final int default_line_indicator_stroke_width = 0x7f080061;
        @DimenRes
        public static final int default_title_indicator_clip_padding = 0x7f080062;
        @DimenRes
        public static final int default_title_indicator_footer_indicator_height = 0x7f080063;
        @DimenRes
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f080064;
        @DimenRes
        public static final int default_title_indicator_footer_line_height = 0x7f080065;
        @DimenRes
        public static final int default_title_indicator_footer_padding = 0x7f080066;
        @DimenRes
        public static final int default_title_indicator_text_size = 0x7f080067;
        @DimenRes
        public static final int default_title_indicator_title_padding = 0x7f080068;
        @DimenRes
        public static final int default_title_indicator_top_padding = 0x7f080069;
        @DimenRes
        public static final int dialog_line = 0x7f08006a;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f08006b;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f08006c;
        @DimenRes
        public static final int divider_line_height = 0x7f08006d;
        @DimenRes
        public static final int fab_icon_size = 0x7f08006e;
        @DimenRes
        public static final int fab_shadow_offset = 0x7f08006f;
        @DimenRes
        public static final int fab_shadow_radius = 0x7f080070;
        @DimenRes
        public static final int fab_size_normal = 0x7f080071;
        @DimenRes
        public static final int fab_stroke_width = 0x7f080072;
        /**
         * gf_title_bar_height is entry 0x0005, in the low block, far from its neighbours
         * fab_stroke_width (0x0072) and highlight_alpha_material_colored (0x0073).
         */
        @DimenRes
        public static final int gf_title_bar_height = 0x7f080005;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f080073;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f080074;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f080075;
        @DimenRes
        public static final int info_size = 0x7f080076;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080077;
        @DimenRes
        public static final int large_text_size = 0x7f080078;
        @DimenRes
        public static final int line_gap = 0x7f080079;
        @DimenRes
        public static final int list_item_image_height = 0x7f08007a;
        @DimenRes
        public static final int list_item_image_width = 0x7f08007b;
        @DimenRes
        public static final int list_item_padding = 0x7f08007c;
        @DimenRes
        public static final int listview_empty_text_size = 0x7f08007d;
        @DimenRes
        public static final int logo_size_big = 0x7f08007e;
        @DimenRes
        public static final int main_margin_top = 0x7f08007f;
        @DimenRes
        public static final int middle_text_size = 0x7f080080;
        @DimenRes
        public static final int msg_pic_width = 0x7f080081;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f080082;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f080083;
        @DimenRes
        public static final int notification_subtext_size = 0x7f080084;
        @DimenRes
        public static final int portrait_size = 0x7f080085;
        @DimenRes
        public static final int portrait_size_big = 0x7f080086;
        @DimenRes
        public static final int small_text_size = 0x7f080087;
        /**
         * Names sort as text, not as numbers, so the space_ entries do not follow the number in
         * the name. Worked example: space_10 is 0x0089, space_100 is 0x008a, and space_11 is
         * 0x008b, because "space_100" sorts between "space_10" and "space_11".
         */
        @DimenRes
        public static final int space_1 = 0x7f080088;
        @DimenRes
        public static final int space_10 = 0x7f080089;
        @DimenRes
        public static final int space_100 = 0x7f08008a;
        @DimenRes
        public static final int space_11 = 0x7f08008b;
        @DimenRes
        public static final int space_12 = 0x7f08008c;
        @DimenRes
        public static final int space_120 = 0x7f08008d;
        @DimenRes
        public static final int space_13 = 0x7f08008e;
        @DimenRes
        public static final int space_14 = 0x7f08008f;
        @DimenRes
        public static final int space_15 = 0x7f080090;
        @DimenRes
        public static final int space_150 = 0x7f080091;
        @DimenRes
        public static final int space_16 = 0x7f080092;
        @DimenRes
        public static final int space_17 = 0x7f080093;
        @DimenRes
        public static final int space_18 = 0x7f080094;
        @DimenRes
        public static final int space_19 = 0x7f080095;
        /**
         * space_2 holds 0x0096, after space_19 (0x0095) and before space_20 (0x0097), again
         * because of text ordering.
         */
        @DimenRes
        public static final int space_2 = 0x7f080096;
        @DimenRes
        public static final int space_20 = 0x7f080097;
        @DimenRes
        public static final int space_200 = 0x7f080098;
        @DimenRes
        public static final int space_21 = 0x7f080099;
        @DimenRes
        public static final int space_22 = 0x7f08009a;
        @DimenRes
        public static final int space_23 = 0x7f08009b;
        @DimenRes
        public static final int space_24 = 0x7f08009c;
        @DimenRes
        public static final int space_25 = 0x7f08009d;
        @DimenRes
        public static final int space_250 = 0x7f08009e;
        @DimenRes
        public static final int space_26 = 0x7f08009f;
        @DimenRes
        public static final int space_27 = 0x7f0800a0;
        @DimenRes
        public static final int space_28 = 0x7f0800a1;
        @DimenRes
        public static final int space_29 = 0x7f0800a2;
        @DimenRes
        public static final int space_3 = 0x7f0800a3;
        @DimenRes
        public static final int space_30 = 0x7f0800a4;
        @DimenRes
        public static final int space_35 = 0x7f0800a5;
        @DimenRes
        public static final int space_4 = 0x7f0800a6;
        @DimenRes
        public static final int space_40 = 0x7f0800a7;
        @DimenRes
        public static final int space_49 = 0x7f0800a8;
        @DimenRes
        public static final int space_5 = 0x7f0800a9;
        @DimenRes
        public static final int space_50 = 0x7f0800aa;
        @DimenRes
        public static final int space_6 = 0x7f0800ab;
        @DimenRes
        public static final int space_60 = 0x7f0800ac;
        @DimenRes
        public static final int space_7 = 0x7f0800ad;
        @DimenRes
        public static final int space_8 = 0x7f0800ae;
        @DimenRes
        public static final int space_80 = 0x7f0800af;
        @DimenRes
        public static final int space_9 = 0x7f0800b0;
        /**
         * The text_size_ entries run 0x00b1 (text_size_10) to 0x00c7 (text_size_32), and only then
         * text_size_7, 8 and 9 at 0x00c8 to 0x00ca, since "7" sorts after "3".
         */
        @DimenRes
        public static final int text_size_10 = 0x7f0800b1;
        @DimenRes
        public static final int text_size_11 = 0x7f0800b2;
        @DimenRes
        public static final int text_size_12 = 0x7f0800b3;
        @DimenRes
        public static final int text_size_13 = 0x7f0800b4;
        @DimenRes
        public static final int text_size_14 = 0x7f0800b5;
        @DimenRes
        public static final int text_size_15 = 0x7f0800b6;
        @DimenRes
        public static final int text_size_16 = 0x7f0800b7;
        @DimenRes
        public static final int text_size_17 = 0x7f0800b8;
        @DimenRes
        public static final int text_size_18 = 0x7f0800b9;
        @DimenRes
        public static final int text_size_19 = 0x7f0800ba;
        @DimenRes
        public static final int text_size_20 = 0x7f0800bb;
        @DimenRes
        public static final int text_size_21 = 0x7f0800bc;
        @DimenRes
        public static final int text_size_22 = 0x7f0800bd;
        @DimenRes
        public static final int text_size_23 = 0x7f0800be;
        @DimenRes
        public static final int text_size_24 = 0x7f0800bf;
        @DimenRes
        public static final int text_size_25 = 0x7f0800c0;
        @DimenRes
        public static final int text_size_26 = 0x7f0800c1;
        @DimenRes
        public static final int text_size_27 = 0x7f0800c2;
        @DimenRes
        public static final int text_size_28 = 0x7f0800c3;
        @DimenRes
        public static final int text_size_29 = 0x7f0800c4;
        @DimenRes
        public static final int text_size_30 = 0x7f0800c5;
        @DimenRes
        public static final int text_size_31 = 0x7f0800c6;
        @DimenRes
        public static final int text_size_32 = 0x7f0800c7;
        @DimenRes
        public static final int text_size_7 = 0x7f0800c8;
        @DimenRes
        public static final int text_size_8 = 0x7f0800c9;
        @DimenRes
        public static final int text_size_9 = 0x7f0800ca;
        /**
         * title_size (0x00cb) is a dimension id; title also exists in R2.id and R2.attr as
         * separate constants.
         */
        @DimenRes
        public static final int title_size = 0x7f0800cb;
        @DimenRes
        public static final int umeng_socialize_pad_window_height = 0x7f0800cc;
        @DimenRes
        public static final int umeng_socialize_pad_window_width = 0x7f0800cd;
        @DimenRes
        public static final int x_large_text_size = 0x7f0800ce;
        @DimenRes
        public static final int x_middle_text_size = 0x7f0800cf;
        @DimenRes
        public static final int x_small_text_size = 0x7f0800d0;
    }

    /**
     * Color ids, type byte 0x0c, read with ContextCompat.getColor or, for entries defined as state
     * lists, getColorStateList. The main run goes from abc_input_method_navigation_guard at 0x0000
     * to window_background at 0x00a8. A second block from 0x00a9 to 0x00b7 is spread through the
     * list by name, including abc_background_cache_hint_selector_material_dark, dialog_btn_text
     * and white_black_text_selector.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c00a9;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0c00aa;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0c00ab;
        /**
         * abc_input_method_navigation_guard is entry 0x0000 even though two abc_background names
         * precede it in the listing; those belong to the 0x00a9 block.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0c0000;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0c00ac;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0c00ad;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0c00ae;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0c00af;
        @ColorRes
        public static final int abc_search_url_text = 0x7f0c00b0;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0c0001;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0c0002;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0c0003;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0c00b1;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0c00b2;
        @ColorRes
        public static final int accent = 0x7f0c0004;
        @ColorRes
        public static final int accentLight = 0x7f0c0005;
        @ColorRes
        public static final int accent_material_dark = 0x7f0c0006;
        @ColorRes
        public static final int accent_material_light = 0x7f0c0007;
        @ColorRes
        public static final int actionbar_item_background_normal = 0x7f0c0008;
        @ColorRes
        public static final int actionbar_item_background_pressed = 0x7f0c0009;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0c000a;
        @ColorRes
        public static final int background_floating_material_light = 0x7f0c000b;
        @ColorRes
        public static final int background_material_dark = 0x7f0c000c;
        @ColorRes
        public static final int background_material_light = 0x7f0c000d;
        @ColorRes
        public static final int bg = 0x7f0c000e;
        @ColorRes
        public static final int black = 0x7f0c000f;
        @ColorRes
        public static final int black40 = 0x7f0c0010;
        @ColorRes
        public static final int black60 = 0x7f0c0011;
        @ColorRes
        public static final int black90 = 0x7f0c0012;
        @ColorRes
        public static final int black_deep = 0x7f0c0013;
        @ColorRes
        public static final int blackb0 = 0x7f0c0014;
        @ColorRes
        public static final int blackd0 = 0x7f0c0015;
        /**
         * R2.color.blue (0x7f0c0016) and R2.id.blue (0x7f0d00f4) share a name; only the color one
         * is valid for getColor.
         */
        @ColorRes
        public static final int blue = 0x7f0c0016;
        @ColorRes
        public static final int blue_pressed = 0x7f0c0017;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0c0018;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0c0019;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0c001a;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0c001b;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0c001c;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0c001d;
        @ColorRes
        public static final int button_material_dark = 0x7f0c001e;
        @ColorRes
        public static final int button_material_light = 0x7f0c001f;
        @ColorRes
        public static final int com_facebook_blue = 0x7f0c0020;
        @ColorRes
        public static final int com_facebook_button_background_color = 0x7f0c0021;
        @ColorRes
        public static final int com_facebook_button_background_color_disabled = 0x7f0c0022;
        @ColorRes
        public static final int com_facebook_button_background_color_pressed = 0x7f0c0023;
        @ColorRes
        public static final int com_facebook_button_like_background_color_selected = 0x7f0c0024;
        @ColorRes
        public static final int com_facebook_button_login_silver_background_color = 0x7f0c0025;
        @ColorRes
        public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0c0026;
        @ColorRes
        public static final int com_facebook_button_send_background_color = 0x7f0c0027;
        @ColorRes
        public static final int com_facebook_button_send_background_color_pressed = 0x7f0c0028;
        @ColorRes
        public static final int com_facebook_likeboxcountview_border_color = 0x7f0c0029;
        @ColorRes
        public static final int com_facebook_likeboxcountview_text_color = 0x7f0c002a;
        @ColorRes
        public static final int com_facebook_likeview_text_color = 0x7f0c002b;
        @ColorRes
        public static final int com_facebook_share_button_text_color = 0x7f0c002c;
        @ColorRes
        public static final int dark_bg = 0x7f0c002d;
        @ColorRes
        public static final int default_circle_indicator_fill_color = 0x7f0c002e;
        @ColorRes
        public static final int default_circle_indicator_page_color = 0x7f0c002f;
        @ColorRes
        public static final int default_circle_indicator_stroke_color = 0x7f0c0030;
        @ColorRes
        public static final int default_line_indicator_selected_color = 0x7f0c0031;
        @ColorRes
        public static final int default_line_indicator_unselected_color = 0x7f0c0032;
        @ColorRes
        public static final int default_title_indicator_footer_color = 0x7f0c0033;
        @ColorRes
        public static final int default_title_indicator_selected_color = 0x7f0c0034;
        @ColorRes
        public static final int default_title_indicator_text_color = 0x7f0c0035;
        @ColorRes
        public static final int default_underline_indicator_selected_color = 0x7f0c0036;
        /**
         * dialog_btn_text holds 0x00b3 from the second block, while dialog_line right after it
         * holds 0x0037 from the main run.
         */
        @ColorRes
        public static final int dialog_btn_text = 0x7f0c00b3;
        /**
         * R2.color.dialog_line (0x7f0c0037) and R2.dimen.dialog_line (0x7f08006a) are different
         * resources; getColor on the dimen id, or getDimension on the color id, fails with
         * Resources.NotFoundException.
         */
        @ColorRes
        public static final int dialog_line = 0x7f0c0037;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0c0038;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0c0039;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0c003a;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0c003b;
        @ColorRes
        public static final int div_gray = 0x7f0c003c;
        @ColorRes
        public static final int divider_line_color = 0x7f0c003d;
        @ColorRes
        public static final int edittext_color = 0x7f0c003e;
        @ColorRes
        public static final int edittext_hint_color = 0x7f0c003f;
        @ColorRes
        public static final int foreground_material_dark = 0x7f0c0040;
        @ColorRes
        public static final int foreground_material_light = 0x7f0c0041;
        @ColorRes
        public static final int gray = 0x7f0c0042;
        @ColorRes
        public static final int gray_disable = 0x7f0c0043;
        @ColorRes
        public static final int green = 0x7f0c0044;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0c0045;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0c0046;
        @ColorRes
        public static final int hint_foreground_material_dark = 0x7f0c0047;
        @ColorRes
        public static final int hint_foreground_material_light = 0x7f0c0048;
        @ColorRes
        public static final int info_bg = 0x7f0c0049;
        @ColorRes
        public static final int info_bg_deep = 0x7f0c004a;
        @ColorRes
        public static final int info_color = 0x7f0c004b;
        @ColorRes
        public static final int is_read_color = 0x7f0c004c;
        @ColorRes
        public static final int line_color = 0x7f0c004d;
        @ColorRes
        public static final int list_divider_color = 0x7f0c004e;
        @ColorRes
        public static final int list_item_background_normal = 0x7f0c004f;
        @ColorRes
        public static final int list_item_background_pressed = 0x7f0c0050;
        @ColorRes
        public static final int main_color = 0x7f0c0051;
        @ColorRes
        public static final int main_gray = 0x7f0c0052;
        @ColorRes
        public static final int main_light_blue = 0x7f0c0053;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0c0054;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0c0055;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0c0056;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0c0057;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0c0058;
        @ColorRes
        public static final int material_grey_100 = 0x7f0c0059;
        @ColorRes
        public static final int material_grey_300 = 0x7f0c005a;
        @ColorRes
        public static final int material_grey_50 = 0x7f0c005b;
        @ColorRes
        public static final int material_grey_600 = 0x7f0c005c;
        @ColorRes
        public static final int material_grey_800 = 0x7f0c005d;
        @ColorRes
        public static final int material_grey_850 = 0x7f0c005e;
        @ColorRes
        public static final int material_grey_900 = 0x7f0c005f;
        /**
         * normal_text_selector holds 0x00b4, one of the second-block values scattered by name.
         */
        @ColorRes
        public static final int normal_text_selector = 0x7f0c00b4;
        @ColorRes
        public static final int orange = 0x7f0c0060;
        @ColorRes
        public static final int orange_pressed = 0x7f0c0061;
        @ColorRes
        public static final int popup_left_bg = 0x7f0c0062;
        @ColorRes
        public static final int popup_right_bg = 0x7f0c0063;
        @ColorRes
        public static final int popup_right_bg_selected = 0x7f0c0064;
        @ColorRes
        public static final int primary = 0x7f0c0065;
        @ColorRes
        public static final int primary_dark = 0x7f0c0066;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0c0067;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f0c0068;
        @ColorRes
        public static final int primary_light = 0x7f0c0069;
        @ColorRes
        public static final int primary_material_dark = 0x7f0c006a;
        @ColorRes
        public static final int primary_material_light = 0x7f0c006b;
        @ColorRes
        public static final int primary_text = 0x7f0c006c;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0c006d;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0c006e;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0c006f;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0c0070;
        @ColorRes
        public static final int province_line_border = 0x7f0c0071;
        @ColorRes
        public static final int red = 0x7f0c0072;
        @ColorRes
        public static final int red_disable = 0x7f0c0073;
        @ColorRes
        public static final int red_info = 0x7f0c0074;
        @ColorRes
        public static final int red_pressed = 0x7f0c0075;
        /**
         * rippelColor is spelled as declared; R2.attr.rippleColor (0x7f0100a2) is a different
         * constant of a different type.
         */
        @ColorRes
        public static final int rippelColor = 0x7f0c0076;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0c0077;
        @ColorRes
        public static final int ripple_material_light = 0x7f0c0078;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0c0079;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0c007a;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0c007b;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0c007c;
        @ColorRes
        public static final int shallow = 0x7f0c007d;
        @ColorRes
        public static final int swiperefresh_color1 = 0x7f0c007e;
        @ColorRes
        public static final int swiperefresh_color2 = 0x7f0c007f;
        @ColorRes
        public static final int swiperefresh_color3 = 0x7f0c0080;
        @ColorRes
        public static final int swiperefresh_color4 = 0x7f0c0081;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0c0082;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0c0083;
        /**
         * switch_thumb_material_dark and switch_thumb_material_light hold 0x00b5 and 0x00b6 from
         * the second block, between switch_thumb_disabled_ entries at 0x0082 and 0x0083 and
         * switch_thumb_normal_ entries at 0x0084 and 0x0085.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0c00b5;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0c00b6;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0c0084;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0c0085;
        @ColorRes
        public static final int tab_bg = 0x7f0c0086;
        @ColorRes
        public static final int tab_main_text_1 = 0x7f0c0087;
        @ColorRes
        public static final int tb_munion_item_force = 0x7f0c0088;
        @ColorRes
        public static final int thumbColor = 0x7f0c0089;
        @ColorRes
        public static final int title_bar_main_color = 0x7f0c008a;
        @ColorRes
        public static final int title_color = 0x7f0c008b;
        @ColorRes
        public static final int title_text_color = 0x7f0c008c;
        @ColorRes
        public static final int transparent = 0x7f0c008d;
        @ColorRes
        public static final int transparent_black = 0x7f0c008e;
        @ColorRes
        public static final int umeng_socialize_color_group = 0x7f0c008f;
        @ColorRes
        public static final int umeng_socialize_comments_bg = 0x7f0c0090;
        @ColorRes
        public static final int umeng_socialize_divider = 0x7f0c0091;
        @ColorRes
        public static final int umeng_socialize_edit_bg = 0x7f0c0092;
        @ColorRes
        public static final int umeng_socialize_grid_divider_line = 0x7f0c0093;
        @ColorRes
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0c0094;
        @ColorRes
        public static final int umeng_socialize_list_item_textcolor = 0x7f0c0095;
        @ColorRes
        public static final int umeng_socialize_text_friends_list = 0x7f0c0096;
        @ColorRes
        public static final int umeng_socialize_text_share_content = 0x7f0c0097;
        @ColorRes
        public static final int umeng_socialize_text_time = 0x7f0c0098;
        @ColorRes
        public static final int umeng_socialize_text_title = 0x7f0c0099;
        @ColorRes
        public static final int umeng_socialize_text_ucenter = 0x7f0c009a;
        @ColorRes
        public static final int umeng_socialize_ucenter_bg = 0x7f0c009b;
        /**
         * The vpi__ names contain a double underscore, which is part of each field name.
         */
        @ColorRes
        public static final int vpi__background_holo_dark = 0x7f0c009c;
        @ColorRes
        public static final int vpi__background_holo_light = 0x7f0c009d;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0c009e;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0c009f;
        @ColorRes
        public static final int vpi__bright_foreground_holo_dark = 0x7f0c00a0;
        @ColorRes
        public static final int vpi__bright_foreground_holo_light = 0x7f0c00a1;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0c00a2;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0c00a3;
        @ColorRes
        public static final int white = 0x7f0c00a4;
        @ColorRes
        public static final int white20 = 0x7f0c00a5;
        @ColorRes
        public static final int white30 = 0x7f0c00a6;
        @ColorRes
        public static final int white40 = 0x7f0c00a7;
        /**
         * white_black_text_selector holds 0x00b7, the highest value in this class, though
         * window_background (0x00a8) is listed after it.
         */
        @ColorRes
        public static final int white_black_text_selector = 0x7f0c00b7;
        @ColorRes
        public static final int window_background = 0x7f0c00a8;
    }

    /**
     * Boolean ids, type byte 0x07, read with Resources.getBoolean. The 13 fields hold entries
     * 0x0000 to 0x000c, each index used exactly once; the abc_ ones are out of value order, with
     * abc_allow_stacked_button_bar at 0x0000 listed fourth.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f070003;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f070001;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f070004;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f070000;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f070005;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f070002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f070006;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f070007;
        /**
         * default_circle_indicator_centered is a boolean resource id; R2.attr.centered
         * (0x7f010000) is a separate attribute id, and one cannot stand in for the other.
         */
        @BoolRes
        public static final int default_circle_indicator_centered = 0x7f070008;
        @BoolRes
        public static final int default_circle_indicator_snap = 0x7f070009;
        @BoolRes
        public static final int default_line_indicator_centered = 0x7f07000a;
        @BoolRes
        public static final int default_title_indicator_selected_bold = 0x7f07000b;
        @BoolRes
        public static final int default_underline_indicator_fades = 0x7f07000c;
    }

    /**
     * Theme attribute ids, type byte 0x01. A value here names an attribute, not its value; the
     * value is found by resolving it against a theme, for example with Theme.resolveAttribute or
     * as an element of the array passed to obtainStyledAttributes. Entries span 0x0000 (centered)
     * to 0x0156 (com_facebook_is_cropped), listed by name.
     */
    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 0x7f01003f;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f010040;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010039;
        @AttrRes
        public static final int actionBarSize = 0x7f01003e;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f01003b;
        @AttrRes
        public static final int actionBarStyle = 0x7f01003a;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f010035;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f010034;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f010036;
        @AttrRes
        public static final int actionBarTheme = 0x7f01003c;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f01003d;
        @AttrRes
        public static final int actionButtonStyle = 0x7f010059;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f010055;
        @AttrRes
        public static final int actionLayout = 0x7f0100c5;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f010041;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f010042;
        @AttrRes
        public static final int actionModeBackground = 0x7f010045;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f010044;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010047;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010049;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010048;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f01004d;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f01004a;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f01004f;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f01004b;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f01004c;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f010046;
        @AttrRes
        public static final int actionModeStyle = 0x7f010043;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f01004e;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010037;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010038;
        @AttrRes
        public static final int actionProviderClass = 0x7f0100c7;
        @AttrRes
        public static final int actionViewClass = 0x7f0100c6;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f010061;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f010084;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f010085;
        @AttrRes
        public static final int alertDialogStyle = 0x7f010083;
        @AttrRes
        public static final int alertDialogTheme = 0x7f010086;
        @AttrRes
        public static final int allowStacking = 0x7f010098;
        @AttrRes
        public static final int animate = 0x7f0100af;
        @AttrRes
        public static final int arrowHeadLength = 0x7f0100b6;
        @AttrRes
        public static final int arrowShaftLength = 0x7f0100b7;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f01008b;
        @AttrRes
        public static final int background = 0x7f010010;
        @AttrRes
        public static final int backgroundSplit = 0x7f010012;
        @AttrRes
        public static final int backgroundStacked = 0x7f010011;
        @AttrRes
        public static final int backgroundTint = 0x7f010143;
        @AttrRes
        public static final int backgroundTintMode = 0x7f010144;
        @AttrRes
        public static final int barLength = 0x7f0100b8;
        @AttrRes
        public static final int behindOffset = 0x7f0100fc;
        @AttrRes
        public static final int behindScrollScale = 0x7f0100fe;
        @AttrRes
        public static final int behindWidth = 0x7f0100fd;
        @AttrRes
        public static final int border_color = 0x7f01009a;
        @AttrRes
        public static final int border_width = 0x7f010099;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f01005e;
        @AttrRes
        public static final int bottomEdgeSwipeOffset = 0x7f010119;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f01005b;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f010089;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f01008a;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f010088;
        @AttrRes
        public static final int buttonBarStyle = 0x7f01005a;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f010023;
        @AttrRes
        public static final int buttonStyle = 0x7f01008c;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f01008d;
        @AttrRes
        public static final int buttonTint = 0x7f0100a0;
        @AttrRes
        public static final int buttonTintMode = 0x7f0100a1;
        /**
         * centered is entry 0x0000 of the attribute class, though it is listed in name order well
         * after the action and button names.
         */
        @AttrRes
        public static final int centered = 0x7f010000;
        @AttrRes
        public static final int check = 0x7f0100aa;
        @AttrRes
        public static final int checkBoxSize = 0x7f0100ab;
        @AttrRes
        public static final int checkboxStyle = 0x7f01008e;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f01008f;
        @AttrRes
        public static final int clickAfterRipple = 0x7f0100b1;
        @AttrRes
        public static final int clickToClose = 0x7f01011b;
        @AttrRes
        public static final int clipPadding = 0x7f010123;
        @AttrRes
        public static final int closeIcon = 0x7f0100f0;
        @AttrRes
        public static final int closeItemLayout = 0x7f010020;
        @AttrRes
        public static final int collapseContentDescription = 0x7f010137;
        @AttrRes
        public static final int collapseIcon = 0x7f010136;
        /**
         * A field named color here sits next to the nested class R2.color; the qualified forms
         * R2.attr.color and R2.color keep them apart.
         */
        @AttrRes
        public static final int color = 0x7f0100b2;
        @AttrRes
        public static final int colorAccent = 0x7f01007c;
        @AttrRes
        public static final int colorButtonNormal = 0x7f010080;
        @AttrRes
        public static final int colorControlActivated = 0x7f01007e;
        @AttrRes
        public static final int colorControlHighlight = 0x7f01007f;
        @AttrRes
        public static final int colorControlNormal = 0x7f01007d;
        @AttrRes
        public static final int colorPrimary = 0x7f01007a;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f01007b;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f010081;
        @AttrRes
        public static final int com_facebook_auxiliary_view_position = 0x7f01014f;
        @AttrRes
        public static final int com_facebook_confirm_logout = 0x7f010151;
        @AttrRes
        public static final int com_facebook_foreground_color = 0x7f01014b;
        @AttrRes
        public static final int com_facebook_horizontal_alignment = 0x7f010150;
        @AttrRes
        public static final int com_facebook_is_cropped = 0x7f010156;
        @AttrRes
        public static final int com_facebook_login_text = 0x7f010152;
        @AttrRes
        public static final int com_facebook_logout_text = 0x7f010153;
        @AttrRes
        public static final int com_facebook_object_id = 0x7f01014c;
        @AttrRes
        public static final int com_facebook_object_type = 0x7f01014d;
        @AttrRes
        public static final int com_facebook_preset_size = 0x7f010155;
        @AttrRes
        public static final int com_facebook_style = 0x7f01014e;
        @AttrRes
        public static final int com_facebook_tooltip_mode = 0x7f010154;
        @AttrRes
        public static final int commitIcon = 0x7f0100f5;
        @AttrRes
        public static final int contentInsetEnd = 0x7f01001b;
        @AttrRes
        public static final int contentInsetLeft = 0x7f01001c;
        @AttrRes
        public static final int contentInsetRight = 0x7f01001d;
        @AttrRes
        public static final int contentInsetStart = 0x7f01001a;
        @AttrRes
        public static final int controlBackground = 0x7f010082;
        @AttrRes
        public static final int customNavigationLayout = 0x7f010013;
        @AttrRes
        public static final int defaultQueryHint = 0x7f0100ef;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f010053;
        @AttrRes
        public static final int dialogTheme = 0x7f010052;
        @AttrRes
        public static final int displayOptions = 0x7f010009;
        @AttrRes
        public static final int divider = 0x7f01000f;
        @AttrRes
        public static final int dividerHorizontal = 0x7f010060;
        @AttrRes
        public static final int dividerPadding = 0x7f0100c3;
        @AttrRes
        public static final int dividerVertical = 0x7f01005f;
        @AttrRes
        public static final int dividerWidth = 0x7f0100be;
        @AttrRes
        public static final int drag_edge = 0x7f010115;
        @AttrRes
        public static final int drawableSize = 0x7f0100b4;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f010001;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f010072;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f010056;
        @AttrRes
        public static final int editTextBackground = 0x7f010067;
        @AttrRes
        public static final int editTextColor = 0x7f010066;
        @AttrRes
        public static final int editTextStyle = 0x7f010090;
        @AttrRes
        public static final int elevation = 0x7f01001e;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f010022;
        @AttrRes
        public static final int fabColorNormal = 0x7f0100bb;
        @AttrRes
        public static final int fabColorPressed = 0x7f0100ba;
        @AttrRes
        public static final int fabIcon = 0x7f0100bc;
        @AttrRes
        public static final int fabTitle = 0x7f0100bd;
        @AttrRes
        public static final int fadeDegree = 0x7f010104;
        @AttrRes
        public static final int fadeDelay = 0x7f01013e;
        @AttrRes
        public static final int fadeEnabled = 0x7f010103;
        @AttrRes
        public static final int fadeLength = 0x7f01013f;
        @AttrRes
        public static final int fades = 0x7f01013d;
        @AttrRes
        public static final int fillColor = 0x7f01009b;
        @AttrRes
        public static final int footerColor = 0x7f010124;
        @AttrRes
        public static final int footerIndicatorHeight = 0x7f010127;
        @AttrRes
        public static final int footerIndicatorStyle = 0x7f010126;
        @AttrRes
        public static final int footerIndicatorUnderlinePadding = 0x7f010128;
        @AttrRes
        public static final int footerLineHeight = 0x7f010125;
        @AttrRes
        public static final int footerPadding = 0x7f010129;
        @AttrRes
        public static final int gapBetweenBars = 0x7f0100b5;
        @AttrRes
        public static final int gapWidth = 0x7f0100c0;
        @AttrRes
        public static final int goIcon = 0x7f0100f1;
        @AttrRes
        public static final int hasStickyHeaders = 0x7f010113;
        /**
         * height is attribute entry 0x0002; it is a plain name, and only the qualified
         * R2.attr.height reaches it.
         */
        @AttrRes
        public static final int height = 0x7f010002;
        @AttrRes
        public static final int hideOnContentScroll = 0x7f010019;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f010058;
        @AttrRes
        public static final int homeLayout = 0x7f010014;
        @AttrRes
        public static final int icon = 0x7f01000d;
        @AttrRes
        public static final int iconDrawable = 0x7f0100ad;
        @AttrRes
        public static final int iconSize = 0x7f0100ae;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f0100ed;
        @AttrRes
        public static final int imageButtonStyle = 0x7f010068;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f010016;
        @AttrRes
        public static final int initialActivityCount = 0x7f010021;
        @AttrRes
        public static final int isDrawingListUnderStickyHeader = 0x7f010114;
        @AttrRes
        public static final int isLightTheme = 0x7f010003;
        @AttrRes
        public static final int itemPadding = 0x7f010018;
        @AttrRes
        public static final int layout = 0x7f0100ec;
        @AttrRes
        public static final int layoutManager = 0x7f0100d5;
        @AttrRes
        public static final int leftEdgeSwipeOffset = 0x7f010116;
        @AttrRes
        public static final int linePosition = 0x7f01012a;
        @AttrRes
        public static final int lineWidth = 0x7f0100bf;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f010079;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f010054;
        @AttrRes
        public static final int listItemLayout = 0x7f010027;
        @AttrRes
        public static final int listLayout = 0x7f010024;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f010073;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f01006d;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f01006f;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f01006e;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f010070;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f010071;
        @AttrRes
        public static final int logo = 0x7f01000e;
        @AttrRes
        public static final int logoDescription = 0x7f01013a;
        /**
         * The matProg_ attributes hold 0x00cb to 0x00d4 but are not in name-to-value step:
         * matProg_progressIndeterminate is the lowest, 0x00cb, and matProg_linearProgress the
         * highest, 0x00d4.
         */
        @AttrRes
        public static final int matProg_barColor = 0x7f0100cc;
        @AttrRes
        public static final int matProg_barSpinCycleTime = 0x7f0100d0;
        @AttrRes
        public static final int matProg_barWidth = 0x7f0100d3;
        @AttrRes
        public static final int matProg_circleRadius = 0x7f0100d1;
        @AttrRes
        public static final int matProg_fillRadius = 0x7f0100d2;
        @AttrRes
        public static final int matProg_linearProgress = 0x7f0100d4;
        @AttrRes
        public static final int matProg_progressIndeterminate = 0x7f0100cb;
        @AttrRes
        public static final int matProg_rimColor = 0x7f0100cd;
        @AttrRes
        public static final int matProg_rimWidth = 0x7f0100ce;
        @AttrRes
        public static final int matProg_spinSpeed = 0x7f0100cf;
        /**
         * max (0x00a5) and min (0x00a6) are attribute ids; their names mean nothing to the
         * resolver, which uses only the number.
         */
        @AttrRes
        public static final int max = 0x7f0100a5;
        @AttrRes
        public static final int maxButtonHeight = 0x7f010135;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f0100c1;
        @AttrRes
        public static final int min = 0x7f0100a6;
        @AttrRes
        public static final int mode = 0x7f0100f9;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f010025;
        @AttrRes
        public static final int navigationContentDescription = 0x7f010139;
        @AttrRes
        public static final int navigationIcon = 0x7f010138;
        @AttrRes
        public static final int navigationMode = 0x7f010008;
        @AttrRes
        public static final int overlapAnchor = 0x7f0100c9;
        @AttrRes
        public static final int paddingEnd = 0x7f010141;
        @AttrRes
        public static final int paddingStart = 0x7f010140;
        @AttrRes
        public static final int pageColor = 0x7f01009c;
        @AttrRes
        public static final int panelBackground = 0x7f010076;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f010078;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f010077;
        @AttrRes
        public static final int popupMenuStyle = 0x7f010064;
        @AttrRes
        public static final int popupTheme = 0x7f01001f;
        @AttrRes
        public static final int popupWindowStyle = 0x7f010065;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f0100c8;
        @AttrRes
        public static final int progress = 0x7f0100a8;
        @AttrRes
        public static final int progressBarPadding = 0x7f010017;
        @AttrRes
        public static final int progressBarStyle = 0x7f010015;
        @AttrRes
        public static final int queryBackground = 0x7f0100f7;
        @AttrRes
        public static final int queryHint = 0x7f0100ee;
        @AttrRes
        public static final int radioButtonStyle = 0x7f010091;
        @AttrRes
        public static final int radius = 0x7f01009d;
        @AttrRes
        public static final int ratingBarStyle = 0x7f010092;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f010093;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f010094;
        @AttrRes
        public static final int refresh_content = 0x7f0100db;
        @AttrRes
        public static final int refresh_duration_to_close = 0x7f0100de;
        @AttrRes
        public static final int refresh_duration_to_close_header = 0x7f0100df;
        @AttrRes
        public static final int refresh_header = 0x7f0100da;
        @AttrRes
        public static final int refresh_keep_header_when_refresh = 0x7f0100e1;
        @AttrRes
        public static final int refresh_pull_to_fresh = 0x7f0100e0;
        @AttrRes
        public static final int refresh_ratio_of_header_height_to_refresh = 0x7f0100dd;
        @AttrRes
        public static final int refresh_resistance = 0x7f0100dc;
        @AttrRes
        public static final int refresh_rotate_ani_time = 0x7f0100d9;
        @AttrRes
        public static final int reverseLayout = 0x7f0100d7;
        @AttrRes
        public static final int rightEdgeSwipeOffset = 0x7f010117;
        @AttrRes
        public static final int ringWidth = 0x7f0100a9;
        @AttrRes
        public static final int rippleBorderRadius = 0x7f0100b0;
        @AttrRes
        public static final int rippleColor = 0x7f0100a2;
        @AttrRes
        public static final int rippleSpeed = 0x7f0100a3;
        /**
         * The rv_ attributes occupy 0x00e2 to 0x00eb, but their values are not in name order, e.g.
         * rv_alpha is 0x00e2 while rv_centered is 0x00e7.
         */
        @AttrRes
        public static final int rv_alpha = 0x7f0100e2;
        @AttrRes
        public static final int rv_centered = 0x7f0100e7;
        @AttrRes
        public static final int rv_color = 0x7f0100e6;
        @AttrRes
        public static final int rv_framerate = 0x7f0100e3;
        @AttrRes
        public static final int rv_rippleDuration = 0x7f0100e4;
        @AttrRes
        public static final int rv_ripplePadding = 0x7f0100e9;
        @AttrRes
        public static final int rv_type = 0x7f0100e8;
        @AttrRes
        public static final int rv_zoom = 0x7f0100ea;
        @AttrRes
        public static final int rv_zoomDuration = 0x7f0100e5;
        @AttrRes
        public static final int rv_zoomScale = 0x7f0100eb;
        @AttrRes
        public static final int searchHintIcon = 0x7f0100f3;
        @AttrRes
        public static final int searchIcon = 0x7f0100f2;
        @AttrRes
        public static final int searchViewStyle = 0x7f01006c;
        @AttrRes
        public static final int seekBarStyle = 0x7f010095;
        @AttrRes
        public static final int selectableItemBackground = 0x7f01005c;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f01005d;
        @AttrRes
        public static final int selectedBold = 0x7f01012b;
        @AttrRes
        public static final int selectedColor = 0x7f010004;
        @AttrRes
        public static final int selectorDrawable = 0x7f010106;
        @AttrRes
        public static final int selectorEnabled = 0x7f010105;
        @AttrRes
        public static final int shadowDrawable = 0x7f010101;
        @AttrRes
        public static final int shadowWidth = 0x7f010102;
        @AttrRes
        public static final int showAsAction = 0x7f0100c4;
        @AttrRes
        public static final int showDividers = 0x7f0100c2;
        @AttrRes
        public static final int showNumberIndicator = 0x7f0100a4;
        @AttrRes
        public static final int showText = 0x7f010122;
        @AttrRes
        public static final int show_mode = 0x7f01011a;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f010026;
        @AttrRes
        public static final int snap = 0x7f01009e;
        @AttrRes
        public static final int spanCount = 0x7f0100d6;
        @AttrRes
        public static final int spinBars = 0x7f0100b3;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f010057;
        @AttrRes
        public static final int spinnerStyle = 0x7f010096;
        @AttrRes
        public static final int splitTrack = 0x7f010121;
        @AttrRes
        public static final int srcCompat = 0x7f010028;
        @AttrRes
        public static final int stackFromEnd = 0x7f0100d8;
        @AttrRes
        public static final int state_above_anchor = 0x7f0100ca;
        @AttrRes
        public static final int strokeColor = 0x7f01009f;
        @AttrRes
        public static final int strokeWidth = 0x7f010005;
        @AttrRes
        public static final int submitBackground = 0x7f0100f8;
        @AttrRes
        public static final int subtitle = 0x7f01000a;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f01012f;
        @AttrRes
        public static final int subtitleTextColor = 0x7f01013c;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f01000c;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f0100f6;
        @AttrRes
        public static final int switchMinWidth = 0x7f01011f;
        @AttrRes
        public static final int switchPadding = 0x7f010120;
        @AttrRes
        public static final int switchStyle = 0x7f010097;
        @AttrRes
        public static final int switchTextAppearance = 0x7f01011e;
        @AttrRes
        public static final int textAllCaps = 0x7f010029;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f010050;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f010074;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f010075;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f01006a;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f010069;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f010051;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f010087;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f01006b;
        @AttrRes
        public static final int theme = 0x7f010142;
        @AttrRes
        public static final int thickness = 0x7f0100b9;
        @AttrRes
        public static final int thumbSize = 0x7f0100ac;
        @AttrRes
        public static final int thumbTextPadding = 0x7f01011d;
        @AttrRes
        public static final int title = 0x7f010006;
        @AttrRes
        public static final int titleMarginBottom = 0x7f010134;
        @AttrRes
        public static final int titleMarginEnd = 0x7f010132;
        @AttrRes
        public static final int titleMarginStart = 0x7f010131;
        @AttrRes
        public static final int titleMarginTop = 0x7f010133;
        @AttrRes
        public static final int titleMargins = 0x7f010130;
        @AttrRes
        public static final int titlePadding = 0x7f01012c;
        @AttrRes
        public static final int titleTextAppearance = 0x7f01012e;
        @AttrRes
        public static final int titleTextColor = 0x7f01013b;
        @AttrRes
        public static final int titleTextStyle = 0x7f01000b;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f010063;
        @AttrRes
        public static final int toolbarStyle = 0x7f010062;
        @AttrRes
        public static final int topEdgeSwipeOffset = 0x7f010118;
        @AttrRes
        public static final int topPadding = 0x7f01012d;
        @AttrRes
        public static final int touchModeAbove = 0x7f0100ff;
        @AttrRes
        public static final int touchModeBehind = 0x7f010100;
        @AttrRes
        public static final int track = 0x7f01011c;
        /**
         * The umano attributes span 0x0107 to 0x0112, with umanoPanelHeight the lowest value and
         * umanoScrollInterpolator the highest.
         */
        @AttrRes
        public static final int umanoAnchorPoint = 0x7f010110;
        @AttrRes
        public static final int umanoClipPanel = 0x7f01010f;
        @AttrRes
        public static final int umanoDragView = 0x7f01010c;
        @AttrRes
        public static final int umanoFadeColor = 0x7f01010a;
        @AttrRes
        public static final int umanoFlingVelocity = 0x7f01010b;
        @AttrRes
        public static final int umanoInitialState = 0x7f010111;
        @AttrRes
        public static final int umanoOverlay = 0x7f01010e;
        @AttrRes
        public static final int umanoPanelHeight = 0x7f010107;
        @AttrRes
        public static final int umanoParallaxOffset = 0x7f010109;
        @AttrRes
        public static final int umanoScrollInterpolator = 0x7f010112;
        @AttrRes
        public static final int umanoScrollableView = 0x7f01010d;
        @AttrRes
        public static final int umanoShadowHeight = 0x7f010108;
        @AttrRes
        public static final int unselectedColor = 0x7f010007;
        @AttrRes
        public static final int value = 0x7f0100a7;
        @AttrRes
        public static final int viewAbove = 0x7f0100fa;
        @AttrRes
        public static final int viewBehind = 0x7f0100fb;
        @AttrRes
        public static final int voiceIcon = 0x7f0100f4;
        /**
         * The vpi style attributes run 0x0145 to 0x014a, but TabPageIndicator (0x0149) is listed
         * before TitlePageIndicator (0x0148) because "Tab" sorts before "Tit".
         */
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 0x7f010145;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 0x7f010146;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 0x7f010147;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 0x7f010149;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 0x7f010148;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f01014a;
        /**
         * The window attributes span 0x002a to 0x0033, and their name order differs from value
         * order, e.g. windowFixedWidthMajor is 0x002e while windowFixedHeightMinor is 0x002f.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f01002a;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f01002c;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f01002d;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f010031;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f01002f;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f01002e;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f010030;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010032;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010033;
        @AttrRes
        public static final int windowNoTitle = 0x7f01002b;
    }

    /**
     * Array ids, type byte 0x0b, read with Resources.getStringArray, getIntArray or
     * obtainTypedArray depending on how each array is declared. The four fields hold entries
     * 0x0000 to 0x0003 in name order; SecondMenuItemThree (0x0002) precedes SecondMenuItemTwo
     * (0x0003) because "Th" sorts before "Tw".
     */
    public static final class array {
        @ArrayRes
        public static final int FirstMenuItem = 0x7f0b0000;
        @ArrayRes
        public static final int SecondMenuItemOne = 0x7f0b0001;
        @ArrayRes
        public static final int SecondMenuItemThree = 0x7f0b0002;
        @ArrayRes
        public static final int SecondMenuItemTwo = 0x7f0b0003;
    }
}
