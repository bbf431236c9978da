/*
 * Maps each resource name the app uses to a fixed int ID, with one nested class per resource kind,
 * so code can refer to a layout, string, colour or view through a Java constant. Each ID packs
 * three parts: a top byte of 0x7f, a type byte shared by every field of one nested class, and a
 * 16-bit entry number. For example, Layout.login 0x7f030055 is entry 0x55 of type 0x03. Styleable
 * differs: its int[] fields list Attr IDs, and its plain ints are positions in those arrays. Every
 * field is a compile-time constant, so Java copies its value into each class that reads it, and a
 * changed value reaches that class only when it is recompiled.
 */
package com.privorix.wyxt;

/**
 * R2 has no members of its own and only holds the nested classes. A caller picks the resource kind
 * by class name (R2.Layout, R2.String, R2.Color) and the resource by field name. The same field
 * name can appear in several nested classes with unrelated numbers, so the class qualifier is what
 * selects the value. The type byte tells you which class a raw number came from: (id >>> 16) &
 * 0xff gives 0x09 for 0x7f090023 and 0x02 for 0x7f020159.
 */
public final class R2 {
/**
 * The four IDs here all carry type byte 0x05 and no other class uses it. Any ID for which (id >>>
 * 16) & 0xff equals 0x05, such as 0x7f050002, is one of these four.
 */
public static final class RegionArray {
/**
 * The entry numbers follow the listed order. citys is entry 0, provcitys 1, provinces_in_citys 2
 * and provins 3, so the IDs run 0x7f050000 to 0x7f050003 with no gap. Only the shared type byte
 * ties the four together; a caller that needs all of them names each field.
 */
public static final int citys=0x7f050000;
public static final int provcitys=0x7f050001;
public static final int provinces_in_citys=0x7f050002;
public static final int provins=0x7f050003;
};
/**
 * Animation IDs with type byte 0x04. The listed order and the entry numbers agree one for one,
 * from action_sheet_enter at 0x7f040000 to update_loading_progressbar_anim at 0x7f040015, which
 * makes 22 entries. An API that loads an animation by ID, such as AnimationUtils.loadAnimation,
 * takes a value from this class.
 */
public static final class Anim {
/**
 * action_sheet_enter and action_sheet_exit are entries 0 and 1. Style.action_sheet_animation
 * (0x7f08002f) has a similar name but carries type byte 0x08, so it names a style, not one of
 * these animation resources.
 */
public static final int action_sheet_enter=0x7f040000;
public static final int action_sheet_exit=0x7f040001;
public static final int fade_in=0x7f040002;
public static final int interpolator_cycle=0x7f040003;
/**
 * pull_arrow_down (0x04) and pull_arrow_up (0x05) are neighbours, as are the push_bottom_,
 * push_top_ and slide_ pairs below. Each pair is one apart only because the two names sort next to
 * each other. Stepping from one ID to its partner by arithmetic depends on that adjacency and on
 * nothing else in this class.
 */
public static final int pull_arrow_down=0x7f040004;
public static final int pull_arrow_up=0x7f040005;
public static final int push_bottom_in=0x7f040006;
public static final int push_bottom_out=0x7f040007;
public static final int push_top_in=0x7f040008;
public static final int push_top_out=0x7f040009;
public static final int shake_x=0x7f04000a;
public static final int slide_in_left=0x7f04000b;
public static final int slide_in_right=0x7f04000c;
public static final int slide_out_left=0x7f04000d;
public static final int slide_out_right=0x7f04000e;
/**
 * The umeng_socialize_ animations hold entries 0x0f to 0x14, after fade_in through slide_out_right
 * in name order and before update_loading_progressbar_anim. They share type byte 0x04, so they are
 * loaded the same way as fade_in or shake_x.
 */
public static final int umeng_socialize_fade_in=0x7f04000f;
public static final int umeng_socialize_fade_out=0x7f040010;
public static final int umeng_socialize_shareboard_animation_in=0x7f040011;
public static final int umeng_socialize_shareboard_animation_out=0x7f040012;
public static final int umeng_socialize_slide_in_from_bottom=0x7f040013;
public static final int umeng_socialize_slide_out_from_bottom=0x7f040014;
public static final int update_loading_progressbar_anim=0x7f040015;
};
/**
 * Custom attribute IDs with type byte 0x01, from mode at 0x7f010000 to direction at 0x7f01005c.
 * Fields are listed by name, but the numbers follow another order. The attributes collected in one
 * Styleable array mostly form a run of consecutive values; SlidingMenu, for example, holds
 * 0x7f010000 to 0x7f01000d. An Attr ID is the key a layout attribute is stored under. Its position
 * inside a Styleable array is what a TypedArray is indexed by.
 */
public static final class Attr {
/**
 * activeColor (0x7f010032) is the third entry of Styleable.CircleFlowIndicator, which is why
 * CircleFlowIndicator_activeColor is 2. The attribute's ID and its TypedArray index are different
 * numbers that point at the same attribute. If one changes without the other, a TypedArray read
 * returns a neighbouring attribute.
 */
public static final int activeColor=0x7f010032;
public static final int activeRadius=0x7f010038;
public static final int activeType=0x7f010036;
public static final int animAlphaStart=0x7f01004e;
public static final int animDuration=0x7f01004d;
public static final int arrowGreenUp=0x7f01002f;
public static final int arrowRedUp=0x7f010030;
/**
 * aspect opens the block 0x7f010028 to 0x7f010030 that makes up Styleable.LockPatternView. line
 * (0x7f010029), in the same block, shares its name with Id.line (0x7f0c0076), which is an
 * unrelated view ID with type byte 0x0c.
 */
public static final int aspect=0x7f010028;
/**
 * behindOffset (0x7f010003), behindWidth (0x7f010004) and behindScrollScale (0x7f010005) are
 * numbered in the order 3, 4, 5. That order differs from how the three are listed here, and it
 * matches their indices in the SlidingMenu array.
 */
public static final int behindOffset=0x7f010003;
public static final int behindScrollScale=0x7f010005;
public static final int behindWidth=0x7f010004;
public static final int btnNormal=0x7f01002a;
public static final int btnTouched=0x7f01002b;
/**
 * centered (0x7f010014) appears in two Styleable arrays: CircleFlowIndicator at index 0 and
 * CirclePageIndicator at index 2. An index always has to come from the constant whose prefix names
 * the array that was passed in. Using CircleFlowIndicator_centered (0) against a
 * CirclePageIndicator TypedArray reads index 0 of that array, which is the attribute with ID
 * 0x010100c4, not centered.
 */
public static final int centered=0x7f010014;
public static final int circleGreen=0x7f01002d;
public static final int circleNormal=0x7f01002c;
public static final int circleRed=0x7f01002e;
public static final int circleSeparation=0x7f010037;
public static final int collapseDrawable=0x7f010050;
public static final int direction=0x7f01005c;
public static final int expandDrawable=0x7f01004f;
/**
 * fadeDegree (0x7f01000b) and fadeEnabled (0x7f01000a) belong to SlidingMenu, while fadeOut
 * (0x7f010034) belongs to CircleFlowIndicator. The shared "fade" prefix does not place them in the
 * same array or next to each other in number.
 */
public static final int fadeDegree=0x7f01000b;
public static final int fadeEnabled=0x7f01000a;
public static final int fadeOut=0x7f010034;
public static final int fillColor=0x7f010019;
public static final int inactiveColor=0x7f010033;
public static final int inactiveType=0x7f010035;
public static final int line=0x7f010029;
/**
 * max (0x7f01001e) and max_prog (0x7f010056) are separate attributes with separate IDs. max is
 * index 1 in NumberProgressBar, and max_prog is index 5 in RoundProgressBar. The two arrays
 * therefore cover differently named maximum attributes.
 */
public static final int max=0x7f01001e;
public static final int maxCollapsedLines=0x7f01004c;
public static final int max_prog=0x7f010056;
/**
 * mode holds the lowest Attr ID, 0x7f010000. The run from mode to selectorDrawable (0x7f01000d)
 * belongs to SlidingMenu, and the vpi attributes start directly after it at 0x7f01000e.
 */
public static final int mode=0x7f010000;
/**
 * numberProgressBarStyle (0x7f010027) lies one above the NumberProgressBar run (0x7f01001d to
 * 0x7f010026) but is not part of that array. It is the only member of Styleable.Themes.
 */
public static final int numberProgressBarStyle=0x7f010027;
public static final int pageColor=0x7f01001a;
public static final int progress=0x7f01001d;
public static final int progress_reached_bar_height=0x7f010021;
public static final int progress_reached_color=0x7f010020;
public static final int progress_text_color=0x7f010024;
public static final int progress_text_offset=0x7f010025;
public static final int progress_text_size=0x7f010023;
public static final int progress_text_visibility=0x7f010026;
public static final int progress_unreached_bar_height=0x7f010022;
public static final int progress_unreached_color=0x7f01001f;
/**
 * All nineteen ptr attributes, 0x7f010039 to 0x7f01004b, form Styleable.PullToRefresh, and that
 * array holds nothing else. The alphabetical listing here scatters them.
 * ptrRefreshableViewBackground, the lowest of them, appears near the end, and
 * ptrAdapterViewBackground, which sorts first, is 0x7f010049.
 */
public static final int ptrAdapterViewBackground=0x7f010049;
public static final int ptrAnimationStyle=0x7f010045;
public static final int ptrDrawable=0x7f01003f;
public static final int ptrDrawableBottom=0x7f01004b;
public static final int ptrDrawableEnd=0x7f010041;
public static final int ptrDrawableStart=0x7f010040;
public static final int ptrDrawableTop=0x7f01004a;
public static final int ptrHeaderBackground=0x7f01003a;
public static final int ptrHeaderSubTextColor=0x7f01003c;
public static final int ptrHeaderTextAppearance=0x7f010043;
public static final int ptrHeaderTextColor=0x7f01003b;
public static final int ptrListViewExtrasEnabled=0x7f010047;
public static final int ptrMode=0x7f01003d;
public static final int ptrOverScroll=0x7f010042;
public static final int ptrRefreshableViewBackground=0x7f010039;
public static final int ptrRotateDrawableWhilePulling=0x7f010048;
public static final int ptrScrollingWhileRefreshingEnabled=0x7f010046;
public static final int ptrShowIndicator=0x7f01003e;
public static final int ptrSubHeaderTextAppearance=0x7f010044;
/**
 * radius (0x7f010018) is shared the same way as centered: it is index 1 in CircleFlowIndicator and
 * index 4 in CirclePageIndicator. A dimension read from a TypedArray must use the index constant
 * of the array that was passed in, or it returns a different attribute.
 */
public static final int radius=0x7f010018;
public static final int roundColor=0x7f010051;
public static final int roundProgressColor=0x7f010052;
public static final int roundWidth=0x7f010053;
public static final int selectedColor=0x7f010015;
public static final int selectorDrawable=0x7f01000d;
public static final int selectorEnabled=0x7f01000c;
public static final int shadowDrawable=0x7f010008;
public static final int shadowWidth=0x7f010009;
/**
 * sidebuffer (0x7f010031) sits between the LockPatternView run, which ends at 0x7f010030, and
 * activeColor at 0x7f010032. It is the only member of Styleable.ViewFlow.
 */
public static final int sidebuffer=0x7f010031;
public static final int snap=0x7f01001b;
public static final int strokeColor=0x7f01001c;
public static final int strokeWidth=0x7f010016;
/**
 * Attr.style (0x7f010058) is an attribute ID, not a style. It is the last of the eight
 * RoundProgressBar entries, at index 7. The style resources themselves are in the Style class
 * under type byte 0x08.
 */
public static final int style=0x7f010058;
public static final int text=0x7f010059;
/**
 * textColor (0x7f010054) and textSize (0x7f010055) belong to RoundProgressBar at indices 3 and 4.
 * textColor2 (0x7f01005a) and textSize2 (0x7f01005b) belong to verticaltextview at indices 1 and
 * 2. Each attribute name maps to a single ID here, so the numbered names keep the four attributes
 * apart.
 */
public static final int textColor=0x7f010054;
public static final int textColor2=0x7f01005a;
public static final int textIsDisplayable=0x7f010057;
public static final int textSize=0x7f010055;
public static final int textSize2=0x7f01005b;
public static final int touchModeAbove=0x7f010006;
public static final int touchModeBehind=0x7f010007;
public static final int unselectedColor=0x7f010017;
public static final int viewAbove=0x7f010001;
public static final int viewBehind=0x7f010002;
/**
 * The six vpi attributes run from 0x7f01000e to 0x7f010013, but their numbers do not follow the
 * order listed here. vpiTitlePageIndicatorStyle is 0x7f010011 (index 3), which comes before
 * vpiTabPageIndicatorStyle at 0x7f010012 (index 4). Reading the tab style with the title index
 * returns the wrong attribute.
 */
public static final int vpiCirclePageIndicatorStyle=0x7f01000e;
public static final int vpiIconPageIndicatorStyle=0x7f01000f;
public static final int vpiLinePageIndicatorStyle=0x7f010010;
public static final int vpiTabPageIndicatorStyle=0x7f010012;
public static final int vpiTitlePageIndicatorStyle=0x7f010011;
public static final int vpiUnderlinePageIndicatorStyle=0x7f010013;
};
/**
 * Style IDs with type byte 0x08, from AppBaseTheme at 0x7f080000 to LighterRedBtn at 0x7f080052.
 * Fields are listed by name, and the entry numbers follow another order; BlueButton (0x14) and the
 * next field, CommonViewDivider (0x40), are far apart. A value from this class is what a theme
 * parameter takes, such as Context.setTheme or a Dialog constructor that accepts a theme ID.
 */
public static final class Style {
/**
 * AppBaseTheme and AppTheme hold entries 0 and 1. The umeng_socialize_ styles take 0x02 to 0x09
 * and 0x0c to 0x0e. The two Theme_UM entries sit between those groups at 0x0a (Theme_UMDialog) and
 * 0x0b (Theme_UMDefault).
 */
public static final int AppBaseTheme=0x7f080000;
public static final int AppTheme=0x7f080001;
public static final int BaseCommonButton=0x7f080022;
public static final int BaseTitleBar=0x7f080032;
/**
 * The BaseTitleBar group runs from 0x7f080032 to 0x7f080037, but its numbers do not match the
 * listed order. TitleBarLeftBtn is 0x34 and TitleBarLeftBackBtn is 0x35, and TitleBarTitleTv at
 * 0x36 comes before TitleBarRightView at 0x37. The PinkTheme_TitleBar group (0x38 to 0x3a) and the
 * plain TitleBar group (0x3b to 0x3f) are also numbered apart from their listed order.
 */
public static final int BaseTitleBar_TitleBar=0x7f080033;
public static final int BaseTitleBar_TitleBarLeftBackBtn=0x7f080035;
public static final int BaseTitleBar_TitleBarLeftBtn=0x7f080034;
public static final int BaseTitleBar_TitleBarRightView=0x7f080037;
public static final int BaseTitleBar_TitleBarTitleTv=0x7f080036;
/**
 * BlueButton (0x14), GreenButton (0x2d) and WhiteButton (0x2e) are style IDs. The drawables with
 * similar names, selector_blue_bn, selector_green_button and selector_white_button (0x7f0200de,
 * 0x7f0200df, 0x7f0200e2), have type byte 0x02. They are drawable IDs, not style IDs.
 */
public static final int BlueButton=0x7f080014;
public static final int CommonViewDivider=0x7f080040;
public static final int CustomCheckboxReg=0x7f080030;
public static final int CustomDialog=0x7f08000f;
public static final int CustomProgressDialog=0x7f080011;
public static final int DialogNoTitlebar=0x7f080031;
public static final int GreenButton=0x7f08002d;
public static final int LighterRedBtn=0x7f080052;
public static final int LoginPagesViewDivider=0x7f080046;
public static final int MoreFragmentTv=0x7f08004a;
public static final int NewbieExtraRateTv=0x7f08004f;
/**
 * PinkTheme_CommonButton (0x23) directly follows BaseCommonButton (0x22) in number, although the
 * two are far apart in this list. PinkTheme_TitleBar (0x38) likewise comes right after the
 * BaseTitleBar group (0x32 to 0x37).
 */
public static final int PinkTheme_CommonButton=0x7f080023;
public static final int PinkTheme_TitleBar=0x7f080038;
public static final int PinkTheme_TitleBarLeftBackBtn=0x7f08003a;
public static final int PinkTheme_TitleBarTitleTv=0x7f080039;
public static final int ProductDetailFieldNameTv=0x7f08004c;
public static final int ProductDetailFieldValueTv=0x7f08004d;
public static final int ProductDetailPagesBarTv=0x7f08004e;
/**
 * ProgressBar_Mini (0x7f080010) and Drawable.progressbar_mini (0x7f0200ca) differ in letter case
 * and in type byte. Java treats the two names as unrelated, and their numbers are unrelated too,
 * so each belongs only where its own resource kind is expected.
 */
public static final int ProgressBar_Mini=0x7f080010;
public static final int RechargeViewDivider=0x7f080045;
public static final int RegisterPageInputEditText=0x7f080049;
public static final int RegisterPageInputFieldTextView=0x7f080048;
public static final int RegisterPageInputLayout=0x7f080047;
public static final int Theme_UMDefault=0x7f08000b;
public static final int Theme_UMDialog=0x7f08000a;
public static final int TitleBar=0x7f08003b;
public static final int TitleBarLeftBackBtn=0x7f08003c;
public static final int TitleBarRightBtn=0x7f08003e;
public static final int TitleBarRightImgBtn=0x7f08003f;
public static final int TitleBarTitleTv=0x7f08003d;
public static final int TransferFieldTv=0x7f080051;
public static final int TransferValueTv=0x7f080050;
public static final int ViewDpDivider=0x7f080042;
public static final int ViewDpDividerVertical=0x7f080044;
public static final int ViewPxDivider=0x7f080041;
public static final int ViewPxDividerVertical=0x7f080043;
public static final int WhiteButton=0x7f08002e;
public static final int WidthFill=0x7f08002b;
public static final int WrapContent=0x7f08002a;
public static final int YeepayConnectImageView=0x7f08004b;
/**
 * Window.setWindowAnimations takes a style resource such as action_sheet_animation (0x7f08002f),
 * not the 0x04 IDs in Anim. The Anim entries action_sheet_enter and action_sheet_exit have similar
 * names but a different type byte.
 */
public static final int action_sheet_animation=0x7f08002f;
public static final int btn_common=0x7f080024;
public static final int dialog_float_base=0x7f08002c;
public static final int height40=0x7f080018;
public static final int line_cut=0x7f08001d;
public static final int line_horizontal=0x7f08001e;
public static final int netLoadingDialog=0x7f080013;
public static final int radio_main=0x7f080016;
public static final int radio_product=0x7f080012;
public static final int scroll_textView=0x7f080017;
public static final int tv_bold_white=0x7f080021;
public static final int tv_brown_color=0x7f080029;
public static final int tv_field=0x7f08001f;
public static final int tv_field_white=0x7f080020;
public static final int tv_itemLarge=0x7f080025;
public static final int tv_large_drawPadding10=0x7f080026;
public static final int tv_red_color=0x7f080027;
public static final int tv_weight_gravityRight=0x7f080028;
public static final int umeng_socialize_action_bar_item_im=0x7f080003;
public static final int umeng_socialize_action_bar_item_tv=0x7f080004;
public static final int umeng_socialize_action_bar_itemlayout=0x7f080002;
public static final int umeng_socialize_dialog_anim_fade=0x7f080008;
public static final int umeng_socialize_dialog_animations=0x7f080007;
public static final int umeng_socialize_popup_dialog=0x7f080006;
public static final int umeng_socialize_popup_dialog_anim=0x7f080005;
public static final int umeng_socialize_shareboard_animation=0x7f080009;
public static final int umeng_socialize_divider=0x7f08000c;
public static final int umeng_socialize_edit_padding=0x7f08000e;
public static final int umeng_socialize_list_item=0x7f08000d;
/**
 * underline_safeImage (0x19) and the three underline_h40 styles (0x1a to 0x1c) take consecutive
 * numbers. line_cut (0x1d) and line_horizontal (0x1e) follow right after them, even though the
 * list places those two well above.
 */
public static final int underline_h40=0x7f08001a;
public static final int underline_h40_margin_LR10=0x7f08001b;
public static final int underline_h40_padding_LR10=0x7f08001c;
public static final int underline_safeImage=0x7f080019;
public static final int weight_one=0x7f080015;
};
/**
 * Layout IDs with type byte 0x03. Here, as in Anim, listed order and numbering coincide: each
 * field is exactly one above the field before it, from act_feedback_opinion (0x7f030000) to
 * xlistview_header (0x7f030089), which makes 138 entries. A value from this class is what
 * setContentView or LayoutInflater.inflate expects. An Id field with the same name (type 0x0c)
 * does not name a layout.
 */
public static final class Layout {
/**
 * The entry numbers follow the byte order of the names. 'act_' sorts before 'acti' because '_'
 * (0x5f) is lower than 'i' (0x69). So every act_ layout (0x00 to 0x08) comes before the activity_
 * layouts (0x09 to 0x2a).
 */
public static final int act_feedback_opinion=0x7f030000;
public static final int act_invite_friend=0x7f030001;
public static final int act_main=0x7f030002;
public static final int act_my_trust=0x7f030003;
public static final int act_person_info=0x7f030004;
public static final int act_seting=0x7f030005;
public static final int act_trading_status=0x7f030006;
public static final int act_yeepay=0x7f030007;
public static final int act_yeepay_register=0x7f030008;
public static final int activity_add_bank=0x7f030009;
public static final int activity_assets_available=0x7f03000a;
public static final int activity_assets_basedetail=0x7f03000b;
public static final int activity_assets_commission=0x7f03000c;
public static final int activity_assets_recharge=0x7f03000d;
public static final int activity_assets_record=0x7f03000e;
public static final int activity_assets_withdrawals=0x7f03000f;
public static final int activity_bankcard_manage=0x7f030010;
public static final int activity_buy_debts=0x7f030011;
public static final int activity_buy_product=0x7f030012;
public static final int activity_choose_bankcard=0x7f030013;
public static final int activity_custom_list=0x7f030014;
public static final int activity_find_pwd=0x7f030015;
public static final int activity_guide=0x7f030016;
public static final int activity_login_b=0x7f030017;
public static final int activity_login_code=0x7f030018;
public static final int activity_login_pass=0x7f030019;
public static final int activity_login_pwd_modify=0x7f03001a;
public static final int activity_message=0x7f03001b;
public static final int activity_msg_detail=0x7f03001c;
public static final int activity_newbie_guide=0x7f03001d;
public static final int activity_product_detail=0x7f03001e;
public static final int activity_product_list=0x7f03001f;
public static final int activity_profit=0x7f030020;
public static final int activity_protocol=0x7f030021;
public static final int activity_pwd_manage=0x7f030022;
public static final int activity_register_b=0x7f030023;
public static final int activity_register_succ=0x7f030024;
public static final int activity_setpassword=0x7f030025;
public static final int activity_setpassword_b=0x7f030026;
public static final int activity_status=0x7f030027;
public static final int activity_transfer_list=0x7f030028;
public static final int activity_transfer_product=0x7f030029;
public static final int activity_unlockgesturepwd=0x7f03002a;
public static final int app_msg=0x7f03002b;
public static final int assets_head=0x7f03002c;
public static final int custom_progress_dialog=0x7f03002d;
public static final int dialog_buyafterrechange=0x7f03002e;
public static final int dialog_check_user_gpwd=0x7f03002f;
public static final int dialog_commen=0x7f030030;
public static final int dialog_download=0x7f030031;
public static final int dialog_rechange=0x7f030032;
public static final int dialog_transfer_confirm=0x7f030033;
/**
 * The ten frag_ layouts take 0x34 to 0x3d in name order. frag_main_invest (0x38) and
 * frag_main_invest_complexed (0x39) are adjacent because the first name is a prefix of the second,
 * and a shorter prefix sorts first.
 */
public static final int frag_account=0x7f030034;
public static final int frag_home=0x7f030035;
public static final int frag_income_computer=0x7f030036;
public static final int frag_invest=0x7f030037;
public static final int frag_main_invest=0x7f030038;
public static final int frag_main_invest_complexed=0x7f030039;
public static final int frag_more=0x7f03003a;
public static final int frag_product_detail_desc=0x7f03003b;
public static final int frag_product_detail_frags=0x7f03003c;
public static final int frag_transfer_help=0x7f03003d;
public static final int gesturepassword_create=0x7f03003e;
public static final int header_home_invest=0x7f03003f;
public static final int image_browse=0x7f030040;
public static final int item_assets_main=0x7f030041;
public static final int item_assets_records=0x7f030042;
public static final int item_auction=0x7f030043;
public static final int item_bankcard=0x7f030044;
public static final int item_commission=0x7f030045;
public static final int item_foot_add_bankcard=0x7f030046;
public static final int item_invest=0x7f030047;
public static final int item_msg=0x7f030048;
public static final int item_notifycation=0x7f030049;
public static final int item_popup=0x7f03004a;
public static final int item_profit=0x7f03004b;
public static final int item_spinner=0x7f03004c;
public static final int layout_assign_dialog=0x7f03004d;
public static final int layout_common_dialog=0x7f03004e;
public static final int layout_connect_yeepay=0x7f03004f;
public static final int litem_home_invest_product=0x7f030050;
public static final int litem_home_invest_transfer=0x7f030051;
public static final int litem_invest_complexed=0x7f030052;
public static final int litem_product_detail_description=0x7f030053;
public static final int litem_product_detail_files=0x7f030054;
/**
 * login (0x7f030055), activity_login_b (0x7f030017) and ly_login_dialog (0x7f03005b) are three
 * separate layouts. Id.btn_login and the other login entries in Id have type byte 0x0c. They
 * identify views, not layouts.
 */
public static final int login=0x7f030055;
public static final int lv_bank_limit=0x7f030056;
public static final int ly_call_dialog=0x7f030057;
public static final int ly_commission_head=0x7f030058;
public static final int ly_gesture_error_dialog=0x7f030059;
/**
 * Layout.ly_home (0x7f03005a) and Id.ly_home (0x7f0c01af) share a name but neither a number nor a
 * type. The first is passed when inflating a layout, and the second is passed to findViewById.
 * Both fields can exist because each nested class has its own namespace.
 */
public static final int ly_home=0x7f03005a;
public static final int ly_login_dialog=0x7f03005b;
public static final int ly_no_data=0x7f03005c;
public static final int ly_pwd_gesture_dialog=0x7f03005d;
public static final int ly_unbind_bankcard_dialog=0x7f03005e;
public static final int mark_mail=0x7f03005f;
public static final int news_gallery_page=0x7f030060;
public static final int popup_progress=0x7f030061;
public static final int popup_spinner=0x7f030062;
public static final int popup_upload_option=0x7f030063;
public static final int pull_to_load_footer=0x7f030064;
public static final int pull_to_refresh_header=0x7f030065;
public static final int pull_to_refresh_header2=0x7f030066;
public static final int spinner_ly=0x7f030067;
/**
 * title_bar appears here as entry 0x68 and again in Id as 0x7f0c0003. Passing one where the other
 * is expected names a different resource kind.
 */
public static final int title_bar=0x7f030068;
public static final int toast_custom=0x7f030069;
/**
 * The umeng_ layouts fill 0x6a to 0x7d as one unbroken run, because all of them start with that
 * prefix and sort together. A lookup by name must match each spelling exactly as listed.
 */
public static final int umeng_bak_at_list=0x7f03006a;
public static final int umeng_bak_at_list_item=0x7f03006b;
public static final int umeng_bak_platform_item_simple=0x7f03006c;
public static final int umeng_bak_platform_selector_dialog=0x7f03006d;
public static final int umeng_socialize_at_item=0x7f03006e;
public static final int umeng_socialize_at_overlay=0x7f03006f;
public static final int umeng_socialize_at_view=0x7f030070;
public static final int umeng_socialize_base_alert_dialog=0x7f030071;
public static final int umeng_socialize_base_alert_dialog_button=0x7f030072;
public static final int umeng_socialize_bind_select_dialog=0x7f030073;
public static final int umeng_socialize_composer_header=0x7f030074;
public static final int umeng_socialize_failed_load_page=0x7f030075;
public static final int umeng_socialize_full_alert_dialog=0x7f030076;
public static final int umeng_socialize_full_alert_dialog_item=0x7f030077;
public static final int umeng_socialize_full_curtain=0x7f030078;
public static final int umeng_socialize_oauth_dialog=0x7f030079;
public static final int umeng_socialize_post_share=0x7f03007a;
public static final int umeng_socialize_shareboard_item=0x7f03007b;
public static final int umeng_socialize_simple_spinner_item=0x7f03007c;
public static final int umeng_socialize_titile_bar=0x7f03007d;
public static final int updatedialog=0x7f03007e;
public static final int view_oblique_textview=0x7f03007f;
public static final int view_pullrefresh_listview=0x7f030080;
public static final int view_radio_dot=0x7f030081;
public static final int view_scroll_textview=0x7f030082;
public static final int view_x_list_view=0x7f030083;
public static final int viewloadstate=0x7f030084;
public static final int views_four=0x7f030085;
public static final int warn_dialog=0x7f030086;
public static final int window_dialog=0x7f030087;
/**
 * xlistview_footer (0x88) and xlistview_header (0x89) are the last two layouts. Id has its own
 * xlistview_ entries from 0x7f0c021e to 0x7f0c0226; those are view IDs, not layouts.
 */
public static final int xlistview_footer=0x7f030088;
public static final int xlistview_header=0x7f030089;
};
/**
 * Drawable IDs with type byte 0x02, starting at add_bankcard_normal (0x7f020000). Apart from the
 * six entries described further down, each field is one above the previous field in this list, so
 * the rest run from 0x000 to 0x158 in listed order. A value from this class is what getDrawable,
 * setImageResource or setBackgroundResource expects.
 */
public static final class Drawable {
public static final int add_bankcard_normal=0x7f020000;
public static final int add_bankcard_press=0x7f020001;
public static final int anim_yeepay_connecting=0x7f020002;
public static final int app_welcome=0x7f020003;
public static final int area_down=0x7f020004;
public static final int area_up=0x7f020005;
public static final int arrow=0x7f020006;
public static final int arrow_investfinan_checked=0x7f020007;
public static final int arrow_investfinan_nor=0x7f020008;
public static final int arrow_right=0x7f020009;
public static final int assets_bg=0x7f02000a;
public static final int assign_check=0x7f02000b;
public static final int assign_select=0x7f02000c;
public static final int assign_uncheck=0x7f02000d;
public static final int assign_unselect=0x7f02000e;
public static final int back_image=0x7f02000f;
public static final int back_img=0x7f020010;
public static final int backarrow=0x7f020011;
/**
 * The fifteen bank_icon_ entries run from 0x7f020012 to 0x7f020020 in listed order, one apart.
 * Their suffixes are used exactly as written. A lookup by name, such as
 * Resources.getIdentifier("bank_icon_" + suffix, "drawable", packageName), has to match them
 * exactly, and it returns 0 when no such drawable exists.
 */
public static final int bank_icon_abc=0x7f020012;
public static final int bank_icon_boc=0x7f020013;
public static final int bank_icon_boco=0x7f020014;
public static final int bank_icon_ccb=0x7f020015;
public static final int bank_icon_ceb=0x7f020016;
public static final int bank_icon_cib=0x7f020017;
public static final int bank_icon_cmbc=0x7f020018;
public static final int bank_icon_cmbchina=0x7f020019;
public static final int bank_icon_ecitic=0x7f02001a;
public static final int bank_icon_gdb=0x7f02001b;
public static final int bank_icon_guazyhgfyhgs=0x7f02001c;
public static final int bank_icon_hxb=0x7f02001d;
public static final int bank_icon_icbc=0x7f02001e;
public static final int bank_icon_sdb=0x7f02001f;
public static final int bank_icon_spdb=0x7f020020;
public static final int bankcard_checked=0x7f020021;
public static final int bankcard_selector=0x7f020022;
public static final int bg_blue_bn=0x7f020023;
public static final int bg_blue_bn_disable=0x7f020024;
public static final int bg_blue_bn_press=0x7f020025;
public static final int bg_green=0x7f020026;
public static final int bg_lv_item_nor=0x7f020027;
public static final int bg_lv_item_pre=0x7f020028;
public static final int bg_white_light=0x7f020029;
public static final int bkg_assets_header=0x7f02002a;
public static final int bkg_frag_computer=0x7f02002b;
public static final int bkg_invest_extra_rate=0x7f02002c;
public static final int bkg_invest_transfer_price=0x7f02002d;
/**
 * black, blue_btn, gray, gray_click, red and white hold the highest numbers, 0x159 to 0x15e, above
 * yeepay_connect_yeepay (0x158). Although they appear mid-list, they come after every other
 * drawable. They are also distinct from the same-named Color entries: Drawable.red is 0x7f020159,
 * while Color.red is 0x7f090023. Swapping one for the other passes an ID of the wrong type.
 */
public static final int black=0x7f02015b;
public static final int blue_btn=0x7f02015c;
public static final int blue_cir=0x7f02002e;
public static final int border_red_bg=0x7f02002f;
public static final int border_textview=0x7f020030;
public static final int border_toast=0x7f020031;
public static final int border_transp_bg=0x7f020032;
public static final int bottom=0x7f020033;
public static final int bottom_shape=0x7f020034;
public static final int bottom_shape_pres=0x7f020035;
public static final int bth_inactive=0x7f020036;
public static final int bth_new_inactive=0x7f020037;
public static final int bth_new_pree=0x7f020038;
public static final int bth_normal=0x7f020039;
public static final int bth_pree=0x7f02003a;
public static final int btn_big_img_close_off=0x7f02003b;
public static final int btn_bkg_brighter_red=0x7f02003c;
public static final int btn_bkg_redbottom=0x7f02003d;
public static final int btn_calculate=0x7f02003e;
public static final int btn_dialog=0x7f02003f;
public static final int btn_guide_nor=0x7f020040;
public static final int btn_guide_pre=0x7f020041;
public static final int btn_invest_item_normal=0x7f020042;
public static final int btn_invest_item_pressed=0x7f020043;
public static final int btn_lighter_inactive=0x7f020044;
public static final int btn_lighter_normal=0x7f020045;
public static final int btn_lighter_pressed=0x7f020046;
public static final int btn_new_normal=0x7f020047;
public static final int btn_pressed=0x7f020048;
public static final int btn_product_detail_buy_normal=0x7f020049;
public static final int btn_product_detail_buy_pressed=0x7f02004a;
public static final int btn_selector=0x7f02004b;
public static final int btn_start=0x7f02004c;
public static final int btn_txt_color_selector=0x7f02004d;
public static final int btn_unpressed=0x7f02004e;
public static final int btncolor_white_gray=0x7f02004f;
public static final int calculate_bth_normal=0x7f020050;
public static final int calculate_bth_press=0x7f020051;
public static final int check_selector=0x7f020052;
public static final int checkbox_style_reg=0x7f020053;
public static final int close_press=0x7f020054;
public static final int closed=0x7f020055;
public static final int dash_line=0x7f020056;
public static final int default_no_picture=0x7f020057;
public static final int default_ptr_rotate=0x7f020058;
public static final int default_user_head=0x7f020059;
public static final int delete=0x7f02005a;
public static final int detail_vertical_divider=0x7f02005b;
public static final int dialog_bg=0x7f02005c;
public static final int dialog_btn_cancel=0x7f02005d;
public static final int dialog_btn_ok=0x7f02005e;
public static final int dialog_title_bg=0x7f02005f;
public static final int dot_focused=0x7f020060;
public static final int dot_normal=0x7f020061;
public static final int down_arrow=0x7f020062;
public static final int down_image=0x7f020063;
public static final int flag=0x7f020064;
public static final int frame=0x7f020065;
public static final int gallery_default=0x7f020066;
public static final int gesture_create_grid_bg=0x7f020067;
public static final int gesture_create_grid_selected=0x7f020068;
public static final int gesture_guide_pic=0x7f020069;
public static final int gesture_pattern_item_bg=0x7f02006a;
public static final int gesture_pattern_selected=0x7f02006b;
public static final int gesture_pattern_selected1=0x7f02006c;
public static final int gesture_pattern_selected2=0x7f02006d;
public static final int gesture_pattern_selected_wrong=0x7f02006e;
public static final int gray=0x7f02015d;
public static final int gray_click=0x7f02015e;
public static final int green_arrow=0x7f02006f;
public static final int green_cricle=0x7f020070;
/**
 * guide01 to guide04 sit at 0x71 to 0x74, one apart, so guide01 + 2 currently equals guide03
 * (0x7f020073). That arithmetic holds only while no other drawable name sorts between guide01 and
 * guide04.
 */
public static final int guide01=0x7f020071;
public static final int guide02=0x7f020072;
public static final int guide03=0x7f020073;
public static final int guide04=0x7f020074;
public static final int home_aggent_bg=0x7f020075;
public static final int home_bg_aggent_text=0x7f020076;
public static final int home_round=0x7f020077;
public static final int ic_assets_msg_normal=0x7f020078;
public static final int ic_clear_input=0x7f020079;
public static final int ic_computer_close=0x7f02007a;
public static final int ic_detail_reason_newbie=0x7f02007b;
public static final int ic_detail_reason_other=0x7f02007c;
public static final int ic_detail_total_amount=0x7f02007d;
public static final int ic_detail_total_income=0x7f02007e;
public static final int ic_detail_total_people=0x7f02007f;
public static final int ic_home_newbie_guide=0x7f020080;
public static final int ic_invest_transfer_price=0x7f020081;
public static final int ic_launcher=0x7f020082;
public static final int ic_main_assets_normal=0x7f020083;
public static final int ic_main_assets_pressed=0x7f020084;
public static final int ic_main_home_normal=0x7f020085;
public static final int ic_main_home_pressed=0x7f020086;
public static final int ic_main_invest_normal=0x7f020087;
public static final int ic_main_invest_pressed=0x7f020088;
public static final int ic_main_more_normal=0x7f020089;
public static final int ic_main_more_pressed=0x7f02008a;
public static final int ic_nav_back_pinktheme=0x7f02008b;
public static final int ic_nav_forward=0x7f02008c;
public static final int ic_product_detail_calc=0x7f02008d;
public static final int ic_product_detail_help=0x7f02008e;
public static final int ic_product_fast=0x7f02008f;
public static final int ic_product_new=0x7f020090;
public static final int ic_product_safe=0x7f020091;
public static final int ic_product_smart=0x7f020092;
public static final int icon_checkbox_false=0x7f020093;
public static final int icon_checkbox_true=0x7f020094;
public static final int icon_reg_wenhao=0x7f020095;
public static final int img_computer_amount=0x7f020096;
public static final int img_computer_btnbottom=0x7f020097;
public static final int img_computer_divider=0x7f020098;
public static final int img_computer_input=0x7f020099;
public static final int img_msg_bg=0x7f02009a;
public static final int info_bg=0x7f02009b;
public static final int invest_header_more_arrow=0x7f02009c;
public static final int invest_product_soldout=0x7f02009d;
public static final int invest_transfer_completed=0x7f02009e;
public static final int lanch_page=0x7f02009f;
public static final int layer_underline=0x7f0200a0;
public static final int lightpointlittle=0x7f0200a1;
public static final int line_cut_product_detail=0x7f0200a2;
public static final int line_home_cut=0x7f0200a3;
public static final int line_horizh_product_detail=0x7f0200a4;
/**
 * Drawable.loading (0x7f0200a5) shares its name with String.loading (0x7f070062).
 * Drawable.xsearch_loading (0x7f020150) likewise shares its name with String.xsearch_loading
 * (0x7f070045). The class qualifier decides which ID a call receives.
 */
public static final int loading=0x7f0200a5;
/**
 * loading_01 through loading_12 run from 0x7f0200a6 to 0x7f0200b1 with no gap, after loading
 * (0xa5) and before loading_b (0xb2). The zero-padded suffixes keep name order equal to numeric
 * order. With 01 to 12 the text order and the digit order agree; with 1 to 12, the names 10, 11
 * and 12 would sort before 2.
 */
public static final int loading_01=0x7f0200a6;
public static final int loading_02=0x7f0200a7;
public static final int loading_03=0x7f0200a8;
public static final int loading_04=0x7f0200a9;
public static final int loading_05=0x7f0200aa;
public static final int loading_06=0x7f0200ab;
public static final int loading_07=0x7f0200ac;
public static final int loading_08=0x7f0200ad;
public static final int loading_09=0x7f0200ae;
public static final int loading_10=0x7f0200af;
public static final int loading_11=0x7f0200b0;
public static final int loading_12=0x7f0200b1;
public static final int loading_b=0x7f0200b2;
public static final int main_top_bg=0x7f0200b3;
public static final int mask=0x7f0200b4;
public static final int mini_cir_default=0x7f0200b5;
public static final int mini_cir_selecter=0x7f0200b6;
public static final int more_invite_friend=0x7f0200b7;
public static final int more_kefu_phone=0x7f0200b8;
public static final int more_opinion=0x7f0200b9;
public static final int more_personal=0x7f0200ba;
public static final int more_setting=0x7f0200bb;
public static final int msg=0x7f0200bc;
public static final int no_img=0x7f0200bd;
public static final int notify_normal=0x7f0200be;
public static final int notify_red=0x7f0200bf;
public static final int operate_succ=0x7f0200c0;
public static final int popup_box=0x7f0200c1;
public static final int popup_corner=0x7f0200c2;
public static final int pressed_green_button=0x7f0200c3;
public static final int pressed_green_rightcorner=0x7f0200c4;
public static final int pressed_spinner=0x7f0200c5;
public static final int pressed_white_button=0x7f0200c6;
public static final int product_detail_divider=0x7f0200c7;
public static final int product_listview_pages_bkg=0x7f0200c8;
public static final int progress_drawable=0x7f0200c9;
public static final int progressbar_mini=0x7f0200ca;
public static final int radio_selector=0x7f0200cb;
public static final int radio_shape_left=0x7f0200cc;
public static final int radio_shape_left_checked=0x7f0200cd;
public static final int radio_shape_left_nor=0x7f0200ce;
public static final int radio_shape_left_press=0x7f0200cf;
public static final int radio_shape_right=0x7f0200d0;
public static final int radio_shape_right_checked=0x7f0200d1;
public static final int radio_shape_right_nor=0x7f0200d2;
public static final int radio_shape_right_press=0x7f0200d3;
public static final int recommend_inform=0x7f0200d4;
public static final int red=0x7f020159;
public static final int red_arrow=0x7f0200d5;
public static final int red_cir=0x7f0200d6;
public static final int scroll_dot_indicate=0x7f0200d7;
public static final int sel_btn_bkg_invest=0x7f0200d8;
public static final int sel_btn_lighter=0x7f0200d9;
public static final int sel_product_detail_bkg_pagetabs=0x7f0200da;
public static final int sel_product_detail_btn_buy=0x7f0200db;
public static final int sel_product_detail_txtcolor_pagetabs=0x7f0200dc;
public static final int sel_recharge_btn_textcolor=0x7f0200dd;
public static final int selector_blue_bn=0x7f0200de;
public static final int selector_green_button=0x7f0200df;
public static final int selector_guide_bt=0x7f0200e0;
public static final int selector_lv_item=0x7f0200e1;
public static final int selector_white_button=0x7f0200e2;
public static final int shape_bg_calculate=0x7f0200e3;
public static final int shape_bg_recome=0x7f0200e4;
/**
 * The six shared_ drawables (0xe5 to 0xea) have namesakes in Id, at 0x7f0c0034 to 0x7f0c0039, but
 * the two groups are ordered differently. In Id, shared_weixin is the lowest (0x34); here it is
 * the highest (0xea). Mapping one group onto the other therefore has to go name by name.
 */
public static final int shared_friend_circle=0x7f0200e5;
public static final int shared_message=0x7f0200e6;
public static final int shared_qq=0x7f0200e7;
public static final int shared_sina=0x7f0200e8;
public static final int shared_tensent_weibo=0x7f0200e9;
public static final int shared_weixin=0x7f0200ea;
public static final int show_id_card=0x7f0200eb;
public static final int slt_close=0x7f0200ec;
public static final int solid_selector=0x7f0200ed;
public static final int tab_account=0x7f0200ee;
public static final int tab_home=0x7f0200ef;
public static final int tab_invest=0x7f0200f0;
public static final int tab_more=0x7f0200f1;
public static final int temp_eidt=0x7f0200f2;
public static final int textbg_product_retime=0x7f0200f3;
public static final int textbg_retime=0x7f0200f4;
public static final int textbg_retime_default=0x7f0200f5;
public static final int textcolor_black_red=0x7f0200f6;
public static final int textcolor_blue_gray=0x7f0200f7;
public static final int textcolor_red_white=0x7f0200f8;
public static final int textcolor_red_white_lighter=0x7f0200f9;
public static final int top_shape=0x7f0200fa;
public static final int transp_bg=0x7f0200fb;
/**
 * The umeng_socialize_ drawables fill 0xfc to 0x14b in name order. Pairs such as _off/_on and
 * _normal/_selected are one apart only because each pair's names sort next to each other.
 */
public static final int umeng_socialize_action_back=0x7f0200fc;
public static final int umeng_socialize_action_back_normal=0x7f0200fd;
public static final int umeng_socialize_action_back_selected=0x7f0200fe;
public static final int umeng_socialize_at_button=0x7f0200ff;
public static final int umeng_socialize_at_normal=0x7f020100;
public static final int umeng_socialize_at_selected=0x7f020101;
public static final int umeng_socialize_bind_bg=0x7f020102;
public static final int umeng_socialize_button_blue=0x7f020103;
public static final int umeng_socialize_button_grey=0x7f020104;
public static final int umeng_socialize_button_grey_blue=0x7f020105;
public static final int umeng_socialize_button_login=0x7f020106;
public static final int umeng_socialize_button_login_normal=0x7f020107;
public static final int umeng_socialize_button_login_pressed=0x7f020108;
public static final int umeng_socialize_button_red=0x7f020109;
public static final int umeng_socialize_button_red_blue=0x7f02010a;
public static final int umeng_socialize_button_white=0x7f02010b;
public static final int umeng_socialize_button_white_blue=0x7f02010c;
public static final int umeng_socialize_default_avatar=0x7f02010d;
public static final int umeng_socialize_douban_off=0x7f02010e;
public static final int umeng_socialize_douban_on=0x7f02010f;
public static final int umeng_socialize_facebook=0x7f020110;
public static final int umeng_socialize_fetch_image=0x7f020111;
public static final int umeng_socialize_follow_check=0x7f020112;
public static final int umeng_socialize_follow_off=0x7f020113;
public static final int umeng_socialize_follow_on=0x7f020114;
public static final int umeng_socialize_google=0x7f020115;
public static final int umeng_socialize_light_bar_bg=0x7f020116;
public static final int umeng_socialize_light_bar_bg_pad=0x7f020117;
public static final int umeng_socialize_location_ic=0x7f020118;
public static final int umeng_socialize_location_off=0x7f020119;
public static final int umeng_socialize_location_on=0x7f02011a;
public static final int umeng_socialize_nav_bar_bg=0x7f02011b;
public static final int umeng_socialize_nav_bar_bg_pad=0x7f02011c;
public static final int umeng_socialize_oauth_check=0x7f02011d;
public static final int umeng_socialize_oauth_check_off=0x7f02011e;
public static final int umeng_socialize_oauth_check_on=0x7f02011f;
public static final int umeng_socialize_qq_off=0x7f020120;
public static final int umeng_socialize_qq_on=0x7f020121;
public static final int umeng_socialize_qzone_off=0x7f020122;
public static final int umeng_socialize_qzone_on=0x7f020123;
public static final int umeng_socialize_refersh=0x7f020124;
public static final int umeng_socialize_renren_off=0x7f020125;
public static final int umeng_socialize_renren_on=0x7f020126;
public static final int umeng_socialize_search_icon=0x7f020127;
public static final int umeng_socialize_shape_solid_black=0x7f020128;
public static final int umeng_socialize_shape_solid_grey=0x7f020129;
public static final int umeng_socialize_share_music=0x7f02012a;
public static final int umeng_socialize_share_pic=0x7f02012b;
public static final int umeng_socialize_share_to_button=0x7f02012c;
public static final int umeng_socialize_share_transparent_corner=0x7f02012d;
public static final int umeng_socialize_share_video=0x7f02012e;
public static final int umeng_socialize_shareboard_item_background=0x7f02012f;
public static final int umeng_socialize_sidebar_normal=0x7f020130;
public static final int umeng_socialize_sidebar_selected=0x7f020131;
public static final int umeng_socialize_sidebar_selector=0x7f020132;
public static final int umeng_socialize_sina_off=0x7f020133;
public static final int umeng_socialize_sina_on=0x7f020134;
public static final int umeng_socialize_sms_off=0x7f020135;
public static final int umeng_socialize_sms_on=0x7f020136;
public static final int umeng_socialize_title_back_bt=0x7f020137;
public static final int umeng_socialize_title_back_bt_normal=0x7f020138;
public static final int umeng_socialize_title_back_bt_selected=0x7f020139;
public static final int umeng_socialize_title_right_bt=0x7f02013a;
public static final int umeng_socialize_title_right_bt_normal=0x7f02013b;
public static final int umeng_socialize_title_right_bt_selected=0x7f02013c;
public static final int umeng_socialize_title_tab_button_left=0x7f02013d;
public static final int umeng_socialize_title_tab_button_right=0x7f02013e;
public static final int umeng_socialize_title_tab_left_normal=0x7f02013f;
public static final int umeng_socialize_title_tab_left_pressed=0x7f020140;
public static final int umeng_socialize_title_tab_right_normal=0x7f020141;
public static final int umeng_socialize_title_tab_right_pressed=0x7f020142;
public static final int umeng_socialize_twitter=0x7f020143;
public static final int umeng_socialize_tx_off=0x7f020144;
public static final int umeng_socialize_tx_on=0x7f020145;
public static final int umeng_socialize_wechat=0x7f020146;
public static final int umeng_socialize_wechat_gray=0x7f020147;
public static final int umeng_socialize_window_shadow_pad=0x7f020148;
public static final int umeng_socialize_wxcircle=0x7f020149;
public static final int umeng_socialize_wxcircle_gray=0x7f02014a;
public static final int umeng_socialize_x_button=0x7f02014b;
public static final int unreadmsg=0x7f02014c;
public static final int up_arrow=0x7f02014d;
public static final int wheel_bg=0x7f02014e;
public static final int wheel_val=0x7f02014f;
public static final int white=0x7f02015a;
public static final int xsearch_loading=0x7f020150;
public static final int xsearch_msg_pull_arrow_down=0x7f020151;
/**
 * The seven yeepay_connect_ entries run from 0x152 to 0x158. yeepay_connect_arrow_1 to
 * yeepay_connect_arrow_3 (0x153 to 0x155) keep their suffix order. Id.yeepay_img_animation
 * (0x7f0c018a) is a view ID, not one of these drawables.
 */
public static final int yeepay_connect_51xintuo=0x7f020152;
public static final int yeepay_connect_arrow_1=0x7f020153;
public static final int yeepay_connect_arrow_2=0x7f020154;
public static final int yeepay_connect_arrow_3=0x7f020155;
public static final int yeepay_connect_bkg=0x7f020156;
public static final int yeepay_connect_me=0x7f020157;
public static final int yeepay_connect_yeepay=0x7f020158;
};
/**
 * View IDs with type byte 0x0c, from title_tv at 0x7f0c0000 to xlistview_header_progressbar at
 * 0x7f0c0226. They are listed by name, uppercase names first, while the numbers follow another
 * order, so arithmetic on neighbouring fields does not give a valid ID. These values go to
 * findViewById and View.setId. findViewById returns a match within the view it is called on.
 */
public static final class Id {
/**
 * FILL (0x2e) and STROKE (0x2f) are separate IDs from fill (0x23) and stroke (0x24). Java names
 * are case-sensitive, so both spellings coexist as different constants. The uppercase pair is
 * listed first because 'F' (0x46) and 'S' (0x53) sort below every lowercase letter.
 */
public static final int FILL=0x7f0c002e;
public static final int STROKE=0x7f0c002f;
public static final int action_mark_readed=0x7f0c01b2;
public static final int action_mark_unread=0x7f0c01b3;
public static final int action_sheet_cancle=0x7f0c01b4;
public static final int assets_head_tv_field_balance=0x7f0c0117;
public static final int assets_head_tv_field_income=0x7f0c0114;
public static final int autoLoop=0x7f0c0149;
public static final int auto_focus=0x7f0c000e;
public static final int back=0x7f0c00cc;
public static final int bank_icon=0x7f0c01a6;
/**
 * both, disabled, manualOnly, pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom
 * take the consecutive numbers 0x25 to 0x2b in that order, although this list scatters them. flip
 * (0x2c) and rotate (0x2d) follow directly after them.
 */
public static final int both=0x7f0c0025;
public static final int bottom_ly=0x7f0c0077;
public static final int btn_add=0x7f0c0092;
public static final int btn_assign=0x7f0c0083;
public static final int btn_close=0x7f0c003b;
public static final int btn_confirm=0x7f0c005f;
public static final int btn_exit_account=0x7f0c004e;
public static final int btn_invest=0x7f0c0137;
public static final int btn_ips_detail=0x7f0c00ef;
public static final int btn_left=0x7f0c0122;
public static final int btn_login=0x7f0c00af;
public static final int btn_message=0x7f0c00bd;
public static final int btn_next=0x7f0c0066;
public static final int btn_openAccount=0x7f0c00ff;
public static final int btn_openORrechange=0x7f0c011c;
public static final int btn_recharge=0x7f0c006c;
public static final int btn_recommend=0x7f0c0060;
public static final int btn_right=0x7f0c0123;
public static final int btn_send=0x7f0c0033;
public static final int btn_switch=0x7f0c00e9;
public static final int btn_unbind=0x7f0c0091;
public static final int btn_withdrawals=0x7f0c006d;
public static final int button1=0x7f0c01a5;
/**
 * The buy_debts_ and buy_product_ groups each take a contiguous block, 0x93 to 0x9e and 0x9f to
 * 0xab, in an order different from their names. buy_debts_tv_name is the lowest (0x93), and
 * buy_product_tv_name opens the second block (0x9f). A shared suffix does not mean a shared ID:
 * buy_debts_btn_buy is 0x9c, while buy_product_btn_buy is 0xa9.
 */
public static final int buy_debts_btn_buy=0x7f0c009c;
public static final int buy_debts_ckb_iagree=0x7f0c009d;
public static final int buy_debts_edt_amount=0x7f0c009a;
public static final int buy_debts_img_type=0x7f0c0094;
public static final int buy_debts_ll_balance=0x7f0c0097;
public static final int buy_debts_ll_period=0x7f0c0095;
public static final int buy_debts_tv_expected_income=0x7f0c009b;
public static final int buy_debts_tv_incomete=0x7f0c0096;
public static final int buy_debts_tv_leftperiod=0x7f0c0099;
public static final int buy_debts_tv_name=0x7f0c0093;
public static final int buy_debts_tv_protocol=0x7f0c009e;
public static final int buy_debts_tv_totalamount=0x7f0c0098;
public static final int buy_product_btn_buy=0x7f0c00a9;
public static final int buy_product_ckb_iagree=0x7f0c00aa;
public static final int buy_product_edt_amount=0x7f0c00a6;
public static final int buy_product_img_type=0x7f0c00a0;
public static final int buy_product_ll_balance=0x7f0c00a3;
public static final int buy_product_ll_period=0x7f0c00a1;
public static final int buy_product_tv_account_balance=0x7f0c00a4;
public static final int buy_product_tv_avaiamount=0x7f0c00a5;
public static final int buy_product_tv_expected_income=0x7f0c00a8;
public static final int buy_product_tv_maxamount=0x7f0c00a7;
public static final int buy_product_tv_name=0x7f0c009f;
public static final int buy_product_tv_period=0x7f0c00a2;
public static final int buy_product_tv_protocal=0x7f0c00ab;
public static final int card_code=0x7f0c006a;
public static final int cb_ly=0x7f0c0172;
public static final int cb_pro=0x7f0c00fc;
public static final int checkugpwd_btn_cancel=0x7f0c011e;
public static final int checkugpwd_btn_ok=0x7f0c011f;
public static final int checkugpwd_cb_not_prompt=0x7f0c011d;
public static final int chk=0x7f0c0180;
public static final int chk_all=0x7f0c00c5;
public static final int chk_flag=0x7f0c0173;
public static final int company=0x7f0c00c9;
/**
 * The eleven computer_ IDs form one block, 0x138 to 0x142. It starts with computer_tv_productname
 * and ends with computer_imgbtn_close, and none of the block's numbers follow the alphabetical
 * listing.
 */
public static final int computer_btn_confirm=0x7f0c0141;
public static final int computer_edt_amount=0x7f0c013c;
public static final int computer_img_type=0x7f0c0139;
public static final int computer_imgbtn_close=0x7f0c0142;
public static final int computer_tv_apr=0x7f0c013a;
public static final int computer_tv_bank=0x7f0c0140;
public static final int computer_tv_found=0x7f0c013f;
public static final int computer_tv_income=0x7f0c013e;
public static final int computer_tv_period=0x7f0c013b;
public static final int computer_tv_product_income=0x7f0c013d;
public static final int computer_tv_productname=0x7f0c0138;
public static final int confirm_pwd=0x7f0c00bb;
public static final int content=0x7f0c00c8;
public static final int conversion_huafei=0x7f0c0043;
public static final int conversion_jifeng=0x7f0c0045;
public static final int decode=0x7f0c000f;
public static final int decode_failed=0x7f0c0010;
public static final int decode_succeeded=0x7f0c0011;
/**
 * Id.delete (0x7f0c00c6) and Id.flag (0x7f0c00c7) share names with Drawable.delete (0x7f02005a)
 * and Drawable.flag (0x7f020064). The type byte, 0x0c against 0x02, is the quickest way to tell
 * which class a stray number came from.
 */
public static final int delete=0x7f0c00c6;
public static final int dialog_pb=0x7f0c0119;
public static final int dialog_title=0x7f0c0183;
public static final int dialog_tv=0x7f0c011a;
public static final int dialog_update_tv_updatemsg=0x7f0c0210;
public static final int disabled=0x7f0c0026;
public static final int down_btn_cancel=0x7f0c0126;
public static final int downtoup=0x7f0c0030;
public static final int e_id_card=0x7f0c00f5;
public static final int e_name=0x7f0c00f2;
public static final int edt_code=0x7f0c00b4;
public static final int edt_dealPwd=0x7f0c008e;
public static final int edt_idNo=0x7f0c0065;
public static final int edt_money=0x7f0c017f;
public static final int edt_opinion=0x7f0c0032;
public static final int edt_phone=0x7f0c00ae;
public static final int edt_realName=0x7f0c0064;
public static final int edt_recharge=0x7f0c0086;
public static final int edt_recommend=0x7f0c00fa;
public static final int edt_sum=0x7f0c017e;
public static final int edt_withDraw=0x7f0c008c;
public static final int empty=0x7f0c01b1;
public static final int encode_failed=0x7f0c0012;
public static final int encode_succeeded=0x7f0c0013;
public static final int fill=0x7f0c0023;
public static final int flag=0x7f0c00c7;
public static final int flip=0x7f0c002c;
public static final int forget_pwd=0x7f0c00b6;
public static final int forth_image=0x7f0c0218;
public static final int forword_msg=0x7f0c00ca;
public static final int frag_home_tv_amount_field=0x7f0c0134;
public static final int frag_more_tv_invitetips=0x7f0c014e;
public static final int fragmentContent=0x7f0c003c;
public static final int fullscreen=0x7f0c001c;
public static final int gesture_pwd=0x7f0c00ea;
/**
 * gesturepwd_creat_gap2, gap3 and gap4 (0x15e, 0x160, 0x162) are not consecutive.
 * gesturepwd_create_text (0x15f) and gesturepwd_create_lockview (0x161) sit between them in
 * number.
 */
public static final int gesturepwd_creat_gap2=0x7f0c015e;
public static final int gesturepwd_creat_gap3=0x7f0c0160;
public static final int gesturepwd_creat_gap4=0x7f0c0162;
public static final int gesturepwd_create_lockview=0x7f0c0161;
public static final int gesturepwd_create_text=0x7f0c015f;
public static final int gesturepwd_setting_preview=0x7f0c0154;
/**
 * gesturepwd_setting_preview_0 to _8 take 0x155 to 0x15d, one apart, so preview_0 + i currently
 * gives the i-th entry for i from 0 to 8. The single-digit suffixes keep name order and number
 * order aligned. gesturepwd_setting_preview itself sits just below, at 0x154.
 */
public static final int gesturepwd_setting_preview_0=0x7f0c0155;
public static final int gesturepwd_setting_preview_1=0x7f0c0156;
public static final int gesturepwd_setting_preview_2=0x7f0c0157;
public static final int gesturepwd_setting_preview_3=0x7f0c0158;
public static final int gesturepwd_setting_preview_4=0x7f0c0159;
public static final int gesturepwd_setting_preview_5=0x7f0c015a;
public static final int gesturepwd_setting_preview_6=0x7f0c015b;
public static final int gesturepwd_setting_preview_7=0x7f0c015c;
public static final int gesturepwd_setting_preview_8=0x7f0c015d;
public static final int gesturepwd_unlock_forget=0x7f0c0110;
public static final int gesturepwd_unlock_lockview=0x7f0c010f;
public static final int gotoInvest=0x7f0c012c;
public static final int goto_gesture=0x7f0c0166;
public static final int guide_webview=0x7f0c00cd;
public static final int header=0x7f0c01ec;
public static final int icon=0x7f0c0175;
public static final int indy=0x7f0c014a;
public static final int invest_expected_rate=0x7f0c018e;
public static final int invest_header_tv_more=0x7f0c0168;
public static final int invest_header_tv_name=0x7f0c0167;
public static final int invest_item_debts=0x7f0c019f;
public static final int invest_item_header=0x7f0c019d;
public static final int invest_item_product=0x7f0c019e;
public static final int invest_ll_title=0x7f0c0194;
public static final int invest_lv_custombids=0x7f0c0146;
public static final int invest_lv_product=0x7f0c0144;
public static final int invest_lv_transfer=0x7f0c0145;
public static final int invest_newbie_extra_rate=0x7f0c018f;
public static final int invest_product_btn_buy=0x7f0c0190;
public static final int invest_product_deadline=0x7f0c0192;
public static final int invest_product_img_already_soldout=0x7f0c0191;
public static final int invest_product_img_type=0x7f0c018d;
public static final int invest_product_ll_title=0x7f0c018b;
public static final int invest_product_peopleamount=0x7f0c0193;
public static final int invest_product_title=0x7f0c018c;
public static final int invest_ptrListView=0x7f0c0147;
public static final int invest_transfer_btn_buy=0x7f0c0199;
public static final int invest_transfer_img_already_completed=0x7f0c019a;
public static final int invest_transfer_img_price=0x7f0c0197;
public static final int invest_transfer_title=0x7f0c0195;
public static final int invest_transfer_tv_deadline=0x7f0c019b;
public static final int invest_transfer_tv_expected_income=0x7f0c019c;
public static final int invest_transfer_tv_expectedrate=0x7f0c0196;
public static final int invest_transfer_tv_price=0x7f0c0198;
public static final int invisible=0x7f0c001e;
public static final int invite_award_description=0x7f0c003a;
public static final int is_ips=0x7f0c00ee;
public static final int is_rec=0x7f0c00f7;
public static final int item_invest_tv_remain_field=0x7f0c0171;
public static final int item_popup_rdb=0x7f0c0178;
public static final int item_popup_tv=0x7f0c0177;
public static final int launch_product_query=0x7f0c0014;
/**
 * layout1 to layout3 (0x0b to 0x0d) and tag1 to tag3 (0x08 to 0x0a) are consecutive triples.
 * relative1 to relative4 (0x04 to 0x07) sit directly below them, just above the four title_ IDs at
 * 0x00 to 0x03.
 */
public static final int layout1=0x7f0c000b;
public static final int layout2=0x7f0c000c;
public static final int layout3=0x7f0c000d;
public static final int layout_idcrad_group=0x7f0c00f3;
public static final int layout_name_group=0x7f0c00f0;
public static final int layout_recgroup=0x7f0c00f8;
public static final int left=0x7f0c001a;
public static final int line=0x7f0c0076;
public static final int linearLayout1=0x7f0c01b9;
public static final int listView=0x7f0c0084;
public static final int loadErrorBn=0x7f0c0217;
public static final int loadErrorBox=0x7f0c0215;
public static final int loadErrorText=0x7f0c0216;
public static final int loadProgress=0x7f0c0214;
public static final int loadStatusBox=0x7f0c0213;
public static final int lockHeight=0x7f0c0020;
public static final int lockWidth=0x7f0c0021;
public static final int login_code_senthint=0x7f0c00b2;
public static final int login_pwd=0x7f0c00e8;
public static final int login_tv_registernow=0x7f0c00b1;
public static final int lv_bank_info=0x7f0c0088;
public static final int ly=0x7f0c0089;
public static final int ly1=0x7f0c0169;
public static final int ly_abount=0x7f0c004f;
public static final int ly_assets_detail=0x7f0c006e;
public static final int ly_btm=0x7f0c00c4;
public static final int ly_checkVersion=0x7f0c0050;
public static final int ly_commission=0x7f0c0067;
public static final int ly_goto=0x7f0c012b;
public static final int ly_group=0x7f0c016b;
public static final int ly_guide=0x7f0c0165;
public static final int ly_home=0x7f0c01af;
public static final int ly_invite_friend=0x7f0c014d;
public static final int ly_ky=0x7f0c0116;
public static final int ly_kyye=0x7f0c0069;
public static final int ly_manage_bankCard=0x7f0c004d;
public static final int ly_manage_password=0x7f0c004c;
public static final int ly_my_trust=0x7f0c004b;
public static final int ly_opinion=0x7f0c014f;
public static final int ly_order_message=0x7f0c005b;
public static final int ly_personInfo=0x7f0c014c;
public static final int ly_phone=0x7f0c0151;
public static final int ly_profit=0x7f0c00e6;
public static final int ly_setting=0x7f0c0150;
public static final int ly_show=0x7f0c00eb;
public static final int ly_sy=0x7f0c0113;
public static final int mage=0x7f0c01b5;
public static final int manualOnly=0x7f0c0027;
public static final int margin=0x7f0c001d;
public static final int message=0x7f0c01cd;
public static final int money=0x7f0c008d;
public static final int money1=0x7f0c00ba;
public static final int mstart=0x7f0c0219;
public static final int new_pwd=0x7f0c00b9;
public static final int news_info=0x7f0c01b6;
public static final int next_msg=0x7f0c00cb;
public static final int old_pwd=0x7f0c00b8;
public static final int phone=0x7f0c00ad;
public static final int popup_camera_btn=0x7f0c01c0;
public static final int popup_cancel_btn=0x7f0c01c1;
public static final int popup_close_btn=0x7f0c01bd;
public static final int popup_close_ly=0x7f0c01bc;
public static final int popup_lv=0x7f0c01bb;
public static final int popup_photo_btn=0x7f0c01bf;
public static final int popup_prog_textView1=0x7f0c01b8;
public static final int popup_title_tv=0x7f0c01ba;
public static final int popup_upload_title_tv=0x7f0c01be;
public static final int product_detail_apr=0x7f0c00d5;
public static final int product_detail_btn_buy=0x7f0c00d1;
public static final int product_detail_deadline=0x7f0c00da;
public static final int product_detail_divider=0x7f0c01a0;
public static final int product_detail_grl=0x7f0c00d2;
public static final int product_detail_img_characteristic=0x7f0c00db;
public static final int product_detail_img_files=0x7f0c01a4;
public static final int product_detail_img_type=0x7f0c00ce;
public static final int product_detail_imgbtn_calc=0x7f0c00d0;
public static final int product_detail_income_startdate=0x7f0c00d9;
public static final int product_detail_listview=0x7f0c0153;
public static final int product_detail_ll_header=0x7f0c00d4;
public static final int product_detail_ll_info=0x7f0c00d3;
public static final int product_detail_radio_group=0x7f0c00e0;
public static final int product_detail_radio_related_files=0x7f0c00e2;
public static final int product_detail_radio_series_description=0x7f0c00e1;
public static final int product_detail_recommend_reason=0x7f0c00dc;
public static final int product_detail_remain_date=0x7f0c00d8;
public static final int product_detail_rl_bottombars=0x7f0c00cf;
public static final int product_detail_total_amount=0x7f0c00de;
public static final int product_detail_total_income=0x7f0c00df;
public static final int product_detail_total_people=0x7f0c00dd;
public static final int product_detail_tv_aprunit=0x7f0c00d6;
public static final int product_detail_tv_emfield=0x7f0c01a1;
public static final int product_detail_tv_emvalue=0x7f0c01a2;
public static final int product_detail_tv_imgname=0x7f0c01a3;
public static final int product_detail_tv_newbierate=0x7f0c00d7;
public static final int product_detail_viewpager=0x7f0c00e3;
public static final int product_list_lv=0x7f0c00ac;
public static final int progressBar1=0x7f0c01b7;
public static final int progress_bar_parent=0x7f0c01f6;
public static final int pullDownFromTop=0x7f0c0028;
public static final int pullFromEnd=0x7f0c0029;
public static final int pullFromStart=0x7f0c002a;
public static final int pullLv=0x7f0c01b0;
public static final int pullToRefreshListView1=0x7f0c00c2;
public static final int pullToRefreshListView2=0x7f0c00c3;
public static final int pullToRefresh_ListView=0x7f0c0211;
public static final int pullUpFromBottom=0x7f0c002b;
public static final int pull_to_load_footer_content=0x7f0c01c2;
public static final int pull_to_load_footer_hint_textview=0x7f0c01c4;
public static final int pull_to_load_footer_progressbar=0x7f0c01c3;
public static final int pull_to_refresh_header_arrow=0x7f0c01ca;
public static final int pull_to_refresh_header_content=0x7f0c01c5;
public static final int pull_to_refresh_header_hint_textview=0x7f0c01c7;
public static final int pull_to_refresh_header_progressbar=0x7f0c01cb;
public static final int pull_to_refresh_header_text=0x7f0c01c6;
public static final int pull_to_refresh_header_time=0x7f0c01c9;
public static final int pull_to_refresh_last_update_time_text=0x7f0c01c8;
public static final int pullrefresh_listView_auction=0x7f0c0143;
public static final int pwd=0x7f0c0085;
public static final int pwd_confirm=0x7f0c0100;
public static final int quit=0x7f0c0015;
public static final int radioGroup1=0x7f0c003d;
public static final int radioGroup_product=0x7f0c00bf;
public static final int radio_account=0x7f0c0040;
public static final int radio_home=0x7f0c003e;
public static final int radio_invest=0x7f0c003f;
/**
 * radioGroup1 (0x3d) is followed by radio_home (0x3e), radio_invest (0x3f), radio_account (0x40)
 * and radio_more (0x41), an order that differs from the alphabetical listing. Style.radio_main and
 * Style.radio_product are styles, not these views.
 */
public static final int radio_more=0x7f0c0041;
public static final int radio_product_left=0x7f0c00c0;
public static final int radio_product_right=0x7f0c00c1;
public static final int rbt_all=0x7f0c017c;
public static final int rbt_part=0x7f0c017d;
public static final int recharge_imgbtn_clearInput=0x7f0c0087;
public static final int relative1=0x7f0c0004;
public static final int relative2=0x7f0c0005;
public static final int relative3=0x7f0c0006;
public static final int relative4=0x7f0c0007;
public static final int relative_image_browse=0x7f0c00e4;
/**
 * relayout_1 to relayout_17 are not one unbroken run. relayout_1 to relayout_6 are 0x70 to 0x75;
 * then line (0x76) and bottom_ly (0x77) intervene, and relayout_7 to relayout_17 continue at 0x78
 * to 0x82. So relayout_1 + 6 gives 0x7f0c0076, which is Id.line, not relayout_7. The names also
 * sort as text, which places relayout_10 to relayout_17 between relayout_1 and relayout_2 in this
 * list.
 */
public static final int relayout_1=0x7f0c0070;
public static final int relayout_10=0x7f0c007b;
public static final int relayout_11=0x7f0c007c;
public static final int relayout_12=0x7f0c007d;
public static final int relayout_13=0x7f0c007e;
public static final int relayout_14=0x7f0c007f;
public static final int relayout_15=0x7f0c0080;
public static final int relayout_16=0x7f0c0081;
public static final int relayout_17=0x7f0c0082;
public static final int relayout_2=0x7f0c0071;
public static final int relayout_3=0x7f0c0072;
public static final int relayout_4=0x7f0c0073;
public static final int relayout_5=0x7f0c0074;
public static final int relayout_6=0x7f0c0075;
public static final int relayout_7=0x7f0c0078;
public static final int relayout_8=0x7f0c0079;
public static final int relayout_9=0x7f0c007a;
public static final int reset_btn=0x7f0c0163;
public static final int restart_preview=0x7f0c0016;
public static final int return_scan_result=0x7f0c0017;
public static final int rg=0x7f0c017b;
public static final int right=0x7f0c001b;
public static final int right_btn=0x7f0c0164;
public static final int rl_agreement=0x7f0c00fb;
public static final int rl_create_account=0x7f0c00ed;
public static final int rl_using_sharecode=0x7f0c00f6;
public static final int rotate=0x7f0c002d;
public static final int roundProgressBar1=0x7f0c012d;
public static final int scaleView1=0x7f0c00e5;
public static final int scrollView1=0x7f0c014b;
public static final int search_book_contents_failed=0x7f0c0018;
public static final int search_book_contents_succeeded=0x7f0c0019;
public static final int search_text=0x7f0c01de;
public static final int section=0x7f0c01dc;
/**
 * The setting_ IDs and switchButton1 run from 0x53 to 0x57 in the order setting_ll_serverip,
 * setting_test_serverinfo, setting_hide_serverip, setting_hide_btn_serverip, switchButton1. That
 * order is not the alphabetical one shown here.
 */
public static final int setting_hide_btn_serverip=0x7f0c0056;
public static final int setting_hide_serverip=0x7f0c0055;
public static final int setting_ll_serverip=0x7f0c0053;
public static final int setting_test_serverinfo=0x7f0c0054;
public static final int shared_friend_circle=0x7f0c0035;
public static final int shared_message=0x7f0c0037;
public static final int shared_qq=0x7f0c0036;
public static final int shared_sina=0x7f0c0038;
public static final int shared_tensent_weibo=0x7f0c0039;
public static final int shared_weixin=0x7f0c0034;
public static final int showRecord=0x7f0c0111;
public static final int show_tv=0x7f0c01cc;
public static final int slideBar=0x7f0c01df;
public static final int slider=0x7f0c0148;
public static final int sp_bank=0x7f0c008b;
public static final int square=0x7f0c0022;
public static final int status=0x7f0c016a;
public static final int stroke=0x7f0c0024;
public static final int switchButton1=0x7f0c0057;
public static final int t_id_card=0x7f0c00f4;
public static final int t_name=0x7f0c00f1;
public static final int t_rec=0x7f0c00f9;
public static final int tag1=0x7f0c0008;
public static final int tag2=0x7f0c0009;
public static final int tag3=0x7f0c000a;
public static final int textView1=0x7f0c00e7;
public static final int title=0x7f0c0176;
/**
 * title_tv, title_back_btn, title_right_btn and title_bar hold the four lowest view IDs,
 * 0x7f0c0000 to 0x7f0c0003. title_back_btn_s (0xfe) and title_back_btns (0x62) are two more
 * distinct IDs that differ from title_back_btn only by a suffix. Each one must be looked up under
 * its own name.
 */
public static final int title_back_btn=0x7f0c0001;
public static final int title_back_btn_s=0x7f0c00fe;
public static final int title_back_btns=0x7f0c0062;
public static final int title_bar=0x7f0c0003;
public static final int title_right_btn=0x7f0c0002;
public static final int title_tv=0x7f0c0000;
public static final int totalAssets=0x7f0c0112;
/**
 * The transfer_ IDs form two blocks: 0x101 to 0x10e, and 0x127 to 0x12a. The second block holds
 * transfer_tv_confirmtext, transfer_btn_confirm, transfer_btn_cancel and transfer_imgbtn_close.
 * Twenty-four other IDs separate the blocks, from gesturepwd_unlock_lockview (0x10f) to
 * down_btn_cancel (0x126).
 */
public static final int transfer_btn_cancel=0x7f0c0129;
public static final int transfer_btn_confirm=0x7f0c0128;
public static final int transfer_btn_publish=0x7f0c010d;
public static final int transfer_ckb_agree=0x7f0c010b;
public static final int transfer_edt_amount=0x7f0c0109;
public static final int transfer_edt_price=0x7f0c010a;
public static final int transfer_imgbtn_close=0x7f0c012a;
public static final int transfer_rdb_all=0x7f0c0106;
public static final int transfer_rdb_split=0x7f0c0107;
public static final int transfer_tv_confirmtext=0x7f0c0127;
public static final int transfer_tv_hint_totalamount=0x7f0c0108;
public static final int transfer_tv_hold_period=0x7f0c0104;
public static final int transfer_tv_income=0x7f0c0103;
public static final int transfer_tv_invest_capital=0x7f0c0102;
public static final int transfer_tv_product_period=0x7f0c0105;
public static final int transfer_tv_productname=0x7f0c0101;
public static final int transfer_tv_protocol=0x7f0c010c;
public static final int transfer_tv_tips=0x7f0c010e;
public static final int tv=0x7f0c0130;
public static final int tv_all=0x7f0c01ac;
public static final int tv_already=0x7f0c01ad;
public static final int tv_annualRate=0x7f0c016d;
public static final int tv_appRecommend=0x7f0c0133;
public static final int tv_auctionTimes=0x7f0c016e;
public static final int tv_bank=0x7f0c008a;
public static final int tv_bank_name=0x7f0c01a7;
public static final int tv_basePrice=0x7f0c016f;
public static final int tv_cancel=0x7f0c00be;
public static final int tv_chooseBank=0x7f0c0068;
public static final int tv_confirm=0x7f0c01ab;
public static final int tv_content=0x7f0c0090;
public static final int tv_deadline=0x7f0c012e;
public static final int tv_dialogMessage=0x7f0c0121;
public static final int tv_dialogTitle=0x7f0c0120;
public static final int tv_earnings=0x7f0c0179;
public static final int tv_earningsTatus=0x7f0c017a;
public static final int tv_email=0x7f0c0048;
public static final int tv_hasInvestCount=0x7f0c0136;
public static final int tv_identifier=0x7f0c004a;
public static final int tv_kefuPhone=0x7f0c0152;
public static final int tv_ky=0x7f0c0118;
public static final int tv_lable_pass=0x7f0c00b5;
public static final int tv_limit_danbi=0x7f0c01a8;
public static final int tv_limit_day=0x7f0c01a9;
public static final int tv_login_bysms=0x7f0c00b7;
public static final int tv_money=0x7f0c006b;
public static final int tv_msg=0x7f0c00ec;
public static final int tv_newbie=0x7f0c0131;
public static final int tv_openOrRechange=0x7f0c011b;
public static final int tv_operate_status=0x7f0c0058;
public static final int tv_orderDate=0x7f0c005e;
public static final int tv_orderNumber=0x7f0c005d;
public static final int tv_phone=0x7f0c0047;
public static final int tv_pro=0x7f0c0125;
public static final int tv_product_explain=0x7f0c0044;
public static final int tv_product_moreDetail=0x7f0c0046;
public static final int tv_projectName=0x7f0c005c;
public static final int tv_protocol=0x7f0c0181;
public static final int tv_realName=0x7f0c0049;
public static final int tv_recommendText=0x7f0c0132;
public static final int tv_remainInvest=0x7f0c0135;
public static final int tv_remainTime=0x7f0c016c;
public static final int tv_rule=0x7f0c0182;
public static final int tv_schedules=0x7f0c012f;
public static final int tv_send=0x7f0c00b3;
public static final int tv_show=0x7f0c01aa;
public static final int tv_showTxt=0x7f0c0170;
public static final int tv_status=0x7f0c006f;
public static final int tv_status_message=0x7f0c0059;
public static final int tv_status_message_auction=0x7f0c005a;
public static final int tv_sy=0x7f0c0115;
public static final int tv_title=0x7f0c00bc;
public static final int tv_trustNumber=0x7f0c0042;
public static final int tv_version_current=0x7f0c0051;
public static final int tv_version_hasNew=0x7f0c0052;
public static final int tv_wait=0x7f0c01ae;
public static final int tx_pro=0x7f0c00fd;
/**
 * The umeng_socialize_ view IDs fill 0x1ce to 0x20f. Several other names are mixed into that
 * range: section (0x1dc), search_text (0x1de), slideBar (0x1df), header (0x1ec),
 * umeng_xp_ScrollView (0x1ed) and progress_bar_parent (0x1f6).
 */
public static final int umeng_socialize_alert_body=0x7f0c01e2;
public static final int umeng_socialize_alert_button=0x7f0c01e4;
public static final int umeng_socialize_alert_footer=0x7f0c01e3;
public static final int umeng_socialize_avatar_imv=0x7f0c01d3;
public static final int umeng_socialize_bind_cancel=0x7f0c01eb;
public static final int umeng_socialize_bind_douban=0x7f0c01e9;
public static final int umeng_socialize_bind_no_tip=0x7f0c01ea;
public static final int umeng_socialize_bind_qzone=0x7f0c01e5;
public static final int umeng_socialize_bind_renren=0x7f0c01e8;
public static final int umeng_socialize_bind_sina=0x7f0c01e7;
public static final int umeng_socialize_bind_tel=0x7f0c01e6;
public static final int umeng_socialize_first_area=0x7f0c01ef;
public static final int umeng_socialize_first_area_title=0x7f0c01ee;
public static final int umeng_socialize_follow=0x7f0c01f4;
public static final int umeng_socialize_follow_check=0x7f0c01f5;
public static final int umeng_socialize_follow_layout=0x7f0c01fa;
public static final int umeng_socialize_full_alert_dialog_divider=0x7f0c01f2;
public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0c01d5;
public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0c01d7;
public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0c01d6;
public static final int umeng_socialize_line_serach=0x7f0c01dd;
public static final int umeng_socialize_list_fds=0x7f0c01d0;
public static final int umeng_socialize_list_fds_root=0x7f0c01d2;
public static final int umeng_socialize_list_progress=0x7f0c01d1;
public static final int umeng_socialize_list_recently_fds_root=0x7f0c01cf;
public static final int umeng_socialize_location_ic=0x7f0c01fc;
public static final int umeng_socialize_location_progressbar=0x7f0c01fd;
public static final int umeng_socialize_platforms_lv=0x7f0c01da;
public static final int umeng_socialize_platforms_lv_second=0x7f0c01db;
public static final int umeng_socialize_post_fetch_image=0x7f0c0204;
public static final int umeng_socialize_progress=0x7f0c01e0;
public static final int umeng_socialize_second_area=0x7f0c01f1;
public static final int umeng_socialize_second_area_title=0x7f0c01f0;
public static final int umeng_socialize_share_at=0x7f0c01fe;
public static final int umeng_socialize_share_bottom_area=0x7f0c01f9;
public static final int umeng_socialize_share_edittext=0x7f0c0202;
public static final int umeng_socialize_share_info=0x7f0c01d9;
public static final int umeng_socialize_share_location=0x7f0c01fb;
public static final int umeng_socialize_share_previewImg=0x7f0c01ff;
public static final int umeng_socialize_share_previewImg_progressbar=0x7f0c0201;
public static final int umeng_socialize_share_previewImg_remove=0x7f0c0200;
public static final int umeng_socialize_share_root=0x7f0c01f7;
public static final int umeng_socialize_share_titlebar=0x7f0c01f8;
public static final int umeng_socialize_share_word_num=0x7f0c0203;
public static final int umeng_socialize_shareboard_image=0x7f0c0205;
public static final int umeng_socialize_shareboard_pltform_name=0x7f0c0206;
public static final int umeng_socialize_spinner_img=0x7f0c0207;
public static final int umeng_socialize_spinner_txt=0x7f0c0208;
public static final int umeng_socialize_switcher=0x7f0c01ce;
public static final int umeng_socialize_text_view=0x7f0c01d4;
public static final int umeng_socialize_tipinfo=0x7f0c01e1;
public static final int umeng_socialize_title=0x7f0c01d8;
public static final int umeng_socialize_title_bar_leftBt=0x7f0c0209;
public static final int umeng_socialize_title_bar_middleTv=0x7f0c020a;
public static final int umeng_socialize_title_bar_middle_tab=0x7f0c020b;
public static final int umeng_socialize_title_bar_rightBt=0x7f0c020e;
public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0c020f;
public static final int umeng_socialize_title_middle_left=0x7f0c020c;
public static final int umeng_socialize_title_middle_right=0x7f0c020d;
public static final int umeng_socialize_titlebar=0x7f0c01f3;
public static final int umeng_xp_ScrollView=0x7f0c01ed;
public static final int unread=0x7f0c0174;
public static final int update_progress=0x7f0c0124;
public static final int uptodown=0x7f0c0031;
public static final int view_xListView=0x7f0c0212;
public static final int viewpager=0x7f0c00b0;
public static final int visible=0x7f0c001f;
public static final int warn_bt_ll=0x7f0c0185;
public static final int warn_cancle_bt=0x7f0c0186;
public static final int warn_content_tv=0x7f0c0184;
public static final int warn_sure_bt=0x7f0c0187;
public static final int wdprotocol=0x7f0c008f;
public static final int webView=0x7f0c0061;
public static final int webview_viewstub_loading=0x7f0c0063;
/**
 * windowDialog_tv_title (0x21a), windowDialog_tv_msg (0x21b), windowDialog_btn_confirm (0x21c) and
 * windowDialog_btn_cancel (0x21d) are numbered in that order, so the two buttons run opposite to
 * how they are listed. The warn_ IDs at 0x184 to 0x187 and the checkugpwd_ IDs at 0x11d to 0x11f
 * are other blocks of the same kind, each with its own numbers.
 */
public static final int windowDialog_btn_cancel=0x7f0c021d;
public static final int windowDialog_btn_confirm=0x7f0c021c;
public static final int windowDialog_tv_msg=0x7f0c021b;
public static final int windowDialog_tv_title=0x7f0c021a;
public static final int xlistview_footer_content=0x7f0c021e;
public static final int xlistview_footer_hint_textview=0x7f0c0220;
public static final int xlistview_footer_progressbar=0x7f0c021f;
/**
 * The xlistview_header_ IDs (content, text, hint_textview, time, arrow, progressbar) take 0x221 to
 * 0x226 and close the Id range. pull_to_refresh_header_ at 0x1c5 to 0x1cb uses a parallel set of
 * suffixes with separate numbers, so the two sets cannot be used interchangeably.
 */
public static final int xlistview_header_arrow=0x7f0c0225;
public static final int xlistview_header_content=0x7f0c0221;
public static final int xlistview_header_hint_textview=0x7f0c0223;
public static final int xlistview_header_progressbar=0x7f0c0226;
public static final int xlistview_header_text=0x7f0c0222;
public static final int xlistview_header_time=0x7f0c0224;
public static final int yeepay_img_animation=0x7f0c018a;
public static final int yeepay_loading_tv_connecting=0x7f0c0189;
public static final int yeepay_loading_tv_title=0x7f0c0188;
};
/**
 * String resource IDs with type byte 0x07, from app_name at 0x7f070000 to title_newbie_guide at
 * 0x7f07018e. Inside R2 the simple name String now means this nested class, so code added to R2
 * that needs text must write java.lang.String in full. Outside R2 the same clash occurs only where
 * R2.String is imported under its simple name.
 */
public static final class String {
/**
 * These fields hold IDs, not text. Passing String.about_version (0x7f070050) to getString or to
 * TextView.setText(int) resolves the text. Concatenating it, or formatting it as a number,
 * produces the digits of the ID instead.
 */
public static final int about_version=0x7f070050;
public static final int action_settings=0x7f070002;
public static final int app_errormsg_connect=0x7f07005d;
public static final int app_errormsg_default=0x7f070060;
public static final int app_errormsg_network=0x7f07005e;
public static final int app_errormsg_server=0x7f07005f;
public static final int app_id_qq=0x7f070055;
public static final int app_key_qq=0x7f070056;
public static final int app_key_weixin=0x7f070053;
/**
 * The seven lowest String entries are app_name (0), hello_world (1), action_settings (2), then
 * pull_to_refresh_pull_label, pull_to_refresh_release_label, pull_to_refresh_refreshing_label and
 * pull_to_refresh_tap_label (3 to 6). That order differs from the listed one.
 */
public static final int app_name=0x7f070000;
public static final int app_secret=0x7f070054;
/**
 * The app_server_ entries (0x57 to 0x61) are int IDs like the rest. The text each one names is
 * obtained through getString at run time, so the text can change without any change to these
 * numbers.
 */
public static final int app_server_api_url=0x7f070061;
public static final int app_server_baseurl_dev=0x7f070057;
public static final int app_server_baseurl_public=0x7f070059;
public static final int app_server_baseurl_test=0x7f070058;
public static final int app_server_data_publickey=0x7f07005a;
public static final int app_server_gateway_key=0x7f07005b;
public static final int app_server_guide_url=0x7f07005c;
public static final int assets_btn_invest_now=0x7f07011c;
public static final int assets_head_allassets=0x7f070114;
public static final int assets_head_available_balance=0x7f070117;
public static final int assets_head_expected_earning=0x7f07011a;
public static final int assets_head_principal=0x7f070119;
public static final int assets_head_product_name=0x7f070118;
public static final int assets_head_product_status=0x7f07011b;
public static final int assets_head_total_earning=0x7f070116;
public static final int assets_head_view_record=0x7f070115;
public static final int assets_record_status_buying=0x7f07018c;
public static final int assets_record_status_settled=0x7f07018a;
public static final int assets_record_status_trade_succ=0x7f07018d;
public static final int assets_record_status_transferring=0x7f07018b;
public static final int assets_record_type_buy_debts=0x7f070188;
public static final int assets_record_type_buy_product=0x7f070187;
public static final int assets_record_type_transfer=0x7f070189;
/**
 * Names ending in _formatter, such as buy_debts_apr_formatter (0x165) or
 * str_money_formatter_with_delimeter (0x9e), are plain IDs. The string they name decides whether
 * it takes format arguments and how many. Resources.getString(id, args) applies String.format
 * rules to it.
 */
public static final int buy_debts_apr_formatter=0x7f070165;
public static final int buy_debts_expected_income=0x7f070164;
public static final int buy_debts_iagree=0x7f070162;
public static final int buy_debts_incomerate=0x7f07015f;
public static final int buy_debts_leftperiod=0x7f070161;
public static final int buy_debts_money_formatter=0x7f070167;
public static final int buy_debts_period_formatter=0x7f070166;
public static final int buy_debts_price=0x7f070168;
public static final int buy_debts_protocal_service=0x7f070163;
public static final int buy_debts_title=0x7f07015e;
public static final int buy_debts_totalamount=0x7f070160;
public static final int buy_product_account_balance=0x7f070159;
public static final int buy_product_amount=0x7f070154;
public static final int buy_product_avai_amount=0x7f070158;
public static final int buy_product_btn_buy=0x7f070152;
public static final int buy_product_expected_income=0x7f070153;
public static final int buy_product_hint_amount=0x7f070156;
public static final int buy_product_iagree=0x7f07015a;
public static final int buy_product_maxamount=0x7f070155;
public static final int buy_product_money_formatter=0x7f07015d;
public static final int buy_product_period=0x7f070157;
public static final int buy_product_period_formatter=0x7f07015c;
public static final int buy_product_protocal=0x7f07015b;
public static final int buy_product_title=0x7f070151;
public static final int cancel=0x7f07006b;
public static final int com_facebook_loading=0x7f07003e;
public static final int connect_time_out=0x7f07006f;
public static final int dialog_cancel=0x7f070066;
public static final int dialog_loading=0x7f070067;
public static final int dialog_loading_login=0x7f070068;
public static final int dialog_loading_web=0x7f070069;
public static final int dialog_sure=0x7f070065;
/**
 * The gesture_ strings occupy 0x7f0700db to 0x7f0700ea as one block. gesturee_createpwd_redraw
 * (0xe2) sits inside it, between gesture_createpwd_description (0xe1) and gesture_createpwd_save
 * (0xe3). A lookup by name has to use the spelling exactly as listed.
 */
public static final int gesture_creategpwd_succ_modify=0x7f0700dd;
public static final int gesture_creategpwd_succ_set=0x7f0700de;
public static final int gesture_createpwd_createnew=0x7f0700df;
public static final int gesture_createpwd_description=0x7f0700e1;
public static final int gesture_createpwd_safetywarn=0x7f0700e0;
public static final int gesture_createpwd_save=0x7f0700e3;
public static final int gesture_createpwd_title=0x7f0700dc;
public static final int gesture_password_guide_creat_btn=0x7f07008a;
public static final int gesture_password_guide_text=0x7f070089;
public static final int gesture_prompt_set_gesture_pwd=0x7f0700db;
public static final int gesture_unlock_draw_correct=0x7f0700e7;
public static final int gesture_unlock_draw_orignal=0x7f0700e4;
public static final int gesture_unlock_draw_pwd=0x7f0700e5;
public static final int gesture_unlock_draw_too_short=0x7f0700ea;
public static final int gesture_unlock_draw_wrong=0x7f0700e8;
public static final int gesture_unlock_draw_wrong_retrytime=0x7f0700e9;
public static final int gesture_unlock_forgetpwd=0x7f0700e6;
public static final int gesturee_createpwd_redraw=0x7f0700e2;
public static final int hello_world=0x7f070001;
public static final int index_deadline=0x7f0700f0;
public static final int index_invest_now=0x7f0700f1;
public static final int index_money_formatter=0x7f0700ee;
public static final int index_newbie_total_money=0x7f0700ec;
public static final int index_newbie_total_people=0x7f0700eb;
public static final int index_people_formatter=0x7f0700ef;
public static final int index_recommend_reason=0x7f0700f2;
public static final int index_recommend_type=0x7f0700f3;
public static final int index_remain_amount=0x7f0700ed;
public static final int inputfield_phone=0x7f0700ac;
public static final int inputfield_vcode=0x7f0700ad;
public static final int inputhint_phone=0x7f0700ab;
public static final int inputhint_vcode=0x7f0700ae;
public static final int intern_serv_err=0x7f070070;
public static final int invest_header_custom=0x7f070100;
public static final int invest_header_more=0x7f0700fd;
public static final int invest_header_product=0x7f0700fe;
public static final int invest_header_transfer=0x7f0700ff;
public static final int invest_item_btn_buy_product=0x7f070101;
public static final int invest_item_btn_buy_transfer=0x7f070102;
public static final int invest_item_deadline=0x7f070103;
public static final int invest_item_expected_benefit_rate=0x7f0700fa;
public static final int invest_item_expected_income=0x7f070105;
public static final int invest_item_expected_rate_formatter=0x7f07010a;
public static final int invest_item_extra_rate_formatter=0x7f070109;
public static final int invest_item_left_time=0x7f070106;
public static final int invest_item_left_time_unavailable=0x7f070107;
public static final int invest_item_money_formatter=0x7f0700fb;
public static final int invest_item_newbie_total_money=0x7f0700f7;
public static final int invest_item_newbie_total_people=0x7f0700f8;
public static final int invest_item_people_amount=0x7f070104;
public static final int invest_item_people_formatter=0x7f0700fc;
public static final int invest_item_remain_amount=0x7f0700f9;
public static final int invest_item_transfer_price=0x7f070108;
public static final int invest_period_unit_day=0x7f0700f6;
public static final int invest_period_unit_month=0x7f0700f5;
public static final int invest_period_unit_year=0x7f0700f4;
public static final int invite_award_current_policy=0x7f0700d3;
public static final int invite_award_description=0x7f0700d2;
public static final int invite_channel_friendcircle=0x7f0700cf;
public static final int invite_channel_qq=0x7f0700d0;
public static final int invite_channel_sinaweibo=0x7f0700cc;
public static final int invite_channel_sms=0x7f0700d1;
public static final int invite_channel_tenweibo=0x7f0700cd;
public static final int invite_channel_wechat=0x7f0700ce;
public static final int invite_dialog_title=0x7f0700cb;
public static final int loading=0x7f070062;
/**
 * The lockscreen_access_ strings (0x7a to 0x7d) and the lockpattern_ strings (0x7e to 0x88) form
 * one run. gesture_password_guide_text (0x89) and gesture_password_guide_creat_btn (0x8a) follow
 * right after it.
 */
public static final int lockpattern_confirm_button_text=0x7f070080;
public static final int lockpattern_continue_button_text=0x7f07007f;
public static final int lockpattern_need_to_confirm=0x7f070085;
public static final int lockpattern_need_to_unlock_wrong=0x7f070086;
public static final int lockpattern_pattern_confirmed_header=0x7f070087;
public static final int lockpattern_pattern_entered_header=0x7f070084;
public static final int lockpattern_recording_incorrect_too_short=0x7f070083;
public static final int lockpattern_recording_inprogress=0x7f070088;
public static final int lockpattern_recording_intro_header=0x7f070081;
public static final int lockpattern_retry_button_text=0x7f07007e;
public static final int lockpattern_settings_help_how_to_record=0x7f070082;
public static final int lockscreen_access_pattern_cell_added=0x7f07007c;
public static final int lockscreen_access_pattern_cleared=0x7f07007b;
public static final int lockscreen_access_pattern_detected=0x7f07007d;
public static final int lockscreen_access_pattern_start=0x7f07007a;
public static final int login_hint_vcode_sent=0x7f0700bf;
public static final int login_inputfield_confirmpwd=0x7f0700b9;
public static final int login_inputfield_pwd=0x7f0700b7;
public static final int login_inputhint_confirmpwd=0x7f0700ba;
public static final int login_inputhint_pwd=0x7f0700b8;
public static final int login_means_concat=0x7f0700bd;
public static final int login_overdue=0x7f070064;
public static final int login_registerhint_content=0x7f0700b6;
public static final int login_registerhint_prefix=0x7f0700b5;
public static final int login_retreive_pwd=0x7f0700bc;
public static final int login_retrieve_pwd_prefix=0x7f0700bb;
public static final int login_using_vcode=0x7f0700be;
public static final int more_feedback=0x7f0700d7;
public static final int more_invite_friend=0x7f0700d5;
public static final int more_invite_tip_hasaward=0x7f0700d6;
public static final int more_personal_info=0x7f0700d4;
public static final int more_service_default_time_number=0x7f0700da;
public static final int more_service_hotline=0x7f0700d9;
public static final int more_setting=0x7f0700d8;
public static final int msg_bad_net=0x7f070079;
public static final int picture_image_loading=0x7f070047;
public static final int picture_load_image_failed=0x7f070046;
public static final int please_input=0x7f070072;
public static final int please_login=0x7f070063;
public static final int please_select=0x7f070071;
public static final int product_buy_hint_amount=0x7f07011d;
public static final int product_buy_warn_input=0x7f07011e;
public static final int product_buy_warn_too_less=0x7f07011f;
public static final int product_buy_warn_too_more=0x7f070120;
public static final int product_computer_amount=0x7f070146;
public static final int product_computer_bank=0x7f070149;
public static final int product_computer_found=0x7f070148;
public static final int product_computer_income=0x7f070147;
public static final int product_computer_title=0x7f070145;
public static final int product_detail_btn_buy=0x7f070138;
public static final int product_detail_btn_buy_unavailable=0x7f070139;
public static final int product_detail_date_formatter=0x7f070143;
public static final int product_detail_endtime=0x7f070142;
public static final int product_detail_income_startdate=0x7f070141;
public static final int product_detail_page_desc=0x7f07013b;
public static final int product_detail_page_files=0x7f07013c;
public static final int product_detail_period=0x7f070140;
public static final int product_detail_period_formatter=0x7f070144;
public static final int product_detail_placeholder_desc=0x7f07014a;
public static final int product_detail_placeholder_reason=0x7f07014c;
public static final int product_detail_placeholder_title=0x7f07014b;
public static final int product_detail_title=0x7f07013a;
public static final int product_detail_total_amount=0x7f07013e;
public static final int product_detail_total_income=0x7f07013f;
public static final int product_detail_total_people=0x7f07013d;
public static final int protocal_title_aboutapp=0x7f070169;
public static final int protocal_title_default=0x7f07016a;
/**
 * The pull_to_refresh_ strings are split over three ranges. The four plain labels are at 0x03 to
 * 0x06, the header and footer hints at 0x48 to 0x4f, and the footer labels at 0x6c to 0x6e.
 * pull_to_refresh_pull_label (0x03) and pull_to_refresh_footer_pull_label (0x6d) are therefore
 * unrelated IDs.
 */
public static final int pull_to_refresh_footer_hint_ready=0x7f07004d;
public static final int pull_to_refresh_footer_pull_label=0x7f07006d;
public static final int pull_to_refresh_footer_refreshing_label=0x7f07006e;
public static final int pull_to_refresh_footer_release_label=0x7f07006c;
public static final int pull_to_refresh_header_hint_loading=0x7f07004b;
public static final int pull_to_refresh_header_hint_normal=0x7f070048;
public static final int pull_to_refresh_header_hint_normal2=0x7f070049;
public static final int pull_to_refresh_header_hint_ready=0x7f07004a;
public static final int pull_to_refresh_header_last_time=0x7f07004c;
public static final int pull_to_refresh_network_error=0x7f07004f;
public static final int pull_to_refresh_no_more_data=0x7f07004e;
public static final int pull_to_refresh_pull_label=0x7f070003;
public static final int pull_to_refresh_refreshing_label=0x7f070005;
public static final int pull_to_refresh_release_label=0x7f070004;
public static final int pull_to_refresh_tap_label=0x7f070006;
public static final int pushmsg_center_load_more_ongoing_text=0x7f070044;
public static final int pushmsg_center_no_more_msg=0x7f07003f;
public static final int pushmsg_center_pull_down_text=0x7f070041;
public static final int pushmsg_center_pull_down_update_time=0x7f070043;
public static final int pushmsg_center_pull_release_text=0x7f070042;
public static final int pushmsg_center_pull_up_text=0x7f070040;
public static final int re_obtain=0x7f070078;
public static final int recharge_inputfield_money=0x7f0700af;
public static final int recharge_inputhint_money=0x7f0700b0;
public static final int recharge_moneylimit_bankname=0x7f0700b2;
public static final int recharge_moneylimit_dayly=0x7f0700b4;
public static final int recharge_moneylimit_desc=0x7f0700b1;
public static final int recharge_moneylimit_singlepay=0x7f0700b3;
public static final int regist=0x7f07006a;
public static final int register_description_create_account=0x7f0700c7;
public static final int register_inputfield_idcard=0x7f0700c2;
public static final int register_inputfield_realname=0x7f0700c0;
public static final int register_inputfield_sharecode=0x7f0700c4;
public static final int register_inputhint_idcard=0x7f0700c3;
public static final int register_inputhint_realname=0x7f0700c1;
public static final int register_inputhint_sharecode=0x7f0700c5;
public static final int register_option_agree_userprotocol=0x7f0700c9;
public static final int register_option_create_accout=0x7f0700c6;
public static final int register_option_using_sharecode=0x7f0700c8;
public static final int register_userprotocal=0x7f0700ca;
public static final int setting_about_app=0x7f07010b;
public static final int setting_aleady_latest_version=0x7f07010f;
public static final int setting_check_update=0x7f070111;
public static final int setting_checkupdate_alreadynew=0x7f07010d;
public static final int setting_checkupdate_hasnewversion=0x7f07010c;
public static final int setting_current_version=0x7f07010e;
public static final int setting_has_new_version=0x7f070110;
public static final int setting_push_toggle=0x7f070112;
public static final int setting_title=0x7f070113;
public static final int shared_content=0x7f070052;
public static final int shared_title=0x7f070051;
public static final int str_common_confirm=0x7f070091;
public static final int str_common_donot_hint_later=0x7f070098;
public static final int str_common_iagree=0x7f070095;
public static final int str_common_iread_and_agree=0x7f070096;
public static final int str_common_login=0x7f070092;
public static final int str_common_nextstep=0x7f070097;
public static final int str_common_placeholder_num=0x7f070099;
public static final int str_common_placeholder_tv=0x7f07009a;
public static final int str_common_save=0x7f070093;
public static final int str_common_submit=0x7f070094;
/**
 * The str_ entries lie between 0x91 and 0xaa, with unit_year_with_prefix (0xa0) among them. The
 * str_placeholder_ entries (0x9b, 0x9c, 0xa1 to 0xa3, 0xa8) are interleaved with the formatters,
 * not grouped together.
 */
public static final int str_decimal_formatter=0x7f0700a6;
public static final int str_info_not_available=0x7f0700a7;
public static final int str_money_formatter_with_delimeter=0x7f07009e;
public static final int str_money_formatter_with_delimeter_integer=0x7f07009f;
public static final int str_money_unit=0x7f0700aa;
public static final int str_placeholder_decimal=0x7f07009b;
public static final int str_placeholder_extra_rate=0x7f0700a8;
public static final int str_placeholder_loading=0x7f07009c;
public static final int str_placeholder_money_formatter=0x7f0700a1;
public static final int str_placeholder_people_formatter=0x7f0700a2;
public static final int str_placeholder_period_formatter=0x7f0700a3;
public static final int str_rate_formatter=0x7f0700a4;
public static final int str_rate_formatter_with_sign=0x7f0700a5;
public static final int str_rate_unit=0x7f0700a9;
public static final int str_server_date_formatter=0x7f07009d;
public static final int title_custom_list=0x7f07014f;
public static final int title_frag_assets=0x7f07016e;
public static final int title_frag_home=0x7f07016c;
public static final int title_frag_invest=0x7f07016b;
public static final int title_frag_more=0x7f07016d;
public static final int title_newbie_guide=0x7f07018e;
public static final int title_product_list=0x7f07014d;
public static final int title_transfer_market=0x7f07014e;
public static final int transfer_confirm_cancel=0x7f070185;
public static final int transfer_confirm_text=0x7f070186;
public static final int transfer_expected_income=0x7f070175;
public static final int transfer_field_price=0x7f070172;
public static final int transfer_help_compute_function=0x7f070150;
public static final int transfer_hint_amount_all=0x7f070180;
public static final int transfer_hint_amount_extra=0x7f070181;
public static final int transfer_hint_amount_minsplit=0x7f07017f;
public static final int transfer_hint_amount_multiple=0x7f070182;
public static final int transfer_hint_amount_noinput=0x7f07017e;
public static final int transfer_hint_price=0x7f070173;
public static final int transfer_hint_price_max=0x7f070184;
public static final int transfer_hint_price_noinput=0x7f070183;
public static final int transfer_hint_split_amount=0x7f070179;
public static final int transfer_hint_totalamount=0x7f070178;
public static final int transfer_hold_period=0x7f070176;
public static final int transfer_invest_capital=0x7f070174;
public static final int transfer_money_formatter=0x7f07017d;
public static final int transfer_option_all=0x7f070170;
public static final int transfer_option_split=0x7f070171;
public static final int transfer_period_formatter=0x7f07017c;
public static final int transfer_product_period=0x7f070177;
public static final int transfer_protocol=0x7f07017a;
public static final int transfer_publish_transfer=0x7f07017b;
public static final int transfer_title=0x7f07016f;
/**
 * txt_update_msg (0x8b), txt_update_ok (0x8c), txt_download_cancel (0x8d), txt_update_cancel
 * (0x8e), txt_download (0x8f) and txt_download_pro (0x90) form one block whose order mixes the
 * update and download names. The update_dialog_ entries (0x132 to 0x136) are a separate set.
 */
public static final int txt_download=0x7f07008f;
public static final int txt_download_cancel=0x7f07008d;
public static final int txt_download_pro=0x7f070090;
public static final int txt_update_cancel=0x7f07008e;
public static final int txt_update_msg=0x7f07008b;
public static final int txt_update_ok=0x7f07008c;
public static final int umeng_example_home_btn_plus=0x7f070037;
public static final int umeng_socialize_back=0x7f07000a;
public static final int umeng_socialize_cancel_btn_str=0x7f07003a;
public static final int umeng_socialize_comment=0x7f070008;
public static final int umeng_socialize_comment_detail=0x7f070009;
public static final int umeng_socialize_content_hint=0x7f070039;
public static final int umeng_socialize_friends=0x7f07000c;
public static final int umeng_socialize_img_des=0x7f07003c;
public static final int umeng_socialize_login=0x7f070017;
public static final int umeng_socialize_login_qq=0x7f070016;
public static final int umeng_socialize_msg_hor=0x7f070012;
public static final int umeng_socialize_msg_min=0x7f070011;
public static final int umeng_socialize_msg_sec=0x7f070010;
public static final int umeng_socialize_near_At=0x7f07000b;
public static final int umeng_socialize_network_break_alert=0x7f070007;
public static final int umeng_socialize_send=0x7f07000d;
public static final int umeng_socialize_send_btn_str=0x7f07003b;
public static final int umeng_socialize_share=0x7f07003d;
public static final int umeng_socialize_share_content=0x7f070015;
public static final int umeng_socialize_text_add_custom_platform=0x7f070036;
public static final int umeng_socialize_text_authorize=0x7f070019;
public static final int umeng_socialize_text_choose_account=0x7f070018;
public static final int umeng_socialize_text_comment_hint=0x7f07001d;
public static final int umeng_socialize_text_douban_key=0x7f070033;
public static final int umeng_socialize_text_friend_list=0x7f07001e;
public static final int umeng_socialize_text_loading_message=0x7f07002d;
public static final int umeng_socialize_text_login_fail=0x7f07001c;
public static final int umeng_socialize_text_qq_key=0x7f070030;
public static final int umeng_socialize_text_qq_zone_key=0x7f070031;
public static final int umeng_socialize_text_renren_key=0x7f070032;
public static final int umeng_socialize_text_sina_key=0x7f07002f;
public static final int umeng_socialize_text_tencent_key=0x7f07002e;
public static final int umeng_socialize_text_tencent_no_connection=0x7f070020;
public static final int umeng_socialize_text_tencent_no_install=0x7f070023;
public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f070021;
public static final int umeng_socialize_text_tencent_version_no_match=0x7f070022;
public static final int umeng_socialize_text_ucenter=0x7f07001b;
public static final int umeng_socialize_text_unauthorize=0x7f07001a;
public static final int umeng_socialize_text_visitor=0x7f07001f;
public static final int umeng_socialize_text_waitting=0x7f070024;
public static final int umeng_socialize_text_waitting_message=0x7f07002c;
public static final int umeng_socialize_text_waitting_qq=0x7f070029;
public static final int umeng_socialize_text_waitting_qzone=0x7f07002a;
public static final int umeng_socialize_text_waitting_redirect=0x7f07002b;
public static final int umeng_socialize_text_waitting_share=0x7f070038;
public static final int umeng_socialize_text_waitting_weixin=0x7f070025;
public static final int umeng_socialize_text_waitting_weixin_circle=0x7f070026;
public static final int umeng_socialize_text_waitting_yixin=0x7f070027;
public static final int umeng_socialize_text_waitting_yixin_circle=0x7f070028;
public static final int umeng_socialize_text_weixin_circle_key=0x7f070035;
public static final int umeng_socialize_text_weixin_key=0x7f070034;
public static final int umeng_socialize_tip_blacklist=0x7f07000e;
public static final int umeng_socialize_tip_loginfailed=0x7f07000f;
public static final int umeng_socialize_ucenter_login_title_guide=0x7f070013;
public static final int umeng_socialize_ucenter_login_title_platform=0x7f070014;
public static final int unit_year_with_prefix=0x7f0700a0;
public static final int update_dialog_no=0x7f070136;
public static final int update_dialog_title=0x7f070132;
public static final int update_dialog_update_msg=0x7f070133;
public static final int update_dialog_update_msg_default=0x7f070134;
public static final int update_dialog_updatenow=0x7f070135;
public static final int withdraw_field_amount=0x7f070123;
public static final int withdraw_field_bank=0x7f070122;
public static final int withdraw_hint_available_amount=0x7f070124;
public static final int withdraw_hint_input_amount=0x7f070127;
public static final int withdraw_info_bankcard_auditing=0x7f070128;
public static final int withdraw_info_bind_bankcard=0x7f070125;
public static final int withdraw_info_no_available_amount=0x7f070126;
public static final int withdraw_title=0x7f070121;
public static final int xlistview_footer_hint_normal=0x7f070076;
public static final int xlistview_footer_hint_ready=0x7f070077;
public static final int xlistview_header_hint_loading=0x7f070075;
public static final int xlistview_header_hint_normal=0x7f070073;
public static final int xlistview_header_hint_ready=0x7f070074;
public static final int xsearch_loading=0x7f070045;
/**
 * The yeepay_ strings run from 0x129 to 0x131. yeepay_addtional_uirevision_js sits apart at 0x137,
 * just below product_detail_btn_buy at 0x138.
 */
public static final int yeepay_addtional_uirevision_js=0x7f070137;
public static final int yeepay_processing_dialog_msg=0x7f070131;
public static final int yeepay_processing_dialog_title=0x7f070130;
public static final int yeepay_webloading_connecting=0x7f070129;
public static final int yeepay_webloading_title_buy=0x7f07012c;
public static final int yeepay_webloading_title_default=0x7f07012f;
public static final int yeepay_webloading_title_recharge=0x7f07012e;
public static final int yeepay_webloading_title_transfer=0x7f07012d;
public static final int yeepay_webloading_title_withdraw=0x7f07012b;
public static final int yeepay_webloading_warn_loaderror=0x7f07012a;
};
/**
 * Styleable holds two kinds of member: int[] fields that list attribute IDs, and int fields named
 * Array_attribute that give a position in the array named by their prefix. A reader passes an
 * array to obtainStyledAttributes, then asks the returned TypedArray for index Array_attribute. In
 * every array here, the index constants cover 0 to length − 1 exactly once. Each array lists its
 * IDs in ascending order, and the indices follow that order.
 */
public static final class Styleable {
/**
 * CircleFlowIndicator_activeColor is 2, and CircleFlowIndicator[2] is 0x7f010032, the value of
 * Attr.activeColor. So typedArray.getColor(R2.Styleable.CircleFlowIndicator_activeColor, fallback)
 * reads the activeColor attribute. These small numbers are positions, not resource IDs. None of
 * them carries the 0x7f prefix, and a Resources lookup with one does not name a resource.
 */
public static final int CircleFlowIndicator_activeColor=0x00000002;
public static final int CircleFlowIndicator_activeRadius=0x00000008;
public static final int CircleFlowIndicator_activeType=0x00000006;
public static final int CircleFlowIndicator_centered=0x00000000;
public static final int CircleFlowIndicator_circleSeparation=0x00000007;
public static final int CircleFlowIndicator_fadeOut=0x00000004;
public static final int CircleFlowIndicator_inactiveColor=0x00000003;
public static final int CircleFlowIndicator_inactiveType=0x00000005;
public static final int CircleFlowIndicator_radius=0x00000001;
/**
 * android_orientation (0) and android_background (1) point at the two entries of
 * CirclePageIndicator whose top byte is 0x01 rather than 0x7f; 0x01 is the byte carried by the
 * platform's own android: attributes. They come first because the array is sorted ascending and
 * 0x01 is below 0x7f. As a result, the app's own attributes in that array start at index 2.
 */
public static final int CirclePageIndicator_android_background=0x00000001;
public static final int CirclePageIndicator_android_orientation=0x00000000;
public static final int CirclePageIndicator_centered=0x00000002;
public static final int CirclePageIndicator_fillColor=0x00000005;
public static final int CirclePageIndicator_pageColor=0x00000006;
public static final int CirclePageIndicator_radius=0x00000004;
public static final int CirclePageIndicator_snap=0x00000007;
public static final int CirclePageIndicator_strokeColor=0x00000008;
public static final int CirclePageIndicator_strokeWidth=0x00000003;
/**
 * maxCollapsedLines has index 0 because its ID, 0x7f01004c, is the lowest of the five.
 * animDuration (0x7f01004d) is 1 and animAlphaStart (0x7f01004e) is 2, the reverse of how these
 * two are listed here.
 */
public static final int ExpandableTextView_animAlphaStart=0x00000002;
public static final int ExpandableTextView_animDuration=0x00000001;
public static final int ExpandableTextView_collapseDrawable=0x00000004;
public static final int ExpandableTextView_expandDrawable=0x00000003;
public static final int ExpandableTextView_maxCollapsedLines=0x00000000;
/**
 * The LockPatternView indices follow the Attr numbers with no gap, so index = ID − 0x7f010028. For
 * example, arrowRedUp at 0x7f010030 gives 0x30 − 0x28 = 8, and btnNormal at 0x7f01002a gives 2.
 * The subtraction holds only because this array's IDs are consecutive.
 */
public static final int LockPatternView_arrowGreenUp=0x00000007;
public static final int LockPatternView_arrowRedUp=0x00000008;
public static final int LockPatternView_aspect=0x00000000;
public static final int LockPatternView_btnNormal=0x00000002;
public static final int LockPatternView_btnTouched=0x00000003;
public static final int LockPatternView_circleGreen=0x00000005;
public static final int LockPatternView_circleNormal=0x00000004;
public static final int LockPatternView_circleRed=0x00000006;
public static final int LockPatternView_line=0x00000001;
/**
 * progress (0x7f01001d) is index 0 and max (0x7f01001e) is index 1, although max is listed first
 * here. The ten IDs from 0x7f01001d to 0x7f010026 have no gap, so each index equals ID −
 * 0x7f01001d. For example, progress_text_visibility at 0x7f010026 gives 9.
 */
public static final int NumberProgressBar_max=0x00000001;
public static final int NumberProgressBar_progress=0x00000000;
public static final int NumberProgressBar_progress_reached_bar_height=0x00000004;
public static final int NumberProgressBar_progress_reached_color=0x00000003;
public static final int NumberProgressBar_progress_text_color=0x00000007;
public static final int NumberProgressBar_progress_text_offset=0x00000008;
public static final int NumberProgressBar_progress_text_size=0x00000006;
public static final int NumberProgressBar_progress_text_visibility=0x00000009;
public static final int NumberProgressBar_progress_unreached_bar_height=0x00000005;
public static final int NumberProgressBar_progress_unreached_color=0x00000002;
/**
 * ptrAdapterViewBackground is 16 (0x10) and ptrDrawableTop is 17, yet ptrDrawableBottom (0x12)
 * appears before them because this list is sorted by name. A TypedArray read must use the index
 * value, not the field's place in this listing.
 */
public static final int PullToRefresh_ptrAdapterViewBackground=0x00000010;
public static final int PullToRefresh_ptrAnimationStyle=0x0000000c;
public static final int PullToRefresh_ptrDrawable=0x00000006;
public static final int PullToRefresh_ptrDrawableBottom=0x00000012;
public static final int PullToRefresh_ptrDrawableEnd=0x00000008;
public static final int PullToRefresh_ptrDrawableStart=0x00000007;
public static final int PullToRefresh_ptrDrawableTop=0x00000011;
public static final int PullToRefresh_ptrHeaderBackground=0x00000001;
public static final int PullToRefresh_ptrHeaderSubTextColor=0x00000003;
public static final int PullToRefresh_ptrHeaderTextAppearance=0x0000000a;
public static final int PullToRefresh_ptrHeaderTextColor=0x00000002;
public static final int PullToRefresh_ptrListViewExtrasEnabled=0x0000000e;
public static final int PullToRefresh_ptrMode=0x00000004;
public static final int PullToRefresh_ptrOverScroll=0x00000009;
public static final int PullToRefresh_ptrRefreshableViewBackground=0x00000000;
public static final int PullToRefresh_ptrRotateDrawableWhilePulling=0x0000000f;
public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=0x0000000d;
public static final int PullToRefresh_ptrShowIndicator=0x00000005;
public static final int PullToRefresh_ptrSubHeaderTextAppearance=0x0000000b;
/**
 * The eight RoundProgressBar indices follow the IDs 0x7f010051 to 0x7f010058: roundColor 0,
 * roundProgressColor 1, roundWidth 2, textColor 3, textSize 4, max_prog 5, textIsDisplayable 6,
 * style 7. Each index counts only within its own array, so this textColor index (3) has nothing to
 * do with verticaltextview_textColor2 (1).
 */
public static final int RoundProgressBar_max_prog=0x00000005;
public static final int RoundProgressBar_roundColor=0x00000000;
public static final int RoundProgressBar_roundProgressColor=0x00000001;
public static final int RoundProgressBar_roundWidth=0x00000002;
public static final int RoundProgressBar_style=0x00000007;
public static final int RoundProgressBar_textColor=0x00000003;
public static final int RoundProgressBar_textIsDisplayable=0x00000006;
public static final int RoundProgressBar_textSize=0x00000004;
/**
 * For SlidingMenu alone, each index equals the low byte of the attribute's ID, because its array
 * starts at 0x7f010000 with no gap. touchModeAbove is 0x7f010006 and index 6; shadowDrawable is
 * 0x7f010008 and index 8; selectorDrawable is 0x7f01000d and index 13.
 */
public static final int SlidingMenu_behindOffset=0x00000003;
public static final int SlidingMenu_behindScrollScale=0x00000005;
public static final int SlidingMenu_behindWidth=0x00000004;
public static final int SlidingMenu_fadeDegree=0x0000000b;
public static final int SlidingMenu_fadeEnabled=0x0000000a;
public static final int SlidingMenu_mode=0x00000000;
public static final int SlidingMenu_selectorDrawable=0x0000000d;
public static final int SlidingMenu_selectorEnabled=0x0000000c;
public static final int SlidingMenu_shadowDrawable=0x00000008;
public static final int SlidingMenu_shadowWidth=0x00000009;
public static final int SlidingMenu_touchModeAbove=0x00000006;
public static final int SlidingMenu_touchModeBehind=0x00000007;
public static final int SlidingMenu_viewAbove=0x00000001;
public static final int SlidingMenu_viewBehind=0x00000002;
/**
 * Themes and ViewFlow each wrap a single attribute, so each has only index 0. A TypedArray
 * obtained with either array has length 1.
 */
public static final int Themes_numberProgressBarStyle=0x00000000;
public static final int ViewFlow_sidebuffer=0x00000000;
/**
 * Indices 0 to 5 follow the IDs 0x7f01000e to 0x7f010013 with no gap, so index = ID − 0x7f01000e.
 * For example, vpiUnderlinePageIndicatorStyle at 0x7f010013 gives 5.
 */
public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0x00000000;
public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=0x00000001;
public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=0x00000002;
public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=0x00000004;
public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=0x00000003;
public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=0x00000005;
/**
 * The lowercase array name carries into its index constants, so they all begin with
 * verticaltextview_. Its four IDs, 0x7f010059 to 0x7f01005c, are the highest Attr values: text 0,
 * textColor2 1, textSize2 2, direction 3.
 */
public static final int verticaltextview_direction=0x00000003;
public static final int verticaltextview_text=0x00000000;
public static final int verticaltextview_textColor2=0x00000001;
public static final int verticaltextview_textSize2=0x00000002;
/**
 * Nine IDs in ascending order. The jump from 0x7f010018 to 0x7f010032 means no single subtraction
 * turns an ID into its index here, so only the named CircleFlowIndicator_ constants locate an
 * attribute in this array.
 */
public static final int[] CircleFlowIndicator={0x7f010014, 0x7f010018, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038};
/**
 * The two 0x01-prefixed entries come first, followed by the app's attributes. Those skip
 * 0x7f010015 and 0x7f010017, which puts strokeWidth (0x7f010016) at index 3 and radius
 * (0x7f010018) at index 4.
 */
public static final int[] CirclePageIndicator={0x010100c4, 0x010100d4, 0x7f010014, 0x7f010016, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c};
public static final int[] ExpandableTextView={0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050};
public static final int[] LockPatternView={0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030};
public static final int[] NumberProgressBar={0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026};
/**
 * Nineteen consecutive IDs, so index = ID − 0x7f010039. For example, ptrAdapterViewBackground at
 * 0x7f010049 gives 0x10, and ptrDrawableBottom, the highest, gives 18.
 */
public static final int[] PullToRefresh={0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b};
public static final int[] RoundProgressBar={0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058};
public static final int[] SlidingMenu={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d};
public static final int[] Themes={0x7f010027};
public static final int[] ViewFlow={0x7f010031};
public static final int[] ViewPagerIndicator={0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013};
public static final int[] verticaltextview={0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c};
};
/**
 * Holds one integer-resource ID, with type byte 0x0b. Resources.getInteger resolves it to its
 * value. The class name hides java.lang.Integer inside R2, just as String hides java.lang.String,
 * so code placed in R2 must write java.lang.Integer in full for boxing or parsing.
 */
public static final class Integer {
public static final int default_circle_indicator_orientation=0x7f0b0000;
};
/**
 * Dimension IDs with type byte 0x06, entries 0x00 to 0x2b. Each is only a key;
 * Resources.getDimension or getDimensionPixelSize turns it into a size for the current device.
 * 0x7f060015 (text_size_large) is never a size in itself.
 */
public static final class Dimen {
public static final int activity_horizontal_margin=0x7f060000;
public static final int activity_vertical_margin=0x7f060001;
public static final int alphabet_size=0x7f060002;
public static final int bill_status_height=0x7f06001f;
public static final int bill_status_width=0x7f06001e;
public static final int default_circle_indicator_radius=0x7f060005;
public static final int default_circle_indicator_stroke_width=0x7f060006;
public static final int dialog_btn_size=0x7f060009;
public static final int dialog_content_size=0x7f060008;
public static final int dialog_title_size=0x7f060007;
public static final int divider_height=0x7f06000a;
public static final int invest_item_divider_height=0x7f060027;
public static final int invest_item_left_padding=0x7f060026;
public static final int invest_item_soldoutimg_height=0x7f060029;
public static final int invest_item_soldoutimg_width=0x7f060028;
public static final int item_invest_height=0x7f06000f;
public static final int item_invest_width=0x7f060010;
public static final int item_news_height=0x7f060011;
public static final int item_news_width=0x7f060012;
public static final int jifen_textWidth=0x7f06001d;
public static final int line_height=0x7f06002b;
public static final int login_page_topmargin=0x7f060024;
public static final int menu_head_height=0x7f060017;
public static final int menu_item_height=0x7f060019;
public static final int menu_marginleft=0x7f06001b;
public static final int menu_margintop=0x7f06001a;
public static final int middle_view_width=0x7f06001c;
public static final int picture_pull_to_refresh_footer_height=0x7f060021;
public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f060023;
public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f060020;
public static final int picture_pull_to_refresh_loading_text_size=0x7f060022;
public static final int rdo_width=0x7f06000b;
public static final int register_checkbox_marginLeft=0x7f060025;
public static final int scrollImg_height=0x7f06002a;
public static final int slider_height=0x7f06000e;
public static final int text_margin=0x7f06000d;
public static final int text_margin_small=0x7f06000c;
/**
 * text_size_smaller (0x13), text_size_small (0x14), text_size_large (0x15) and text_size_default
 * (0x16) are numbered in that order, not in the listed alphabetical order. The numbers say nothing
 * about the sizes they name.
 */
public static final int text_size_default=0x7f060016;
public static final int text_size_large=0x7f060015;
public static final int text_size_small=0x7f060014;
public static final int text_size_smaller=0x7f060013;
public static final int umeng_socialize_pad_window_height=0x7f060003;
public static final int umeng_socialize_pad_window_width=0x7f060004;
public static final int user_head_height=0x7f060018;
};
/**
 * Color IDs, type byte 0x09, numbered 0x00 to 0x3f (64 entries, no gaps). They are different
 * numbers from the same-named entries in Drawable, for example black 0x7f090022 against
 * 0x7f02015b.
 */
public static final class Color {
/**
 * alert (0x15), confirm (0x16), info (0x17) and title_color (0x18) take consecutive numbers,
 * although they are spread through this list. A Color ID has to go through Resources.getColor to
 * become an ARGB value. Passed directly where a colour value is expected, the ID itself is treated
 * as the colour.
 */
public static final int alert=0x7f090015;
public static final int app_bg=0x7f090011;
public static final int app_theme_color=0x7f090012;
public static final int app_theme_color_pressed=0x7f090013;
public static final int app_title_bkg=0x7f090014;
public static final int bg_red=0x7f09002d;
/**
 * yellow (0x1d), brown (0x1e), white (0x1f), orange (0x20), blue (0x21), black (0x22) and red
 * (0x23) form one stretch. They are numbered in an order unrelated to their names.
 */
public static final int black=0x7f090022;
public static final int blue=0x7f090021;
public static final int blue_light=0x7f09002a;
public static final int blue_text=0x7f09000e;
public static final int brown=0x7f09001e;
public static final int color_gray_d9=0x7f09002f;
public static final int color_login_pagebkg=0x7f090039;
public static final int color_login_spancolor=0x7f090038;
public static final int color_more_fragment=0x7f09003a;
public static final int color_product_detail_gray=0x7f09003b;
public static final int color_recharge_divider=0x7f090037;
public static final int common_color=0x7f090019;
public static final int confirm=0x7f090016;
/**
 * default_circle_indicator_fill_color (0x3d), default_circle_indicator_page_color (0x3e) and
 * default_circle_indicator_stroke_color (0x3f) take the three highest Color numbers. Dimen, Bool
 * and Integer hold other default_circle_indicator_ entries under their own type bytes, so one
 * prefix spans four resource kinds.
 */
public static final int default_circle_indicator_fill_color=0x7f09003d;
public static final int default_circle_indicator_page_color=0x7f09003e;
public static final int default_circle_indicator_stroke_color=0x7f09003f;
public static final int default_text_color=0x7f090024;
public static final int devider=0x7f090036;
public static final int divider=0x7f090025;
public static final int gesture_lock=0x7f09000f;
public static final int gray3=0x7f09000d;
public static final int green_button=0x7f090026;
public static final int green_button_enable=0x7f090028;
public static final int green_button_light=0x7f090027;
public static final int grey_cc=0x7f09002c;
public static final int grey_e6=0x7f09002b;
public static final int grey_light=0x7f090029;
public static final int info=0x7f090017;
public static final int invest_item_divider_color=0x7f09003c;
public static final int item_yjq=0x7f090035;
public static final int item_zrz=0x7f090034;
public static final int listTitle=0x7f090010;
public static final int list_titleBg=0x7f090033;
public static final int list_titleFont=0x7f090032;
public static final int money=0x7f090031;
public static final int money_title=0x7f090030;
public static final int orange=0x7f090020;
public static final int red=0x7f090023;
public static final int text_blue_protocol=0x7f09002e;
public static final int text_gray_dark=0x7f09001c;
public static final int text_gray_light=0x7f09001a;
public static final int text_gray_normal=0x7f09001b;
public static final int title_color=0x7f090018;
/**
 * The umeng_socialize_ colours hold the lowest numbers, 0x00 to 0x0c. The app's other colours
 * start after them, with gray3 at 0x0d.
 */
public static final int umeng_socialize_color_group=0x7f090001;
public static final int umeng_socialize_comments_bg=0x7f090000;
public static final int umeng_socialize_divider=0x7f090004;
public static final int umeng_socialize_edit_bg=0x7f09000b;
public static final int umeng_socialize_grid_divider_line=0x7f09000c;
public static final int umeng_socialize_list_item_bgcolor=0x7f090003;
public static final int umeng_socialize_list_item_textcolor=0x7f090002;
public static final int umeng_socialize_text_friends_list=0x7f090007;
public static final int umeng_socialize_text_share_content=0x7f090008;
public static final int umeng_socialize_text_time=0x7f090005;
public static final int umeng_socialize_text_title=0x7f090006;
public static final int umeng_socialize_text_ucenter=0x7f09000a;
public static final int umeng_socialize_ucenter_bg=0x7f090009;
public static final int white=0x7f09001f;
public static final int yellow=0x7f09001d;
};
/**
 * Two boolean-resource IDs with type byte 0x0a, entries 0 and 1. Resources.getBoolean turns either
 * into its true or false value. The ID default_circle_indicator_centered being 0x7f0a0000 says
 * nothing about the boolean it names.
 */
public static final class Bool {
public static final int default_circle_indicator_centered=0x7f0a0000;
public static final int default_circle_indicator_snap=0x7f0a0001;
};
}
