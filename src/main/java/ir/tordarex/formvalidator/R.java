package ir.tordarex.formvalidator;

public final class R {
  private R() {}

}
