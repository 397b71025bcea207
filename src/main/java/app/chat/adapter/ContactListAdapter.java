/*
 * Backs a ListView of contacts that can be narrowed by a name search and that places a call when a
 * row is tapped. The constructor copies the given contacts into a full list. The given list itself
 * is the shown list, which filter clears and refills from that copy before notifying the view.
 * getView binds each shown contact to a recycled row, choosing nickname or phone as the title, and
 * its click handler starts an outgoing call to the contact's email and closes the activity.
 */
package app.chat.adapter;

import app.databinding.SelectableContactBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.zalravel.ui.XmppActivity;
import com.syvirix.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.linphone.utils.LinphoneManager;

import app.resources3.Layout;

import app.avatar.Account2;
import app.avatar.Contact2;

public class ContactListAdapter extends BaseAdapter {

    /**
     * Holds every contact as given at construction; filter rebuilds the shown list from it, so
     * contacts the caller adds to its list later never come back after a search.
     */
    private final ArrayList allContacts;
    protected XmppActivity activity;
    /**
     * The caller's own list, not a copy: filter clears and refills it, so the caller sees its
     * contents change.
     */
    private List contacts;
    private final ListView listView;

    public ContactListAdapter(XmppActivity activity, List contacts, ListView listView, int id, boolean b) {
        this.activity = activity;
        new ArrayList<>();
        this.listView = listView;
        this.contacts = contacts;
        allContacts = new ArrayList<>();
        allContacts.addAll(contacts);
    }

    public void filter(String textQuery) {

        // The query must not be null. Both sides are lowercased with the default locale, so
        // matching ignores case: the query "An" becomes "an" and keeps a contact named "Joanna".
        String textQueryLowerCase = textQuery.toLowerCase(Locale.getDefault());
        contacts.clear();
        if (textQueryLowerCase.length() == 0) {
            contacts.addAll(allContacts);

            // An empty query restores every contact; the selection reset is posted so it runs
            // after the notifyDataSetChanged call below rather than during this method.
            listView.clearFocus();

            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });

        } else
            for (Contact2 user : (ArrayList<Contact2>) allContacts) {
                // Elements are cast to Contact2, so the list must hold only Contact2 objects;
                // because the shown list was cleared first, repeated searches never add
                // duplicates.
                if (user.getDisplayName().toLowerCase(Locale.getDefault()).contains(textQueryLowerCase))
                    contacts.add(user);
            }

        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so the same contact gets a different id after
        // filtering.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        SelectableContactBinding binding;

        // A row is inflated only when no recycled view is given; the binding is kept in the view's
        // tag so reused rows skip inflation.
        if (view == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    Layout.contactchooserow,
                    parent,
                    false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (SelectableContactBinding) view.getTag();
        }

        binding.selectionBox.setTag(position);
        // The listener looks up contacts at click time with the captured position, so it calls
        // whichever contact sits there when tapped.
        binding.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinphoneManager.newOutgoingCall(((Contact2) contacts.get(position)).getEmail(), null, false);
                activity.finish();
            }
        });

        // Contacts without a nickname show the phone as the title and an empty subtitle; otherwise
        // the nickname is the title and the phone the subtitle.
        if (((Contact2) contacts.get(position)).nickname.isEmpty()) {
            String extra_people = ((Contact2) contacts.get(position)).getPhone();
            binding.nameText.setText(extra_people);
            binding.subtitleText.setText("");
        } else {
            binding.nameText.setText(((Contact2) contacts.get(position)).nickname);
            binding.subtitleText.setText(((Contact2) contacts.get(position)).getPhone());
        }

            ((Contact2) contacts.get(position)).setSource((Account2) activity.xmppConnectionService.getAccounts().get(0));
            // Just above, the contact's source is set to the first account of the connection
            // service, which must hold at least one account, before the avatar is loaded for it.
            binding.avatarImage.setImageBitmap(Utils.loadContactAvatar(activity, (Contact2) contacts.get(position), activity.xmppConnectionService, false));

        return view;
    }
}
