package ir.tordarex.commons.utils;

public final class R {

    private R() {
        // do nothing, just to prevent instantiating
    }

}
