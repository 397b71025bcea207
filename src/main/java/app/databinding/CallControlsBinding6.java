/*
 * Gathers the views of an in-call control screen: a timer, an avatar, many icon views, several
 * layouts, name and duration text and a progress bar. It also holds three separate view models for
 * calls, controls and conferences. All view references arrive in one constructor call and are kept
 * in final fields, so they stay fixed for the binding's lifetime. Each view model has its own
 * abstract setter, so a subclass can attach them independently; no getter is declared for any of
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.viewmodels.CallsViewModel;
import org.linphone.activities.call.viewmodels.ConferenceViewModel;
import org.linphone.activities.call.viewmodels.ControlsViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;

public abstract class CallControlsBinding6 extends ViewDataBinding {
  public final LinearLayout callActionsLayout;

  /**
   * A Chronometer counts elapsed time by itself once started, which makes it independent of
   * durationText, a plain TextView that only shows what is written to it.
   */
  public final Chronometer callTimer;

  public final TextViewFontIconWhiteColor headerIcon;

  public final CircleImageView avatar;

  public final TextViewFontIconWhiteColor speakerIcon;

  public final TextViewFontIconWhiteColor videoIcon;

  public final TextViewFontIconWhiteColor hangupIcon;

  public final TextViewFontIconWhiteColor recordIcon;

  public final LinearLayout conferenceLayout;

  public final LinearLayout controlsLayout;

  public final TextViewFontIconWhiteColor pauseIcon;

  public final LinearLayout dialpadLayout;

  public final TextViewFontIconWhiteColor transferIcon;

  public final TextViewFontIconWhiteColor addCallIcon;

  public final LinearLayout hideLayout;

  /**
   * Unlike the other fields this is a nested binding rather than a view, so the included layout's
   * own views are reached through it.
   */
  public final ControlsIconBinding statusBar;

  public final TextViewFontIconWhiteColor endCallIcon;

  public final RelativeLayout bottomBar;

  public final TextViewFontIconWhiteColor backIcon;

  public final ImageView logo;

  public final TextViewFontIconWhiteColor micIcon;

  public final TextViewFontIconWhiteColor cameraIcon;

  public final TextViewFontIconWhiteColor optionsIcon;

  public final TextView durationText;

  public final TextView nameText;

  public final TextViewFontIconWhiteColor moreIcon;

  public final ProgressBar progressBar;

  /**
   * This and the two fields below start null and are never assigned here; only a subclass
   * implementing the setters can fill them.
   */
  protected CallsViewModel callsViewModel;

  protected ControlsViewModel controlsViewModel;

  protected ConferenceViewModel conferenceViewModel;

  /**
   * Seventeen parameters share the type TextViewFontIconWhiteColor, so only their position ties
   * each one to its field. Swapping two of them still compiles but wires the wrong icon.
   */
  protected CallControlsBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout callActionsLayout, Chronometer callTimer,
      TextViewFontIconWhiteColor headerIcon, CircleImageView avatar,
      TextViewFontIconWhiteColor speakerIcon, TextViewFontIconWhiteColor videoIcon,
      TextViewFontIconWhiteColor hangupIcon, TextViewFontIconWhiteColor recordIcon,
      LinearLayout conferenceLayout, LinearLayout controlsLayout,
      TextViewFontIconWhiteColor pauseIcon, LinearLayout dialpadLayout,
      TextViewFontIconWhiteColor transferIcon, TextViewFontIconWhiteColor addCallIcon,
      LinearLayout hideLayout, ControlsIconBinding statusBar,
      TextViewFontIconWhiteColor endCallIcon, RelativeLayout bottomBar,
      TextViewFontIconWhiteColor backIcon, ImageView logo, TextViewFontIconWhiteColor micIcon,
      TextViewFontIconWhiteColor cameraIcon, TextViewFontIconWhiteColor optionsIcon,
      TextView durationText, TextView nameText, TextViewFontIconWhiteColor moreIcon,
      ProgressBar progressBar) {
    // ViewDataBinding must receive the binding component, root and local field count before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.callActionsLayout = callActionsLayout;
    this.callTimer = callTimer;
    this.headerIcon = headerIcon;
    this.avatar = avatar;
    this.speakerIcon = speakerIcon;
    this.videoIcon = videoIcon;
    this.hangupIcon = hangupIcon;
    this.recordIcon = recordIcon;
    this.conferenceLayout = conferenceLayout;
    this.controlsLayout = controlsLayout;
    this.pauseIcon = pauseIcon;
    this.dialpadLayout = dialpadLayout;
    this.transferIcon = transferIcon;
    this.addCallIcon = addCallIcon;
    this.hideLayout = hideLayout;
    this.statusBar = statusBar;
    this.endCallIcon = endCallIcon;
    this.bottomBar = bottomBar;
    this.backIcon = backIcon;
    this.logo = logo;
    this.micIcon = micIcon;
    this.cameraIcon = cameraIcon;
    this.optionsIcon = optionsIcon;
    this.durationText = durationText;
    this.nameText = nameText;
    this.moreIcon = moreIcon;
    this.progressBar = progressBar;
  }

  /**
   * The three setters are independent abstract methods, and this class imposes no order on calling
   * them.
   */
  public abstract void setCallsViewModel(CallsViewModel callsViewModel);

  public abstract void setControlsViewModel(ControlsViewModel controlsViewModel);

  public abstract void setConferenceViewModel(ConferenceViewModel conferenceViewModel);
}
