package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.PhoneAccountLinkingViewModel;

/**
 * Base for the phone account linking layout. The view model and the two click listeners reach the
 * subclass only through the abstract setters.
 */
public abstract class PhoneAccountLinkingBaseBinding extends ViewDataBinding {
    public final TextView phoneNumberLabel;

    public final TextView selectCountry;

    public final FragmentContainerView topBarFragment;

    protected PhoneAccountLinkingViewModel mViewModel;

    protected View.OnClickListener mLinkClickListener;

    protected View.OnClickListener mSkipClickListener;

    protected PhoneAccountLinkingBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView phoneNumberLabel, TextView selectCountry, FragmentContainerView topBarFragment) {
        super(bindingComponent, root, localFieldCount);
        this.phoneNumberLabel = phoneNumberLabel;
        this.selectCountry = selectCountry;
        this.topBarFragment = topBarFragment;
    }

    public abstract void setLinkClickListener(View.OnClickListener linkClickListener);

    public abstract void setSkipClickListener(View.OnClickListener skipClickListener);

    public abstract void setViewModel(PhoneAccountLinkingViewModel viewModel);
}
