/*
 * Holds typed references to the views of a call screen layout, plus the account view model it
 * displays, on top of the data binding base class ViewDataBinding. A concrete binding passes every
 * view into the protected constructor once, and the references never change afterwards because
 * each field is final. The view model lives in a protected field that a subclass fills through its
 * own setViewModel. getViewModel hands that field back, so it stays null until a subclass assigns
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.subscriber.SubscriberAccountViewModel2;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that a concrete class supplies the setViewModel behaviour; the public final view
 * fields let callers reach each view directly without a lookup by id.
 */
public abstract class AbstractCallBinding extends ViewDataBinding {
  public final TextViewRegular statusText;

  public final CircleImageView avatarImage;

  public final RelativeLayout contentLayout;

  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final TextViewBold titleText;

  public final Toolbar toolbar;

  public final TextViewRegular labelOne;

  public final TextViewRegular labelTwo;

  public final TextViewRegular labelThree;

  public final TextViewRegular labelFour;

  public final TextViewRegular labelFive;

  public final TextViewRegular labelSix;

  public final TextViewRegular labelSeven;

  public final TextViewRegular labelEight;

  public final TextViewRegular labelNine;

  public final TextViewRegular labelTen;

  public final TextViewRegular labelEleven;

  public final TextViewRegular labelTwelve;

  public final TextViewRegular labelThirteen;

  public final TextViewRegular labelFourteen;

  public final TextViewRegular labelFifteen;

  public final TextViewRegular labelSixteen;

  public final TextViewRegular labelSeventeen;

  public final TextViewRegular labelEighteen;

  public final TextViewRegular labelNineteen;

  public final TextViewRegular labelTwenty;

  public final TextViewBold titleBold;

  public final TextViewRegular labelTwentyOne;

  public final TextViewRegular labelTwentyTwo;

  public final TextViewRegular labelTwentyThree;

  public final TextViewRegular labelTwentyFour;

  public final TextViewRegular labelTwentyFive;

  public final TextViewRegular labelTwentySix;

  public final TextViewRegular labelTwentySeven;

  public final TextViewRegular labelTwentyEight;

  public final TextViewRegular labelTwentyNine;

  public final TextViewRegular labelThirty;

  public final TextViewRegular labelThirtyOne;

  public final TextViewRegular labelThirtyTwo;

  public final TextViewRegular labelThirtyThree;

  /**
   * Shared between the getter here and the subclass setter; it is null until a subclass stores a
   * model, so callers of getViewModel must handle null.
   */
  protected SubscriberAccountViewModel2 viewModel;

  /**
   * Takes every view by position and copies each into the field of the same name. Many parameters
   * share the TextViewRegular type, so swapping two arguments at a call site still compiles but
   * puts the wrong view in a field. titleBold sits between labelTwenty and labelTwentyOne, and the
   * exact parameter order has to be followed.
   */
  protected AbstractCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular statusText, CircleImageView avatarImage, RelativeLayout contentLayout,
      RelativeLayout leftLayout, RelativeLayout rightLayout, TextViewBold titleText,
      Toolbar toolbar, TextViewRegular labelOne, TextViewRegular labelTwo,
      TextViewRegular labelThree, TextViewRegular labelFour, TextViewRegular labelFive,
      TextViewRegular labelSix, TextViewRegular labelSeven, TextViewRegular labelEight,
      TextViewRegular labelNine, TextViewRegular labelTen, TextViewRegular labelEleven,
      TextViewRegular labelTwelve, TextViewRegular labelThirteen, TextViewRegular labelFourteen,
      TextViewRegular labelFifteen, TextViewRegular labelSixteen, TextViewRegular labelSeventeen,
      TextViewRegular labelEighteen, TextViewRegular labelNineteen, TextViewRegular labelTwenty,
      TextViewBold titleBold, TextViewRegular labelTwentyOne, TextViewRegular labelTwentyTwo,
      TextViewRegular labelTwentyThree, TextViewRegular labelTwentyFour,
      TextViewRegular labelTwentyFive, TextViewRegular labelTwentySix,
      TextViewRegular labelTwentySeven, TextViewRegular labelTwentyEight,
      TextViewRegular labelTwentyNine, TextViewRegular labelThirty, TextViewRegular labelThirtyOne,
      TextViewRegular labelThirtyTwo, TextViewRegular labelThirtyThree) {
    // Must come first, as Java requires; _localFieldCount tells the base class how many observed
    // fields the concrete binding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.labelTwelve = labelTwelve;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.labelFifteen = labelFifteen;
    this.labelSixteen = labelSixteen;
    this.labelSeventeen = labelSeventeen;
    this.labelEighteen = labelEighteen;
    this.labelNineteen = labelNineteen;
    this.labelTwenty = labelTwenty;
    this.titleBold = titleBold;
    this.labelTwentyOne = labelTwentyOne;
    this.labelTwentyTwo = labelTwentyTwo;
    this.labelTwentyThree = labelTwentyThree;
    this.labelTwentyFour = labelTwentyFour;
    this.labelTwentyFive = labelTwentyFive;
    this.labelTwentySix = labelTwentySix;
    this.labelTwentySeven = labelTwentySeven;
    this.labelTwentyEight = labelTwentyEight;
    this.labelTwentyNine = labelTwentyNine;
    this.labelThirty = labelThirty;
    this.labelThirtyOne = labelThirtyOne;
    this.labelThirtyTwo = labelThirtyTwo;
    this.labelThirtyThree = labelThirtyThree;
  }

  /**
   * Left to subclasses, which decide how a new model reaches the views; this class does nothing
   * with it beyond declaring the field.
   */
  public abstract void setViewModel(SubscriberAccountViewModel2 viewModel);

    /**
     * Returns the stored field directly, with no rebind and no null check.
     */
    public SubscriberAccountViewModel2 getViewModel() {
        return viewModel;
    }
}
