package ir.tordarex.ezservices;

public final class R {
  private R() {}
}
