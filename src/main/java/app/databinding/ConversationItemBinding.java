/*
 * Keeps one layout in sync with a ConversationItemViewModel. Nine LiveData values from the view
 * model drive the visibility of one image and three text views, and the text of five text views.
 * Each LiveData is registered in its own slot, 0 to 8. When one emits, onFieldChange sets that
 * slot's bit in mDirtyFlags and the base class schedules a rebind. executeBindings then takes and
 * clears the bits, re-reads only the LiveData whose bits are set, and pushes those values to the
 * views. A new view model or invalidateAll sets a bit that every mask contains, so all nine values
 * are re-read together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.conversation.ConversationItemViewModel;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Slots and dirty bits line up one to one: slot n sets bit 1 << n for n from 0 to 8. Bit 0x200
 * marks a new view model and 0x400 marks a full invalidation, giving eleven bits in all.
 */
public class ConversationItemBinding extends ContactHeaderBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that executeBindings never writes to onto indices 7 to 11 of
     * the array built by mapBindings. This lets the private constructor cast them by index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ResourceIds.linearUserByDefaultImage, 7);
        sViewsWithIds.put(AppResources.ResourceIds.conversation_image, 8);
        sViewsWithIds.put(AppResources.ResourceIds.conversation_lastwrapper, 9);
        sViewsWithIds.put(AppResources.ResourceIds.notification_status, 10);
        sViewsWithIds.put(AppResources.ResourceIds.call_log_divider, 11);
    }

    /**
     * Each set bit is one pending reason to rebind. After construction it is changed only inside
     * synchronized(this), and executeBindings clears it in a single step.
     */
    private long mDirtyFlags;

    public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 is the size of the mapped view array, and it must cover the highest index cast
        // below, which is 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 given to the base constructor is the number of LiveData slots. It matches cases 0
        // to 8 in onFieldChange and registrations 0 to 8 in executeBindings, so adding a slot
        // means changing all three.
        super(bindingComponent, root, 9
                , (View) bindings[11]
                , (CircleImageView) bindings[8]
                , (ImageView) bindings[4]
                , (TextViewRegular) bindings[3]
                , (TextViewRegular) bindings[6]
                , (RelativeLayout) bindings[9]
                , (TextViewRegular) bindings[1]
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[10]
                , (TextViewRegular) bindings[5]
                , (TextViewRegular) bindings[2]
        );
        // This all-ones value is replaced by invalidateAll at the end of the constructor, which
        // sets the single bit 0x400.
        this.mDirtyFlags = -1;
        // Clears the tags on the seven views that executeBindings writes to, once mapBindings has
        // used them to find those views.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag((Object) null);
        this.actionText.setTag(null);
        this.contentFrame.setTag(null);
        this.footerText.setTag(null);
        this.captionText.setTag((Object) null);
        this.setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        this.invalidateAll();
    }

    /**
     * Any set bit means executeBindings still has work to do. With no bits set, the views already
     * show the last values read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs the flags. 0x400 alone is enough because every block mask in
     * executeBindings contains it, so dropping the other bits loses no work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    /**
     * The base class calls this when a registered LiveData emits, and localFieldId is the slot
     * given to updateLiveDataRegistration. Case n must therefore stay paired with the LiveData
     * registered at slot n. Returning true requests a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelUnreadCount((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelTimestamp((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelDivider((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 5: {
                return onChangeViewModelAvatar((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 6: {
                return onChangeViewModelCallLog((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 7: {
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 8: {
                return onChangeViewModelNotification((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 0 holds textVisibility. Only fieldId 0, a change of the whole value, sets bit 0x1; any
     * other id returns false and leaves the flags alone. The eight handlers below follow the same
     * pattern with bits 0x2 through 0x100.
     */
    private boolean onChangeViewModelUnreadCount(androidx.lifecycle.MutableLiveData ViewModelUnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimestamp(androidx.lifecycle.MutableLiveData ViewModelTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is badgeText. Bit 0x10 selects only the 0x610 block, which ends in a text update on
     * footerText.
     */
    private boolean onChangeViewModelDivider(androidx.lifecycle.MutableLiveData ViewModelDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(androidx.lifecycle.MutableLiveData ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCallLog(androidx.lifecycle.MutableLiveData ViewModelCallLog, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is badgeVisibility, the highest slot bit at 0x100, just below the view-model bit
     * 0x200.
     */
    private boolean onChangeViewModelNotification(androidx.lifecycle.MutableLiveData ViewModelNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 60 is the only layout variable this binding accepts, and it goes to setViewModel. Any
     * other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((ConversationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before marking bit 0x200, so the scheduled rebind reads the new model.
     * 0x200 is in every block mask, so all nine LiveData are re-read and their registrations move
     * to the new model's LiveData.
     */
    @Override
    public void setViewModel(ConversationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once, so every block in this pass works on the same view model.
        ConversationItemViewModel ViewModel = this.mViewModel;

        int androidxDatabindingViewDataBinding4 = 0;
        int androidxDatabindingViewDataBinding1 = 0;
        Integer androidxDatabindingViewDataBindingViewModelAvatarVisibilityGetValue1 = null;
        Integer androidxDatabindingViewDataBindingViewModelUnreadCountGetValue = null;
        String androidxDatabindingViewDataBindingViewModelTitleGetValue = null;
        String androidxDatabindingViewDataBindingViewModelDividerGetValue = null;
        int androidxDatabindingViewDataBinding3 = 0;
        Integer androidxDatabindingViewDataBindingViewModelSubtitleGetValue = null;
        LiveData ViewModelDivider = null;
        LiveData ViewModelTimestamp = null;
        LiveData ViewModelTitle = null;
        LiveData ViewModelSubtitle = null;
        String androidxDatabindingViewDataBindingViewModelStatusGetValue1 = null;
        LiveData ViewModelStatus = null;
        Integer androidxDatabindingViewDataBindingViewModelNotificationGetValue1 = null;
        LiveData ViewModelUnreadCount = null;
        LiveData ViewModelAvatarVisibility = null;
        LiveData ViewModelCallLog = null;
        String androidxDatabindingViewDataBindingViewModelCallLogGetValue2 = null;
        LiveData ViewModelNotification = null;
        int androidxDatabindingViewDataBindingViewModelNotificationGetValue = 0;
        String androidxDatabindingViewDataBindingViewModelDividerGetValue2 = null;

        // 0x7ff is the union of all eleven bits. With none set, nothing is read, and every view
        // write below is skipped too, because each of their masks lies inside 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each block tests its own bit plus 0x600, so it runs when its LiveData changed, when
            // the model was replaced, or on a full invalidation. Example: if only textVisibility
            // changed, the flags are 0x1. Then 0x1 & 0x601 is nonzero while 0x1 & 0x602 is zero,
            // so only this block and the captionText visibility write run.
            if ((dirtyFlags & 0x601L) != 0) {

                    // read ViewModel.textVisibility
                    ViewModelUnreadCount = (ViewModel != null) ? ViewModel.getTextVisibility() : null;
                    // Registering at slot 0 routes later emissions to case 0 of onFieldChange. A
                    // null LiveData, when there is no model, drops the earlier registration.
                    updateLiveDataRegistration(0, ViewModelUnreadCount);

                    // When there is no LiveData the boxed value stays null, and safeUnbox then
                    // yields 0, which setVisibility treats as View.VISIBLE.
                    if (ViewModelUnreadCount != null) {
                        // read ViewModel.textVisibility.getValue()
                        androidxDatabindingViewDataBindingViewModelUnreadCountGetValue = (Integer) ViewModelUnreadCount.getValue();
                    }

                    // read safeUnbox(ViewModel.textVisibility.getValue())
                    androidxDatabindingViewDataBinding3 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingViewModelUnreadCountGetValue);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    // read ViewModel.iconVisibility
                    ViewModelSubtitle = (ViewModel != null) ? ViewModel.getIconVisibility() : null;
                    updateLiveDataRegistration(1, ViewModelSubtitle);

                    if (ViewModelSubtitle != null) {
                        // read ViewModel.iconVisibility.getValue()
                        androidxDatabindingViewDataBindingViewModelSubtitleGetValue = (Integer) ViewModelSubtitle.getValue();
                    }

                    // read safeUnbox(ViewModel.iconVisibility.getValue())
                    androidxDatabindingViewDataBinding4 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingViewModelSubtitleGetValue);
            }
            // Text values are not unboxed, so a missing model or a null value reaches
            // setTextIfChanged as null.
            if ((dirtyFlags & 0x604L) != 0) {

                    // read ViewModel.previewText
                    ViewModelTitle = (ViewModel != null) ? ViewModel.getPreviewText() : null;
                    updateLiveDataRegistration(2, ViewModelTitle);

                    if (ViewModelTitle != null) {
                        // read ViewModel.previewText.getValue()
                        androidxDatabindingViewDataBindingViewModelTitleGetValue = (String) ViewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    // read ViewModel.fileName
                    ViewModelTimestamp = (ViewModel != null) ? ViewModel.getFileName() : null;
                    updateLiveDataRegistration(3, ViewModelTimestamp);

                    if (ViewModelTimestamp != null) {
                        // read ViewModel.fileName.getValue()
                        androidxDatabindingViewDataBindingViewModelDividerGetValue2 = (String) ViewModelTimestamp.getValue();
                    }
            }
            // badgeText feeds footerText's text, while slot 8 feeds the same view's visibility.
            // footerText is therefore touched by two independent blocks.
            if ((dirtyFlags & 0x610L) != 0) {

                    // read ViewModel.badgeText
                    ViewModelDivider = (ViewModel != null) ? ViewModel.getBadgeText() : null;
                    updateLiveDataRegistration(4, ViewModelDivider);

                    if (ViewModelDivider != null) {
                        // read ViewModel.badgeText.getValue()
                        androidxDatabindingViewDataBindingViewModelDividerGetValue = (String) ViewModelDivider.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    // read ViewModel.attachmentVisibility
                    ViewModelAvatarVisibility = (ViewModel != null) ? ViewModel.getAttachmentVisibility() : null;
                    updateLiveDataRegistration(5, ViewModelAvatarVisibility);

                    if (ViewModelAvatarVisibility != null) {
                        // read ViewModel.attachmentVisibility.getValue()
                        androidxDatabindingViewDataBindingViewModelAvatarVisibilityGetValue1 = (Integer) ViewModelAvatarVisibility.getValue();
                    }

                    // read safeUnbox(ViewModel.attachmentVisibility.getValue())
                    androidxDatabindingViewDataBinding1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingViewModelAvatarVisibilityGetValue1);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    // read ViewModel.timeText
                    ViewModelCallLog = (ViewModel != null) ? ViewModel.getTimeText() : null;
                    updateLiveDataRegistration(6, ViewModelCallLog);

                    if (ViewModelCallLog != null) {
                        // read ViewModel.timeText.getValue()
                        androidxDatabindingViewDataBindingViewModelCallLogGetValue2 = (String) ViewModelCallLog.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    // read ViewModel.title
                    ViewModelStatus = (ViewModel != null) ? ViewModel.getTitle() : null;
                    updateLiveDataRegistration(7, ViewModelStatus);

                    if (ViewModelStatus != null) {
                        // read ViewModel.title.getValue()
                        androidxDatabindingViewDataBindingViewModelStatusGetValue1 = (String) ViewModelStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    // read ViewModel.badgeVisibility
                    ViewModelNotification = (ViewModel != null) ? ViewModel.getBadgeVisibility() : null;
                    updateLiveDataRegistration(8, ViewModelNotification);

                    if (ViewModelNotification != null) {
                        // read ViewModel.badgeVisibility.getValue()
                        androidxDatabindingViewDataBindingViewModelNotificationGetValue1 = (Integer) ViewModelNotification.getValue();
                    }

                    // read safeUnbox(ViewModel.badgeVisibility.getValue())
                    androidxDatabindingViewDataBindingViewModelNotificationGetValue = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingViewModelNotificationGetValue1);
            }
        }
        // View writes reuse the masks of the reads above, so a view is touched only when its value
        // was recomputed in this pass. The locals of skipped blocks still hold their defaults and
        // must not reach a view.
        if ((dirtyFlags & 0x620L) != 0) {
            this.iconImage.setVisibility(androidxDatabindingViewDataBinding1);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // titleText takes its visibility from iconVisibility and, in the next step, its text
            // from previewText.
            this.titleText.setVisibility(androidxDatabindingViewDataBinding4);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewAdapters.setTextIfChanged(this.titleText, androidxDatabindingViewDataBindingViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewAdapters.setTextIfChanged(this.subtitleText, androidxDatabindingViewDataBindingViewModelCallLogGetValue2);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewAdapters.setTextIfChanged(this.actionText, androidxDatabindingViewDataBindingViewModelStatusGetValue1);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // footerText's visibility comes from badgeVisibility, and its text in the next step
            // comes from badgeText.
            this.footerText.setVisibility(androidxDatabindingViewDataBindingViewModelNotificationGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewAdapters.setTextIfChanged(this.footerText, androidxDatabindingViewDataBindingViewModelDividerGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // captionText's text comes from fileName, and its visibility in the next step comes
            // from textVisibility.
            TextViewAdapters.setTextIfChanged(this.captionText, androidxDatabindingViewDataBindingViewModelDividerGetValue2);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.captionText.setVisibility(androidxDatabindingViewDataBinding3);
        }
    }
}
