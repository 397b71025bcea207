/*
 * Turns an Android layout resource id and its inflated root view into the matching generated
 * ViewDataBinding for this module's 135 data-binding layouts. A static initializer first fills a
 * SparseIntArray that maps each layout resource id to a dense index from 1 to 135. The single-view
 * getDataBinder reads that index, requires the root view to carry a tag, and picks one of three
 * switch methods by splitting the index range into blocks of 50. Each switch method accepts only
 * the exact tag string recorded for its layout and throws otherwise, so a view whose tag does not
 * match its layout fails loudly instead of getting a binding for another layout. Layout ids the
 * table does not know produce null, and collectDependencies hands back the androidx base-adapters
 * mapper so its layouts can be resolved alongside these.
 */
package com.zalravel;

import app.databinding.AccountItemBinding;
import app.databinding.AccountLoginBinding2;
import app.databinding.AccountSettingsBinding3;
import app.databinding.AccountSettingsItemBinding;
import app.databinding.ActiveCallBindingImpl;
import app.databinding.ActivitySmsinnerBinding;
import app.databinding.AssistantLoginBinding;
import app.databinding.AudioFileFragmentBinding;
import app.databinding.AvatarItemBinding;
import app.databinding.BlackWhiteListBinding;
import app.databinding.CallControlsBinding;
import app.databinding.CallControlsBinding2;
import app.databinding.CallControlsBinding3;
import app.databinding.CallControlsBinding5;
import app.databinding.CallCountBinding;
import app.databinding.CallFavInviteBinding;
import app.databinding.CallForwardingBinding;
import app.databinding.CallHeaderBinding;
import app.databinding.CallItemBinding;
import app.databinding.CallLogItemBinding;
import app.databinding.CallLogItemBinding2;
import app.databinding.CallParticipantBinding;
import app.databinding.CallSettingsBinding2;
import app.databinding.CallSettingsFragmentBinding;
import app.databinding.CallStatItemBinding;
import app.databinding.CallStatisticsBinding2;
import app.databinding.CallStatisticsBinding4;
import app.databinding.CallStatisticsItemBinding;
import app.databinding.CallStatusBinding;
import app.databinding.CallerInfoBinding;
import app.databinding.ClickableImageBinding;
import app.databinding.ComposeSmsBinding;
import app.databinding.ConferenceBinding;
import app.databinding.ConferenceControlBindingImpl;
import app.databinding.ConferenceCountBindingImpl;
import app.databinding.ConferenceParticipantBinding;
import app.databinding.ConfigFileItemBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ContactAvatarBinding;
import app.databinding.ContactDetailBinding;
import app.databinding.ContactDetailsBinding2;
import app.databinding.ContactHeaderBinding;
import app.databinding.ContactItemBinding2;
import app.databinding.ContactItemBinding4;
import app.databinding.ContactItemBinding5;
import app.databinding.ContactItemBinding7;
import app.databinding.ContactPickerBinding;
import app.databinding.ContactSearchBinding;
import app.databinding.ContactsListBinding;
import app.databinding.ContactsListBinding3;
import app.databinding.ContactsSettingsBinding2;
import app.databinding.ConversationItemBinding;
import app.databinding.ConversationToolbarBinding;
import app.databinding.CoordinatorBindingImpl;
import app.databinding.CountTotalBinding;
import app.databinding.CountryDetailBinding;
import app.databinding.CountryItemBinding;
import app.databinding.CountryRateItemBinding;
import app.databinding.DialerFragmentBinding;
import app.databinding.DialpadBinding2;
import app.databinding.DynamicLangToolbarBinding;
import app.databinding.EchoCalibrationBinding;
import app.databinding.EmailAccountCreationBinding2;
import app.databinding.EmailAccountValidationBinding;
import app.databinding.FileDownloadBinding;
import app.databinding.FileDownloadItemBinding;
import app.databinding.FileItemBinding;
import app.databinding.FragmentSmsMvvmBinding;
import app.databinding.GroupProfileBinding;
import app.databinding.HistoryDetailBinding;
import app.databinding.ImageViewerBinding;
import app.databinding.IncomingCallBindingImpl;
import app.databinding.IncomingCallFragmentBindingImpl;
import app.databinding.LabelBinding;
import app.databinding.LabelBinding2;
import app.databinding.ListTopBarBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MainPagerBinding;
import app.databinding.MessageComposeBinding;
import app.databinding.MessageItemBinding;
import app.databinding.MessageItemBinding2;
import app.databinding.MucInfoBinding;
import app.databinding.NetworkSettingsBinding2;
import app.databinding.NewChatBinding;
import app.databinding.NumpadBinding2;
import app.databinding.OtpVerificationBinding;
import app.databinding.PausedCallBinding;
import app.databinding.PdfPageBinding;
import app.databinding.PdfViewerBinding;
import app.databinding.PhoneAccountCreationBinding2;
import app.databinding.PhoneAccountLinkingBinding;
import app.databinding.PhoneAccountValidationBinding;
import app.databinding.PhoneLoginBindingImpl;
import app.databinding.ProgressBinding;
import app.databinding.QrCodeFragmentBindingImpl;
import app.databinding.RemoteProvisioningBindingImpl;
import app.databinding.SearchCountryBinding;
import app.databinding.SearchFabBinding;
import app.databinding.SectionHeaderBinding;
import app.databinding.ServiceItemBinding;
import app.databinding.ServiceListBinding;
import app.databinding.SettingInputBinding;
import app.databinding.SettingItemBinding2;
import app.databinding.SettingSpinnerBinding;
import app.databinding.SettingSwitchBindingImpl;
import app.databinding.SettingsAccountFragmentBinding;
import app.databinding.SettingsAdvancedFragmentBinding;
import app.databinding.SettingsAudioFragmentBinding;
import app.databinding.SettingsFragmentBindingImpl;
import app.databinding.SettingsTunnelFragmentBinding;
import app.databinding.SettingsVideoFragmentBinding;
import app.databinding.SettingsWidgetsBinding;
import app.databinding.SideMenuFragmentBinding;
import app.databinding.SmsInnerBinding;
import app.databinding.SmsItemBinding2;
import app.databinding.SmsItemBinding3;
import app.databinding.SmsRateBindingImpl;
import app.databinding.SpeedDialBinding;
import app.databinding.SpeedDialBinding2;
import app.databinding.SpeedDialBinding3;
import app.databinding.SpeedDialBinding4;
import app.databinding.SpeedDialItemBinding;
import app.databinding.SpeedDialItemBinding2;
import app.databinding.StatusViewBindingImpl;
import app.databinding.SwipeListBindingImpl;
import app.databinding.SwitchItemBinding;
import app.databinding.TabsBinding;
import app.databinding.TextFileBinding;
import app.databinding.TextItemBinding;
import app.databinding.ToolbarFabBindingImpl;
import app.databinding.ToolbarFormBinding;
import app.databinding.ToolbarListViewBinding;
import app.databinding.VideoFileBinding2;
import app.databinding.VisibilityBinding;
import app.databinding.WelcomeBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources3.Layout;

/**
 * Keeps no per-instance state: every lookup reads the static layoutIds table, so any number of
 * instances behave the same. The three bindingForGroup methods are private and are reached only
 * through the single-view getDataBinder. By then it has turned the raw resource id into a local
 * index and confirmed that the tag is non-null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id (key) to a local index from 1 to 135 (value). 135 is also the number
   * of entries the static block puts in, so the table is sized for them up front.
   * SparseIntArray.get returns 0 for a missing key, and no index is 0, so a result of 0 always
   * means the layout is not handled here. The table is written only during class initialization,
   * which the JVM completes before any method of the class can run, so the getDataBinder methods
   * only ever read it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(135);

  /**
   * Variant for layouts whose root consists of several views. It never builds a binding: every
   * path ends either in the exception below or in returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The checks short-circuit from left to right, so a null or empty array never reaches
    // views[0], and an unknown layout (get returns 0) skips the tag test entirely. Only the first
    // view's tag is examined; the other views in the array are not looked at. Example: a known
    // layout whose views[0] is tagged "layout/dialog_0" passes this test and still gets null back.
    if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            // A known layout whose first root view has no tag is rejected with the same message
            // the single-view path uses for an untagged root.
            throw new RuntimeException("view must have a tag");
          }
    // Reached for unknown layouts, for null or empty arrays, and for known layouts whose first
    // view is tagged. In each of these cases the caller receives no binding from this mapper.
    return null;
  }

  /**
   * Names the other mappers whose layouts are looked up together with this one. The data binding
   * runtime's merged mapper also consults them, so layouts from the base-adapters mapper resolve
   * even though this class returns null for them.
   */
  @Override
  public List collectDependencies() {
    // Capacity 1 matches the single mapper added below. A new list is built on every call, so a
    // caller that changes the returned list does not affect later results.
    ArrayList list = new ArrayList(1);
    // A fresh base-adapters mapper is created on each call rather than held in a field.
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  /**
   * Main entry: the layout's resource id and its inflated root view go in, and a concrete binding
   * comes out. The order is fixed: table lookup first, tag check second, group dispatch last.
   * Because of that order, an unknown layout returns null without the view ever being touched,
   * even if its tag is missing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Translates the raw resource id into the local index. For example, the static block puts
    // Layout.contact_avatar in as 53, so the lookup yields 53. Any id that was never put in yields
    // 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero is SparseIntArray's answer for a missing key, and indices start at 1, so this one test
    // separates handled layouts from unhandled ones without a separate indexOfKey or contains
    // check.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so every case in the chosen switch compares the same
      // object. The binding constructors receive the view itself, unchanged.
      final Object tag = view.getTag();
      // A null tag means the root carries no binding marker. A plain RuntimeException is thrown
      // here, while a non-null but wrong tag later raises IllegalArgumentException, which is a
      // subclass, so a caller catching RuntimeException handles both.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Mapped indices are handled in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Integer division of the index minus one puts 1 to 50 in group 0, 51 to 100 in group 1 and
      // 101 to 150 in group 2. Worked through: index 50 gives 49 / 50 = 0, index 51 gives 50 / 50
      // = 1, index 100 gives 99 / 50 = 1, index 101 gives 100 / 50 = 2, and index 135 gives 134 /
      // 50 = 2. The subtraction matters: without it, index 50 would land in group 1, which has no
      // case 50, and return null.
      if(group == 0) {
        return bindingForGroup0(bindingComponent, view, localizedLayoutId, tag);
      }
      // Group 1 covers indices 51 to 100; bindingForGroup1 has a case for each of them.
      if(group == 1) {
        return bindingForGroup1(bindingComponent, view, localizedLayoutId, tag);
      }
      // Group 2 covers indices 101 to 150, of which the table uses 101 to 135. A new layout given
      // index 136 to 150 would still be dispatched here but needs its own case in
      // bindingForGroup2. From index 151 on, the division yields 3, for which no branch exists, so
      // the method would fall through to null.
      if(group == 2) {
        return bindingForGroup2(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the table has no entry for layoutId. It would also be reached for an index
    // above 150, since no group 3 branch exists, but the table holds nothing above 135.
    return null;
  }

  /**
   * Handles indices 1 to 50. Each case returns a new binding only when the tag equals the exact
   * string recorded for that layout, and throws otherwise. No case falls through, so no break
   * statements are needed.
   */
  private final ViewDataBinding bindingForGroup0(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      // The switch is on the local index, not on the resource id, so these case labels must stay
      // in step with the numbers the static block assigns. A layout moved to a different index
      // without moving its case would either hit the wrong case, and fail its tag check, or hit
      // none and return null.
      switch(localizedLayoutId) {
        // Trace: a view inflated from Layout.activity_muc_details_mvvm looks up to 1, and (1 - 1)
        // / 50 is 0, so it arrives here. It becomes a MucInfoBinding when its tag is
        // "layout/activity_muc_details_mvvm_0".
        case  1: {
          // Tags follow the pattern "layout/" + layout name + "_0". Calling equals on the literal,
          // rather than on the tag, means a tag of another type, or a string with a different
          // suffix, simply compares false and leads to the exception below instead of a
          // ClassCastException.
          if("layout/activity_muc_details_mvvm_0".equals(tag)) {
            return new MucInfoBinding(bindingComponent, view);
          }
          // The message quotes the layout name without the "layout/" prefix or "_0" suffix and
          // appends the tag actually received. String concatenation converts that tag with its
          // toString.
          throw new IllegalArgumentException("The tag for activity_muc_details_mvvm is invalid. Received: " + tag);
        }
        // Cases 2 through 50 repeat the same test-then-throw shape. Only the tag literal, the
        // binding class constructed and the layout name in the message change from case to case,
        // and all three have to be edited together when a layout is renamed.
        case  2: {
          if("layout/activity_my_account_setting_mvvm_0".equals(tag)) {
            return new DynamicLangToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account_setting_mvvm is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_new_chat_mvvm_0".equals(tag)) {
            return new ToolbarFabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_chat_mvvm is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_new_sms_0".equals(tag)) {
            return new ComposeSmsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_sms is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_smscontact_selection_list_0".equals(tag)) {
            return new ContactPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smscontact_selection_list is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_smsinner_0".equals(tag)) {
            return new ActivitySmsinnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smsinner is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_smsrate_0".equals(tag)) {
            return new SmsRateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smsrate is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_smsrate_inner_0".equals(tag)) {
            return new CountryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smsrate_inner is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/adapter_sms_inner_0".equals(tag)) {
            return new SmsItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sms_inner is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/adapter_sms_rate_0".equals(tag)) {
            return new CountryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sms_rate is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/adapter_sms_rate_inner_0".equals(tag)) {
            return new CountryRateItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sms_rate_inner is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/assistant_account_login_fragment_0".equals(tag)) {
            return new AccountLoginBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_account_login_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/assistant_activity_0".equals(tag)) {
            return new CoordinatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_activity is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/assistant_country_picker_fragment_0".equals(tag)) {
            return new SearchCountryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_country_picker_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/assistant_echo_canceller_calibration_fragment_0".equals(tag)) {
            return new EchoCalibrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_echo_canceller_calibration_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/assistant_email_account_creation_fragment_0".equals(tag)) {
            return new EmailAccountCreationBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_email_account_creation_fragment is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/assistant_email_account_validation_fragment_0".equals(tag)) {
            return new EmailAccountValidationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_email_account_validation_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/assistant_generic_account_login_fragment_0".equals(tag)) {
            return new AssistantLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_generic_account_login_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/assistant_phone_account_creation_fragment_0".equals(tag)) {
            return new PhoneAccountCreationBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_phone_account_creation_fragment is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/assistant_phone_account_linking_fragment_0".equals(tag)) {
            return new PhoneAccountLinkingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_phone_account_linking_fragment is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/assistant_phone_account_validation_fragment_0".equals(tag)) {
            return new PhoneAccountValidationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_phone_account_validation_fragment is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/assistant_qr_code_fragment_0".equals(tag)) {
            return new QrCodeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_qr_code_fragment is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/assistant_remote_provisioning_fragment_0".equals(tag)) {
            return new RemoteProvisioningBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_remote_provisioning_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/assistant_top_bar_fragment_0".equals(tag)) {
            return new ClickableImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_top_bar_fragment is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/assistant_welcome_fragment_0".equals(tag)) {
            return new WelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for assistant_welcome_fragment is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/authenticate_pin_mvvm_0".equals(tag)) {
            return new OtpVerificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for authenticate_pin_mvvm is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/black_white_list_mvvm_0".equals(tag)) {
            return new BlackWhiteListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for black_white_list_mvvm is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/call_activity_0".equals(tag)) {
            return new CallControlsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_activity is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/call_chat_video_fragment_mvvm_0".equals(tag)) {
            return new CallFavInviteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_chat_video_fragment_mvvm is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/call_conference_0".equals(tag)) {
            return new ConferenceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_conference is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/call_conference_cell_0".equals(tag)) {
            return new ConferenceParticipantBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_conference_cell is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/call_conference_participant_0".equals(tag)) {
            return new CallParticipantBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_conference_participant is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/call_controls_fragment_0".equals(tag)) {
            return new ActiveCallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_controls_fragment is invalid. Received: " + tag);
        }
        case  35: {
          if("layout/call_forwarding_mvvm_0".equals(tag)) {
            return new CallForwardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_forwarding_mvvm is invalid. Received: " + tag);
        }
        // Example of the failure path: if the view for this index were tagged
        // "layout/call_outgoing_activity_0", the exception would read "The tag for
        // call_incoming_activity is invalid. Received: layout/call_outgoing_activity_0".
        case  36: {
          if("layout/call_incoming_activity_0".equals(tag)) {
            return new IncomingCallFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_incoming_activity is invalid. Received: " + tag);
        }
        case  37: {
          if("layout/call_incoming_answer_decline_buttons_0".equals(tag)) {
            return new IncomingCallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_incoming_answer_decline_buttons is invalid. Received: " + tag);
        }
        // The next case's tag shares the prefix "layout/call_log_list_". Because the match is full
        // string equality, the tag "layout/call_log_list_mvvm_0" never satisfies this case, and
        // the reverse holds as well.
        case  38: {
          if("layout/call_log_list_item_mvvm_0".equals(tag)) {
            return new CallItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_log_list_item_mvvm is invalid. Received: " + tag);
        }
        case  39: {
          if("layout/call_log_list_mvvm_0".equals(tag)) {
            return new ConferenceCountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_log_list_mvvm is invalid. Received: " + tag);
        }
        case  40: {
          if("layout/call_outgoing_activity_0".equals(tag)) {
            return new CallControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_outgoing_activity is invalid. Received: " + tag);
        }
        case  41: {
          if("layout/call_overlay_0".equals(tag)) {
            return new VisibilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_overlay is invalid. Received: " + tag);
        }
        case  42: {
          if("layout/call_paused_0".equals(tag)) {
            return new CallHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_paused is invalid. Received: " + tag);
        }
        case  43: {
          if("layout/call_paused_cell_0".equals(tag)) {
            return new PausedCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_paused_cell is invalid. Received: " + tag);
        }
        case  44: {
          if("layout/call_primary_buttons_0".equals(tag)) {
            return new CallControlsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_primary_buttons is invalid. Received: " + tag);
        }
        case  45: {
          if("layout/call_secondary_buttons_0".equals(tag)) {
            return new CallControlsBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_secondary_buttons is invalid. Received: " + tag);
        }
        case  46: {
          if("layout/call_single_statistic_cell_0".equals(tag)) {
            return new CallStatItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_single_statistic_cell is invalid. Received: " + tag);
        }
        // Index 48 holds the longer name call_statistics_cell_header. Equality rules out any
        // prefix confusion between the two, so each index accepts only its own tag.
        case  47: {
          if("layout/call_statistics_cell_0".equals(tag)) {
            return new CallStatisticsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_statistics_cell is invalid. Received: " + tag);
        }
        case  48: {
          if("layout/call_statistics_cell_header_0".equals(tag)) {
            return new CallStatisticsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_statistics_cell_header is invalid. Received: " + tag);
        }
        case  49: {
          if("layout/call_statistics_fragment_0".equals(tag)) {
            return new CallStatisticsBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_statistics_fragment is invalid. Received: " + tag);
        }
        // Last index of group 0: (50 - 1) / 50 = 0. If this layout were given a higher index in
        // the static block without this case moving too, getDataBinder would send it to another
        // group and return null.
        case  50: {
          if("layout/call_status_fragment_0".equals(tag)) {
            return new CallStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for call_status_fragment is invalid. Received: " + tag);
        }
      }
    // Reached only for an index outside 1 to 50. getDataBinder never passes one, because it chose
    // group 0 from the same index.
    return null;
  }

  /**
   * Handles indices 51 to 100 with the same shape as group 0: an exact tag match builds the
   * binding, and anything else throws IllegalArgumentException.
   */
  private final ViewDataBinding bindingForGroup1(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // First index of group 1: (51 - 1) / 50 = 1. Layout.calllog_detailitem_mvvm directly
        // follows call_status_fragment, which holds 50, in the static block.
        case  51: {
          if("layout/calllog_detailitem_mvvm_0".equals(tag)) {
            return new HistoryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calllog_detailitem_mvvm is invalid. Received: " + tag);
        }
        case  52: {
          if("layout/conference_paused_0".equals(tag)) {
            return new ConferenceControlBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for conference_paused is invalid. Received: " + tag);
        }
        case  53: {
          if("layout/contact_avatar_0".equals(tag)) {
            return new ContactAvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contact_avatar is invalid. Received: " + tag);
        }
        case  54: {
          if("layout/contact_avatar_big_0".equals(tag)) {
            return new AvatarItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contact_avatar_big is invalid. Received: " + tag);
        }
        case  55: {
          if("layout/contact_list_header_mvvm_0".equals(tag)) {
            return new CallerInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contact_list_header_mvvm is invalid. Received: " + tag);
        }
        case  56: {
          if("layout/contact_list_mvvm_0".equals(tag)) {
            return new ContactItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contact_list_mvvm is invalid. Received: " + tag);
        }
        case  57: {
          if("layout/contact_list_new_fragment_mvvm_0".equals(tag)) {
            return new ContactsListBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contact_list_new_fragment_mvvm is invalid. Received: " + tag);
        }
        case  58: {
          if("layout/contact_mvvm_0".equals(tag)) {
            return new ContactItemBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contact_mvvm is invalid. Received: " + tag);
        }
        case  59: {
          if("layout/contactchooserow_0".equals(tag)) {
            return new CallLogItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contactchooserow is invalid. Received: " + tag);
        }
        // contactchooserow (59) and contactchooserow_mvvm (60) differ only by a suffix. Their
        // tags, "layout/contactchooserow_0" and "layout/contactchooserow_mvvm_0", are distinct
        // strings, so each index accepts only its own.
        case  60: {
          if("layout/contactchooserow_mvvm_0".equals(tag)) {
            return new ContactItemBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contactchooserow_mvvm is invalid. Received: " + tag);
        }
        case  61: {
          if("layout/conversation_list_row_mvvm_0".equals(tag)) {
            return new ConversationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for conversation_list_row_mvvm is invalid. Received: " + tag);
        }
        case  62: {
          if("layout/conversation_sms_list_row_mvvm_0".equals(tag)) {
            return new SmsItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for conversation_sms_list_row_mvvm is invalid. Received: " + tag);
        }
        case  63: {
          if("layout/conversations_activity_mvvm_0".equals(tag)) {
            return new ConversationToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for conversations_activity_mvvm is invalid. Received: " + tag);
        }
        case  64: {
          if("layout/country_code_mvvm_0".equals(tag)) {
            return new ToolbarListViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for country_code_mvvm is invalid. Received: " + tag);
        }
        case  65: {
          if("layout/custom_black_list_mvvm_0".equals(tag)) {
            return new SpeedDialItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_black_list_mvvm is invalid. Received: " + tag);
        }
        case  66: {
          if("layout/custom_country_list_mvvm_0".equals(tag)) {
            return new ContactHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_country_list_mvvm is invalid. Received: " + tag);
        }
        case  67: {
          if("layout/custom_dialer_filter_no_mvvm_0".equals(tag)) {
            return new CountTotalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialer_filter_no_mvvm is invalid. Received: " + tag);
        }
        case  68: {
          if("layout/custom_incomming_did_mvvm_0".equals(tag)) {
            return new SpeedDialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_incomming_did_mvvm is invalid. Received: " + tag);
        }
        case  69: {
          if("layout/custom_service_mvvm_0".equals(tag)) {
            return new ServiceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_service_mvvm is invalid. Received: " + tag);
        }
        case  70: {
          if("layout/custom_speed_dial_mvvm_0".equals(tag)) {
            return new SpeedDialBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_speed_dial_mvvm is invalid. Received: " + tag);
        }
        case  71: {
          if("layout/custom_white_list_mvvm_0".equals(tag)) {
            return new SpeedDialItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_white_list_mvvm is invalid. Received: " + tag);
        }
        case  72: {
          if("layout/date_section_for_smschat_0".equals(tag)) {
            return new SmsInnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for date_section_for_smschat is invalid. Received: " + tag);
        }
        case  73: {
          if("layout/dialer_digit_mvvm_0".equals(tag)) {
            return new DialpadBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialer_digit_mvvm is invalid. Received: " + tag);
        }
        case  74: {
          if("layout/dialer_fragment_0".equals(tag)) {
            return new DialerFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialer_fragment is invalid. Received: " + tag);
        }
        // Worked dispatch: index 75 gives (75 - 1) / 50 = 74 / 50 = 1, so the layout named dialog
        // is handled here in group 1.
        case  75: {
          if("layout/dialog_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
        }
        case  76: {
          if("layout/file_audio_viewer_fragment_0".equals(tag)) {
            return new AudioFileFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_audio_viewer_fragment is invalid. Received: " + tag);
        }
        case  77: {
          if("layout/file_config_viewer_fragment_0".equals(tag)) {
            return new ConfigFileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_config_viewer_fragment is invalid. Received: " + tag);
        }
        case  78: {
          if("layout/file_image_viewer_fragment_0".equals(tag)) {
            return new ImageViewerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_image_viewer_fragment is invalid. Received: " + tag);
        }
        case  79: {
          if("layout/file_pdf_viewer_cell_0".equals(tag)) {
            return new PdfPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_pdf_viewer_cell is invalid. Received: " + tag);
        }
        case  80: {
          if("layout/file_pdf_viewer_fragment_0".equals(tag)) {
            return new PdfViewerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_pdf_viewer_fragment is invalid. Received: " + tag);
        }
        case  81: {
          if("layout/file_text_viewer_fragment_0".equals(tag)) {
            return new TextFileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_text_viewer_fragment is invalid. Received: " + tag);
        }
        case  82: {
          if("layout/file_video_viewer_fragment_0".equals(tag)) {
            return new VideoFileBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_video_viewer_fragment is invalid. Received: " + tag);
        }
        case  83: {
          if("layout/file_viewer_top_bar_fragment_0".equals(tag)) {
            return new FileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for file_viewer_top_bar_fragment is invalid. Received: " + tag);
        }
        case  84: {
          if("layout/fragment_chat_mvvm_0".equals(tag)) {
            return new SearchFabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_mvvm is invalid. Received: " + tag);
        }
        case  85: {
          if("layout/fragment_conversation_mvvm_0".equals(tag)) {
            return new MessageComposeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_mvvm is invalid. Received: " + tag);
        }
        case  86: {
          if("layout/fragment_sms_mvvm_0".equals(tag)) {
            return new FragmentSmsMvvmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_mvvm is invalid. Received: " + tag);
        }
        case  87: {
          if("layout/generic_list_header_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generic_list_header is invalid. Received: " + tag);
        }
        case  88: {
          if("layout/history_detail_mvvm_0".equals(tag)) {
            return new ContactDetailsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_detail_mvvm is invalid. Received: " + tag);
        }
        case  89: {
          if("layout/imdn_list_header_0".equals(tag)) {
            return new CallCountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for imdn_list_header is invalid. Received: " + tag);
        }
        case  90: {
          if("layout/incomming_did_0".equals(tag)) {
            return new SpeedDialBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for incomming_did is invalid. Received: " + tag);
        }
        case  91: {
          if("layout/linphon_setting_activity_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for linphon_setting_activity is invalid. Received: " + tag);
        }
        case  92: {
          if("layout/list_edit_top_bar_fragment_0".equals(tag)) {
            return new ListTopBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_edit_top_bar_fragment is invalid. Received: " + tag);
        }
        case  93: {
          if("layout/list_item_section_mvvm_0".equals(tag)) {
            return new LabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_section_mvvm is invalid. Received: " + tag);
        }
        case  94: {
          if("layout/list_view_group_indication_mvvm_0".equals(tag)) {
            return new LabelBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_view_group_indication_mvvm is invalid. Received: " + tag);
        }
        case  95: {
          if("layout/list_view_header_mvvm_0".equals(tag)) {
            return new SectionHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_view_header_mvvm is invalid. Received: " + tag);
        }
        case  96: {
          if("layout/login_mvvm_0".equals(tag)) {
            return new AccountSettingsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_mvvm is invalid. Received: " + tag);
        }
        case  97: {
          if("layout/message_comming_soon_fragment_mvvm_0".equals(tag)) {
            return new NewChatBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_comming_soon_fragment_mvvm is invalid. Received: " + tag);
        }
        case  98: {
          if("layout/message_received_mvvm_0".equals(tag)) {
            return new FileDownloadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_received_mvvm is invalid. Received: " + tag);
        }
        case  99: {
          if("layout/message_sent_mvvm_0".equals(tag)) {
            return new FileDownloadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_sent_mvvm is invalid. Received: " + tag);
        }
        // Last index of group 1: (100 - 1) / 50 = 99 / 50 = 1, because integer division drops the
        // remainder. Index 101 therefore goes on to group 2.
        case  100: {
          if("layout/message_status_mvvm_0".equals(tag)) {
            return new MessageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_status_mvvm is invalid. Received: " + tag);
        }
      }
    // Not reached for the indices getDataBinder sends here, which all lie between 51 and 100 and
    // each have a case above.
    return null;
  }

  /**
   * Handles indices 101 to 135. The table holds nothing higher, so this method covers only the
   * tail of its block of 50, not a full one.
   */
  private final ViewDataBinding bindingForGroup2(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // First index of group 2: (101 - 1) / 50 = 2.
        case  101: {
          if("layout/new_group_activity_mvvm_0".equals(tag)) {
            return new GroupProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_group_activity_mvvm is invalid. Received: " + tag);
        }
        case  102: {
          if("layout/numpad_0".equals(tag)) {
            return new NumpadBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for numpad is invalid. Received: " + tag);
        }
        case  103: {
          if("layout/phonebook_contact_detail_mvvm_0".equals(tag)) {
            return new ContactDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for phonebook_contact_detail_mvvm is invalid. Received: " + tag);
        }
        case  104: {
          if("layout/row_voice_mail_mvvm_0".equals(tag)) {
            return new CallLogItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_voice_mail_mvvm is invalid. Received: " + tag);
        }
        case  105: {
          if("layout/selectcontact_0".equals(tag)) {
            return new ContactsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for selectcontact is invalid. Received: " + tag);
        }
        case  106: {
          if("layout/selectcontact_mvvm_0".equals(tag)) {
            return new ContactSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for selectcontact_mvvm is invalid. Received: " + tag);
        }
        case  107: {
          if("layout/services_screen_mvvm_0".equals(tag)) {
            return new ServiceListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for services_screen_mvvm is invalid. Received: " + tag);
        }
        case  108: {
          if("layout/settings_account_cell_0".equals(tag)) {
            return new AccountItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_cell is invalid. Received: " + tag);
        }
        case  109: {
          if("layout/settings_account_fragment_0".equals(tag)) {
            return new SettingsAccountFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_fragment is invalid. Received: " + tag);
        }
        case  110: {
          if("layout/settings_advanced_fragment_0".equals(tag)) {
            return new SettingsAdvancedFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_advanced_fragment is invalid. Received: " + tag);
        }
        case  111: {
          if("layout/settings_audio_fragment_0".equals(tag)) {
            return new SettingsAudioFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_audio_fragment is invalid. Received: " + tag);
        }
        // Full trace: Layout.settings_call_fragment looks up to 112, and (112 - 1) / 50 = 2, so it
        // lands here. With tag "layout/settings_call_fragment_0" it becomes a
        // CallSettingsBinding2. With tag "layout/settings_fragment_0" it throws, with a message
        // naming settings_call_fragment and quoting the received tag.
        case  112: {
          if("layout/settings_call_fragment_0".equals(tag)) {
            return new CallSettingsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_call_fragment is invalid. Received: " + tag);
        }
        case  113: {
          if("layout/settings_contacts_fragment_0".equals(tag)) {
            return new ContactsSettingsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_contacts_fragment is invalid. Received: " + tag);
        }
        // Several layouts here end in _fragment. Only the exact tag "layout/settings_fragment_0"
        // matches index 114; a tag such as "layout/settings_audio_fragment_0" is accepted only by
        // index 111.
        case  114: {
          if("layout/settings_fragment_0".equals(tag)) {
            return new SettingsWidgetsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  115: {
          if("layout/settings_network_fragment_0".equals(tag)) {
            return new NetworkSettingsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_network_fragment is invalid. Received: " + tag);
        }
        case  116: {
          if("layout/settings_tunnel_fragment_0".equals(tag)) {
            return new SettingsTunnelFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_tunnel_fragment is invalid. Received: " + tag);
        }
        case  117: {
          if("layout/settings_video_fragment_0".equals(tag)) {
            return new SettingsVideoFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_video_fragment is invalid. Received: " + tag);
        }
        case  118: {
          if("layout/settings_widget_basic_0".equals(tag)) {
            return new SettingItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_basic is invalid. Received: " + tag);
        }
        case  119: {
          if("layout/settings_widget_list_0".equals(tag)) {
            return new SettingSpinnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_list is invalid. Received: " + tag);
        }
        // settings_widget_switch (120) and settings_widget_switch_and_text (121) have tags that
        // differ only after the shared prefix. Equality keeps them apart, and the two cases build
        // different binding classes.
        case  120: {
          if("layout/settings_widget_switch_0".equals(tag)) {
            return new SwitchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_switch is invalid. Received: " + tag);
        }
        case  121: {
          if("layout/settings_widget_switch_and_text_0".equals(tag)) {
            return new SettingSwitchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_switch_and_text is invalid. Received: " + tag);
        }
        case  122: {
          if("layout/settings_widget_text_0".equals(tag)) {
            return new SettingInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_text is invalid. Received: " + tag);
        }
        case  123: {
          if("layout/side_menu_account_cell_0".equals(tag)) {
            return new AccountSettingsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for side_menu_account_cell is invalid. Received: " + tag);
        }
        case  124: {
          if("layout/side_menu_fragment_0".equals(tag)) {
            return new SideMenuFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for side_menu_fragment is invalid. Received: " + tag);
        }
        case  125: {
          if("layout/sign_up_with_details_mvvm_0".equals(tag)) {
            return new PhoneLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_with_details_mvvm is invalid. Received: " + tag);
        }
        case  126: {
          if("layout/sip_home_one_pane_0".equals(tag)) {
            return new MainPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sip_home_one_pane is invalid. Received: " + tag);
        }
        case  127: {
          if("layout/sms_contact_selection_list_0".equals(tag)) {
            return new ContactItemBinding7(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sms_contact_selection_list is invalid. Received: " + tag);
        }
        case  128: {
          if("layout/sms_message_sent_mvvm_0".equals(tag)) {
            return new MessageItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sms_message_sent_mvvm is invalid. Received: " + tag);
        }
        case  129: {
          if("layout/speed_dial_mvvm_0".equals(tag)) {
            return new SpeedDialBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for speed_dial_mvvm is invalid. Received: " + tag);
        }
        case  130: {
          if("layout/status_fragment_0".equals(tag)) {
            return new StatusViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for status_fragment is invalid. Received: " + tag);
        }
        case  131: {
          if("layout/sub_acc_mvvm_0".equals(tag)) {
            return new CallSettingsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sub_acc_mvvm is invalid. Received: " + tag);
        }
        case  132: {
          if("layout/tabs_fragment_0".equals(tag)) {
            return new TabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tabs_fragment is invalid. Received: " + tag);
        }
        // Indices 133 and 134 share the prefix voice_mail_, and exact tag matching keeps each one
        // tied to its own binding class.
        case  133: {
          if("layout/voice_mail_fragment_mvvm_0".equals(tag)) {
            return new SwipeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_mail_fragment_mvvm is invalid. Received: " + tag);
        }
        case  134: {
          if("layout/voice_mail_mvvm_0".equals(tag)) {
            return new ToolbarFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_mail_mvvm is invalid. Received: " + tag);
        }
        // Highest index in the table and the last case of all three switches. 135 also equals the
        // initial capacity given to layoutIds.
        case  135: {
          if("layout/wait_layout_0".equals(tag)) {
            return new ProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wait_layout is invalid. Received: " + tag);
        }
      }
    // Reached only for an index in 101 to 150 that has no case, such as 136. The static block
    // assigns none of these.
    return null;
  }

  static {
    // Fills the lookup table when the class is initialized, before either getDataBinder can be
    // called. Indices are handed out in alphabetical order of layout name, starting at 1 so that 0
    // stays free as SparseIntArray's "not found" value. Each index must match a case label in the
    // bindingForGroup methods: an index with no case makes getDataBinder return null for that
    // layout. A layout missing from this block is treated as unknown.
    layoutIds.put(Layout.activity_muc_details_mvvm, 1);
    layoutIds.put(Layout.activity_my_account_setting_mvvm, 2);
    layoutIds.put(Layout.activity_new_chat_mvvm, 3);
    layoutIds.put(Layout.activity_new_sms, 4);
    layoutIds.put(Layout.activity_setting, 5);
    layoutIds.put(Layout.activity_smscontact_selection_list, 6);
    layoutIds.put(Layout.activity_smsinner, 7);
    layoutIds.put(Layout.activity_smsrate, 8);
    layoutIds.put(Layout.activity_smsrate_inner, 9);
    layoutIds.put(Layout.adapter_sms_inner, 10);
    layoutIds.put(Layout.adapter_sms_rate, 11);
    layoutIds.put(Layout.adapter_sms_rate_inner, 12);
    layoutIds.put(Layout.assistant_account_login_fragment, 13);
    layoutIds.put(Layout.assistant_activity, 14);
    layoutIds.put(Layout.assistant_country_picker_fragment, 15);
    layoutIds.put(Layout.assistant_echo_canceller_calibration_fragment, 16);
    layoutIds.put(Layout.assistant_email_account_creation_fragment, 17);
    layoutIds.put(Layout.assistant_email_account_validation_fragment, 18);
    layoutIds.put(Layout.assistant_generic_account_login_fragment, 19);
    layoutIds.put(Layout.assistant_phone_account_creation_fragment, 20);
    layoutIds.put(Layout.assistant_phone_account_linking_fragment, 21);
    layoutIds.put(Layout.assistant_phone_account_validation_fragment, 22);
    layoutIds.put(Layout.assistant_qr_code_fragment, 23);
    layoutIds.put(Layout.assistant_remote_provisioning_fragment, 24);
    layoutIds.put(Layout.assistant_top_bar_fragment, 25);
    layoutIds.put(Layout.assistant_welcome_fragment, 26);
    layoutIds.put(Layout.authenticate_pin_mvvm, 27);
    layoutIds.put(Layout.black_white_list_mvvm, 28);
    layoutIds.put(Layout.call_activity, 29);
    layoutIds.put(Layout.call_chat_video_fragment_mvvm, 30);
    layoutIds.put(Layout.call_conference, 31);
    layoutIds.put(Layout.call_conference_cell, 32);
    layoutIds.put(Layout.call_conference_participant, 33);
    layoutIds.put(Layout.call_controls_fragment, 34);
    layoutIds.put(Layout.call_forwarding_mvvm, 35);
    layoutIds.put(Layout.call_incoming_activity, 36);
    layoutIds.put(Layout.call_incoming_answer_decline_buttons, 37);
    layoutIds.put(Layout.call_log_list_item_mvvm, 38);
    layoutIds.put(Layout.call_log_list_mvvm, 39);
    layoutIds.put(Layout.call_outgoing_activity, 40);
    layoutIds.put(Layout.call_overlay, 41);
    layoutIds.put(Layout.call_paused, 42);
    layoutIds.put(Layout.call_paused_cell, 43);
    layoutIds.put(Layout.call_primary_buttons, 44);
    layoutIds.put(Layout.call_secondary_buttons, 45);
    layoutIds.put(Layout.call_single_statistic_cell, 46);
    layoutIds.put(Layout.call_statistics_cell, 47);
    layoutIds.put(Layout.call_statistics_cell_header, 48);
    layoutIds.put(Layout.call_statistics_fragment, 49);
    // Index 50 closes group 0, since (50 - 1) / 50 = 0; the next put starts group 1.
    layoutIds.put(Layout.call_status_fragment, 50);
    // Index 51 opens group 1, since (51 - 1) / 50 = 1. It must match case 51 in bindingForGroup1.
    layoutIds.put(Layout.calllog_detailitem_mvvm, 51);
    layoutIds.put(Layout.conference_paused, 52);
    layoutIds.put(Layout.contact_avatar, 53);
    layoutIds.put(Layout.contact_avatar_big, 54);
    layoutIds.put(Layout.contact_list_header_mvvm, 55);
    layoutIds.put(Layout.contact_list_mvvm, 56);
    layoutIds.put(Layout.contact_list_new_fragment_mvvm, 57);
    layoutIds.put(Layout.contact_mvvm, 58);
    layoutIds.put(Layout.contactchooserow, 59);
    layoutIds.put(Layout.contactchooserow_mvvm, 60);
    layoutIds.put(Layout.conversation_list_row_mvvm, 61);
    layoutIds.put(Layout.conversation_sms_list_row_mvvm, 62);
    layoutIds.put(Layout.conversations_activity_mvvm, 63);
    layoutIds.put(Layout.country_code_mvvm, 64);
    layoutIds.put(Layout.custom_black_list_mvvm, 65);
    layoutIds.put(Layout.custom_country_list_mvvm, 66);
    layoutIds.put(Layout.custom_dialer_filter_no_mvvm, 67);
    layoutIds.put(Layout.custom_incomming_did_mvvm, 68);
    layoutIds.put(Layout.custom_service_mvvm, 69);
    layoutIds.put(Layout.custom_speed_dial_mvvm, 70);
    layoutIds.put(Layout.custom_white_list_mvvm, 71);
    layoutIds.put(Layout.date_section_for_smschat, 72);
    layoutIds.put(Layout.dialer_digit_mvvm, 73);
    layoutIds.put(Layout.dialer_fragment, 74);
    layoutIds.put(Layout.dialog, 75);
    layoutIds.put(Layout.file_audio_viewer_fragment, 76);
    layoutIds.put(Layout.file_config_viewer_fragment, 77);
    layoutIds.put(Layout.file_image_viewer_fragment, 78);
    layoutIds.put(Layout.file_pdf_viewer_cell, 79);
    layoutIds.put(Layout.file_pdf_viewer_fragment, 80);
    layoutIds.put(Layout.file_text_viewer_fragment, 81);
    layoutIds.put(Layout.file_video_viewer_fragment, 82);
    layoutIds.put(Layout.file_viewer_top_bar_fragment, 83);
    layoutIds.put(Layout.fragment_chat_mvvm, 84);
    layoutIds.put(Layout.fragment_conversation_mvvm, 85);
    layoutIds.put(Layout.fragment_sms_mvvm, 86);
    layoutIds.put(Layout.generic_list_header, 87);
    layoutIds.put(Layout.history_detail_mvvm, 88);
    layoutIds.put(Layout.imdn_list_header, 89);
    layoutIds.put(Layout.incomming_did, 90);
    layoutIds.put(Layout.linphon_setting_activity, 91);
    layoutIds.put(Layout.list_edit_top_bar_fragment, 92);
    layoutIds.put(Layout.list_item_section_mvvm, 93);
    layoutIds.put(Layout.list_view_group_indication_mvvm, 94);
    layoutIds.put(Layout.list_view_header_mvvm, 95);
    layoutIds.put(Layout.login_mvvm, 96);
    layoutIds.put(Layout.message_comming_soon_fragment_mvvm, 97);
    layoutIds.put(Layout.message_received_mvvm, 98);
    layoutIds.put(Layout.message_sent_mvvm, 99);
    // Index 100 closes group 1, since (100 - 1) / 50 = 1.
    layoutIds.put(Layout.message_status_mvvm, 100);
    // Index 101 opens group 2, since (101 - 1) / 50 = 2. It is dispatched to bindingForGroup2.
    layoutIds.put(Layout.new_group_activity_mvvm, 101);
    layoutIds.put(Layout.numpad, 102);
    layoutIds.put(Layout.phonebook_contact_detail_mvvm, 103);
    layoutIds.put(Layout.row_voice_mail_mvvm, 104);
    layoutIds.put(Layout.selectcontact, 105);
    layoutIds.put(Layout.selectcontact_mvvm, 106);
    layoutIds.put(Layout.services_screen_mvvm, 107);
    layoutIds.put(Layout.settings_account_cell, 108);
    layoutIds.put(Layout.settings_account_fragment, 109);
    layoutIds.put(Layout.settings_advanced_fragment, 110);
    layoutIds.put(Layout.settings_audio_fragment, 111);
    layoutIds.put(Layout.settings_call_fragment, 112);
    layoutIds.put(Layout.settings_contacts_fragment, 113);
    layoutIds.put(Layout.settings_fragment, 114);
    layoutIds.put(Layout.settings_network_fragment, 115);
    layoutIds.put(Layout.settings_tunnel_fragment, 116);
    layoutIds.put(Layout.settings_video_fragment, 117);
    layoutIds.put(Layout.settings_widget_basic, 118);
    layoutIds.put(Layout.settings_widget_list, 119);
    layoutIds.put(Layout.settings_widget_switch, 120);
    layoutIds.put(Layout.settings_widget_switch_and_text, 121);
    layoutIds.put(Layout.settings_widget_text, 122);
    layoutIds.put(Layout.side_menu_account_cell, 123);
    layoutIds.put(Layout.side_menu_fragment, 124);
    layoutIds.put(Layout.sign_up_with_details_mvvm, 125);
    layoutIds.put(Layout.sip_home_one_pane, 126);
    layoutIds.put(Layout.sms_contact_selection_list, 127);
    layoutIds.put(Layout.sms_message_sent_mvvm, 128);
    layoutIds.put(Layout.speed_dial_mvvm, 129);
    layoutIds.put(Layout.status_fragment, 130);
    layoutIds.put(Layout.sub_acc_mvvm, 131);
    layoutIds.put(Layout.tabs_fragment, 132);
    layoutIds.put(Layout.voice_mail_fragment_mvvm, 133);
    layoutIds.put(Layout.voice_mail_mvvm, 134);
    // Last entry: 135 matches both the initial capacity of layoutIds and the final case in
    // bindingForGroup2. SparseIntArray grows on its own if more entries are put in, but every new
    // index still needs a case in the switch its group selects.
    layoutIds.put(Layout.wait_layout, 135);
  }
}
