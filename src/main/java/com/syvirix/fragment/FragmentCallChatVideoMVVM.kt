/*
 * Shows a contact's voice-call, video-call, SMS, chat, invite and add-contact actions, bound to a
 * CallChatVideoViewModel, and turns taps into view-model calls or outgoing Linphone calls.
 * onCreateView must run first: it inflates the layout, builds the view model through its factory,
 * wires the views' clicks to onClick and hands the fragment to a PhoneBookDetailActivityMVVM or
 * HistoryDetailActivityMVVM host. onClick then reads the view model's mContact, number and
 * callState to choose which address to dial and whether to log an analytics event. Voice and video
 * calls both need a connected network, a ready CoreService and a reachable Linphone core, and each
 * failed check shows a toast.
 */
package com.syvirix.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.activities.HistoryDetailActivityMVVM
import com.syvirix.activities.PhoneBookDetailActivityMVVM
import com.syvirix.utils.AnalyticsHelper
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import app.databinding.ContactDetailsBinding
import org.linphone.core.CoreService
import org.linphone.utils.LinphoneManager
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.callchat.CallChatVideoViewModel
import app.callchat.CallChatVideoViewModelFactory

class FragmentCallChatVideoMVVM : Fragment(), View.OnClickListener {

    /**
     * for data binding use this.
     */
    private lateinit var viewDataBinding: ContactDetailsBinding

    /**
     * Get the object of view model to access all the objects of viewmodel
     */
    lateinit var viewModel: CallChatVideoViewModel

    /**
     * This method will handles to all the click of this fragment.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Any exception from inviteFriend is caught and printed, so an invite failure cannot
            // crash the click handler.
            ResourceIds.linearInvite, ResourceIds.txtInviteText -> {
                try {
                    viewModel.inviteFriend()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            ResourceIds.txtSMSPhoneBook -> {
                viewModel.openNewSmsScreen()
            }

            ResourceIds.txtCallPhoneBook -> {
                if ((Utils.isNetworkAvailable())) {

                    // The network being up is not enough: the Linphone core must also be started
                    // and see the network as reachable. Otherwise the user gets a toast and
                    // analytics records the failure under the audio call action.
                    if (!CoreService.isReady() || !MyApplication.getLinphoneManager().core.isNetworkReachable) {
                        MyApplication.showToastMessage(activity, resources.getString(StringIds.lbl_couldnt_place_call))
                        AnalyticsHelper.logEventWithMessage(requireActivity().resources.getString(StringIds.appAudioCallAction), requireActivity().resources.getString(StringIds.lbl_couldnt_place_call))
                    } else {
                        try {
                            // A contact with a non-empty strSubscriberUser gets a chooser between
                            // an app call to that user and an outbound call to its phone. With no
                            // contact, or an empty subscriber user, the number LiveData is dialled
                            // directly.
                            if (viewModel.mContact != null) {
                                val mContact = viewModel.mContact!!
                                if (mContact.strSubscriberUser.isNotEmpty()) {
                                    val alertDialogBuilder = AlertDialog.Builder(activity)
                                    val arrayAdapter = arrayOf(
                                        resources.getString(StringIds.lbl_app_call),
                                        resources.getString(StringIds.lbl_outbound_call)
                                    )
                                    val list = listOf(*arrayAdapter)
                                    alertDialogBuilder.setCancelable(true)
                                    // which is the index of the tapped item, matching
                                    // arrayAdapter's order. For example, tapping the second item
                                    // (which = 1) dials mContact.phone and logs the outbound call
                                    // action.
                                    alertDialogBuilder.setItems(list.toTypedArray()) { dialog, which ->
                                        try {
                                            if (which == 0) {
                                                // The subscriber user is checked again when the item
                                                // is tapped, and the call falls back to the phone
                                                // number if it is empty at that point.
                                                if (viewModel.mContact!!.strSubscriberUser.isNotEmpty()) {
                                                    LinphoneManager.newOutgoingCall(viewModel.mContact!!.strSubscriberUser, null, false)
                                                    AnalyticsHelper.logEvent(requireContext().resources.getString(StringIds.appAudioCallAction))
                                                } else {
                                                    LinphoneManager.newOutgoingCall(viewModel.mContact!!.phone, null, false)
                                                    AnalyticsHelper.logEvent(requireContext().resources.getString(StringIds.appOutBoundCallAction))
                                                }
                                            } else {
                                                LinphoneManager.newOutgoingCall(viewModel.mContact!!.phone, null, false)
                                                AnalyticsHelper.logEvent(requireContext().resources.getString(StringIds.appOutBoundCallAction))
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        // The dialog is closed even when placing the call threw.
                                        dialog.cancel()
                                    }
                                    val dialog = alertDialogBuilder.create()
                                    // The title bar is removed before show, because window
                                    // features must be requested before the dialog's content is
                                    // set.
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.show()
                                } else {
                                    // number.value must be a non-null String here, and a failed
                                    // cast is caught and printed below. Both branches dial the
                                    // same number; the only difference is that callState 4 logs no
                                    // analytics event.
                                    if (viewModel.callState == 4) {
                                        LinphoneManager.newOutgoingCall(viewModel.number.value as String, null, false)
                                    } else {
                                        LinphoneManager.newOutgoingCall(viewModel.number.value as String, null, false)
                                        AnalyticsHelper.logEvent(requireContext().resources.getString(StringIds.appOutBoundCallAction))
                                    }
                                }
                            } else {
                                // Same dialling rule as above, for when no contact is loaded.
                                if (viewModel.callState == 4) {
                                    LinphoneManager.newOutgoingCall(viewModel.number.value as String, null, false)
                                } else {
                                    LinphoneManager.newOutgoingCall(viewModel.number.value as String, null, false)
                                    AnalyticsHelper.logEvent(requireContext().resources.getString(StringIds.appOutBoundCallAction))
                                }
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // With no network, only a toast is shown and nothing is dialled.
                    MyApplication.showToast(activity, StringIds.msg_internet_not_connected_message)
                }
            }

            // Video calls are placed only to subscriber users: a missing contact or an empty
            // strSubscriberUser shows the not-a-SIP-user toast. Unlike the voice paths, this one
            // passes true as the third argument of newOutgoingCall.
            ResourceIds.txtVideoPhoneBook -> {
                if ((Utils.isNetworkAvailable())) {
                    if (viewModel.mContact != null) {
                        val mContact = viewModel.mContact!!
                        if (mContact.strSubscriberUser.isNotEmpty()) {
                            if (CoreService.isReady() && MyApplication.getLinphoneManager().core.isNetworkReachable) {
                                LinphoneManager.newOutgoingCall(viewModel.mContact!!.strSubscriberUser, null, true)
                            } else {
                                MyApplication.showToastMessage(activity, resources.getString(StringIds.lbl_couldnt_place_call))
                            }
                        } else {
                            MyApplication.showToastMessage(activity, resources.getString(StringIds.thisUserIsNotSipUser))
                        }
                    } else {
                        MyApplication.showToastMessage(activity, resources.getString(StringIds.thisUserIsNotSipUser))
                    }
                } else {
                    MyApplication.showToast(activity, StringIds.msg_internet_not_connected_message)
                }
            }

            ResourceIds.txtMessagePhoneBook -> {
                viewModel.openConversation()
            }

            ResourceIds.txtAddContactNew -> {
                viewModel.addContact()
            }
        }
    }

    /**
     * This method will be called when this will be first time initialized
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into the host's options-menu callbacks.
        setHasOptionsMenu(true)
    }

    /**
     * This method will initialize view of this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, Layout.call_chat_video_fragment_mvvm, container, false)

        // allows data binding to observe lifecycle events
        viewDataBinding.lifecycleOwner = this

        // The factory gets the host activity twice, the second time cast to XmppActivity. That
        // cast throws a ClassCastException if the host is of any other type.
        val factory = CallChatVideoViewModelFactory(requireActivity(), activity as XmppActivity)

        // The view model is scoped to this fragment, so it survives configuration changes and
        // lives as long as the fragment.
        viewModel = ViewModelProvider(this, factory)[CallChatVideoViewModel::class.java]

        // This must follow the view model's creation so that binding expressions see a non-null
        // model.
        viewDataBinding.setViewModel(viewModel)
        // The text views draw their glyphs from the bundled icon font. The safe calls skip any of
        // them that the binding leaves null, and every one except valueText also sends its taps to
        // onClick.
        val typefaceAppIcon = FontUtils.createTypeface(requireActivity(), "fonts/app-icon-font.ttf")
        viewDataBinding.detailText?.setTypeface(typefaceAppIcon)
        viewDataBinding.detailText?.setOnClickListener(this)
        viewDataBinding.statusText?.setTypeface(typefaceAppIcon)
        viewDataBinding.statusText?.setOnClickListener(this)
        viewDataBinding.extraText?.setTypeface(typefaceAppIcon)
        viewDataBinding.extraText?.setOnClickListener(this)
        viewDataBinding.noteText?.setTypeface(typefaceAppIcon)
        viewDataBinding.noteText?.setOnClickListener(this)
        viewDataBinding.titleText?.setTypeface(typefaceAppIcon)
        viewDataBinding.titleText?.setOnClickListener(this)
        viewDataBinding.valueText?.setTypeface(typefaceAppIcon)
        // secondaryLayout is non-nullable in the binding, so its click listener is always set.
        viewDataBinding.secondaryLayout.setOnClickListener(this)
        // The host keeps a reference to this fragment so it can call back into it. Any other host
        // type gets no reference.
        if (activity is PhoneBookDetailActivityMVVM) {
            val SmsPhoneBook = (activity as PhoneBookDetailActivityMVVM)
            SmsPhoneBook.setChatFragment(this)
        } else if (activity is HistoryDetailActivityMVVM) {
            val SmsPhoneBook = (activity as HistoryDetailActivityMVVM)
            SmsPhoneBook.setFragment(this)
        }
        return viewDataBinding.root
    }
}
