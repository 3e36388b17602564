package cn.galtedor.numchooseviewlib;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int numchoose_textColor = 2130969134;
        public static final int numchoose_textSize = 2130969135;
    }

    public static final class layout {
        private layout() {}

        public static final int numchoose_include_view_num_choose = 2131493475;
    }

    /**
     *  Drawable 文件
     */
    public static final class drawable {
        private drawable() {}

        public static final int numchoose_ic_num_add = 2131231640;
        public static final int numchoose_ic_num_les = 2131231641;
        public static final int numchoose_shape_add = 2131231642;
        public static final int numchoose_shape_les = 2131231643;
        public static final int numchoose_shape_no_add = 2131231644;
        public static final int numchoose_shape_no_les = 2131231645;
        public static final int numchoose_shape_white_1dp = 2131231646;
    }

    public static final class style {
        private style() {}

        public static final int numchoose_et_num = 2131821209;
        public static final int numchoose_iv_num = 2131821210;
        public static final int numchoose_ll_num = 2131821211;
        public static final int numchoose_v_line = 2131821212;
    }

    public static final class id {
        private id() {}

        public static final int num_add = 2131297761;
        public static final int num_les = 2131297763;
        public static final int tv_num = 2131298708;
    }

    /**
     *  Color 文件
     */
    public static final class color {
        private color() {}

        public static final int numchoose_bg_gray = 2131100117;
        public static final int numchoose_line_gray = 2131100118;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] numchoose_CardEditTextView = { 2130969134, 2130969135 };
        public static final int numchoose_CardEditTextView_numchoose_textColor = 0;
        public static final int numchoose_CardEditTextView_numchoose_textSize = 1;

    }
}
