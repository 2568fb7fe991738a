package ir.tordarex.constants;

public final class R {

    private R() {
        // do nothing, just to prevent instantiating
    }
}
