/*
 * Binds a numpad layout of 25 views: twelve ButtonDialer keys and twelve image buttons, all inside
 * one flexbox. The constructor unpacks each view from the array built by
 * ViewDataBinding.mapBindings, creates one click or long-click listener per button with an integer
 * id, and calls invalidateAll so that the first executeBindings pass attaches them. The class
 * passes itself to every listener, and onClick and onLongClickDispatch switch on that id to send a
 * fixed character to whatever NumpadDigitListener was last stored by setNumpadDigitListener or
 * setVariable. A dirtyFlags bit mask, read and written only inside synchronized blocks, records
 * pending rebinding work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import org.linphone.activities.main.dialer.NumpadDigitListener;
import org.linphone.customfont.ButtonDialer;

import callback.NumpadLongClickListener;
import callback.ViewClickListener;

/**
 * Implements both handler interfaces so each listener built in the constructor can carry this
 * instance plus an id, and the two dispatch methods below resolve that id.
 */
public class NumpadBinding2 extends NumpadBinding implements ViewClickListener.ClickHandler,
        NumpadLongClickListener.LongClickHandler {
    /**
     * No included layouts and no extra id-based view lookups are supplied, so mapBindings finds
     * all 25 views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseViews = null;
    // views
    @NonNull
    private final ButtonDialer button0;
    /**
     * Slots 1 to 12 of the bindings array hold the ButtonDialer keys and slots 13 to 24 hold the
     * ImageView buttons; slot 0 is the flexbox kept by the superclass.
     */
    @NonNull
    private final ButtonDialer button1;
    @NonNull
    private final ButtonDialer button2;
    @NonNull
    private final ButtonDialer button3;
    @NonNull
    private final ButtonDialer button4;
    @NonNull
    private final ButtonDialer button5;
    @NonNull
    private final ButtonDialer button6;
    @NonNull
    private final ButtonDialer button7;
    @NonNull
    private final ButtonDialer button8;
    @NonNull
    private final ButtonDialer button9;
    @NonNull
    private final ImageView buttonColor;
    @NonNull
    private final ButtonDialer buttonHash;
    @NonNull
    private final ButtonDialer buttonStar;
    @NonNull
    private final ImageView callButton;
    @NonNull
    private final ImageView favoritesButton;
    @NonNull
    private final ImageView historyButton;
    @NonNull
    private final ImageView voicemailButton;
    @NonNull
    private final ImageView contactsButton;
    @NonNull
    private final ImageView deleteButton;
    @NonNull
    private final ImageView clearButton;
    @NonNull
    private final ImageView conferenceButton;
    @NonNull
    private final ImageView chatButton;
    @NonNull
    private final ImageView videoCallButton;
    @NonNull
    private final ImageView settingsButton;
    // callbacks
    @Nullable
    private final View.OnClickListener buttonHashClick;

    /**
     * Only button1, button0, deleteButton and clearButton get a long-click listener; all 24
     * buttons get a click listener.
     */
    @Nullable
    private final View.OnLongClickListener clearButtonLongClickListener;

    @Nullable
    private final View.OnClickListener button3Click;

    @Nullable
    private final View.OnClickListener button0Click;

    @Nullable
    private final View.OnLongClickListener button1LongClick;

    @Nullable
    private final View.OnLongClickListener button0LongClick;

    @Nullable
    private final View.OnClickListener button8Click;

    @Nullable
    private final View.OnClickListener button6Click;

    @Nullable
    private final View.OnLongClickListener deleteButtonLongClick;

    @Nullable
    private final View.OnClickListener button4Click;

    @Nullable
    private final View.OnClickListener button2Click;

    @Nullable
    private final View.OnClickListener button1Click;

    @Nullable
    private final View.OnClickListener button9Click;

    @Nullable
    private final View.OnClickListener button7Click;

    @Nullable
    private final View.OnClickListener button5Click;

    @Nullable
    private final View.OnClickListener callButtonClick;

    @Nullable
    private final View.OnClickListener voicemailButtonClick;

    @Nullable
    private final View.OnClickListener videoCallButtonClick;

    @Nullable
    private final View.OnClickListener chatButtonClick;

    @Nullable
    private final View.OnClickListener conferenceButtonClick;

    @Nullable
    private final View.OnClickListener clearButtonClick;

    @Nullable
    private final View.OnClickListener buttonColorClick;

    @Nullable
    private final View.OnClickListener buttonStarClick;

    @Nullable
    private final View.OnClickListener settingsButtonClick;

    @Nullable
    private final View.OnClickListener favoritesButtonClick;

    @Nullable
    private final View.OnClickListener contactsButtonClick;

    @Nullable
    private final View.OnClickListener historyButtonClick;

    @Nullable
    private final View.OnClickListener deleteButtonClick;
    // data binding
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root view and returns a 25-slot array indexed by binding tag number,
     * which the private constructor then unpacks.
     */
    public NumpadBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, sparseViews));
    }

    private NumpadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the FlexboxLayout the superclass keeps as digitsLayout; the literal 0 before
        // it is the count of locally observed fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (com.google.android.flexbox.FlexboxLayout) bindings[0]
        );
        // Each view is cast from its slot and its tag cleared once mapping is done; slot order
        // follows tag numbers, not field order, so buttonStar is slot 10 and button0 slot 11. A
        // layout with a different view type in a slot fails here with ClassCastException.
        this.button1 = (ButtonDialer) bindings[1];
        this.button1.setTag(null);
        this.buttonStar = (ButtonDialer) bindings[10];
        this.buttonStar.setTag(null);
        this.button0 = (ButtonDialer) bindings[11];
        this.button0.setTag(null);
        this.buttonHash = (ButtonDialer) bindings[12];
        this.buttonHash.setTag(null);
        this.deleteButton = (ImageView) bindings[13];
        this.deleteButton.setTag(null);
        this.callButton = (ImageView) bindings[14];
        this.callButton.setTag(null);
        this.voicemailButton = (ImageView) bindings[15];
        this.voicemailButton.setTag(null);
        this.contactsButton = (ImageView) bindings[16];
        this.contactsButton.setTag(null);
        this.historyButton = (ImageView) bindings[17];
        this.historyButton.setTag(null);
        this.favoritesButton = (ImageView) bindings[18];
        this.favoritesButton.setTag(null);
        this.settingsButton = (ImageView) bindings[19];
        this.settingsButton.setTag(null);
        this.button2 = (ButtonDialer) bindings[2];
        this.button2.setTag(null);
        this.videoCallButton = (ImageView) bindings[20];
        this.videoCallButton.setTag(null);
        this.chatButton = (ImageView) bindings[21];
        this.chatButton.setTag(null);
        this.conferenceButton = (ImageView) bindings[22];
        this.conferenceButton.setTag(null);
        this.clearButton = (ImageView) bindings[23];
        this.clearButton.setTag(null);
        this.buttonColor = (ImageView) bindings[24];
        this.buttonColor.setTag(null);
        this.button3 = (ButtonDialer) bindings[3];
        this.button3.setTag(null);
        this.button4 = (ButtonDialer) bindings[4];
        this.button4.setTag(null);
        this.button5 = (ButtonDialer) bindings[5];
        this.button5.setTag(null);
        this.button6 = (ButtonDialer) bindings[6];
        this.button6.setTag(null);
        this.button7 = (ButtonDialer) bindings[7];
        this.button7.setTag(null);
        this.button8 = (ButtonDialer) bindings[8];
        this.button8.setTag(null);
        this.button9 = (ButtonDialer) bindings[9];
        this.button9.setTag(null);
        this.digitsLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners; the id selects the digit in onClickDispatch / onLongClickDispatch
        buttonHashClick = new ViewClickListener(this, 14);
        // Click and long-click ids share one numbering, so they interleave: button1 clicks with 1
        // and long-clicks with 2, which pushes button2 to 3; button0 uses 12 and 13 and buttonHash
        // then takes 14. Changing an id here requires the matching case below to change too.
        clearButtonLongClickListener = new NumpadLongClickListener(this, 27);
        button3Click = new ViewClickListener(this, 4);
        button0Click = new ViewClickListener(this, 12);
        conferenceButtonClick = new ViewClickListener(this, 25);
        button1LongClick = new NumpadLongClickListener(this, 2);
        chatButtonClick = new ViewClickListener(this, 24);
        favoritesButtonClick = new ViewClickListener(this, 21);
        buttonStarClick = new ViewClickListener(this, 11);
        contactsButtonClick = new ViewClickListener(this, 19);
        button8Click = new ViewClickListener(this, 9);
        callButtonClick = new ViewClickListener(this, 17);
        button6Click = new ViewClickListener(this, 7);
        deleteButtonClick = new ViewClickListener(this, 15);
        button4Click = new ViewClickListener(this, 5);
        button2Click = new ViewClickListener(this, 3);
        buttonColorClick = new ViewClickListener(this, 28);
        button1Click = new ViewClickListener(this, 1);
        videoCallButtonClick = new ViewClickListener(this, 23);
        button0LongClick = new NumpadLongClickListener(this, 13);
        clearButtonClick = new ViewClickListener(this, 26);
        button9Click = new ViewClickListener(this, 10);
        settingsButtonClick = new ViewClickListener(this, 22);
        button7Click = new ViewClickListener(this, 8);
        historyButtonClick = new ViewClickListener(this, 20);
        button5Click = new ViewClickListener(this, 6);
        voicemailButtonClick = new ViewClickListener(this, 18);
        deleteButtonLongClick = new NumpadLongClickListener(this, 16);
        // Sets bit 0x2 and schedules a rebind, so listeners are attached during the first
        // executeBindings pass rather than in the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask, dropping the initial -1 and any pending 0x1 bit; since 0x1
            // alone causes no view work in executeBindings, nothing is lost by overwriting it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 from a listener change, even though
            // executeBindings does nothing for that bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported back.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; its value is cast to NumpadDigitListener, so a wrong
        // type throws ClassCastException while null is stored as is. Any other id returns false so
        // the caller knows the variable was not consumed.
        if (30 == variableId) {
            setNumpadDigitListener((org.linphone.activities.main.dialer.NumpadDigitListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNumpadDigitListener(@Nullable org.linphone.activities.main.dialer.NumpadDigitListener NumpadDigitListener) {
        // Only this field changes; the view listeners stay the same because every dispatch reads
        // mNumpadDigitListener at event time, so a new listener takes effect on the next tap even
        // before the rebind runs.
        this.mNumpadDigitListener = NumpadDigitListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 30, then schedules executeBindings, which for bit 0x1
        // alone touches no views.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final boolean onLongClickDispatch(int id, View view) {
        // Returns true only when a listener is set and its handleLongClick returns true; an
        // unknown id or a null listener yields false, which leaves the long press unconsumed for
        // the view's normal handling.
        switch (id) {
            case 2: {
                // The field is copied to a local before the null check so the check and the call
                // use the same reference even if the listener is swapped in between.
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                return (listener != null) && (listener.handleLongClick('1'));
            }
            // Example: button0LongClick was built with id 13, so a long press on button0 lands
            // here and passes '+' to handleLongClick.
            case 13: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                return (listener != null) && (listener.handleLongClick('+'));
            }
            case 16: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                return (listener != null) && (listener.handleLongClick('1'));
            }
            case 27: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                return (listener != null) && (listener.handleLongClick('+'));
            }
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // There is no default branch, so the long-click ids 2, 13, 16 and 27, and any id not
        // listed, fall through and do nothing. Example: button5Click was built with id 6, so
        // tapping button5 reaches case 6 and passes '5' to handleClick.
        switch (id) {
            case 1: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                // A tap before any listener has been set is ignored rather than failing.
                if (listener != null) {
                    listener.handleClick('1');
                }
                break;
            }
            case 3: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('2');
                }
                break;
            }
            case 4: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('3');
                }
                break;
            }
            case 5: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('4');
                }
                break;
            }
            case 6: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('5');
                }
                break;
            }
            case 7: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('6');
                }
                break;
            }
            case 8: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('7');
                }
                break;
            }
            case 9: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('8');
                }
                break;
            }
            case 10: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('9');
                }
                break;
            }
            case 11: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('*');
                }
                break;
            }
            // Id 12 belongs to button0's click listener, so a short tap sends '0' while a long
            // press on the same view goes through id 13 instead.
            case 12: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('0');
                }
                break;
            }
            case 14: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('#');
                }
                break;
            }
            case 15: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('1');
                }
                break;
            }
            case 17: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('2');
                }
                break;
            }
            case 18: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('3');
                }
                break;
            }
            case 19: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('4');
                }
                break;
            }
            case 20: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('5');
                }
                break;
            }
            case 21: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('6');
                }
                break;
            }
            case 22: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('7');
                }
                break;
            }
            case 23: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('8');
                }
                break;
            }
            case 24: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('9');
                }
                break;
            }
            case 25: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('*');
                }
                break;
            }
            case 26: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('0');
                }
                break;
            }
            case 28: {
                org.linphone.activities.main.dialer.NumpadDigitListener listener = mNumpadDigitListener;
                if (listener != null) {
                    listener.handleClick('#');
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, and views are touched outside it, so a flag
        // set by another thread during this pass survives for the next pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 from invalidateAll attaches listeners; because every listener object is
        // final and made once in the constructor, running this block again reattaches the same
        // instances and changes no behavior.
        if ((dirtyFlags & 0x2) != 0) {
            this.button1.setOnClickListener(this.button1Click);
            this.button1.setOnLongClickListener(this.button1LongClick);
            this.buttonStar.setOnClickListener(this.buttonStarClick);
            this.button0.setOnClickListener(this.button0Click);
            this.button0.setOnLongClickListener(this.button0LongClick);
            this.buttonHash.setOnClickListener(this.buttonHashClick);
            this.deleteButton.setOnClickListener(this.deleteButtonClick);
            this.deleteButton.setOnLongClickListener(this.deleteButtonLongClick);
            this.callButton.setOnClickListener(this.callButtonClick);
            this.voicemailButton.setOnClickListener(this.voicemailButtonClick);
            this.contactsButton.setOnClickListener(this.contactsButtonClick);
            this.historyButton.setOnClickListener(this.historyButtonClick);
            this.favoritesButton.setOnClickListener(this.favoritesButtonClick);
            this.settingsButton.setOnClickListener(this.settingsButtonClick);
            this.button2.setOnClickListener(this.button2Click);
            this.videoCallButton.setOnClickListener(this.videoCallButtonClick);
            this.chatButton.setOnClickListener(this.chatButtonClick);
            this.conferenceButton.setOnClickListener(this.conferenceButtonClick);
            this.clearButton.setOnClickListener(this.clearButtonClick);
            this.clearButton.setOnLongClickListener(this.clearButtonLongClickListener);
            this.buttonColor.setOnClickListener(this.buttonColorClick);
            this.button3.setOnClickListener(this.button3Click);
            this.button4.setOnClickListener(this.button4Click);
            this.button5.setOnClickListener(this.button5Click);
            this.button6.setOnClickListener(this.button6Click);
            this.button7.setOnClickListener(this.button7Click);
            this.button8.setOnClickListener(this.button8Click);
            this.button9.setOnClickListener(this.button9Click);
        }
    }
}
