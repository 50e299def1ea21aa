package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the included recursos_premium layout: the five premium features the sales
 * screen fades in one after another. VendaActivity_01 looks the views up and builds it.
 */
public final class RecursosPremiumBinding {
  public final LinearLayout rootView;
  public final TextView item1;
  public final LinearLayout item2;
  public final LinearLayout item3;
  public final LinearLayout item4;
  public final LinearLayout item5;

  public RecursosPremiumBinding(LinearLayout rootView, TextView item1, LinearLayout item2,
      LinearLayout item3, LinearLayout item4, LinearLayout item5) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
