/*
 * Holds final references to the views of one layout, among them an avatar, three text labels, four
 * icon views, three linear containers, a fragment container and a relative root, plus two view
 * model slots. A subclass locates the views and passes them to the protected constructor, which
 * forwards the binding component, root view and observed field count to ViewDataBinding before
 * storing each view. Either view model is set through an abstract setter that the subclass
 * implements, and no getters are offered.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.viewmodels.CallViewModel;
import org.linphone.activities.call.viewmodels.ControlsViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.views.MarqueeTextView;

public abstract class CallBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final LinearLayout callerContainer;
    public final TextViewRegular displayName;
    public final TextView addressLabel;
    public final MarqueeTextView scrollingName;
    public final TextViewFontIconWhiteColor icon1;
    public final LinearLayout container2;
    public final TextViewFontIconWhiteColor icon2;
    public final LinearLayout container3;
    public final TextViewFontIconWhiteColor icon3;
    public final TextViewFontIconWhiteColor icon4;
    public final FragmentContainerView fragmentHolder;
    public final RelativeLayout rootContainer;

    /**
     * Both model fields start null. Nothing in this class reads or assigns them, so their meaning
     * comes only from subclass code.
     */
    protected ControlsViewModel controlsViewModel;
    protected CallViewModel callViewModel;

    /**
     * Views are assigned purely by argument position, and several parameters share a type.
     * Swapping two icon or container arguments therefore still compiles but binds the wrong view.
     */
    protected CallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView avatar, LinearLayout callerContainer, TextViewRegular displayName, TextView addressLabel,
            MarqueeTextView scrollingName, TextViewFontIconWhiteColor icon1, LinearLayout container2, TextViewFontIconWhiteColor icon2,
            LinearLayout container3, TextViewFontIconWhiteColor icon3, TextViewFontIconWhiteColor icon4,
            FragmentContainerView fragmentHolder, RelativeLayout rootContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.callerContainer = callerContainer;
        this.displayName = displayName;
        this.addressLabel = addressLabel;
        this.scrollingName = scrollingName;
        this.icon1 = icon1;
        this.container2 = container2;
        this.icon2 = icon2;
        this.container3 = container3;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.fragmentHolder = fragmentHolder;
        this.rootContainer = rootContainer;
    }

    public abstract void setControlsViewModel(ControlsViewModel controlsViewModel);

    public abstract void setCallViewModel(CallViewModel callViewModel);
}
