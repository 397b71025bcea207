/*
 * Binds a conference-participant row to a ConferenceParticipantData and shows or hides the icon
 * view from that item's isMeAdmin LiveData. setParticipant stores the item and marks bit 2,
 * LiveData changes arrive through onFieldChange as bit 1, and invalidateAll sets bit 4.
 * executeBindings takes and clears these bits, then rewrites only what they cover. Tapping the
 * icon view goes through a ViewClickListener to onClick, which removes the currently bound
 * participant from the conference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.callback.ViewClickListener;
import app.resources3.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.data.ConferenceParticipantData;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.views.MarqueeTextView;

@SuppressWarnings("unchecked")
public class CallParticipantBinding extends ConferenceParticipantBinding2 implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;


    private final View.OnClickListener clickListener;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        EMPTY_INCLUDES = null;

        viewIdMap = new SparseIntArray();
        // Slots 2 to 4 come from these ids; the constructor takes slot 0 as the root layout and
        // slot 1 as the icon view.
        viewIdMap.put(ResourceIds.avatar, 2);
        viewIdMap.put(ResourceIds.txtDisplayName, 3);
        viewIdMap.put(ResourceIds.call_timer, 4);
    }

    public CallParticipantBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, EMPTY_INCLUDES, viewIdMap));
    }

    private CallParticipantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the isMeAdmin LiveData that executeBindings registers.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[2]
                , (Chronometer) bindings[4]
                , (TextViewFontIconWhiteColor) bindings[1]
                , (MarqueeTextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.iconView.setTag((Object) null);

        setRootTag(root);
        // Source id 1 is passed back to onClick, which ignores it because the icon view is the
        // only click target.
        this.clickListener = new ViewClickListener(this, 1);


        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full refresh. Because it lies inside mask 7, the next bind rewrites
            // the icon visibility and also attaches the click listener.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * @param variableId id of the variable
     * @param variable variable to set
     * @return true if the variable is set, false if there is no variable with id <code>variableId</code>
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setParticipant((org.linphone.activities.call.data.ConferenceParticipantData) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setParticipant(@Nullable org.linphone.activities.call.data.ConferenceParticipantData participant) {
        this.participant = participant;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean  onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onChangeMeAdmin((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMeAdmin(MutableLiveData<Boolean> isMeAdmin, int fieldId) {
        // Only field id 0, a change of the LiveData's own value, marks bit 1; any other id is
        // reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
    protected void executeBindings() {
        long flags = 0;
        Boolean isMeAdmin = null;
        int isMeAdmin1 = 0;
        MutableLiveData<Boolean> isMeAdminObservable = null;

        ConferenceParticipantData data1 = participant;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Mask 7 = 4|2|1: the admin flag is re-read after a full invalidate, a new participant, or
        // a LiveData change.
        if ((flags & 7L) != 0) {

            isMeAdminObservable = (data1) != null ? data1.isMeAdmin() : null;
            // Moves the slot-0 observer to the current participant's LiveData and drops the
            // previous one; with no participant it passes null and observation stops.
            updateLiveDataRegistration(0, isMeAdminObservable);


            if (isMeAdminObservable != null) {
                isMeAdmin = isMeAdminObservable.getValue();
            }
            if ((flags & 7L) != 0) {
                flags = flags | (safeUnbox(isMeAdmin) ? 16L :  8L);
            }
            // safeUnbox turns a null value into false, so with no participant or no value yet the
            // icon view is GONE.
            isMeAdmin1 = safeUnbox(isMeAdmin) ? View.VISIBLE : View.GONE;
        }

        if ((flags & 4L) != 0) {
            // Only bit 4 attaches the listener, so it is set once per full invalidate rather than
            // on every participant change.
            this.iconView.setOnClickListener(this.clickListener);
        }


        if ((flags & 7L) != 0) {
            this.iconView.setVisibility(isMeAdmin1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The field is read at click time, so the click acts on whichever participant is bound
        // now; with none bound the tap does nothing.
        org.linphone.activities.call.data.ConferenceParticipantData participant = this.participant;

        if (participant != null) {
            participant.removeFromConference();
        }
    }


}
