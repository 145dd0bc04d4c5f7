package res;

import com.fentavio.peltedor.R;

/**
 * Drawable ids of the product layer's button icons.
 */
public final class Drawables {

  public static final int cartIcon = R.drawable.cart_icon;
  public static final int purseIcon = R.drawable.purse_icon;
  public static final int defaultIcon = R.drawable.default_icon;

  private Drawables() {
  }
}
