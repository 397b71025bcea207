/*
 * Shows one ConferenceParticipantData in the root ConferenceParticipantView by passing it to
 * setData whenever the data is replaced or the binding is fully invalidated. No observable fields
 * are tracked, so only setParticipantData and invalidateAll trigger a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ConferenceParticipantBinding extends ConferenceParticipantItemBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // No includes and no id-only views, so mapBindings needs just the single root slot.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    private final org.linphone.activities.call.views.ConferenceParticipantView mboundView0;
    // state
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): participantData
        flag 1 (0x2L): null
    flag mapping end*/

    public ConferenceParticipantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ConferenceParticipantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: nothing here is registered as a LiveData, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (org.linphone.activities.call.views.ConferenceParticipantView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; the 0x3 mask in executeBindings includes it,
                // so setData runs even if no data was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // id of the participantData variable
        if (14 == variableId) {
            // Any id other than 14 leaves variableSet false so the caller knows it was not
            // accepted.
            setParticipantData((org.linphone.activities.call.data.ConferenceParticipantData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps updates that arrive during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.linphone.activities.call.data.ConferenceParticipantData participantData = ConferenceParticipantBinding.this.participantData;
        // The data may be null here when only invalidateAll has run; it is passed through to
        // setData as is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setData(participantData);
        }
    }

    // Listeners
    public void setParticipantData(org.linphone.activities.call.data.ConferenceParticipantData ParticipantData) {
        // Stored before the flag is set so the next executeBindings reads this value.
        this.participantData = ParticipantData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
