package cn.galtedor.cardedittextview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int CardEditTextView_hintSize = 2130968576;
        public static final int CardEditTextView_textSize = 2130968577;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755077;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CardEditTextView_CardEditTextView = { 2130968576, 2130968577 };
        public static final int CardEditTextView_CardEditTextView_CardEditTextView_hintSize = 0;
        public static final int CardEditTextView_CardEditTextView_CardEditTextView_textSize = 1;
    }
}
