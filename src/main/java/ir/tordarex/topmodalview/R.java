package ir.tordarex.topmodalview;

public final class R {
  private R() {}

  public static final class id {
    public static int card_view = 2131362002;
    public static int card_view_shadow = 2131362005;
    public static int layout_container = 2131362281;
    public static int layout_top_modal = 2131362324;
    public static int view_scrim = 2131362880;

    private id() {}
  }

  public static final class layout {
    public static int top_modal_view = 2131558612;

    private layout() {}
  }

  public static final class style {
    public static int TopModalShapeAppearance = 2132083476;

    private style() {}
  }
}
