/*
 * Abstract binding with no bound variables that only exposes the views of a list screen. These are
 * a toolbar with a title text and status image, two titled sections each with a layout and a
 * divider, a RecyclerView and a plain TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvirix.customfont.TextViewBold;

public abstract class ContactListBinding extends ViewDataBinding {
  public final TextView emptyText;

  @NonNull
  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView statusImage;

  public final TextViewBold secondTitle;

  @NonNull
  public final Toolbar toolbar;

  public final View secondDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewBold titleText;

  public final TextViewBold firstTitle;

  @NonNull
  public final View firstDivider;

  /**
   * The constructor takes views in its own order (status image, both layouts, list, title,
   * toolbar, section titles, text, dividers) and assigns each to the same-named field. Callers
   * passing views by position must follow this signature rather than the field order.
   */
  protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusImage, LinearLayout firstLayout, LinearLayout secondLayout,
      RecyclerView recyclerView, TextViewBold titleText, Toolbar toolbar, TextViewBold firstTitle,
      TextViewBold secondTitle, TextView emptyText, View firstDivider,
      View secondDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.statusImage = statusImage;
    this.secondTitle = secondTitle;
    this.toolbar = toolbar;
    this.secondDivider = secondDivider;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.firstTitle = firstTitle;
    this.firstDivider = firstDivider;
  }
}
