package com.ralbetec.babybus.show.fr;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int banner=0x7f050002;
        public static final int down_progress_bar=0x7f050008;
        public static final int down_progress_info=0x7f050009;
        public static final int down_title=0x7f050007;
        public static final int event_info=0x7f050005;
        public static final int event_title=0x7f050004;
        public static final int image=0x7f050000;
        public static final int panel_download=0x7f050006;
        public static final int panel_event=0x7f050003;
        public static final int panel_image=0x7f050001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int wy_ad_notification=0x7f030001;
    }
    public static final class raw {
        public static final int beidaiku=0x7f040000;
        public static final int beixin=0x7f040001;
        public static final int bg=0x7f040002;
        public static final int bird=0x7f040003;
        public static final int btn_delete=0x7f040004;
        public static final int censhan=0x7f040005;
        public static final int click=0x7f040006;
        public static final int huangguan=0x7f040007;
        public static final int kuabao=0x7f040008;
        public static final int kuzi=0x7f040009;
        public static final int laoshumao=0x7f04000a;
        public static final int majia=0x7f04000b;
        public static final int maoyi=0x7f04000c;
        public static final int maozi=0x7f04000d;
        public static final int mianju=0x7f04000e;
        public static final int mianyi=0x7f04000f;
        public static final int niuzaiku=0x7f040010;
        public static final int nvwumao=0x7f040011;
        public static final int pic=0x7f040012;
        public static final int qunzi=0x7f040013;
        public static final int shengdanmao=0x7f040014;
        public static final int shengdanyi=0x7f040015;
        public static final int shoutao=0x7f040016;
        public static final int tougu=0x7f040017;
        public static final int touhua=0x7f040018;
        public static final int txu=0x7f040019;
        public static final int waitao=0x7f04001a;
        public static final int wazi=0x7f04001b;
        public static final int weidou=0x7f04001c;
        public static final int weijing=0x7f04001d;
        public static final int xiaochoumao=0x7f04001e;
        public static final int xiezi=0x7f04001f;
        public static final int xixi=0x7f040020;
        public static final int yanjing=0x7f040021;
        public static final int yujin=0x7f040022;
    }
    public static final class string {
        public static final int DeleteOrReturn=0x7f060005;
        public static final int app_name=0x7f060001;
        public static final int cancel=0x7f060007;
        public static final int hello=0x7f060000;
        public static final int isdownload=0x7f060009;
        public static final int isupdate=0x7f06000a;
        public static final int no=0x7f060003;
        public static final int nohint=0x7f060008;
        public static final int photo=0x7f060012;
        public static final int quitOrReturn=0x7f060004;
        public static final int share_popName=0x7f06000f;
        public static final int share_sms1=0x7f060010;
        public static final int share_sms2=0x7f060011;
        public static final int share_title=0x7f06000e;
        public static final int txt_popName=0x7f06000d;
        public static final int txt_sms=0x7f06000b;
        public static final int txt_title=0x7f06000c;
        public static final int update=0x7f060006;
        public static final int yes=0x7f060002;
    }
}
