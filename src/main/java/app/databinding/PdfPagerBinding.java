/*
 * Abstract binding that pairs a ViewPager2 with a fragment container and holds a PdfFileViewModel,
 * which a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import org.linphone.activities.main.files.viewmodels.PdfFileViewModel;

public abstract class PdfPagerBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    public final ViewPager2 pager;

    protected PdfFileViewModel viewModel;

    /**
     * The ViewPager2 argument comes before the fragment container, the reverse of the field
     * declaration order.
     */
    protected PdfPagerBinding(Object object, View view, int n, ViewPager2 viewPager2, FragmentContainerView fragmentContainerView) {
        super(object, view, n);
        this.pager = viewPager2;
        this.fragmentContainer = fragmentContainerView;
    }

    public abstract void setViewModel(PdfFileViewModel object);
}
