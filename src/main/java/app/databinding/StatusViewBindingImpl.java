/*
 * Binds a six-view status layout to a status view model and two click listeners. The view model's
 * three LiveData values drive the registration icon, its content description and label, and a
 * voice-mail icon and count. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and refreshes only the views whose bits are set. Bit 0x40 means a full refresh and is part of
 * every check, so the constructor's final invalidateAll makes the first pass write every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.adapters.TextViewAdapters;

/**
 * Holds the views the parent type does not expose, plus the dirty-bit state; every update of a
 * view from bound data happens in executeBindings.
 */
public class StatusViewBindingImpl extends StatusBinding2 {

    /**
     * Both stay null because this layout has no included layouts and no views that are found by id
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView registrationStatusText;
    @NonNull
    private final android.widget.ImageView voiceMailIcon;

    /**
     * mapBindings fills a six-slot array with the tagged views, slot 0 being the root layout; the
     * private constructor then reads that array.
     */
    public StatusViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of local observer ids (0 to 2) used with
     * updateLiveDataRegistration. Slots 1, 2 and 5 go to the parent's firstIcon, secondIcon and
     * statusText; slots 0, 3 and 4 stay here.
     */
    private StatusViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each view's layout tag was only needed so mapBindings could find it, so it is cleared
        // once the view is held in a field.
        this.rootLayout.setTag(null);
        this.registrationStatusText = (android.widget.TextView) bindings[3];
        this.registrationStatusText.setTag(null);
        this.voiceMailIcon = (android.widget.ImageView) bindings[4];
        this.voiceMailIcon.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.statusText.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs after all fields are set, replacing the all-ones initial value of mDirtyFlags with
        // just the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any finer bits, since 0x40 already selects
                // every update branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout; a value of the wrong type fails the cast here.
        boolean variableSet = true;
        if (33 == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (39 == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setViewModel((org.linphone.activities.main.viewmodels.StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        // Each setter stores the value, marks its own bit (0x8, 0x10 or 0x20), notifies observers
        // under the same id that setVariable matches, and schedules a rebind.
        this.primaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener SecondaryClickListener) {
        this.secondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.linphone.activities.main.viewmodels.StatusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, so 0, 1 and 2 lead to the
        // drawable, voice-mail count and status text handlers; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRegistrationStatusDrawable((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeVoiceMailCount((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeRegistrationStatusText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegistrationStatusDrawable(androidx.lifecycle.MutableLiveData viewModel, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, marks the bit; other ids return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceMailCount(androidx.lifecycle.MutableLiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegistrationStatusText(androidx.lifecycle.MutableLiveData viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener primaryClickListener = StatusViewBindingImpl.this.primaryClickListener;
        android.view.View.OnClickListener secondaryClickListener = StatusViewBindingImpl.this.secondaryClickListener;
        int integerSafeUnboxVoiceMailCountAndVisibilityToGoneByVoiceMailCount2 = 0;
        java.lang.String integerToStringVoiceMailCount = null;
        org.linphone.activities.main.viewmodels.StatusViewModel viewModel = StatusViewBindingImpl.this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> registrationStatusDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVoiceMailCount = null;
        java.lang.Integer voiceMailCount = null;
        int voiceMailCountSafeUnbox = 0;
        java.lang.Integer registrationStatusDrawableJavaLangObjectNull = null;
        int registrationStatusDrawableSafeUnbox = 0;
        java.lang.Integer registrationStatusTextJavaLangObjectNull = null;
        int registrationStatusTextSafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRegistrationStatusText = null;
        int voiceMailCountAndVisibilityToGone = 0;
        java.lang.String voiceMailCountToString = null;

        // 0x67 combines the three LiveData bits, the view-model bit and the full-refresh bit;
        // listener-only changes skip reading the view model.
        if ((dirtyFlags & 0x67L) != 0) {


            // A new view model (0x20) or a full refresh (0x40) also enters here, because the
            // LiveData object itself may have changed.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.registrationStatusDrawable
                        registrationStatusDrawable = viewModel.getRegistrationStatusDrawable();
                    }
                    // Re-registers the observer under id 0 for the current LiveData; with a null
                    // view model the LiveData is null.
                    updateLiveDataRegistration(0, registrationStatusDrawable);


                    if (registrationStatusDrawable != null) {
                        // read viewModel.registrationStatusDrawable.getValue()
                        registrationStatusDrawableJavaLangObjectNull = registrationStatusDrawable.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.registrationStatusDrawable.getValue())
                    registrationStatusDrawableSafeUnbox = ViewDataBinding.safeUnbox(registrationStatusDrawableJavaLangObjectNull);
            }
            // With a count of 3, the test 3 > 0 gives VISIBLE for both the icon and the count
            // text, and the text becomes "3". A null value unboxes to 0, which gives GONE and null
            // text.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceMailCount
                        viewModelVoiceMailCount = viewModel.getVoiceMailCount();
                    }
                    updateLiveDataRegistration(1, viewModelVoiceMailCount);


                    if (viewModelVoiceMailCount != null) {
                        // read viewModel.voiceMailCount.getValue()
                        voiceMailCount = viewModelVoiceMailCount.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.voiceMailCount.getValue())
                    voiceMailCountSafeUnbox = ViewDataBinding.safeUnbox(voiceMailCount);


                    if (voiceMailCount != null) {
                        // read viewModel.voiceMailCount.getValue().toString()
                        voiceMailCountToString = voiceMailCount.toString();
                    }
                // Copied out of the inner block so the later view update reads one variable
                // whatever the branch.
                integerToStringVoiceMailCount = voiceMailCountToString;
                // read (viewModel.voiceMailCount) > (0)
                boolean voiceMailCountAndVisibilityToGoneByVoiceMailCount = (voiceMailCountSafeUnbox) > (0);

                    if((dirtyFlags & 0x62L) != 0) {
                        if(voiceMailCountAndVisibilityToGoneByVoiceMailCount) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read (viewModel.voiceMailCount) > (0) ? View.VISIBLE : View.GONE
                    voiceMailCountAndVisibilityToGone = ((voiceMailCountAndVisibilityToGoneByVoiceMailCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (viewModel.voiceMailCount) > (0) ? View.VISIBLE : View.GONE
                    integerSafeUnboxVoiceMailCountAndVisibilityToGoneByVoiceMailCount2 = ((voiceMailCountAndVisibilityToGoneByVoiceMailCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The status text LiveData holds an Integer, and after unboxing it is used as a string
            // resource id rather than as literal text.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.registrationStatusText
                        viewModelRegistrationStatusText = viewModel.getRegistrationStatusText();
                    }
                    // Observer id 2 matches the third case in onFieldChange.
                    updateLiveDataRegistration(2, viewModelRegistrationStatusText);


                    if (viewModelRegistrationStatusText != null) {
                        // read viewModel.registrationStatusText.getValue()
                        registrationStatusTextJavaLangObjectNull = viewModelRegistrationStatusText.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.registrationStatusText.getValue())
                    registrationStatusTextSafeUnbox = ViewDataBinding.safeUnbox(registrationStatusTextJavaLangObjectNull);
            }
        }
        // Label text and the second icon's content description share one value, so they always
        // change together.
        if ((dirtyFlags & 0x64L) != 0) {

            this.registrationStatusText.setText(registrationStatusTextSafeUnbox);
            org.linphone.utils.DataBindingUtilsKt.setContentDescription(this.secondIcon, registrationStatusTextSafeUnbox);
        }
        // 0x50 is the secondary-listener bit plus full refresh; the label and the second icon
        // share that listener.
        if ((dirtyFlags & 0x50L) != 0) {

            this.registrationStatusText.setOnClickListener(secondaryClickListener);
            this.secondIcon.setOnClickListener(secondaryClickListener);
        }
        // The icon and the count text receive the same visibility, computed twice from one
        // comparison.
        if ((dirtyFlags & 0x62L) != 0) {

            this.voiceMailIcon.setVisibility(integerSafeUnboxVoiceMailCountAndVisibilityToGoneByVoiceMailCount2);
            // The adapter is given the count string, which is null when the count value is null.
            TextViewAdapters.setTextIfChanged(this.statusText, integerToStringVoiceMailCount);
            this.statusText.setVisibility(voiceMailCountAndVisibilityToGone);
        }
        // Only the primary-listener bit or a full refresh rewires the first icon.
        if ((dirtyFlags & 0x48L) != 0) {

            this.firstIcon.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The unboxed Integer from the drawable LiveData is handed to the helper as an int; a
            // null value arrives as 0.
            org.linphone.utils.DataBindingUtilsKt.setSourceImageResource(this.secondIcon, registrationStatusDrawableSafeUnbox);
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x40; setters and onFieldChange OR
     * bits in, and only executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registrationStatusDrawable
        flag 1 (0x2L): voiceMailCount
        flag 2 (0x4L): registrationStatusText
        flag 3 (0x8L): primaryClickListener
        flag 4 (0x10L): secondaryClickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.voiceMailCount > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.voiceMailCount > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
