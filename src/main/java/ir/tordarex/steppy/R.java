package ir.tordarex.steppy;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int anim_slide_left_enter = 2130771980;
        public static int anim_slide_left_exit = 2130771981;
        public static int anim_slide_right_enter = 2130771982;
        public static int anim_slide_right_exit = 2130771983;

        private anim() {
        }
    }

    public static final class attr {
        public static int labelFontFamily = 2130969238;
        public static int labelPadding = 2130969239;
        public static int labelTextAppearance = 2130969241;
        public static int labelTextColor = 2130969242;
        public static int labelTextSize = 2130969243;
        public static int previewItems = 2130969569;
        public static int sidePadding = 2130969647;
        public static int stepperDeactiveConnectorColor = 2130969706;
        public static int stepperDeactiveIndicatorColor = 2130969707;
        public static int stepperIconSize = 2130969708;
        public static int stepperIndicatorColor = 2130969709;

        private attr() {
        }
    }

    public static final class color {
        public static int color_deactive_connector_stepper_default = 2131099703;
        public static int color_deactive_indicator_stepper_default = 2131099704;
        public static int color_stepper_default = 2131099705;

        private color() {
        }
    }

    public static final class styleable {
        public static int[] SteppyView = new int[]{2130969238, 2130969239, 2130969241, 2130969242, 2130969243, 2130969569, 2130969647, 2130969706, 2130969707, 2130969708, 2130969709};
        public static int SteppyView_labelFontFamily = 0;
        public static int SteppyView_labelPadding = 1;
        public static int SteppyView_labelTextAppearance = 2;
        public static int SteppyView_labelTextColor = 3;
        public static int SteppyView_labelTextSize = 4;
        public static int SteppyView_previewItems = 5;
        public static int SteppyView_sidePadding = 6;
        public static int SteppyView_stepperDeactiveConnectorColor = 7;
        public static int SteppyView_stepperDeactiveIndicatorColor = 8;
        public static int SteppyView_stepperIconSize = 9;
        public static int SteppyView_stepperIndicatorColor = 10;

        private styleable() {
        }
    }
}
