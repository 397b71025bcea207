/*
 * Binds a toolbar layout to a SubscriberAccountViewModel. The presence text LiveData drives the
 * description text, and the location-icon visibility LiveData drives that same view's visibility.
 * setViewModel and the two LiveData observers OR bits into dirtyFlags. executeBindings() takes a
 * snapshot, re-reads only the LiveData whose bits are set, and writes only the matching
 * properties. The viewModel and descriptionText fields come from the superclass, which the
 * constructor fills with the looked-up views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;
import app.subscriber.SubscriberAccountViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public class DynamicLangToolbarBinding extends ProfileHeaderBinding {

    /**
     * Null because no other binding layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit is set and the first executeBindings() pass treats all bindings as dirty.
     */
    private long dirtyFlags = -1;

    static {
        // The toolbar parts are mapped by id to slots 2 to 5. Slots 0 and 1 are the tagged root
        // and description text.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.toolbar, 2);
        viewsWithIds.put(ResourceIds.toolBarTitle, 3);
        viewsWithIds.put(ResourceIds.llDynamicLang, 4);
        viewsWithIds.put(ResourceIds.imgOnOff, 5);
    }

    public DynamicLangToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private DynamicLangToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 2 matches the LiveData ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, view, 2, (ImageView) bindings[5], (LinearLayout) bindings[4], (TextViewBold) bindings[3], (Toolbar) bindings[2], (TextViewRegular) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag is cleared after lookup because it only served to find the view.
        this.descriptionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, but every mask in executeBindings() (15, 13, 14) includes 8, so a full rebind
            // reruns both paths.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the presence-text LiveData and id 1 is the visibility LiveData. Returning true
        // requests a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeVisibility((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(MutableLiveData liveData, int fieldId) {
        // LiveData notifications carry field id 0. Any other id is reported as no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is in masks 15 and 13 but not 14, so a presence change rewrites only the text.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVisibility(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is in masks 15 and 14 but not 13, so a visibility change leaves the text
            // alone.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 60 is accepted; every other id returns false.
        if (60 == variableId) {
            setViewModel((SubscriberAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SubscriberAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in every mask (15, 13, 14), so a new view model re-reads both LiveData and
            // moves both observers to it.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int descriptionTextVisibility = 0;
        LiveData<String> presenceText = null;
        String presenceTextGetValue = null;
        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // sets new bits for the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriberAccountViewModel subscriberAccountViewModel = this.viewModel;
        if ((15 & dirtyFlags) != 0) {

            if ((dirtyFlags & 13) != 0) {
                // With no view model, presenceText stays null, its observer is dropped, and a null
                // text is passed on.
                if (subscriberAccountViewModel != null) {
                    presenceText = subscriberAccountViewModel.getPresenceTextLive();
                }
                updateLiveDataRegistration(0, presenceText);
                if (presenceText != null) {
                    presenceTextGetValue = presenceText.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Integer> descriptionTextVisibilityLiveData = null;
                if (subscriberAccountViewModel != null) {
                    descriptionTextVisibilityLiveData = subscriberAccountViewModel.getLocationIconVisibility();
                }
                updateLiveDataRegistration(1, descriptionTextVisibilityLiveData);
                // safeUnbox maps a null Integer to 0, View.VISIBLE, so an unset visibility shows
                // the text.
                descriptionTextVisibility = safeUnbox(descriptionTextVisibilityLiveData != null ? descriptionTextVisibilityLiveData.getValue() : null);
            }
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewAdapters.setTextIfChanged(this.descriptionText, presenceTextGetValue);
        }
        // descriptionTextVisibility defaults to 0. Guarding on 14 keeps a pass that only re-read
        // the text from forcing the view visible.
        if ((14 & dirtyFlags) != 0) {
            this.descriptionText.setVisibility(descriptionTextVisibility);
        }
    }
}
