package ir.tordarex.printer;

public final class R {
  private R() {}

}
