/*
 * Binds a CallStatisticsData object to a vertical stats panel made of an included header, an audio
 * section and audio and video lists. The audio section's visibility follows the expanded flag, the
 * video title and list follow the video-enabled flag, and both lists are filled from LiveData
 * lists. The setter and the LiveData change handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads each LiveData
 * whose bit is set, re-registers observers in slots 0–3 and pushes the values to the views. The
 * included header binding is invalidated, given the lifecycle owner and executed together with
 * this one, so it stays in step with each of those calls.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import org.linphone.R;
import org.linphone.activities.call.data.CallStatisticsData;
import org.linphone.utils.DataBindingUtilsKt;

public class CallStatisticsBinding2 extends CallStatisticsBinding {

    /**
     * Slot 0, the root, includes the header layout, and that layout's binding lands at index 5 of
     * the bindings array. The 6 passed to IncludedLayouts and to mapBindings is the size of that
     * array, indices 0–5.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"call_statistics_cell_header"}, new int[]{5}, new int[]{R.layout.call_statistics_cell_header});
        // No view is looked up by id; every bound view reaches its field through indices 0–4 of
        // the mapped array.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mRoot;
    private final app.databinding.CallStatisticsBinding3 statisticsHeader;
    private final android.widget.LinearLayout audioStatsSection;
    private final android.widget.LinearLayout audioStatsList;
    private final android.widget.TextView videoStatsTitle;
    private final android.widget.LinearLayout videoStatsList;
    // one bit per observed value or variable; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: maps the inflated view tree into a 6-slot array and passes it to the
     * private constructor, which assigns the fields from it.
     */
    public CallStatisticsBinding2(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CallStatisticsBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching cases 0–3 in
        // onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4);
        this.statisticsHeader = (app.databinding.CallStatisticsBinding3) bindings[5];
        // Registering the header as a contained binding ties it to this binding, so its pending
        // work is tracked and run together with this one's.
        setContainedBinding(this.statisticsHeader);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.audioStatsSection = (android.widget.LinearLayout) bindings[1];
        this.audioStatsSection.setTag(null);
        this.audioStatsList = (android.widget.LinearLayout) bindings[2];
        this.audioStatsList.setTag(null);
        this.videoStatsTitle = (android.widget.TextView) bindings[3];
        this.videoStatsTitle.setTag(null);
        this.videoStatsList = (android.widget.LinearLayout) bindings[4];
        this.videoStatsList.setTag(null);
        setRootTag(root);
        // Starts with a full invalidate, so the first executeBindings fills every view and
        // registers every LiveData.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding has any dirty bit set or if the included header
            // still has pending bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statisticsHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone marks everything, because it is part of every mask tested in
            // executeBindings (0x3f, 0x30, 0x31, 0x32, 0x34, 0x38), so each branch runs on the
            // next pass.
            mDirtyFlags = 0x20L;
        }
        statisticsHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Each LiveData handler owns one dirty bit: expanded 0x1, videoEnabled 0x2, audioStats 0x4 and
     * videoStats 0x8; setData uses 0x10. A fieldId other than 0 is reported as unhandled and marks
     * nothing.
     */
    private boolean onChangeDataExpanded(androidx.lifecycle.MutableLiveData Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVideoStats(androidx.lifecycle.MutableLiveData Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataAudioStats(androidx.lifecycle.MutableLiveData Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVideoEnabled(androidx.lifecycle.MutableLiveData Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings registered: 0 expanded, 1 videoEnabled, 2
        // audioStats, 3 videoStats. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataExpanded((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeDataVideoEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeDataAudioStats((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeDataVideoStats((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is also forwarded to the header, because LiveData bound in the header is only
        // observed once that binding has a lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.statisticsHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the only one accepted. Any other id returns false, so the caller can
        // tell that the variable does not belong to this layout.
        if (14 == variableId) {
            setData((org.linphone.activities.call.data.CallStatisticsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(org.linphone.activities.call.data.CallStatisticsData Data) {
        // The new object is stored before its bit is set, so the rebind that follows reads it. Bit
        // 0x10 is in every LiveData mask, so the observers move from the old object's LiveData to
        // the new one's.
        this.statistics = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are updating sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null data object leaves every LiveData null. That unregisters slots 0–3, hides the
        // audio section and the video views, and hands null lists to setEntries.
        CallStatisticsData data = statistics;
        ArrayList dataVideoStatsGetValue = null;
        ArrayList dataAudioStatsGetValue;
        int dataExpandedViewVISIBLEViewGONE;
        int dataVideoEnabledViewVISIBLEViewGONE;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                LiveData dataExpanded = null;
                if (data != null) {
                    // read data.expanded
                    dataExpanded = data.isExpanded();
                }
                // Registering slot 0 with the current LiveData, or with null, replaces any
                // observer still held for an older data object.
                updateLiveDataRegistration(0, dataExpanded);

                // safeUnbox turns a null or unset value into false. For example, expanded holding
                // true gives VISIBLE, while null, false or a missing data object gives GONE.
                boolean dataExpandedGetValue = ViewDataBinding.safeUnbox(dataExpanded != null ? (Boolean) dataExpanded.getValue() : null);

                if ((dirtyFlags & 0x31L) != 0) {
                    if (dataExpandedGetValue) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read data.expanded.getValue() ? View.VISIBLE : View.GONE
                dataExpandedViewVISIBLEViewGONE = ((dataExpandedGetValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                // This 0 is never applied: the audio section's visibility is set only when 0x31 is
                // dirty, the same test that computes the real value.
                dataExpandedViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData dataVideoEnabled = null;
                if (data != null) {
                    // read data.videoEnabled
                    dataVideoEnabled = data.isVideoEnabled();
                }
                updateLiveDataRegistration(1, dataVideoEnabled);

                boolean dataVideoEnabledGetValue = ViewDataBinding.safeUnbox(dataVideoEnabled != null ? (Boolean) dataVideoEnabled.getValue() : null);

                if ((dirtyFlags & 0x32L) != 0) {
                    if (dataVideoEnabledGetValue) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read data.videoEnabled.getValue() ? View.VISIBLE : View.GONE
                dataVideoEnabledViewVISIBLEViewGONE = ((dataVideoEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                dataVideoEnabledViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData dataAudioStats = null;
                if (data != null) {
                    // read data.audioStats
                    dataAudioStats = data.getAudioStats();
                }
                updateLiveDataRegistration(2, dataAudioStats);

                if (dataAudioStats != null) {
                    // read data.audioStats.getValue()
                    dataAudioStatsGetValue = (ArrayList) dataAudioStats.getValue();
                } else {
                    dataAudioStatsGetValue = null;
                }
            } else {
                dataAudioStatsGetValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData dataVideoStats = null;
                if (data != null) {
                    // read data.videoStats
                    dataVideoStats = data.getVideoStats();
                }
                updateLiveDataRegistration(3, dataVideoStats);

                // Unlike the audio list, this value keeps its initial null when 0x38 is clean; it
                // is only read under that same mask.
                if (dataVideoStats != null) {
                    // read data.videoStats.getValue()
                    dataVideoStatsGetValue = (ArrayList) dataVideoStats.getValue();
                }
            }
        } else {
            // Nothing in 0x3f is dirty here, so no view update below runs and these defaults are
            // never shown; only the header's own pending work still executes.
            dataVideoStatsGetValue = null;
            dataAudioStatsGetValue = null;
            dataVideoEnabledViewVISIBLEViewGONE = 0;
            dataExpandedViewVISIBLEViewGONE = 0;
        }
        // The header receives the data object only when the object itself changes (0x10) or on a
        // full invalidate (0x20). The LiveData bits 0x1–0x8 alone do not resend it.
        if ((dirtyFlags & 0x30L) != 0) {
            this.statisticsHeader.setCallStatistics(data);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.audioStatsSection.setVisibility(dataExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The audio rows are rebuilt from the current list with the call_single_statistic_cell
            // layout whenever that list, the data object or the whole binding is dirty.
            DataBindingUtilsKt.setEntries(this.audioStatsList, dataAudioStatsGetValue, R.layout.call_single_statistic_cell);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The title and the list get the same visibility, so the video block appears or hides
            // as one unit.
            this.videoStatsTitle.setVisibility(dataVideoEnabledViewVISIBLEViewGONE);
            this.videoStatsList.setVisibility(dataVideoEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            DataBindingUtilsKt.setEntries(this.videoStatsList, dataVideoStatsGetValue, R.layout.call_single_statistic_cell);
        }
        // Runs the header's pending bindings now, within the same pass, so header and body show
        // values from the same moment.
        ViewDataBinding.executeBindingsOn(statisticsHeader);
    }
}
