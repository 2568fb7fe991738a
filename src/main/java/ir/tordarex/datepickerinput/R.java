package ir.tordarex.datepickerinput;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int cornerRadius = 2130968930;

        private attr() {
        }
    }

    public static final class drawable {
        public static int round_clear_24 = 2131231039;

        private drawable() {
        }
    }


    public static final class string {
        public static int confirm = 2132017326;
        public static int today = 2132017987;

        private string() {
        }
    }

    public static final class styleable {
        public static int DatePickerInput_cornerRadius = 0;
        public static int[] DatePickerInput = {2130968930};

        private styleable() {
        }
    }
}
