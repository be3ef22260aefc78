package com.valrolin.mcqquiz;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034886;

        private color() {
        }
    }

    public static final class drawable {
        public static int arrow_right_24 = 2131165304;
        public static int coloar_backgroun = 2131165315;
        public static int colon_16 = 2131165316;
        public static int ic_launcher_background = 2131165332;
        public static int ic_launcher_foreground = 2131165333;
        public static int no = 2131165402;
        public static int one_back = 2131165416;
        public static int right_bg = 2131165417;
        public static int time_24 = 2131165419;

        private drawable() {
        }
    }

    public static final class font {
        public static int kalpurush = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static int accountancy = 2131296304;
        public static int add_lay = 2131296328;
        public static int bangla = 2131296345;
        public static int business_Organization_Management = 2131296357;
        public static int chemistry = 2131296373;
        public static int dailog_title = 2131296398;
        public static int dilog_ha = 2131296412;
        public static int dilog_nat = 2131296413;
        public static int economics = 2131296434;
        public static int exam_QU = 2131296445;
        public static int exam_play = 2131296446;
        public static int history = 2131296478;
        public static int historyof_Islam = 2131296479;
        public static int ict = 2131296486;
        public static int lay_id = 2131296502;
        public static int listView = 2131296511;
        public static int listview = 2131296513;
        public static int main = 2131296515;
        public static int mainlayout = 2131296516;
        public static int mca_title_View = 2131296542;
        public static int mcq_cound_down = 2131296543;
        public static int mcq_main_layID = 2131296544;
        public static int mcqanswar = 2131296545;
        public static int mcqgroup = 2131296546;
        public static int mcqshare = 2131296547;
        public static int municipal_Policy = 2131296582;
        public static int my_answar = 2131296583;
        public static int myanswarsss = 2131296584;
        public static int mywidget2 = 2131296585;
        public static int neumorphCardView = 2131296593;
        public static int production_Management_Marketing = 2131296640;
        public static int progrss = 2131296643;
        public static int q1 = 2131296644;
        public static int q2 = 2131296645;
        public static int q3 = 2131296646;
        public static int q4 = 2131296647;
        public static int qu = 2131296648;
        public static int radioGroup = 2131296650;
        public static int right = 2131296655;
        public static int submit = 2131296720;
        public static int tarikh_Date = 2131296737;
        public static int temrelativ = 2131296738;
        public static int text_view_countdown = 2131296749;
        public static int tnfo = 2131296760;
        public static int total_sum = 2131296764;
        public static int tvNoData = 2131296777;
        public static int wrong_answar = 2131296799;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_eaxam_mcq_all = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_mcq_result_view = 2131492894;
        public static int activity_my_mcq_views = 2131492895;
        public static int activity_seen_mcq = 2131492896;
        public static int exam_aleard_dilog = 2131492913;
        public static int item_mcq_title_view = 2131492916;
        public static int just_mcq_answar_sen = 2131492917;
        public static int my_mcq_item = 2131492969;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_HSCMCQQuiz = 2131820633;
        public static int Theme_HSCMCQQuiz = 2131821096;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }

    private R() {
    }
}
