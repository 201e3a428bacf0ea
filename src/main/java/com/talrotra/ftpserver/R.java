package com.talrotra.ftpserver;

/** Application-specific resources
 */
public final class R {
    public static final class color
    {
        public static final int tab_text		       		=0x7f05000c;
        public static final int remote_connect_text		  		=0x7f05000a;
        public static final int remote_disconnect_text  		=0x7f05000b;
        public static final int deepcolor			  		=0x7f05000d;
    };
    public static final class id
    {
        public static final int wifi_state			  		=0x7f060027;
        public static final int setup_button				=0x7f060028;
        public static final int wifi_state_image			=0x7f060029;
        public static final int instruction_pre				=0x7f06002a;
        public static final int instruction					=0x7f06002b;
        public static final int ip_address					=0x7f06002c;
        public static final int start_stop_button			=0x7f06002d;
        public static final int start_stop_button_text		=0x7f06002e;
        public static final int menu_settings		   		=0x7f060037;
    };
    
	public static final class drawable {
		public static final int disconnect							=0x7f02002a;
		public static final int connect								=0x7f020024;
		public static final int wifi_state0							=0x7f02005d;
		public static final int wifi_state4							=0x7f02005e;
		public static final int notification						=0x7f020040;
		public static final int bg									=0x7f020005;
		public static final int btn_bottom_last						=0x7f020006;
		public static final int btn_bottom_last_normal				=0x7f020007;
		public static final int btn_bottom_last_pressed				=0x7f020008;
		public static final int ic_action_search					=0x7f020030;
		public static final int ic_launcher							=0x7f020031;
		public static final int ipaddress_bg						=0x7f020036;
		public static final int titlebar_bg_nor						=0x7f02004d;
		public static final int umeng_common_gradient_green			=0x7f02004e;
		public static final int umeng_common_gradient_orange		=0x7f02004f;
		public static final int umeng_common_gradient_red			=0x7f020050;
	}
	
    public static final class layout
    {
        public static final int activity_main						=0x7f030000;
        public static final int server_control_activity				=0x7f030007;
    };
    public static final class menu
    {
        public static final int activity_main						=0x7f0c0000;
    };
    public static final class string
    {
        public static final int app_name					=0x7f070027;
        public static final int hello_world					=0x7f070028;
        public static final int menu_settings				=0x7f070029;
        public static final int title_activity_main			=0x7f07002a;
        public static final int wifi_state					=0x7f07002b;
        public static final int instruction_pre				=0x7f07002c;
        public static final int instruction					=0x7f07002d;
        public static final int start_server				=0x7f070031;
        public static final int stop_server					=0x7f070032;
        public static final int no_wifi						=0x7f07002e;
        public static final int no_wifi_hint				=0x7f07002f;
        public static final int no_wifi_intro				=0x7f070030;
        public static final int storage_warning				=0x7f070035;
        public static final int notif_title					=0x7f070034;
        public static final int notif_server_starting		=0x7f070033;
        public static final int setup_btn					=0x7f070036;
        public static final int tips_title					=0x7f070037;
        public static final int tips_desc					=0x7f070038;
        public static final int tips_btn_yes				=0x7f070039;
        public static final int tips_btn_no					=0x7f07003a;
    };
    public static final class style
    {
        public static final int AppTheme						=0x7f090002;
    };
}
