package ir.tordarex.payment;

public final class R {
  private R() {}

}
