package ir.tordarex.domain.user;

public final class R {
  private R() {}

}
